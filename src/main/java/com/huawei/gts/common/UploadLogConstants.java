/*
 * Builds the paths of settings, log and engine files gathered for upload, from the user home
 * folder and the engine folder named in global_config.json. Each path constant is computed once,
 * when the class initializes. The dated log folders keep that day's date, and each engine-based
 * constant calls getCheckAgentDirPath, which reads and parses the JSON file, so a later change to
 * the install path does not reach them. Static fields initialize in textual order, so the default
 * and JSON path constants must stay declared above those calls or they would still be null then.
 */
package com.huawei.gts.common;

import com.alibaba.fastjson.JSON;
import com.huawei.gts.common.dto.GlobalConfig;
import com.huawei.idea.common.util.FileUtil;
import com.huawei.us.common.file.UsFileUtils;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 上传日志模块使用的常量
*/
public class UploadLogConstants {
    /**
     * 默认配置文件保存根目录
     */
    public static final String DEFAULT_CODE_CHECK_CONFIG_PATH = System.getProperty("user.home") + File.separator + ".hicode" + File.separator + "CodeCheck";

    /**
     * 默认检查引擎安装目录，真实引擎目录见{@link UploadLogConstants#getCheckAgentDirPath()}
     */
    public static final String DEFAULT_CODE_CHECK_ENGINE_PATH = System.getProperty("user.home") + File.separator + ".hicode" + File.separator + "CodeCheck";

    /**
     * IDEA全局配置文件路径
     */
    public static final String GLOBAL_CONFIG_JSON_PATH = DEFAULT_CODE_CHECK_CONFIG_PATH + File.separator + "PluginConfig/global_config.json";

    /**
     * $USER_HOME
     */
    public static final String USER_HOME = System.getProperty("user.home");

    /**
     * 上传的目录路径
     */
    public static final String UPLOAD_PATH = USER_HOME + "/gcodeUpload";

    /**
     * 安全插件committer路径
     */
    public static final String UPLOAD_COMMITTER_PATH = USER_HOME + ("/gcodeUpload/committer");

    /**
     * 安全插件checker路径
     */
    public static final String UPLOAD_CHECKER_PATH = USER_HOME + ("/gcodeUpload/checker");

    /**
     * 安全插件committer日志路径
     */
    public static final String UPLOAD_COMMITTER_LOG = USER_HOME + "/gcode-committer/logs/" + PatternContants.DATE_FORMAT.format(new Date());

    /**
     * 安全插件checker日志路径
     */
    public static final String UPLOAD_CHECKER_LOG = USER_HOME + "/gcode-checker/logs/" + PatternContants.DATE_FORMAT.format(new Date());

    /**
     * CodeCheck插件路径
     */
    public static final String UPLOAD_CODECHECK = getCheckAgentDirPath() + File.separator;

    /**
     * CodeCheck插件日志路径
     */
    public static final String UPLOAD_CODECHECK_LOG = getCheckAgentDirPath() + "/CodeCheckAgent/logs/spring.log";

    /**
     * uccp日志路径
     */
    public static final String UPLOAD_CODECHECK_UCCP = getCheckAgentDirPath() + "/CodeCheckAgent/uccp-app-1.0.0/logs/uccp.log";

    /**
     * CodeCheck插件版本文件路径
     */
    public static final String UPLOAD_CODECHECK_VERSION = getCheckAgentDirPath() + "/CodeCheckAgent/version.txt";

    /**
     * CodeCheck插件规则集路径
     */
    public static final String UPLOAD_CODECHECK_RULESETS = getCheckAgentDirPath() + "/CodeCheckAgent/ruleSets";

    /**
     * CodeCheck插件配置文件路径
     */
    public static final String UPLOAD_CODECHECK_CONFIG = getCheckAgentDirPath() + "/CodeCheckConfig/config.json";

    /**
     * 获取检查引擎安装目录，取全局配置中的安装路径，未配置时使用默认目录
     *
     * @return 引擎目录路径
     */
    public static String getCheckAgentDirPath() {
        // A missing or unreadable config falls back to the default folder.
        GlobalConfig globalConfig = getGlobalConfig();
        if (globalConfig == null) {
            return DEFAULT_CODE_CHECK_CONFIG_PATH;
        }
        String agentInstallPath = globalConfig.getAgentInstallPath();
        // Blank counts as unset: an install path of "" or "   " gives the default folder. A set
        // path is returned exactly as written, so UPLOAD_CODECHECK appends the separator itself.
        return StringUtil.isEmptyOrSpaces(agentInstallPath) ? DEFAULT_CODE_CHECK_CONFIG_PATH : agentInstallPath;
    }

    /**
     * 获取IDEA全局配置信息
     *
     * @return 配置信息，如果文件不存在或者读取失败，返回空
     */
    public static GlobalConfig getGlobalConfig() {
        GlobalConfig globalConfig = null;
        // A null or missing file returns null without reading anything.
        File file = UsFileUtils.getFile(GLOBAL_CONFIG_JSON_PATH);
        if (file == null || !file.exists()) {
            return globalConfig;
        }

        // A read failure leaves globalConfig null; the IOException is dropped without logging.
        try {
            String content = FileUtil.readToString(GLOBAL_CONFIG_JSON_PATH);
            globalConfig = JSON.parseObject(content, GlobalConfig.class);
        } catch (IOException ignored) {
        }
        return globalConfig;
    }
}
