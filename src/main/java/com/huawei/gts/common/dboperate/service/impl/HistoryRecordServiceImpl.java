/*
 * Keeps past scan records through one lazily created service object. That object forwards table
 * creation, inserts and column-based queries to the shared HistoryRecordDao and maps results to
 * HistoryRecordDTO. Each insert is logged with the full record before it is written.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.HistoryRecordDao;
import com.huawei.gts.common.dboperate.service.HistoryRecordService;
import com.huawei.gts.common.dto.HistoryRecordDTO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 历史扫描记录服务类
 *
 */
public class HistoryRecordServiceImpl implements HistoryRecordService {
    private static final Logger log = LoggerFactory.getLogger(HistoryRecordServiceImpl.class);
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed instance.
     */
    private static volatile HistoryRecordServiceImpl instance;
    private HistoryRecordDao historyRecordDao;

    private HistoryRecordServiceImpl() {
        historyRecordDao = HistoryRecordDao.getInstance();
    }

    public static HistoryRecordServiceImpl getInstance() {
        if (instance == null) {
            // Checking again after taking the lock guarantees that only one thread constructs the
            // service.
            synchronized (HistoryRecordServiceImpl.class) {
                if (instance == null) {
                    instance = new HistoryRecordServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 创建table, 返回大于0表示创建成功
     *
     * @return 0 失败； > 0 则表示创建成功
     */
    @Override
    public int createTable() {
        return historyRecordDao.createTable();
    }

    /**
     * 记录插入
     *
     * @param historyRecordDTO 历史扫描的记录
     */
    @Override
    public int insertInfo(HistoryRecordDTO historyRecordDTO) {
        // The whole record is logged through its toString before the write, so the log line
        // appears even if the insert then fails.
        log.info("History Record service insert item={}", historyRecordDTO);
        return historyRecordDao.insertRecords(historyRecordDTO);
    }

    @Override
    public int updateInfo(HistoryRecordDTO item) {
        return 0;
    }

    @Override
    public List<HistoryRecordDTO> findAll() {
        return null;
    }

    /**
     * 根据指定条件查询历史扫描记录
     *
     * @param params 查询条件
     */
    @Override
    public List<HistoryRecordDTO> findByColumn(Map<String, Object> params) {
        // The params map goes to the DAO unchanged, and this class adds no keys or filtering.
        return historyRecordDao.findByColumn(params, HistoryRecordDTO.class);
    }

    @Override
    public int deleteRecords(Integer id) {
        return 0;
    }
}
