/*
 * Lazily created singleton that implements CookieTableService by delegating to CookieTableDao with
 * CookieItemDto.class as the row type. Inserts pass a whole list in one DAO call, lookups by user
 * name go through a one-entry parameter map, and the existence checks convert DAO counts or result
 * lists to booleans. executeUpdateScript loads a classpath SQL resource via CookieUtils and
 * executes it only when its text is non-empty.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.dao.CookieTableDao;
import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dto.CookieItemDto;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CookieTableServiceImpl implements CookieTableService {
    private static final Logger log = LoggerFactory.getLogger(CookieTableServiceImpl.class);
    /**
     * Typed as the interface and volatile, so double-checked locking in getInstance never exposes
     * a partly built object.
     */
    private static volatile CookieTableService instance;
    private CookieTableDao dao = CookieTableDao.getInstance();

    private CookieTableServiceImpl() {

    }

    public static CookieTableService getInstance() {
        if (instance == null) {
            synchronized (CookieTableServiceImpl.class) {
                if (instance == null) {
                    instance = new CookieTableServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int createTable() {
        return dao.createTable();
    }

    @Override
    public int insert(List<CookieItemDto> entityList) {
        return dao.insertRecords(entityList);
    }

    @Override
    public List<CookieItemDto> findByUserName(String userName) {
        ConcurrentMap<String, Object> params = new ConcurrentHashMap<>();
        // ConcurrentHashMap forbids null values, so a null userName throws NullPointerException
        // here.
        params.put("userName", userName);
        return dao.findByColumn(params, CookieItemDto.class);
    }

    @Override
    public int update(CookieItemDto cookieItemDto) {
        return dao.updateRecords(cookieItemDto);
    }

    @Override
    public int queryCountByColumn() {
        return dao.queryCountByColumn(null);
    }

    @Override
    public int deleteRecords(int id) {
        return dao.deleteRecords(id);
    }

    @Override
    public List<CookieItemDto> findAll() {
        return dao.findAll(CookieItemDto.class);
    }

    @Override
    public boolean isExsitColumnNameByTable(String columnName) {
        List list = dao.queryTableColumnName(columnName, Object.class);
        // True when the column query returns one or more rows.
        return list.size() > 0;
    }
    @Override
    public boolean isCookieTableExist() {
        // An empty parameter map is sent, and any count above zero is read as the table existing.
        int count = dao.queryTableExists(new HashMap<>());
        return count > 0;
    }

    @Override
    public void executeUpdateScript(String sqlFileName) {
        InputStream inputStream = getClass().getClassLoader().getResourceAsStream(sqlFileName);
        // A missing resource and an empty script are both only logged and leave the database
        // untouched.
        if (null == inputStream) {
            log.info("database upgrade script not exist");
        } else {
            String sql = CookieUtils.readFileByLines(inputStream);
            if (sql.length() > 0) {
                log.info("start to execute the database upgrade script [{}" + sql + "]");
                dao.executeSqlScript(sql);
                log.info("database upgrade script completed ");
            } else {
                log.info("database upgrade script is null");
            }
        }
    }


}
