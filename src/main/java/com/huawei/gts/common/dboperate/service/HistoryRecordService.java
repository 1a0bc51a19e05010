/*
 * Declares table creation, insert, update, full listing, map-keyed lookup and delete-by-id
 * operations for HistoryRecordDTO records, each returning an int or a list.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.HistoryRecordDTO;

import java.util.List;
import java.util.Map;

public interface HistoryRecordService {
    public int createTable();
    public int insertInfo(HistoryRecordDTO item);
    public int updateInfo(HistoryRecordDTO item);
    public List<HistoryRecordDTO> findAll();
    public List<HistoryRecordDTO> findByColumn(Map<String,Object> params);
    public int deleteRecords(Integer id);
}
