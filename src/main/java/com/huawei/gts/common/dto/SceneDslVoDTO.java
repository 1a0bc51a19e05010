/*
 * Holds one t_dls_rule row with every column as a String, including deletedFlag and the version
 * numbers; the rule itself is carried as JSON text in dslJson.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

/**
 * DSL规则DTO, 对应t_dls_rule的一行
 */
@Data
public class SceneDslVoDTO {
    private String id;

    private String dslJson;

    private String dslDescription;

    private String dslVersion;

    private String engineVersion;

    private String pluginVersion;

    private String deptCode;

    private String deptName;

    private String type;

    private String createdBy;

    private String createdAt;

    private String modifiedBy;

    private String modifiedAt;

    private String deletedFlag;
}
