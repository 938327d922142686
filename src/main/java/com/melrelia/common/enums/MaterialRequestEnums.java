/*
 * Material request types, each with a short code and a readable description. JL's code and
 * description are what the history tests expect as the record's type and remark.
 */
package com.melrelia.common.enums;

/**
 *  物料请求类型
 */
public enum MaterialRequestEnums {

    /**
     * 叫料
     */
    JL("JL", "叫料");

    private final String type;

    private final String description;

    MaterialRequestEnums(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
