/*
 * Seven commit-related Strings with Lombok @Data accessors, equals, hashCode and toString, and no
 * validation.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

@Data
public class CommitMessageDto {
    private String commitId;
    private String beforeFirstCommitId;
    private String userId;
    private String branch;
    private String gitUrl;
    private String taskId;
    private String isComplete;
}
