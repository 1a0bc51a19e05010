package com.huawei.gts.common;

/**
 * 提交操作常量类
*/
public class SubmitConsts {
    /**
     * 提交操作：commit
     */
    public static final String OPERATE_TYPE_COMMIT = "commit";

    /**
     * 提交操作：push
     */
    public static final String OPERATE_TYPE_PUSH = "push";

    /**
     * 实际提交了MR的推送操作:MR
     */
    public static final String OPERATE_TYPE_CREATE_MR = "MR";
}
