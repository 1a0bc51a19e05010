/*
 * Lazily created singleton that implements CollectDataService over CollectDataDao, passing
 * CollectDataDTO.class for typed queries and returning DAO results as they come. Map-based deletes
 * and time-based deletes hand the caller's parameter map straight to the DAO. The upgrade-script
 * path reads a classpath resource, runs its text only when non-empty, catches and logs any
 * exception, and closes the stream it opened whenever one was obtained. isIndexExsit wraps the
 * index name in a one-entry map and returns the DAO's raw count.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.dao.CollectDataDao;
import com.huawei.gts.common.dboperate.service.CollectDataService;
import com.huawei.gts.common.dto.CollectDataDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectDataImpl implements CollectDataService {
    private static final Logger log = LoggerFactory.getLogger(CollectDataImpl.class);
    /**
     * Volatile so the double-checked locking in getInstance publishes only a fully built instance.
     */
    private static volatile CollectDataImpl instance;
    private CollectDataDao collectDataDao = CollectDataDao.getInstance();

    private CollectDataImpl(){

    }

    public static CollectDataImpl getInstance() {
        if (instance == null) {
            synchronized (CollectDataImpl.class) {
                if (instance == null) {
                    instance = new CollectDataImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int createTable() {
        return collectDataDao.createTable();
    }

    @Override
    public int insertInfo(CollectDataDTO item) {
        log.info("code recommand replace service insert item={}",item);
        return collectDataDao.insertRecords(item);
    }

    @Override
    public int updateInfo(CollectDataDTO item) {
        log.info("code recommand replace service update item={}",item);
        return collectDataDao.updateRecords(item);
    }

    @Override
    public List<CollectDataDTO> findAll() {
        return collectDataDao.findAll(CollectDataDTO.class);
    }

    @Override
    public List<CollectDataDTO> findByColumn(Map<String, Object> params) {
        return collectDataDao.findByColumn(params,CollectDataDTO.class);
    }

    @Override
    public int deleteRecords(Integer id) {
        return collectDataDao.deleteRecords(id);
    }

    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        return collectDataDao.deleteByMapRecords(params);
    }

    @Override
    public int deleteByTime(Map<String, Object> params) {
        return collectDataDao.deleteByTime(params);
    }


    @Override
    public void executeUpdateScript(String sqlFileName) {
        // Declared outside the try so the finally block can close it whether reading and execution
        // succeeded or threw.
        InputStream inputStream = null;
        try {
            inputStream = getClass().getClassLoader().getResourceAsStream(sqlFileName);
            if (null == inputStream) {
                log.info("database upgrade script not exist");
            } else {
                String sql = CookieUtils.readFileByLines(inputStream);
                if (sql.length() > 0) {
                    log.info("start to execute the database upgrade script [{}" + sql + "]");
                    collectDataDao.executeSqlScript(sql);
                    log.info("database upgrade script completed ");
                } else {
                    log.info("database upgrade script is null");
                }
            }
        } catch (Exception e){
            log.error("executeUpdateScript error ==> {}",e);
        }finally {
            // Null when the resource was missing, in which case there is nothing to close.
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    log.error("close inputStream error ==> {}",e);
                }
            }
        }

    }

    @Override
    public int isIndexExsit(String indexName) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("indexName", indexName);
        // Returns the DAO's count unchanged rather than a boolean, whereas the table-existence
        // checks in the sibling services turn such counts into a boolean with a greater-than-zero
        // test.
        return collectDataDao.queryTableExists(param);
    }


}
