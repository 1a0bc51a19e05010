/*
 * Lazily created singleton that implements CollectionService over CollectionDao, passing
 * CollectionDTO.class for typed lookups. Column presence is decided from the size of the DAO's
 * column-name query, and executeUpdateScript reuses that query as a guard, so if the script adds
 * that column, later calls skip it. executeScript loads the resource from the classpath and sends
 * its text to the DAO only when it is non-empty.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.dao.CollectionDao;
import com.huawei.gts.common.dboperate.service.CollectionService;
import com.huawei.gts.common.dto.CollectionDTO;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class CollectionServiceImpl implements CollectionService {
    private static final Logger log = LoggerFactory.getLogger(CollectionServiceImpl.class);
    /**
     * Volatile so a thread passing the unsynchronized first check sees only a completely
     * constructed instance.
     */
    private static volatile CollectionServiceImpl instance;
    private CollectionDao dao = CollectionDao.getInstance();

    private CollectionServiceImpl(){

    }

    public static CollectionService getInstance() {
        if (instance == null) {
            synchronized (ClassAndMethodInfoServiceImpl.class) {
                if (instance == null) {
                    instance = new CollectionServiceImpl();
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
    public int insert(CollectionDTO collectionDTO) {
        return dao.insertRecords(collectionDTO);
    }

    @Override
    public List<CollectionDTO> findDtoByMap(HashMap hashMap) {
        return dao.findByColumn(hashMap, CollectionDTO.class);
    }

    @Override
    public int update(CollectionDTO collectionDTO) {
        return dao.updateRecords(collectionDTO);
    }

    @Override
    public boolean isExistColumnNameByTable(String columnName) {
        List list = dao.queryTableColumnName(columnName, Object.class);
        return list.size() > 0;
    }

    // Runs the upgrade script only when the given column is not present yet
    @Override
    public void executeUpdateScript(String scriptName,String columnName) {
        // Stays false for a null or blank column name, so no script runs without a column to test;
        // for example, "  " skips both the query and the script.
        boolean isExecute = false;
        if (StringUtils.isNotBlank(columnName)){
            List list =  dao.queryTableColumnName(columnName, Object.class);
            // A null or empty result means the column was not found, and that is the only case
            // that triggers the script.
            if (CollectionUtils.isEmpty(list) || list.size() <= 0){
                isExecute = true;
            }
        }
        if (isExecute){
            executeScript(scriptName);
        }
    }

    /**
     * Public and unconditional, so calling it directly bypasses the column check that
     * executeUpdateScript applies.
     */
    public void executeScript(String sqlFileName) {
        InputStream inputStream = getClass().getClassLoader().getResourceAsStream(sqlFileName);
        if (null == inputStream) {
            log.info("[executeScript] database upgrade script not exist");
        } else {
            String sql = CookieUtils.readFileByLines(inputStream);
            if (sql.length() > 0) {
                log.info("[executeScript] start to execute the database upgrade script [{}" + sql + "]");
                dao.executeSqlScript(sql);
                log.info("[executeScript] database upgrade script completed ");
            } else {
                log.info("[executeScript] database upgrade script is null");
            }
        }
    }
}
