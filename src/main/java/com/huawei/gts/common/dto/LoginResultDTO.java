package com.huawei.gts.common.dto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录配置返回结果DTO
 */
@Setter
@Getter
public class LoginResultDTO extends CmdErrorMessageReturnDTO {
    /**
     * 状态码
     */
    private String code;

    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 接口返回数据
     */
    private List<String> data;
}
