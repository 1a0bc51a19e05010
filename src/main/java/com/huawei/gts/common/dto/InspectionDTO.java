package com.huawei.gts.common.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 检视模型DTO
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class InspectionDTO {
    /**
     * ID
     */
    @Getter
    @Setter
    private Integer id;

    /**
     * 创建人
     */
    @Getter
    @Setter
    private String createBy;

    /**
     * 创建时间
     */
    @Getter
    @Setter
    private String createdAt;

    /**
     * 修改人
     */
    @Getter
    @Setter
    private String modifiedBy;

    /**
     * 修改时间
     */
    @Getter
    @Setter
    private String modifiedAt;

    /**
     * 删除标志
     */
    @Getter
    @Setter
    private Integer deletedFlag;

    /**
     * 规则id
     */
    @Getter
    @Setter
    private String ruleId;

    /**
     * 特性名称
     */
    @Getter
    @Setter
    private String featureName;

    /**
     * 子特性名称
     */
    @Getter
    @Setter
    private String subFeatureName;

    /**
     * 描述
     */
    @Getter
    @Setter
    private String description;

    /**
     * 修改建议
     */
    @Getter
    @Setter
    private String fixSuggestion;

    /**
     * 检视模型类型
     */
    @Getter
    @Setter
    private Integer type;

    /**
     * 原文代码信息
     */
    @Getter
    @Setter
    private String originCode;

    /**
     * 替换前后代码
     */
    @Getter
    @Setter
    private String replaceCode;

    /**
     * 备注
     */
    @Getter
    @Setter
    private String remark;
}
