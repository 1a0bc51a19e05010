package com.huawei.gts.common.dboperate.dao;

import java.util.List;
import java.util.Map;

/**
 * Data access contract shared by the plugin DAOs. A filter map pairs a column name with the value
 * that column must equal. The Class argument gives the type each result is returned as. The int
 * results are the counts described on each method; queryTableExists reports whether the table
 * exists as an int rather than a boolean.
 */
public interface PluginCommonDao {
    /**
     * 插入单条记录
     *
     * @param obj 对象
     * @return int
     */
    int insertRecords(Object obj);

    /**
     * 插入多条数据
     *
     * @param objlist 对象集合
     * @return int
     */
    int insertRecordByList(List<Object> objlist);

    /**
     * 更新记录
     *
     * @param obj 对象
     * @return int
     */
    int updateRecords(Object obj);

    /**
     * 删除记录
     *
     * @param id 记录主键id
     * @return int
     */
    int deleteRecords(Integer id);

    /**
     * 创建表
     *
     * @return int
     */
    int createTable();

    /**
     * 查询所有数据
     *
     * @param t 当前类型
     * @param <T> 范型
     * @return java.util.List<T>
     */
    <T> List<T> findAll(Class<T> t);

    /**
     * 根据条件查询数据
     *
     * @param filters 过滤条件
     * @param t 当前类型
     * @param <T> 范型
     * @return java.util.List<T>
     */
    <T> List<T> findByColumn(Map<String, Object> filters, Class<T> t);

    /**
     * 删除记录数量
     *
     * @param filters 条件
     * @return int
     */
    int deleteByMapRecords(Map<String, Object> filters);

    /**
     * 根据时间删除数据
     *
     * @param filters map
     * @return int
     */
    int deleteByTime(Map<String, Object> filters);

    /**
     * 查询单条记录
     *
     * @param object 对象
     * @param t 类
     * @param <T> 类型
     * @return T
     */
    <T> T findOne(Object object, Class<T> t);

    /**
     * 统计给定条件的记录数
     *
     * @param filters 条件
     * @return int
     */
    int queryCountByColumn(Map<String, Object> filters);

    /**
     * 查询commitId下的规则结果条数
     *
     * @param commitId 提交标识
     * @return int
     */
    int queryRuleCountByCommitId(String commitId);

    /**
     * 查询commitId下的级别数据
     *
     * @param commitId 提交标识
     * @return int
     */
    int querySuggestionCountByCommitId(String commitId);

    /**
     * 查询最后插入的记录
     *
     * @param object 参数
     * @param t 类
     * @param <T> 范型
     * @return T
     */
    <T> T queryByLastInsert(Object object, Class<T> t);

    /**
     * 查询表是否存在
     *
     * @param filters 过滤条件
     * @return int
     */
    int queryTableExists(Map<String, Object> filters);

    /**
     * 查询表的列名
     *
     * @param columnName 列名称
     * @param t 类
     * @param <T> 范型
     * @return java.util.List<T>
     */
    <T> List<T> queryTableColumnName(String columnName, Class<T> t);
}
