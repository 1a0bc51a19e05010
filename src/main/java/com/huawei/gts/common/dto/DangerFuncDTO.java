/*
 * Maps one row of table t_danger_func to an object through JPA column annotations: a source
 * location (file, line, method, paths, git URL), its code text and audit fields. Lombok adds
 * accessors, a builder and both constructors.
 */
package com.huawei.gts.common.dto;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Column names are given explicitly, so renaming a field leaves its mapped column unchanged.
 */
@Table(name = "t_danger_func")
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DangerFuncDTO {

    @Column(name = "id")
    private String id;

    @Column(name = "createBy")
    private String createBy;

    @Column(name = "createdAt")
    private String createdAt;

    @Column(name = "modifiedBy")
    private String modifiedBy;

    @Column(name = "modifiedAt")
    private String modifiedAt;

    /**
     * deletedFlag and line are primitive ints, so an instance that never sets them holds 0, not
     * null.
     */
    @Column(name = "deletedFlag")
    private int deletedFlag;

    @Column(name = "fileName")
    private String fileName;

    @Column(name = "line")
    private int line;

    @Column(name = "featureId")
    private String featureId;

    @Column(name = "localPath")
    private String localPath;

    @Column(name = "originCode")
    private String originCode;

    @Column(name = "gitUrl")
    private String gitUrl;

    @Column(name = "relativePath")
    private String relativePath;

    @Column(name = "methodName")
    private String methodName;

}
