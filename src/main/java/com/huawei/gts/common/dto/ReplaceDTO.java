/*
 * Carries commit, repository, branch and task details plus the files to check and a list of
 * MetricsGateEntity rows; Lombok @Getter and @Setter generate the accessors.
 */
package com.huawei.gts.common.dto;

import com.huawei.gts.common.dboperate.entity.MetricsGateEntity;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class ReplaceDTO {
    private Integer id;
    private String createTime;
    private String commitId;
    private String commitOldest;
    private String gitUrl;
    private String branch;
    private String codecheck;
    private String eventType;
    private String taskId;
    private List<String> checkFileList;
    private List<MetricsGateEntity> MetricsGateList;
}
