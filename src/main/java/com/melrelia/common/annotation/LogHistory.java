/*
 * Marks a method whose arguments and return value are saved as a history record, with requestType
 * supplying the record's type and remark.
 */
package com.melrelia.common.annotation;

import com.melrelia.common.enums.MaterialRequestEnums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录接口出入参注解
 * 在需要的方法上添加即可通过aop将出入参写入数据库
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogHistory {
    MaterialRequestEnums requestType();
}
