/*
 * Describes one commit record and maps it to JSON through both fastjson and Jackson, while Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.huawei.gts.common.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class CommitItem {
    @JSONField(name = "id")
    @JsonProperty("id")
    private Integer id;
    @JSONField(name = "create_time",format = "yyyy-MM-dd HH:mm:ss")
    @JsonProperty("create_time")
    private String createTime;
    @JSONField(name = "commit_id")
    @JsonProperty("commit_id")
    private String commitId;
    @JSONField(name = "commit_oldest")
    @JsonProperty("commit_oldest")
    private String commitOldest;
    @JSONField(name = "git_url")
    @JsonProperty("git_url")
    private String gitUrl;
    @JSONField(name = "branch")
    @JsonProperty("branch")
    private String branch;
    @JSONField(name = "codecheck")
    @JsonProperty("codecheck")
    private String codecheck;
    @JSONField(name = "code_compile")
    @JsonProperty("code_compile")
    private String codeCompile;
    @JSONField(name = "event_type")
    @JsonProperty("event_type")
    private String eventType;
    @JSONField(name = "taskId")
    @JsonProperty("taskId")
    private String taskId;
    /**
     * A String rather than a boolean, so Lombok names its accessors getIsComplete and
     * setIsComplete.
     */
    @JSONField(name = "isComplete")
    @JsonProperty("isComplete")
    private String isComplete;
    @JSONField(name = "commitMessage")
    @JsonProperty("commitMessage")
    private String commitMessage;
    @JSONField(name = "commitDetails")
    @JsonProperty("commitDetails")
    private String commitDetails;

}
