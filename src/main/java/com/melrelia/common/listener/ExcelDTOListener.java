/*
 * Row listener for EasyExcel reads that logs each parsed row and a completion message at info
 * level and keeps no data itself. ExcelUtil pairs it with synchronous reading.
 */
package com.melrelia.common.listener;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * excel数据解析监听器
 * @param <T>
 */
public class ExcelDTOListener<T> extends AnalysisEventListener<T> {

    private static final Logger log = LoggerFactory.getLogger(ExcelDTOListener.class);

    @Override
    public void invoke(T data, AnalysisContext context) {
        log.info("解析到一条数据:{}",data );
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        log.info("所有数据解析完成！");
    }
}
