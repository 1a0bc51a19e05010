/*
 * Maintains the LangChainDTO table through one lazily created service object that forwards CRUD
 * calls to the shared LangChainDao and logs single inserts and updates. Two helpers sit beside the
 * CRUD calls. isIndexExsit passes an index name to the DAO's existence query. executeUpdateScript
 * reads a SQL script from the classpath with CookieUtils.readFileByLines and hands the whole text
 * to the DAO in one call. That script path ends quietly on a missing resource, an empty script or
 * any exception, leaving only a log line, so callers cannot tell from its void result whether the
 * script ran.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.dao.LangChainDao;
import com.huawei.gts.common.dboperate.service.LangChainService;
import com.huawei.gts.common.dto.LangChainDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LangChainServiceImpl implements LangChainService {
    private static final Logger log = LoggerFactory.getLogger(LangChainServiceImpl.class);
    /**
     * Volatile so that the double-checked locking in getInstance only ever hands out a fully
     * constructed object.
     */
    private static volatile LangChainServiceImpl instance;
    private LangChainDao langChainDao;

    private LangChainServiceImpl() {
        this.langChainDao = LangChainDao.getInstance();
    }

    public static LangChainServiceImpl getInstance() {
        if (instance == null) {
            // The repeated check under the class lock stops two first callers from each creating
            // an instance.
            synchronized (LangChainServiceImpl.class) {
                if (instance == null) {
                    instance = new LangChainServiceImpl();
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
        return this.langChainDao.createTable();
    }

    /**
     * 单条插入
     *
     * @param item 最新数据
     */
    @Override
    public int insertInfo(LangChainDTO item) {
        log.info("code recommand replace service insert item={}", item);
        return langChainDao.insertRecords(item);
    }

    /**
     * 批量插入
     *
     * @param itemList 批量插入的数据列表
     * @return 影响数据库的行数
     */
    @Override
    public int insertInfoList(List itemList) {
        // The raw List is forwarded as is, so element types are not checked here.
        return langChainDao.insertRecordByList(itemList);
    }

    /**
     * 更新一条记录
     *
     * @param item 最新数据
     */
    @Override
    public int updateInfo(LangChainDTO item) {
        log.info("code recommand replace service update item={}", item);
        return langChainDao.updateRecords(item);
    }

    /**
     * 查询全部数据
     *
     * @return 全部数据列表
     */
    @Override
    public List<LangChainDTO> findAll() {
        return langChainDao.findAll(LangChainDTO.class);
    }

    /**
     * 根据列配置多条件进行查询
     *
     * @param params 查询的列信息
     * @return 返回查询到的数据列表
     */
    @Override
    public List<LangChainDTO> findByColumn(Map<String, Object> params) {
        return langChainDao.findByColumn(params, LangChainDTO.class);
    }

    /**
     * 根据ID删除
     *
     * @param id 记录ID
     */
    @Override
    public int deleteRecords(Integer id) {
        return langChainDao.deleteRecords(id);
    }

    /**
     * 根据条件删除
     *
     * @param params 删除条件
     */
    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        return langChainDao.deleteByMapRecords(params);
    }

    @Override
    public int isIndexExsit(String indexName) {
        Map<String, Object> param = new HashMap<>();
        param.put("indexName", indexName);
        // The DAO's int answer is returned unchanged, and this method does not turn it into a
        // boolean.
        return this.langChainDao.queryTableExists(param);
    }

    @Override
    public void executeUpdateScript(String sqlFileName) {
        InputStream inputStream = null;
        try {
            // The name is resolved by the class loader, so it is a classpath resource path rather
            // than a file-system path; a missing resource yields null.
            inputStream = this.getClass().getClassLoader().getResourceAsStream(sqlFileName);
            if (null == inputStream) {
                log.info("database upgrade script not exist");
                return;
            }
            String sql = CookieUtils.readFileByLines(inputStream);
            // An empty script is skipped rather than sent to the DAO.
            if (sql.length() > 0) {
                log.info("start to execute the database upgrade script [{}" + sql + "]");
                // The entire script text goes to the DAO in one call, and how it is split into
                // statements is left to the DAO.
                langChainDao.executeSqlScript(sql);
                log.info("database upgrade script completed ");
            } else {
                log.info("database upgrade script is null");
            }
        } catch (Exception e) {
            log.error("executeUpdateScript error ==> {}", e);
        } finally {
            // The null check covers the early return and a failure before the stream was obtained,
            // both of which still reach this finally block.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    log.error("close inputStream error ==> {}", e);
                }
            }
        }
    }
}
