/*
 * Manages the dangerous-call table through one lazily created service object. That object forwards
 * each operation to the shared DangerFuncDao and passes DangerFuncDTO.class so that rows come back
 * as that type. Inserts and updates are logged with the whole item before they are delegated.
 * saveOrUpdate chains findByColumn with updateInfo or insertInfo, so the choice of write depends
 * on a lookup by id made just before it.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.DangerFuncDao;
import com.huawei.gts.common.dboperate.service.IDangerFunc;
import com.huawei.gts.common.dto.DangerFuncDTO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 危险调用-数据库服务
 *
 */
public class DangerFuncImpl implements IDangerFunc {
    private static final Logger log = LoggerFactory.getLogger(DangerFuncImpl.class);
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile DangerFuncImpl instance;
    private final DangerFuncDao dangerFuncDao;

    private DangerFuncImpl() {
        this.dangerFuncDao = DangerFuncDao.getInstance();
    }

    public static DangerFuncImpl getInstance() {
        if (instance == null) {
            // The second null check inside the lock means only the first thread to enter builds
            // the instance; threads that waited here find it already set.
            synchronized (DangerFuncImpl.class) {
                if (instance == null) {
                    instance = new DangerFuncImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int createTable() {
        return dangerFuncDao.createTable();
    }

    @Override
    public int insertInfo(DangerFuncDTO item) {
        log.info("dangerous func service insert item={}", item);
        return dangerFuncDao.insertOne(item);
    }

    @Override
    public int updateInfo(DangerFuncDTO item) {
        log.info("dangerous func service update item={}", item);
        return dangerFuncDao.updateRecords(item);
    }

    @Override
    public int saveOrUpdate(DangerFuncDTO item) {
        // The lookup map holds only the id key, and a null id is still put in as a value.
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        // A null result from findByColumn becomes an empty list, and a row counts only if
        // ObjectUtils.isNotEmpty accepts it, so a list holding only nulls counts as no match.
        boolean isExist = Optional.ofNullable(findByColumn(params))
                .orElse(Collections.emptyList())
                .stream()
                .anyMatch(ObjectUtils::isNotEmpty);
        // Example: a lookup returning one row for id 7 leads to an update, while a null or empty
        // result leads to an insert.
        if (isExist) {
            return updateInfo(item);
        }
        return insertInfo(item);
    }

    @Override
    public List<DangerFuncDTO> findAll() {
        return dangerFuncDao.findAll(DangerFuncDTO.class);
    }

    @Override
    public List<DangerFuncDTO> findByColumn(Map<String, Object> params) {
        return dangerFuncDao.findByColumn(params, DangerFuncDTO.class);
    }

    @Override
    public int deleteRecords(Integer id) {
        return dangerFuncDao.deleteRecords(id);
    }
}
