package com.huawei.gts.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 用于存放正则和日期格式的常量
*/
public interface PatternContants {
    /**
     * hwAccount 的 pattern
     */
    Pattern HW_ACCOUNT_PATTERN = Pattern.compile("^([^ ]*).*$");

    /**
     * repository 的 pattern
     */
    Pattern REPOSITORY_PATTERN = Pattern.compile("^.*://([^/]*)/.*$");

    /**
     * repo name 的 pattern
     */
    Pattern REPO_NAME_PATTERN = Pattern.compile("^.*://[^/]*/(.*)\\.git$");

    /**
     * date format
     */
    DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * date format T
     */
    DateFormat DATETIME_FORMAT_T = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * datetime format
     */
    DateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
