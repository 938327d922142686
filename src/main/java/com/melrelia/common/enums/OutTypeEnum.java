/*
 * Outbound-type enum whose single constant carries its code string, exposed through getType.
 */
package com.melrelia.common.enums;

/**
 *  出库类型
 */
public enum OutTypeEnum {

    YJCK("YJCK");

    private final String type;

    OutTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
