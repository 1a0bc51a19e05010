/*
 * Declares persistence operations over CollectDataDTO records: create the table, insert, update,
 * list, filter or delete by a parameter map, delete by id or by time criteria, run an upgrade
 * script and check an index by name.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.CollectDataDTO;

import java.util.List;
import java.util.Map;

public interface CollectDataService {
    public int createTable();
    public int insertInfo(CollectDataDTO item);
    public int updateInfo(CollectDataDTO item);
    public List<CollectDataDTO> findAll();
    public List<CollectDataDTO> findByColumn(Map<String,Object> params);
    public int deleteRecords(Integer id);
    public int deleteByMapRecords(Map<String,Object> params);
    public int deleteByTime(Map<String,Object> params);
    public void executeUpdateScript(String sqlFileName);
    public int isIndexExsit(String indexName);
}
