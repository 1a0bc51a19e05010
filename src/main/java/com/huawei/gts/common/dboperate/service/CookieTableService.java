/*
 * Declares storage operations over CookieItemDto records: table creation and existence check,
 * batch insert from a list, single-record update, deletion by id, lookups by user name or in full,
 * a count, a column check and upgrade-script execution.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.CookieItemDto;

import java.util.List;

public interface CookieTableService {
    public int createTable();

    public int insert(List<CookieItemDto> entityList);

    public List<CookieItemDto> findByUserName(String userName);

    public int update(CookieItemDto cookieItemDto);

    public int queryCountByColumn();

    public int deleteRecords(int id);

    public List<CookieItemDto> findAll();

    public boolean isExsitColumnNameByTable(String columnName);

    public boolean isCookieTableExist();

    public void executeUpdateScript(String sqlFileName);



}
