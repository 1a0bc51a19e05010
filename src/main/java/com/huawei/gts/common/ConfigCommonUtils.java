/*
 * Resolves plugin settings from two bundled properties files, one per network region, and builds
 * the file-system paths of the plugin's SQLite databases under the user's home folder. getProperty
 * without a region asks CommonUtils.getRegion on each call, while the database paths always read
 * their file names from the yellow-zone file. The static fields are set once at class load, which
 * reads the IDE's application info, so the class can only load inside a running IDE.
 */
package com.huawei.gts.common;

import com.huawei.idea.common.util.PropertiesUtil;
import com.intellij.openapi.application.ApplicationInfo;

import java.io.File;
import java.util.Properties;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gcode插件路径获取工具类
 *
 */
public class ConfigCommonUtils {
    private static final Logger log = LoggerFactory.getLogger(ConfigCommonUtils.class);

    /**
     * Ends with a separator, so file and folder names can be appended directly.
     */
    public static final String USER_HOME_PATH = System.getProperties().getProperty("user.home") + File.separator;

    public static final String IDEA_VERSION = ApplicationInfo.getInstance().getFullVersion().trim();

    public static final String IDEA_VERSION_NAME = ApplicationInfo.getInstance().getVersionName().trim();

    /**
     * Both files are loaded once when the class loads and shared by every call.
     */
    private static final Properties PROPERTIES_YELLOW_ZONE = PropertiesUtil.load("config/commonYellowZone.properties");

    private static final Properties PROPERTIES_GREEN_ZONE = PropertiesUtil.load("config/commonGreenZone.properties");

    /**
     * 获取指定key在配置文件中对应的value
     *
     * @param key
     * @return value
     */
    public static String getProperty(String key) {
        // Only a region equal to "Green Zone", ignoring case, reads the green file; every other
        // value, including the "Yellow Zone" fallback, reads the yellow one. A null key gives "",
        // and a key absent from the file gives null.
        String region = CommonUtils.getRegion();
        if (region.equalsIgnoreCase("Green Zone")) {
            return key != null ? PROPERTIES_GREEN_ZONE.getProperty(key) : "";
        }
        return key != null ? PROPERTIES_YELLOW_ZONE.getProperty(key) : "";
    }

    /**
     * 获取指定key在配置文件中对应的value
     *
     * @param key
     * @return value
     */
    public static String getProperty(String key, String region) {
        // The default is the reverse of getProperty(key): only "Yellow Zone" reads the yellow file
        // and any other region reads the green one; a null region throws NullPointerException.
        if (region.equalsIgnoreCase("Yellow Zone")) {
            return key != null ? PROPERTIES_YELLOW_ZONE.getProperty(key) : "";
        }
        return key != null ? PROPERTIES_GREEN_ZONE.getProperty(key) : "";
    }

    /**
     * 获取gcode Db路径
     *
     * @return String gcode Db路径
     */
    public static String getGcodeDB() {
        // Resolves to <home>/.promptMaster/<version name> <full version>/ followed by the file
        // name from the yellow-zone file, so each IDE version gets its own database; if the
        // directory cannot be created, the file goes straight into the home folder.
        String dbPath = getDBPath();

        // 获取SQLite数据库的默认路径
        String defaultPath = getDatabaseDefaultPath(dbPath);
        if (defaultPath != null) {
            return defaultPath + getProperty("jdbc.sqlite.db.inner.prompt.master", "Yellow Zone");
        }

        // 文件路径拼接
        return dbPath + getProperty("jdbc.sqlite.db.inner.prompt.master", "Yellow Zone");

    }

    /**
     * 获取SQLite数据库的默认路径
     *
     * @return
     */
    @Nullable
    private static String getDatabaseDefaultPath(String dbPath) {
        // Creates the database's directory if needed. Returns non-null only when creation fails:
        // the home folder, where callers then put the database file instead.
        File parentDir = new File(dbPath);
        // mkdirs runs only when the directory is missing, so an existing directory is not treated
        // as a failure.
        if (!parentDir.exists() && !parentDir.mkdirs()) {
            log.error("Failed to create directory:  path = {}", parentDir);
            return USER_HOME_PATH;
        }
        return null;
    }

    public static String getDBPath() {
        // 获取基础路径
        return USER_HOME_PATH + ".promptMaster" + File.separator + IDEA_VERSION_NAME + " " + IDEA_VERSION
            + File.separator;
    }

    /**
     * Unlike getDBPath, has no IDE-version folder, so this path is shared by all installed IDE
     * versions.
     */
    public static String getUTDBPath() {
        // 获取基础路径
        return USER_HOME_PATH + ".promptMaster" + File.separator;
    }

    public static String getCollectdataDB() {
        // 获取基础路径
        String dbPath = getUTDBPath();

        // 获取SQLite数据库的默认路径
        String defaultPath = getDatabaseDefaultPath(dbPath);
        if (defaultPath != null) {
            return defaultPath + getProperty("jdbc.sqlite.db.inner.uttrace.collectdata.log", "Yellow Zone");
        }

        // 文件路径拼接
        return dbPath + getProperty("jdbc.sqlite.db.inner.uttrace.collectdata.log", "Yellow Zone");
    }

    /**
     * 获取Gcode配置Checker插件端口创建文件路径
     *
     * @return
     */
    public static String getGcodeConfigCheckerPortFilePath() {
        // Puts the user's home folder, with no trailing separator, in place of the
        // {plugin.config.path} placeholder; the value depends on the current region, and a missing
        // key throws NullPointerException.
        return getProperty("app.config.gcode.checker.port.path")
            .replace("{plugin.config.path}", System.getProperty("user.home"));
    }


    /**
     * 获取Gcode Checker插件ID
     * @return
     */
    public static String getGcodeCheckerPluginId(){
        // Plugin IDs come from the current region's file, so they can differ between zones.
        return getProperty("plugin.id.gcode.checker");
    }

    /**
     * 获取Gcode Builder插件ID
     * @return
     */
    public static String getGcodeBuilderPluginId(){
        return getProperty("plugin.id.gcode.builder");
    }

    /**
     * 获取Gcode Committer插件ID
     * @return
     */
    public static String getGcodeCommitterPluginId(){
        return getProperty("plugin.id.gcode.committer");
    }
}
