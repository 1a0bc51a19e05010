package com.huawei.gts.common;

/**
 * 用于存放 Task 的常量
*/
public class TaskConsts {
    /**
     * 总任务初始化状态 total_initing
     */
    public static final String TOTAL_TASK_STATUS_INITING = "total_initing";

    /**
     * 总任务等待状态 total_waiting
     */
    public static final String TOTAL_TASK_STATUS_WAITING = "total_waiting";

    /**
     * 总任务工作状态 total_working
     */
    public static final String TOTAL_TASK_STATUS_WORKING = "total_working";

    /**
     * 总任务完成状态 total_finished
     */
    public static final String TOTAL_TASK_STATUS_FINISHED = "total_finished";
}
