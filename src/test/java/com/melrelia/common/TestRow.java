/*
 * One spreadsheet row used by the Excel tests. Each ExcelProperty text becomes the header of its
 * column, in field order.
 */
package com.melrelia.common;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 测试用的Excel行
 */
@Data
@ApiModel(description = "叫料 清单")
public class TestRow {
    /**
     * 产线
     */
    @ExcelProperty("产线")
    private String line;
    /**
     * 数量
     */
    @ExcelProperty("数量")
    private Integer count;

    /**
     * Factory for test rows; Lombok equality on both fields lets rows read back from a sheet be
     * compared with these.
     */
    static TestRow of(String line, Integer count) {
        TestRow row = new TestRow();
        row.setLine(line);
        row.setCount(count);
        return row;
    }
}
