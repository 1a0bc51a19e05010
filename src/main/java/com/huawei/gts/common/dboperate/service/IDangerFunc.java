/*
 * Declares table creation, insert, update, a combined save-or-update, full listing, map-keyed
 * lookup and delete by id for DangerFuncDTO records.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.DangerFuncDTO;

import java.util.List;
import java.util.Map;

public interface IDangerFunc {
    public int createTable();
    public int insertInfo(DangerFuncDTO item);
    public int updateInfo(DangerFuncDTO item);
    public int saveOrUpdate(DangerFuncDTO item);
    public List<DangerFuncDTO> findAll();
    public List<DangerFuncDTO> findByColumn(Map<String,Object> params);
    public int deleteRecords(Integer id);

}
