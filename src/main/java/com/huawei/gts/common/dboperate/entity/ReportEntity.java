package com.huawei.gts.common.dboperate.entity;

import lombok.Data;

/**
 * 上报事件实体, 对应t_report的一行
 */
@Data
public class ReportEntity {
    /**
     * Field names must match result column names exactly, since rows are copied into fields by
     * name. The driver returns an INTEGER column as Integer, or Long when large, so consumeTime is
     * a primitive long that takes either.
     */
    private Integer id;
    private String createTime;
    private String pluginType;
    private String pluginName;
    private String eventType;
    private String eventName;
    private String operator;
    private long consumeTime;
    private String eventContent;
    private String ideHost;
    private String idePlugin;
    private String remark;
    private String localPath;
    private String itemId;
    private Integer isSync;
    private String syncTime;
}
