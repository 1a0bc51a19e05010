/*
 * Declares table setup, insert, update and map-based lookup for CollectionDTO records, plus a
 * name-based column check and an upgrade script that the implementation runs only while that
 * column is absent.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.CollectionDTO;

import java.util.HashMap;
import java.util.List;

public interface CollectionService {

    public int createTable();

    public int insert(CollectionDTO collectionDTO);

    public List<CollectionDTO> findDtoByMap(HashMap hashMap);

    public int update(CollectionDTO collectionDTO);

    public boolean isExistColumnNameByTable(String tableName);

    public void executeUpdateScript(String collectionScript, String tableName);
}
