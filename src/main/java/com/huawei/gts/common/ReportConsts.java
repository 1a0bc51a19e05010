package com.huawei.gts.common;

/**
 * 用于存放 Report 的常量
*/
public class ReportConsts {
    /**
     * 上报的插件类型: IDEA
     */
    public static final String REPORT_PLUGIN_TYPE_IDEA = "IDEA";

    /**
     * 上报的插件类型： VSCode
     */
    public static final String REPORT_PLUGIN_TYPE_VSCODE = "VSCode";

    /**
     * 上报的插件名 : IDEA
     */
    public static final String REPORT_PLUGIN_NAME_IDEA = "IDEA";

    /**
     * 事件类型：single
     */
    public static final String REPORT_EVENT_TYPE_SINGLE = "single";

    /**
     * 事件类型：continued
     */
    public static final String REPORT_EVENT_TYPE_CONTINUED = "continued";

    /**
     * 事件名定义：登录事件
     */
    public static final String REPORT_EVENT_NAME_LOGIN = "login";

    /**
     * 事件名定义：单点检查事件
     */
    public static final String REPORT_EVENT_NAME_CHECK = "check";

    /**
     * 上传插件日志阶段事件
     */
    public static final String REPORT_EVENT_NAME_STAGE = "stage";

    /**
     * 查询日志操作
     */
    public static final String REPORT_EVENT_NAME_QUERY = "query";

    /**
     * 加载日志操作
     */
    public static final String REPORT_EVENT_NAME_LOAD = "load";

    /**
     * 查询报告概览
     */
    public static final String REPORT_EVENT_NAME_SUMMARY = "summary";

    /**
     * 查询具体报告
     */
    public static final String REPORT_EVENT_NAME_DETAIL = "detail";

    /**
     * 增量卡点静态检查结果反馈
     */
    public static final String REPORT_EVENT_NAME_INCREMENT_GATE = "log-mr_incre_gate";
}
