/*
 * Holds one metrics gate row as a mutable bean; Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.huawei.gts.common.dboperate.entity;

import lombok.Data;

/**
 * 度量门禁数据实体
 */
@Data
public class MetricsGateEntity {
    /**
     * Boxed Integer fields can take the null that a SQL NULL column yields during reflective
     * mapping by field name.
     */
    private Integer id;
    private Integer commitTaskId;
    private String commitId;
    private String gitUrl;
    private String pluginName;
    private String actual;
    private String field;
    private String fieldNameCh;
    private String fieldNameEn;
    private String javaActVal;
    private String javaTarget;
    private String goTarget;
    private String javaScriptTarget;
    private String pythonTarget;
    private String ctarget;
    private String result;
    private String languages;
    private String gcodeCheckPlugin;
}
