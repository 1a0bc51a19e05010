/*
 * Lazily created singleton that implements ICodeRecommandReplace as a thin layer over
 * CodeRecommandReplaceDao, passing InspectionDTO.class so the DAO's generic queries return typed
 * rows. Inserts and updates log the item before delegating; other calls go straight through and
 * return the DAO's result unchanged.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.CodeRecommandReplaceDao;
import com.huawei.gts.common.dboperate.service.ICodeRecommandReplace;
import com.huawei.gts.common.dto.InspectionDTO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CodeRecommandReplaceImpl implements ICodeRecommandReplace {
    private static final Logger log = LoggerFactory.getLogger(CodeRecommandReplaceImpl.class);
    /**
     * Volatile pairs with the second null check in getInstance so only one instance is built and
     * no thread sees it half-constructed.
     */
    private static volatile CodeRecommandReplaceImpl instance;
    private CodeRecommandReplaceDao replaceDao = CodeRecommandReplaceDao.getInstance();

    private CodeRecommandReplaceImpl(){

    }

    public static CodeRecommandReplaceImpl getInstance() {
        if (instance == null) {
            synchronized (CodeRecommandReplaceImpl.class) {
                if (instance == null) {
                    instance = new CodeRecommandReplaceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int createTable() {
        return replaceDao.createTable();
    }

    @Override
    public int insertInfo(InspectionDTO item) {
        // Logs the whole item through its string form before delegating, so its content reaches
        // the info log.
        log.info("code recommand replace service insert item={}",item);
        return replaceDao.insertRecords(item);
    }

    @Override
    public int updateInfo(InspectionDTO item) {
        log.info("code recommand replace service update item={}",item);
        return replaceDao.updateRecords(item);
    }

    @Override
    public List<InspectionDTO> findAll() {
        return replaceDao.findAll(InspectionDTO.class);
    }

    @Override
    public List<InspectionDTO> findByColumn(Map<String, Object> params) {
        return replaceDao.findByColumn(params,InspectionDTO.class);
    }

    @Override
    public int deleteRecords(Integer id) {
        return replaceDao.deleteRecords(id);
    }


}
