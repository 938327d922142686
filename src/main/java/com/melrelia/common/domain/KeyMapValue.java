package com.melrelia.common.domain;

import lombok.Data;

/**
 * 键值对
 */
@Data
public class KeyMapValue {
    /**
     * 主键
     */
    private Long id;
    /**
     * 键
     */
    private String keyName;
    /**
     * 值
     */
    private String keyValue;
}
