/*
 * Groups a git URL with service and pipeline identifiers; Lombok @Data generates accessors.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

@Data
public class GitUrlParamDTO {
    private String gitUrl;
    private String serviceId;
    private String pipelineId;
}
