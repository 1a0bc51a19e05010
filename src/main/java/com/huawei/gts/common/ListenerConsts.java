package com.huawei.gts.common;

/**
 * 用于存放 CodeListener 的常量
*/
public class ListenerConsts {
    /**
     * cmetrics
     */
    public static final String NAME_CMETRICS = "Cmetrics";

    /**
     * codemars
     */
    public static final String NAME_CODEMARS = "CodeMars";

    /**
     * CodeStyleCheck
     */
    public static final String NAME_CODESTYLECHECK = "CodeStyleCheck";


    /**
     * 代码检查
     */
    public static final String NAME_CODECHECK = "CodeCheck";

    /**
     * 任务超时时间（毫秒）
     */
    public static final int TIMEOUT_MS = 20 * 60 * 1000;
    /**
     * 任务失败默认的描述
     */
    public static final String DEFAULT_ERROR_MSG = "Failed to check code";

    /**
     * 结果成功描述
     */
    public static final String RESULT_SUCCESS = "success";

    /**
     * 结果失败描述
     */
    public static final String RESULT_FAILED = "failed";

    /**
     * checkFlag 检查完成
     */
    public static final String CHECK_COMPLETE = "1";

    /**
     * checkFlag  检查超时
     */
    public static final String TIME_OUT = "2";

    /**
     * checkFlag  检查失败
     */
    public static final String CHECK_FAILED = "3";
}
