package com.melrelia.common.domain;

import lombok.Data;

/**
 * 接口出入参记录
 */
@Data
public class MesHistoryRecord {
    /**
     * 主键
     */
    private Long id;
    /**
     * 请求类型
     */
    private String requestType;
    /**
     * 入参
     */
    private String requestContent;
    /**
     * 出参
     */
    private String responseContent;
    /**
     * 备注
     */
    private String remark;
}
