/*
 * Wraps EasyExcel in two directions. It streams a list to the HTTP response as an xlsx attachment
 * whose columns come from the given class. It also reads the first sheet of an uploaded file into
 * typed objects. Download takes its file and sheet name from the class's ApiModel description.
 */
package com.melrelia.common.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.read.builder.ExcelReaderSheetBuilder;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrelia.common.listener.ExcelDTOListener;

import io.swagger.annotations.ApiModel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * Excel相关方法封装
 */
public class ExcelUtil {

    /**
     * excel文件下载,自带出参列表的抬头
     * @param response 响应
     * @param clazz 数据抬头class
     * @param list 数据
     */
    public static void download(HttpServletResponse response, Class<?> clazz, List<?> list) throws IOException {

        ApiModel annotation = clazz.getAnnotation(ApiModel.class);
        String fileName = "数据";
        // A missing annotation or a blank description keeps the default name.
        if(null!=annotation&&StringUtils.isNotBlank(annotation.description())){
            fileName = annotation.description();
        }

        // 基础参数设置
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // URLEncoder turns spaces into plus signs, which the filename* form does not read as
        // spaces, so they are replaced with %20. For example, "a b" becomes a%20b.
        String urlFileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
        // 必须在获取OutputStream之前设置,让浏览器以附件形式下载返回的内容
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + urlFileName + ".xlsx");

        // 数据下载
        EasyExcel.write(response.getOutputStream(), clazz)
                .excelType(ExcelTypeEnum.XLSX)
                .sheet(fileName)
                .doWrite(list);
    }

    /**
     * 从第几个表格页，读取多少行开始读取数据
     * 注意：第一行是表头，第二行才是实际数据，所以实际读取数据是从第二行开始，故headRowNumber = 1
     * @param excelFile Excel文件
     * @param clazz 实体
     * @return 模板转换过的数据集合
     * @param <T> 读取到的数据类型
     * @throws IOException 异常
     */
    public static <T> List<T> excelRead(MultipartFile excelFile,Class<T> clazz) throws IOException {
        ExcelDTOListener<T> excelDTOListener = new ExcelDTOListener<T>();
        // Sheet index 0 is the first sheet. doReadSync collects every row into the returned list,
        // while the listener only logs them.
        ExcelReaderSheetBuilder sheet = EasyExcel
                .read(excelFile.getInputStream(), clazz, excelDTOListener)
                .sheet(0)
                .headRowNumber(1);
        //同步读
        return sheet.doReadSync();
    }
}
