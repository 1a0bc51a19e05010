/*
 * Handles scene policy rows through one lazily created service object that forwards every call to
 * the shared ScenePolicyDao, with ScenePolicyVoDTO as the row type. It offers single and batch
 * inserts, map-based queries and deletes, a full read, and a delete that passes a null id to the
 * DAO.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.ScenePolicyDao;
import com.huawei.gts.common.dboperate.service.ScenePolicyService;
import com.huawei.gts.common.dto.ScenePolicyVoDTO;

import java.util.List;
import java.util.Map;

public class ScenePolicyServiceImpl implements ScenePolicyService {
    /**
     * Volatile so that getInstance's double-checked locking publishes only a completely built
     * object.
     */
    private static volatile ScenePolicyServiceImpl instance;
    private ScenePolicyDao scenePolicyDao;

    private ScenePolicyServiceImpl() {
        this.scenePolicyDao = ScenePolicyDao.getInstance();
    }

    public static ScenePolicyServiceImpl getInstance() {
        if (instance == null) {
            // The second null check under the lock ensures that a single instance is built when
            // several threads call at once.
            synchronized (ScenePolicyServiceImpl.class) {
                if (instance == null) {
                    instance = new ScenePolicyServiceImpl();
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
        return scenePolicyDao.createTable();
    }

    @Override
    public int insertInfo(ScenePolicyVoDTO item) {
        return scenePolicyDao.insertRecords(item);
    }

    @Override
    public int insertInfoList(List itemList) {
        // The raw List is handed to the DAO unchanged, so the element type is not checked here.
        return scenePolicyDao.insertRecordByList(itemList);
    }

    @Override
    public List<ScenePolicyVoDTO> findByColumn(Map<String, Object> params) {
        return scenePolicyDao.findByColumn(params, ScenePolicyVoDTO.class);
    }

    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        return scenePolicyDao.deleteByMapRecords(params);
    }

    @Override
    public List<ScenePolicyVoDTO> findAll() {
        return scenePolicyDao.findAll(ScenePolicyVoDTO.class);
    }

    @Override
    public int deleteRecords() {
        // A null id goes to the DAO's delete, and what a null id selects is decided there.
        return scenePolicyDao.deleteRecords(null);
    }
}
