/*
 * Declares storage operations over LangChainDTO records: table creation, single and list inserts,
 * update, full listing, lookups and deletes keyed by a parameter map, delete by id, an index check
 * by name and upgrade-script execution.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.LangChainDTO;

import java.util.List;
import java.util.Map;

public interface LangChainService {
    public int createTable();
    public int insertInfo(LangChainDTO item);
    public int insertInfoList(List langChainDTOList);
    public int updateInfo(LangChainDTO item);
    public List<LangChainDTO> findAll();
    public List<LangChainDTO> findByColumn(Map<String, Object> params);
    public int deleteRecords(Integer id);
    public int deleteByMapRecords(Map<String, Object> params);
    public int isIndexExsit(String indexName);
    public void executeUpdateScript(String sqlFileName);
}
