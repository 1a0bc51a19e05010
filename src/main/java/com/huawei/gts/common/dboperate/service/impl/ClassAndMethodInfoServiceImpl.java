/*
 * Lazily created singleton that implements ClassAndMethodInfoService by forwarding each call to a
 * ClassAndMethodInfoDao fetched at construction, fixing the result type to ClassInfoDTO for
 * queries. Lookups by user name wrap the name in a one-entry parameter map, and the schema checks
 * turn DAO row counts or result lists into booleans. executeUpdateScript reads a classpath
 * resource through CookieUtils and hands its whole text to the DAO only when that text is
 * non-empty.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.dao.ClassAndMethodInfoDao;
import com.huawei.gts.common.dboperate.service.ClassAndMethodInfoService;
import com.huawei.gts.common.dto.ClassInfoDTO;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClassAndMethodInfoServiceImpl implements ClassAndMethodInfoService {
    private static final Logger log = LoggerFactory.getLogger(ClassAndMethodInfoServiceImpl.class);
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has completed.
     */
    private static volatile ClassAndMethodInfoServiceImpl instance;
    private ClassAndMethodInfoDao dao = ClassAndMethodInfoDao.getInstance();

    private ClassAndMethodInfoServiceImpl() {

    }

    public static ClassAndMethodInfoService getInstance() {
        if (instance == null) {
            synchronized (ClassAndMethodInfoServiceImpl.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the monitor.
                if (instance == null) {
                    instance = new ClassAndMethodInfoServiceImpl();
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
    public int insert(ClassInfoDTO classInfoDTO) {
        return dao.insertRecords(classInfoDTO);
    }

    @Override
    public List<ClassInfoDTO> findByUserName(String userName) {
        // ConcurrentHashMap rejects null values, so a null userName makes put throw
        // NullPointerException before the DAO is reached.
        ConcurrentMap<String, Object> params = new ConcurrentHashMap<>();
        params.put("userName", userName);
        return dao.findByColumn(params, ClassInfoDTO.class);
    }

    @Override
    public int update(ClassInfoDTO classInfoDTO) {
        return dao.updateRecords(classInfoDTO);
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
    public List<ClassInfoDTO> findAll() {
        return dao.findAll(ClassInfoDTO.class);
    }

    @Override
    public List<ClassInfoDTO> findDtoByMap(HashMap hashMap) {
        return dao.findByColumn(hashMap, ClassInfoDTO.class);
    }

    @Override
    public boolean isExsitColumnNameByTable(String columnName) {
        List list = dao.queryTableColumnName(columnName, Object.class);
        // True when the column query returns at least one row; for example, one matching row gives
        // size 1 and true.
        return list.size() > 0;
    }
    @Override
    public boolean isCookieTableExist() {
        // Sends an empty parameter map and reads any positive count from the DAO as the table
        // being present.
        int count = dao.queryTableExists(new HashMap<>());
        return count > 0;
    }

    @Override
    public void executeUpdateScript(String sqlFileName) {
        InputStream inputStream = getClass().getClassLoader().getResourceAsStream(sqlFileName);
        // Three outcomes follow: missing resource, empty text, or execution; only the last touches
        // the database.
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
