/*
 * Shared constants: the metric endpoint key, the gate items treated as mandatory by default, task
 * submission status strings and a length limit. The forced gate list is a fixed-size Arrays.asList
 * view, so adding or removing entries throws UnsupportedOperationException.
 */
package com.huawei.gts.common;

import java.util.Arrays;
import java.util.List;

public class CommonConstants {

    /**
     * 度量接口
     */
    public static final  String METRIC_ADDRESS = "dict";

    /**
     * 默认强制门禁检视项
     */
    public static final List<String> FORCE_GATE_LIST = Arrays.asList("total_quality", "standard_new", "NEW", "all_warning", "huge_cyclomatic_complexity_total", "huge_method_total", "unsafe_functions_total", "redundant_code_total");

    /**
     * 任务提交状态
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILD = "FAILD";

    /**
     * 人员蓝银接受长度
     */
    public static final int PREFERRED_LENGTH = 46;
}
