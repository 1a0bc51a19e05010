/*
 * Maps rows of the t_danger_func_mask table through JPA column annotations; Lombok supplies
 * accessors, equals and hashCode, both constructors and a builder.
 */
package com.huawei.gts.common.dto;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Table(name = "t_danger_func_mask")
// 屏蔽危险函数表
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MaskDangerFuncDTO {
    @Column(name = "id")
    private String id;

    /**
     * 创建人
     */
    @Column(name = "createBy")
    private String createBy;

    /**
     * Timestamps stay plain strings, so this class parses no dates.
     */
    @Column(name = "createdAt")
    private String createdAt;

    /**
     * 更新人
     */
    @Column(name = "modifiedBy")
    private String modifiedBy;

    @Column(name = "modifiedAt")
    private String modifiedAt;

    /**
     * Primitive int, so an unset flag reads as 0, while the other fields default to null.
     */
    @Column(name = "deletedFlag")
    private int deletedFlag;

    /**
     * 危险函数ID
     */
    @Column(name = "dangerousFuncId")
    private String dangerousFuncId;

    /**
     * 屏蔽类型
     */
    @Column(name = "maskType")
    private String maskType;
}
