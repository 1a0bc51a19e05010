/*
 * Keeps plugin settings as key/value pairs in gcodeSetting.properties under the IDE bin folder,
 * asks a remote config endpoint whether a microservice should be intercepted, and shows
 * timestamped balloon notifications. Both property methods work on one static Properties set. A
 * read reloads the file into that set, and a write first does that read, then sets the pair and
 * rewrites the whole file from the set. File and HTTP I/O errors are logged, not thrown.
 */
package com.huawei.gts.common;

import com.alibaba.fastjson.JSONObject;
import com.huawei.gts.common.constants.UrlConstants;
import com.huawei.gts.common.dto.CmdCommondDto;
import com.huawei.idea.common.notification.BalloonNotifications;
import com.intellij.openapi.application.PathManager;
import com.intellij.util.ui.UIUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 写工程配置文件的工具类，记录到IDEA的bin的目录下
 *
*/
public class GcodeSettingUtils {

    private static final Logger log = LoggerFactory.getLogger(GcodeSettingUtils.class);

    /**
     * Resolved once at class load; both property methods build the file path by appending
     * /gcodeSetting.properties to it.
     */
    private static final String PLUGIN_PATH = PathManager.getBinPath();

    /**
     * Shared by all calls and never cleared: loading merges file entries into it, so a key held in
     * memory but absent from the file survives a reload and is written back by the next store.
     */
    private static Properties settingProperties = new Properties();

    /**
     * Formats the timestamp prefix of every notification; used only inside the UI-thread block of
     * showNotifyMessage.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 工程配置文件修改
     */
    public static void setSettingProperty(String key, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            // The saved file is loaded first, so store, which rewrites the whole file from the
            // shared in-memory set, keeps the settings of earlier sessions.
            getSettingProperty(null);
            settingProperties.setProperty(key, content);
            // Opened only after the reload above, because opening truncates the file; reading it
            // after this point would find it empty.
            fileOutputStream = new FileOutputStream(PLUGIN_PATH + "/gcodeSetting.properties");
            // With a null comment, store writes only its date header line and then every key in
            // the shared set.
            settingProperties.store(fileOutputStream, null);
        } catch (FileNotFoundException exception) {
            log.error("setSettingProperty FileNotFoundException message = {}, error = {}", exception.getMessage(), exception);
        } catch (IOException exception) {
            log.error("setSettingProperty IOException message = {}, error = {}", exception.getMessage(), exception);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    log.error("setSettingProperty finally message = {}, error = {}", exception.getMessage(), exception);
                }
            }
        }
    }

    /**
     * 获取工程配置属性
     */
    public static String getSettingProperty(String key) {
        InputStream inputStream = null;
        try {
            File file = new File(PLUGIN_PATH + "/gcodeSetting.properties");
            // A missing file is not an error: the in-memory set is left as is and the lookup below
            // still runs against it.
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                // load overwrites entries that have the same key and keeps all others already in
                // the set.
                settingProperties.load(inputStream);
            } else {
                log.info("getSettingProperty file is null. path = {}", PLUGIN_PATH + "/gcodeSetting.properties");
            }
        } catch (FileNotFoundException exception) {
            log.error("getSettingProperty FileNotFoundException message = {}, error = {}", exception.getMessage(), exception);
        } catch (IOException exception) {
            log.error("getSettingProperty IOException message = {}, error = {}", exception.getMessage(), exception);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException exception) {
                log.info("in close is faild, " + exception.getMessage());
            }
        }
        // A null key makes the call a pure reload, which is how setSettingProperty uses it; an
        // unknown key returns null.
        return key != null ? settingProperties.getProperty(key) : null;
    }

    /**
     * 从配置中心查询是否需要拦截
     * @param serviceId 微服务ID
     * @param title 标题
     * @return true表示拦截，false表示不拦截。默认值false
     */
    public static boolean isSettingCenterIntercept(String serviceId, String title) {
        boolean isNeedIntercept = false;
        // With no service ID the endpoint is not queried and the answer is false.
        if (serviceId == null || serviceId.isEmpty()) {
            log.info("[getSettingCenterInterceptOrCheck] get intercept and serviceId={}, isNeedIntercept={}", serviceId, isNeedIntercept);
            return false;
        }
        // The service ID is appended as given, without URL encoding.
        String url = UrlConstants.CONFIG_CENTER_URL + "/microgate/ide?microServiceId=" + serviceId;
        log.info("[getSettingCenterInterceptOrCheck] url={}", url);
        try {
            String body = HttpClient.sslGetRequest(url);
            CmdCommondDto dto = JSONObject.parseObject(body, CmdCommondDto.class);
            // Any reply that is null or has a code other than "0" gives false.
            if (dto != null && "0".equals(dto.getCode())) {
                log.info("[getSettingCenterInterceptOrCheck] dto={}", JSONObject.toJSONString(dto));
                // Interception is chosen only when the result does not parse as true.
                // Boolean.parseBoolean accepts "true" in any case, so "TRUE" gives false, while
                // "false", "yes" or null give true.
                if (Boolean.parseBoolean(dto.getResult())) {
                    isNeedIntercept = false;
                } else {
                    isNeedIntercept = true;
                }
            } else {
                isNeedIntercept = false;
            }
        } catch (IOException e) {
            // An I/O failure in the request falls back to not intercepting.
            isNeedIntercept = false;
            log.error("[getSettingCenterInterceptOrCheck] has exception, e={}", e.getMessage());
        }
        log.info("[getSettingCenterInterceptOrCheck] result={}", isNeedIntercept);
        return isNeedIntercept;
    }

    /**
     * 显示弹框通知
     * @param type 弹框类型 error warn success
     * @param message 弹框内容
     * @param title 标题
     */
    public static void showNotifyMessage(String type, String message, String title) {
        // invokeLaterIfNeeded runs the block at once on the UI thread, or queues it there
        // otherwise, so background threads may call this method.
        UIUtil.invokeLaterIfNeeded(() -> {
            // The type match is exact and case-sensitive: for example "Error" falls to the final
            // branch, which only logs the message.
            if ("error".equals(type)){
                // Each message is prefixed with the current time in the yyyy-MM-dd HH:mm:ss
                // pattern followed by ": ".
                BalloonNotifications.showErrorNotification(df.format(new Date()) + ": " + message, null, title, false);
            } else if ("warn".equals(type)){
                BalloonNotifications.showWarnNotification(df.format(new Date()) + ": " + message, null, title, false);
            } else if ("success".equals(type)){
                BalloonNotifications.showSuccessNotification(df.format(new Date()) + ": " + message, null, title, false);
            } else {
                log.info("[showNotifyMessage] result={}", message);
            }
        });
    }
}
