package com.huawei.gts.common.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 配置中心拦截查询的返回结果
 */
@Setter
@Getter
public class CmdCommondDto {
    /**
     * 状态码, "0" 表示成功
     */
    private String code;

    /**
     * "true" 表示放行
     */
    private String result;
}
