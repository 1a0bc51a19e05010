/*
 * Declares the storage operations over ClassInfoDTO records: table creation, insert, update,
 * delete by id, lookups by user name or parameter map, schema checks, and running an upgrade
 * script from the classpath.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.ClassInfoDTO;

import java.util.HashMap;
import java.util.List;

public interface ClassAndMethodInfoService {
    public int createTable();

    public int insert(ClassInfoDTO classInfoDTO);

    public List<ClassInfoDTO> findByUserName(String userName);

    public int update(ClassInfoDTO classInfoDTO);

    public int queryCountByColumn();

    public int deleteRecords(int id);

    public List<ClassInfoDTO> findAll();

    public List<ClassInfoDTO> findDtoByMap(HashMap hashMap);

    public boolean isCookieTableExist();

    public boolean isExsitColumnNameByTable(String columnName);

    public void executeUpdateScript(String sqlFileName);



}
