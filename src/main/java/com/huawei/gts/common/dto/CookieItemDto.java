package com.huawei.gts.common.dto;

import lombok.Data;

/**
 * 登录信息DTO, 对应t_cookie_table的一行
 */
@Data
public class CookieItemDto {
    private Integer id;

    private String createTime;

    private String userName;

    private String password;

    private String cookie;

    private String updateTime;

    private String isSave;

    private String isTimerStart;

    /**
     * "Green Zone" or "Yellow Zone"; empty reads as yellow.
     */
    private String region;
}
