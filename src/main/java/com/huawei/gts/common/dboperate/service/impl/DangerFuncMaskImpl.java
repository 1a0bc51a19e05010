/*
 * Stores mask settings for dangerous calls through one lazily created service object. That object
 * forwards table creation, inserts, updates, queries and deletes to the shared MaskDangerFuncDao,
 * with MaskDangerFuncDTO.class as the row type. hasMasked builds on findByColumn: it asks for rows
 * whose dangerousFuncId matches and reports whether any non-null row came back. A call therefore
 * counts as masked as soon as at least one setting exists for its id.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.MaskDangerFuncDao;
import com.huawei.gts.common.dboperate.service.IDangerFuncMask;
import com.huawei.gts.common.dto.MaskDangerFuncDTO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 危险调用-屏蔽配置
 *
 */
public class DangerFuncMaskImpl implements IDangerFuncMask {
    private static final Logger log = LoggerFactory.getLogger(DangerFuncMaskImpl.class);
    /**
     * Volatile so that getInstance's double-checked locking publishes only a fully constructed
     * object.
     */
    private static volatile DangerFuncMaskImpl instance;
    private final MaskDangerFuncDao maskDangerFuncDao;

    private DangerFuncMaskImpl() {
        this.maskDangerFuncDao = MaskDangerFuncDao.getInstance();
    }

    public static DangerFuncMaskImpl getInstance() {
        if (instance == null) {
            // Re-checking under the class lock ensures that a single instance is built even when
            // several threads arrive at once.
            synchronized (DangerFuncMaskImpl.class) {
                if (instance == null) {
                    instance = new DangerFuncMaskImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int createTable() {
        return maskDangerFuncDao.createTable();
    }

    @Override
    public int insertInfo(MaskDangerFuncDTO item) {
        log.info("mask dangerous func service insert item={}", item);
        return maskDangerFuncDao.insertOne(item);
    }

    @Override
    public int updateInfo(MaskDangerFuncDTO item) {
        log.info("mask dangerous func service update item={}", item);
        return maskDangerFuncDao.updateRecords(item);
    }

    @Override
    public List<MaskDangerFuncDTO> findAll() {
        return maskDangerFuncDao.findAll(MaskDangerFuncDTO.class);
    }

    @Override
    public List<MaskDangerFuncDTO> findByColumn(Map<String, Object> params) {
        return maskDangerFuncDao.findByColumn(params, MaskDangerFuncDTO.class);
    }

    @Override
    public int deleteRecords(Integer id) {
        return maskDangerFuncDao.deleteRecords(id);
    }

    @Override
    public boolean hasMasked(String dangerousFuncId) {
        Map<String, Object> params = new HashMap<>();
        // Only the dangerousFuncId key is set, and a null argument is still stored as the value.
        params.put("dangerousFuncId", dangerousFuncId);
        // A null list from the DAO becomes an empty one, so the answer is false rather than an
        // exception; for example, two matching rows give true and none give false.
        return Optional.ofNullable(findByColumn(params))
                .orElse(Collections.emptyList())
                .stream()
                .anyMatch(ObjectUtils::isNotEmpty);
    }
}
