/*
 * Manages the scene DSL rule table through one lazily created service object that hands every call
 * to the shared DslRuleDao and maps rows to SceneDslVoDTO. Besides single and batch inserts and
 * map-based queries and deletes, it offers a by-type lookup built on the same column query. It
 * also offers a check for whether a column exists, and recreateTable, which calls the DAO's drop
 * and then its create in that order.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.DslRuleDao;
import com.huawei.gts.common.dboperate.service.DslRuleService;
import com.huawei.gts.common.dto.SceneDslVoDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dsl规则服务类
 *
 */
public class DslRuleServiceImpl implements DslRuleService {
    private static final Logger log = LoggerFactory.getLogger(DslRuleServiceImpl.class);
    /**
     * Volatile so that the double-checked locking in getInstance cannot expose a half-initialised
     * object.
     */
    private static volatile DslRuleServiceImpl instance;
    private DslRuleDao dslRuleDao;

    private DslRuleServiceImpl() {
        this.dslRuleDao = DslRuleDao.getInstance();
    }

    public static DslRuleServiceImpl getInstance() {
        if (instance == null) {
            // A second check under the lock keeps concurrent first callers from each building
            // their own instance.
            synchronized (DslRuleServiceImpl.class) {
                if (instance == null) {
                    instance = new DslRuleServiceImpl();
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
        return dslRuleDao.createTable();
    }

    /**
     * 单条插入
     *
     * @param item 扫描结果
     * @return 影响数据库的行数
     */
    @Override
    public int insertInfo(SceneDslVoDTO item) {
        return dslRuleDao.insertRecords(item);
    }

    /**
     * 批量插入
     *
     * @param itemList 批量插入的数据列表
     * @return 影响数据库的行数
     */
    @Override
    public int insertInfoList(List itemList) {
        // The raw List passes through unchanged, so its element type is not checked here and the
        // DAO receives whatever the caller supplied.
        return dslRuleDao.insertRecordByList(itemList);
    }

    /**
     * 根据列配置多条件进行查询
     *
     * @param params 查询的列信息
     * @return 返回查询到的数据列表
     */
    @Override
    public List<SceneDslVoDTO> findByColumn(Map<String, Object> params) {
        return dslRuleDao.findByColumn(params, SceneDslVoDTO.class);
    }

    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        return dslRuleDao.deleteByMapRecords(params);
    }

    @Override
    public List<SceneDslVoDTO> findAll() {
        return dslRuleDao.findAll(SceneDslVoDTO.class);
    }

    @Override
    public int deleteRecords() {
        // Passes null as the id to the DAO's delete, and which rows a null id selects is decided
        // by the DAO.
        return dslRuleDao.deleteRecords(null);
    }

    @Override
    public List<SceneDslVoDTO> findAllByType(String type) {
        Map<String, Object> params = new HashMap<>();
        // findAllByType is findByColumn with a single type key; for example, type A becomes the
        // map {type=A}.
        params.put("type", type);
        return dslRuleDao.findByColumn(params, SceneDslVoDTO.class);
    }

    @Override
    public boolean isExistColumnNameByTable(String columnName) {
        // Any returned entry counts as the column existing, whatever its content; isEmpty is
        // called directly, so the DAO must return a non-null list.
        List<Object> list = dslRuleDao.queryTableColumnName(columnName, Object.class);
        return !list.isEmpty();
    }

    @Override
    public boolean recreateTable() {
        // 删除表
        boolean dropTable = dslRuleDao.dropTable();
        log.info("drop dsl rule table : {}", dropTable);
        // 重建表
        return dslRuleDao.createTable() > 0;
    }
}
