/*
 * Declares storage operations for SceneDslVoDTO records: table creation and recreation, single and
 * list inserts, lookups and deletes keyed by a parameter map, a full listing, a listing filtered
 * by a version string, a column check and a no-argument delete.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.SceneDslVoDTO;

import java.util.List;
import java.util.Map;

public interface DslRuleService {

    public int createTable();
    public int insertInfo(SceneDslVoDTO item);
    public int insertInfoList(List sceneDslVoDTOList);
    public List<SceneDslVoDTO> findByColumn(Map<String, Object> params);
    public int deleteByMapRecords(Map<String, Object> params);
    public List<SceneDslVoDTO> findAll();
    public int deleteRecords();

    List<SceneDslVoDTO> findAllByType(String version);

    public boolean isExistColumnNameByTable(String requestTypeColumn);
    public boolean recreateTable();

}
