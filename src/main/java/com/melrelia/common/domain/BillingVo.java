package com.melrelia.common.domain;

import lombok.Data;

/**
 * 账单实体
 */
@Data
public class BillingVo {
    /**
     * 人员选择
     */
    private String peopleChooseIsCheck;
    /**
     * 状态
     */
    private String billingStatus;
    /**
     * 备注
     */
    private String reason;
}
