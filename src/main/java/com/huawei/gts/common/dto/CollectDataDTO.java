package com.huawei.gts.common.dto;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;

/**
 * 采集数据DTO, 对应采集数据库中t_collect_data的一行
 */
@Data
@Table(name = "t_collect_data")
public class CollectDataDTO {
    @Column(name = "id")
    private Integer id;

    /**
     * 采集时间, yyyy-MM-dd HH:mm:ss; deleteByTime removes the rows collected before a given time.
     */
    @Column(name = "collectTime")
    private String collectTime;

    /**
     * 采集内容
     */
    @Column(name = "content")
    private String content;
}
