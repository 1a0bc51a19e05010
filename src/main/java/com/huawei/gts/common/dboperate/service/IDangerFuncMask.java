/*
 * Declares table creation, insert, update, listing, map-keyed lookup and delete by id for
 * MaskDangerFuncDTO records, plus a boolean check on a single string item.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.MaskDangerFuncDTO;

import java.util.List;
import java.util.Map;

public interface IDangerFuncMask {
    public int createTable();

    public int insertInfo(MaskDangerFuncDTO item);

    public int updateInfo(MaskDangerFuncDTO item);

    public List<MaskDangerFuncDTO> findAll();

    public List<MaskDangerFuncDTO> findByColumn(Map<String, Object> params);

    public int deleteRecords(Integer id);

    public boolean hasMasked(String item);
}
