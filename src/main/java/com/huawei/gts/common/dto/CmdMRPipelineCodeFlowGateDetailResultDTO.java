package com.huawei.gts.common.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 代码流Gate指标详情
 */
@Setter
@Getter
public class CmdMRPipelineCodeFlowGateDetailResultDTO {
    private String value;

    private String url;

    /**
     * success, failed or any other state
     */
    private String result;
}
