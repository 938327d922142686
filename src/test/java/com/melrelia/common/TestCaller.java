package com.melrelia.common;

import com.melrelia.common.annotation.LogHistory;
import com.melrelia.common.enums.MaterialRequestEnums;

import org.springframework.stereotype.Component;

/**
 * 测试用的调用方，带有被切面拦截的方法
 */
@Component
public class TestCaller {

    @LogHistory(requestType = MaterialRequestEnums.JL)
    public String callMaterial(String line, Integer count) {
        return line + "x" + count;
    }

    @LogHistory(requestType = MaterialRequestEnums.JL)
    public String callMaterialFails(String line) {
        throw new IllegalStateException(line);
    }
}
