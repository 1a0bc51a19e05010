package com.huawei.gts.common.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * ewind Gate指标详情
 */
@Setter
@Getter
public class CmdMRPipelineEwindGateDetailResultDTO {
    private String value;

    private String url;

    /**
     * success, failed or any other state
     */
    private String result;
}
