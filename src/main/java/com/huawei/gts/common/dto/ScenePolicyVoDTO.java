/*
 * Holds one t_scene_policy row with every column as a String; the policy is JSON text in
 * policyJson, tied to a DSL, engine and plugin version.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

/**
 * 场景策略DTO, 对应t_scene_policy的一行
 */
@Data
public class ScenePolicyVoDTO {
    private String id;

    private String policyJson;

    private String policyDescription;

    private String policyVersion;

    private String dslVersion;

    private String engineVersion;

    private String pluginVersion;

    private String deptCode;

    private String deptName;

    private String createdBy;

    private String createdAt;

    private String modifiedBy;

    private String modifiedAt;

    private String deletedFlag;
}
