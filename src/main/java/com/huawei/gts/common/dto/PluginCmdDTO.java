/*
 * Generic command envelope: sender and routing fields sit beside a body of type T, and Lombok's
 * @Data generates the accessors.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

/**
 * 插件命令信封
 *
 * @param <T> 命令体类型
 */
@Data
public class PluginCmdDTO<T> {
    private String code;

    private String type;

    private String w3;

    private String localPath;

    private Long itemId;

    /**
     * IDE产品名
     */
    private String pluginType;

    /**
     * epoch milliseconds
     */
    private Long sendTime;

    private T body;
}
