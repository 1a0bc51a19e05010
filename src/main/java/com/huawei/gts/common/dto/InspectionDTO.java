package com.huawei.gts.common.dto;

import javax.persistence.Column;
import javax.persistence.Table;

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
@Table(name = "t_code_recommand_replace")
public class InspectionDTO {
    /**
     * ID
     */
    @Getter
    @Setter
    @Column(name = "id")
    private Integer id;

    /**
     * 创建人
     */
    @Getter
    @Setter
    @Column(name = "createBy")
    private String createBy;

    /**
     * 创建时间
     */
    @Getter
    @Setter
    @Column(name = "createdAt")
    private String createdAt;

    /**
     * 修改人
     */
    @Getter
    @Setter
    @Column(name = "modifiedBy")
    private String modifiedBy;

    /**
     * 修改时间
     */
    @Getter
    @Setter
    @Column(name = "modifiedAt")
    private String modifiedAt;

    /**
     * 删除标志
     */
    @Getter
    @Setter
    @Column(name = "deletedFlag")
    private Integer deletedFlag;

    /**
     * 规则id
     */
    @Getter
    @Setter
    @Column(name = "ruleId")
    private String ruleId;

    /**
     * 特性名称
     */
    @Getter
    @Setter
    @Column(name = "featureName")
    private String featureName;

    /**
     * 子特性名称
     */
    @Getter
    @Setter
    @Column(name = "subFeatureName")
    private String subFeatureName;

    /**
     * 描述
     */
    @Getter
    @Setter
    @Column(name = "description")
    private String description;

    /**
     * 修改建议
     */
    @Getter
    @Setter
    @Column(name = "fixSuggestion")
    private String fixSuggestion;

    /**
     * 检视模型类型
     */
    @Getter
    @Setter
    @Column(name = "type")
    private Integer type;

    /**
     * 原文代码信息
     */
    @Getter
    @Setter
    @Column(name = "originCode")
    private String originCode;

    /**
     * 替换前后代码
     */
    @Getter
    @Setter
    @Column(name = "replaceCode")
    private String replaceCode;

    /**
     * 备注
     */
    @Getter
    @Setter
    @Column(name = "remark")
    private String remark;
}
