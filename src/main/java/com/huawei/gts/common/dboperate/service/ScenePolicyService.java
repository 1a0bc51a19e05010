/*
 * Declares table creation, single and list inserts, map-keyed lookup and delete, full listing and
 * a no-argument delete for ScenePolicyVoDTO records.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.ScenePolicyVoDTO;

import java.util.List;
import java.util.Map;

public interface ScenePolicyService {
    public int createTable();
    public int insertInfo(ScenePolicyVoDTO item);
    public int insertInfoList(List scenePolicyVoDTOList);
    public List<ScenePolicyVoDTO> findByColumn(Map<String, Object> params);
    public int deleteByMapRecords(Map<String, Object> params);
    public List<ScenePolicyVoDTO> findAll();
    public int deleteRecords();
}
