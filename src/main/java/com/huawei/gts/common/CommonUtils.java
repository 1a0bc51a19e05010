/*
 * Static helpers shared by the plugin's tool windows and services: Swing label rendering for
 * pipeline and gate results, repository-host classification, port and ping reachability checks,
 * date comparison, string trimming, and lookups that read the first stored cookie row. Gate
 * rendering goes through renderGateLabel into renderLabel, which keeps each label's click listener
 * in a client property so that rendering again swaps the link rather than stacking another one.
 * getRegion and getDbW3 read CookieTableServiceImpl's rows. getUrlFromSettingCenter reaches the
 * configuration center through ConfigCommonUtils.getProperty, which itself calls getRegion, so
 * each such lookup queries the cookie table. The class keeps no mutable state of its own apart
 * from the labels it is handed.
 */
package com.huawei.gts.common;

import com.alibaba.fastjson.JSONObject;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CmdMRPipelineCodeFlowGateDetailResultDTO;
import com.huawei.gts.common.dto.CmdMRPipelineEwindGateDetailResultDTO;
import com.huawei.gts.common.dto.CookieItemDto;
import com.huawei.us.common.file.UsFileUtils;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtils {
    private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * Each of these three values is both the substring getType looks for in a repository host and
     * the value it returns.
     */
    public static final String ISOURCE = "source";

    public static final String GITLAB = "gitlab";

    public static final String CODEHUB = "codehub";

    /**
     * Client-property key under which renderLabel stores a label's current click listener, so a
     * later render can find and remove it.
     */
    private static final String GATE_LINK_LISTENER = "gateLinkListener";

    public static final Color PIPELINE_SUCCESS_BORDER_COLOR;

    public static final Color PIPELINE_ERROR_BORDER_COLOR;

    public static final Color PIPELINE_RUNNING_BORDER_COLOR;

    static {
        // Light and dark variants are identical, so these colors do not change with the IDE theme.
        PIPELINE_SUCCESS_BORDER_COLOR = new JBColor(new Color(94, 203, 153), new Color(94, 203, 153));
        PIPELINE_ERROR_BORDER_COLOR = new JBColor(new Color(255, 76, 76), new Color(255, 76, 76));
        PIPELINE_RUNNING_BORDER_COLOR = new JBColor(new Color(7, 156, 205), new Color(7, 156, 205));
    }

    /**
     * Compiles regexp on every call and uses find, so a match anywhere in source returns true; an
     * invalid pattern throws PatternSyntaxException.
     */
    public static boolean checkRegexp(String source, String regexp) {
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(source);
        boolean isFound = matcher.find();

        log.info(String.valueOf(isFound));

        return isFound;
    }

    /**
     * Stand-alone entry point that reads a hook file, tries a directory-listing pattern and
     * checkRegexp against fixed sample text, and only logs what it finds.
     */
    public static void main(String[] args) throws IOException {
        new String(
            Files.readAllBytes(Paths.get("D:\\old_drive_E\\gts\\XMCodeReview\\.git\\hooks/post-commit")),
            StandardCharsets.UTF_8);
        String hookHeader = "#!/bin/sh##<gcode-hook>";
        String source = "1 个文件\u00A0\u00A0\u00A0\u00A0 59,629,625 字节\r\n" + "7 个目录 41,259,528,192 可用字节";
        Pattern pattern = Pattern.compile("(?s)^(\\d+)\\s个文件\\s+([0-9,]+)\\s+字节\\s(.*)$");
        Matcher mat = pattern.matcher(source);

        /*
         * 从左到右，逐字比较，如果匹配到则为true，未匹配到则为false。
         */
        if (mat.matches()) {
            log.info(mat.group(2));
            log.info(mat.group(3));
        }
        // The class [/s/S] is just the three characters '/', 's' and 'S', and the lazy *? lets it
        // match nothing, so this is true whenever the text contains "#!".
        boolean result = checkRegexp(hookHeader, "#!([/s/S]*?)");
        log.info(String.valueOf(result));

    }

    /**
     * Walks folder depth-first and appends to the caller's fileList the canonical path of every
     * file whose path ends with suffix (plain, case-sensitive text, not a glob); a missing folder
     * or a plain file leaves the list unchanged.
     */
    public static void findFilesInFolder(String folder, String suffix, List<String> fileList) throws IOException {
        File dir = UsFileUtils.getFile(folder);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                findFilesInFolder(file.getCanonicalPath(), suffix, fileList);
            }
            else {
                // endsWith compares the whole path, so suffix "Test.java" also selects
                // "MyTest.java".
                if (file.getCanonicalPath().endsWith(suffix)) {
                    fileList.add(file.getCanonicalPath());
                }
            }
        }
    }

    /**
     * 本地端口是否占用
     *
     * @param port 端口号
     * @return boolean
     */
    public static boolean isLocalPortUsing(int port) {
        // Starts as true so that, if the address lookup throws, the port is reported as in use
        // rather than free.
        boolean flag = true;
        try {
            flag = isPortUsing("127.0.0.1", port);
        }
        catch (UnknownHostException e) {
            log.error("isLocalPortUsing port={} message={}, e={}", port, e.getMessage(), e);
        }
        return flag;
    }

    /**
     * 检测是否占用端口
     *
     * @param host
     * @param port
     * @return boolean 是否占用端口，False为未占用，True为占用
     * @throws UnknownHostException
     */
    public static boolean isPortUsing(String host, int port) throws UnknownHostException {
        boolean flag = false;
        InetAddress theAddress = InetAddress.getByName(host);
        Socket socket = null;
        // Occupancy is tested by connecting: a listener that accepts the TCP connection means the
        // port is in use, while a refused connection or any other IOException leaves flag false.
        try {
            socket = new Socket(theAddress, port);
            flag = true;
        }
        catch (IOException e) {
            log.error("socket exception. e={}", e.getMessage());
        }
        finally {
            // The probe socket only exists to test the connect, so it is closed straight away.
            if (socket != null) {
                try {
                    socket.close();
                }
                catch (IOException e) {
                    log.error("socket exception. e={}", e.getMessage());
                }
            }
        }
        return flag;
    }

    /**
     * Classifies a repository by the host of its URL; a null, empty or host-less URL returns null,
     * and a malformed one makes URI.create throw IllegalArgumentException.
     */
    public static String getType(String repositoryUrl) {
        // gitlab | codehub | source

        String gitHostStr = URI.create(StringUtils.isNotEmpty(repositoryUrl) ? repositoryUrl : "").getHost();
        if (gitHostStr == null) {
            return null;
        }
        String type = "";
        // Checks run in this order, so a host containing both "source" and "gitlab" is classed as
        // source; a host starting with "gitlab." returns "gitlab", and a host matching none
        // returns null.
        if (gitHostStr.contains(ISOURCE)) {
            type = ISOURCE;
        }
        else if (gitHostStr.contains(CODEHUB)) {
            type = CODEHUB;
        }
        else if (gitHostStr.contains(GITLAB)) {
            type = GITLAB;
        }
        else {
            type = null;
        }
        return type;
    }

    /**
     * 渲染代码流Gate指标
     *
     * @param label
     * @param dto
     */
    public static void renderCodeFlowGate(JLabel label, CmdMRPipelineCodeFlowGateDetailResultDTO dto) {
        // dto must not be null, because its getters run before the null-label check in
        // renderGateLabel.
        renderGateLabel(label, dto.getValue(), dto.getUrl(), dto.getResult());
    }

    /**
     * 渲染ewind Gate指标
     *
     * @param label
     * @param dto
     */
    public static void renderEwindGate(JLabel label, CmdMRPipelineEwindGateDetailResultDTO dto) {
        // Same path as renderCodeFlowGate, taking the value, link and result from the ewind DTO.
        renderGateLabel(label, dto.getValue(), dto.getUrl(), dto.getResult());
    }

    /**
     * 渲染Gate类型JLabel
     *
     * @param label
     * @param labelValue
     * @param labelUrl
     * @param result
     */
    private static void renderGateLabel(JLabel label, String labelValue, String labelUrl, String result) {
        // A null label is ignored, so callers can pass labels that were never created.
        if (label != null) {
            renderLabel(label, labelValue, labelUrl, result);
        }
    }

    /**
     * Sets the text, optional hyperlink and result color of a gate label; it may be called
     * repeatedly on the same label.
     */
    private static void renderLabel(final JLabel label, final String labelValue, final String labelUrl,
            final String result) {
        // A label rendered again drops the link of its earlier rendering.
        if (label.getClientProperty(GATE_LINK_LISTENER) instanceof MouseListener oldLink) {
            label.removeMouseListener(oldLink);
        }
        // link
        if (StringUtils.isNotBlank(labelUrl)) {
            // With a URL the value is underlined as an HTML link; an empty or null value shows as
            // "--".
            label.setText("<html><u>" + StringUtil.defaultIfEmpty(labelValue, "--") + "</u></html>");
            MouseListener link = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent mouseEvent) {
                    // labelUrl is captured per listener, so a click opens the URL of the render
                    // that added this listener.
                    BrowserUtil.browse(labelUrl);
                }
            };
            label.addMouseListener(link);
            // Stored so the next call can remove this listener; without it each render would add
            // another listener and one click would open every URL shown before.
            label.putClientProperty(GATE_LINK_LISTENER, link);
        }
        else {
            // Without a URL the label shows plain text and gets no listener, since the old one was
            // already removed above.
            label.setText(StringUtil.defaultIfEmpty(labelValue, "--"));
        }
        // label foregroundColor
        if ("success".equals(result)) {
            label.setForeground(RendererConstants.FOREGROUND_GREEN_COLOR);
        }
        else if ("failed".equals(result)) {
            label.setForeground(RendererConstants.FOREGROUND_RED_COLOR);
        }
        else {
            label.setForeground(RendererConstants.FOREGROUND_BLUE_COLOR);
        }
    }

    /**
     * JLabel 默认值展示
     *
     * @param labelMap
     */
    public static void renderGateLabelDefaultValue(Map<String, JLabel> labelMap) {
        // Fills only labels whose text is null, empty or whitespace with "--" and resets their
        // color; labels that already show a value keep it, map keys are ignored, and null maps and
        // entries are skipped.
        if (labelMap != null) {
            labelMap.forEach((key, jLabel) -> {
                if (jLabel != null) {
                    if (StringUtils.isBlank(jLabel.getText())) {
                        jLabel.setText("--");
                        // A null foreground makes Swing take the color from the label's parent.
                        jLabel.setForeground(null);
                    }
                }
            });
        }
    }

    /**
     * 所有JLabel 默认值展示
     *
     * @param labelMap
     */
    public static void renderAllGateLabelDefaultValue(Map<String, JLabel> labelMap) {
        // Unlike renderGateLabelDefaultValue, resets every non-null label even when it already
        // shows a value; icons, tooltips and click listeners are left as they are.
        if (labelMap != null) {
            labelMap.forEach((key, jLabel) -> {
                if (jLabel != null) {
                    jLabel.setText("--");
                    jLabel.setForeground(null);
                }
            });
        }
    }

    /**
     * 流水线：Pass
     * @param label
     * @param labelValue
     */
    public static void callBackRenderLabelPass(JLabel label, String labelValue) {
        // The null icon and tooltip clear any icon or tooltip left by an earlier
        // callBackRenderLabel call.
        callBackRenderLabel(label, labelValue, null, PIPELINE_SUCCESS_BORDER_COLOR, null);
    }

    /**
     * 流水线：不通过
     * @param label
     * @param labelValue
     */
    public static void callBackRenderLabelNotPass(JLabel label, String labelValue) {
        callBackRenderLabel(label, labelValue, null, PIPELINE_ERROR_BORDER_COLOR, null);
    }

    /**
     * Same as callBackRenderLabelPass when isPass is true and callBackRenderLabelNotPass
     * otherwise.
     */
    public static void callBackRenderLabelDefault(JLabel label, String labelValue, boolean isPass) {
        // default
        if (isPass) {
            callBackRenderLabel(label, labelValue, null, PIPELINE_SUCCESS_BORDER_COLOR, null);
        }
        else {
            callBackRenderLabel(label, labelValue, null, PIPELINE_ERROR_BORDER_COLOR, null);
        }
    }

    /**
     * 流水线首页：ICON/style/tips
     * @param label
     * @param labelValue
     * @param icon
     * @param textForegroundColor
     * @param labelTip
     */
    public static void callBackRenderLabel(JLabel label, String labelValue, Icon icon, Color textForegroundColor,
            String labelTip) {
        if (label == null) {
            log.info("callBackRenderLabel...label is null");
            return;
        }
        // All four properties are overwritten, so passing null clears an icon or tooltip set by an
        // earlier render.
        label.setIcon(icon);
        label.setText(labelValue);
        label.setForeground(textForegroundColor);
        label.setToolTipText(labelTip);
    }

    /**
     * Returns a negative number, zero or a positive number as dateOne is before, equal to or after
     * dateTwo. Both strings must be non-null, a blank pattern falls back to yyyy-MM-dd HH:mm:ss,
     * and text that fits no pattern throws ParseException.
     */
    public static int compareTwoDate(String dateOne, String dateTwo, String defaultPatter) throws ParseException {
        String defaultPattern = defaultPatter;
        if (StringUtils.isBlank(defaultPattern)) {
            defaultPattern = "yyyy-MM-dd HH:mm:ss";
        }
        final String[] patternArr = {defaultPattern};
        // Every 'T' becomes a space, so ISO-style values shaped like yyyy-MM-ddTHH:mm:ss parse
        // with the space-separated pattern; for the same reason a custom pattern cannot rely on a
        // literal T.
        Date date1 = DateUtils.parseDate(dateOne.replace("T", " "), patternArr);
        Date date2 = DateUtils.parseDate(dateTwo.replace("T", " "), patternArr);
        return date1.compareTo(date2);
    }

    public static boolean isPluginInstalled(String pluginId) {
        // Looks the ID up among the plugins the IDE knows; a null descriptor is the only case
        // reported as not installed.
        IdeaPluginDescriptor plugin = PluginManager.getPlugin(PluginId.getId(pluginId));
        if (plugin == null) {
            log.info("plugin is not Installed, pluginId={}", pluginId);
            return false;
        }
        return true;
    }

    /**
     * 根据类型从配置中心获取Url
     *
     * @param type
     * @return
     */
    public static String getUrlFromSettingCenter(String type) {
        // The base address is read from the region's properties file, so this call also queries
        // the cookie table through CommonUtils.getRegion.
        String url = ConfigCommonUtils.getProperty("configurationCenter")
                + "/gcodelink/getUrlByType?type=%s";
        String result = "";
        try {
            // type is URL-encoded before it replaces %s; a null type makes URLEncoder.encode throw
            // NullPointerException.
            url = String.format(Locale.ENGLISH, url, URLEncoder.encode(type, "utf-8"));
            log.info("[Gcode-Common] getUrlFromSettingCenter url={}", url);
        }
        catch (UnsupportedEncodingException e) {
            log.error("query db is error, e={}", e.getMessage());
        }

        String responseStr = null;
        try {
            responseStr = HttpClient.sslGetRequest(url);
        }
        catch (IOException e) {
            log.error("responseStr is error, e={}", e.getMessage());
        }

        // A failed request or an empty body returns the empty string, not null.
        if (responseStr == null || responseStr.isEmpty()) {
            return result;
        }

        JSONObject jsonObject = JSONObject.parseObject(responseStr);
        log.info("[Gcode-Common] jsonObject={}", jsonObject);
        // fastjson's getIntValue returns 0 when "code" is absent, so a body without a code is
        // accepted too; the result is then the "url" field, which is null if that field is
        // missing. Any other code returns the empty string.
        if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
            result = jsonObject.getString("url");
        }
        log.info("[Gcode-Common] result={}", result);
        return result;
    }

    /**
     * 根据规整传入字符串长度
     *
     * @param str 源字符串
     * @param retainLen 保留字符长度
     * @param concatSt 拼接字符
     * @return
     */
    public static String rightTrim(String str, int retainLen, String concatSt) {
        String concatStr = concatSt;
        if (concatStr == null) {
            concatStr = "";
        }
        // Example: rightTrim("abcdefgh", 5, "...") returns "abcde...", 8 characters, because the
        // suffix is added after the kept part; a string of 5 or fewer characters comes back
        // unchanged with no suffix, and a null str or a retainLen of 0 or less gives "".
        if (str != null && retainLen > 0) {
            return str.length() <= retainLen ? str : str.substring(0, retainLen).concat(concatStr);
        }
        else {
            return "";
        }
    }

    /**
     * 格式化W3信息
     *
     * @param user
     * @return
     */
    public static String formatW3(String user) {
        // Keeps the first character as it is and upper-cases the rest in the English locale, so
        // "ab12c" becomes "aB12C"; a one-character string is returned unchanged, and a null or
        // empty one gives null.
        if (StringUtils.isEmpty(user)) {
            return null;
        }
        return user.substring(0, 1) + user.substring(1).toUpperCase(Locale.ENGLISH);
    }

    /**
     * db中获取W3账号信息
     *
     * @return
     */
    public static String getDbW3() {
        // Only the first stored row is used; with no rows the account comes from
        // CommandUtils.getW3 instead.
        List<CookieItemDto> itemDtoList = CookieTableServiceImpl.getInstance().findAll();
        return itemDtoList.size() > 0 ? itemDtoList.get(0).getUserName() : CommandUtils.getW3();
    }

    /**
     * ping通判断IP地址
     *
     * @param ipAddress
     * @param pingTimes
     * @param timeOut
     * @return
     */
    public static boolean ping(String ipAddress, int pingTimes, int timeOut) {
        // Success means every requested echo got a reply: the number of reply lines must equal
        // pingTimes exactly, so pingTimes 4 with 3 replies returns false.
        BufferedReader bufferedReader = null;
        // This string is only logged; the process is started from the argument array below, so
        // ipAddress goes to ping as a single argument, not through a shell.
        String pingCommand = "ping " + ipAddress + " -n " + pingTimes + " -w " + timeOut;
        try {
            log.info("[ping] command ==> {}", pingCommand);
            // -n and -w are the Windows ping options for the echo count and the per-reply timeout
            // in milliseconds.
            Process process = Runtime.getRuntime().exec(new String[] {
                "ping", ipAddress, "-n", String.valueOf(pingTimes), "-w", String.valueOf(timeOut)
            });
            if (process == null) {
                return false;
            }

            // Output is read with the platform default charset until the process closes it; any
            // exception, including a missing ping command, makes the method return false.
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            int connectedCount = 0;
            while ((line = bufferedReader.readLine()) != null) {
                connectedCount += getCheckResult(line);
            }

            // 如果出现类似=23ms TTL=62字样,表示已经 ping通该IP
            return connectedCount == pingTimes;
        }
        catch (Exception ex) {
            log.error("[ping] ping error ==> {}", ex.getMessage());
            return false;
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ioException) {
                    log.error("[ping] bufferedReader close error ==> {}", ioException.getMessage());
                }
            }
        }
    }

    /**
     * Counts one reply for a line holding a time in ms, whitespace and a TTL value,
     * case-insensitively; "time<1ms TTL=128" counts through its "1ms TTL=128" part.
     */
    private static int getCheckResult(String line) {
        Pattern pattern = Pattern.compile("(\\d+ms)(\\s+)(TTL=\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取绿地或者黄地参数
     * @return
     */
    public static String getRegion() {
        // Returns the first stored row's region, or "Yellow Zone" when that field is empty or no
        // rows exist; ConfigCommonUtils.getProperty picks its properties file from this value on
        // every call.
        String region = "";
        List<CookieItemDto> cookiesList = CookieTableServiceImpl.getInstance().findAll();
        if (cookiesList.size() > 0) {
            log.info("[getW3Cookie] get user size={}", cookiesList.size());
            region = StringUtils.isEmpty(cookiesList.get(0).getRegion())
                    ? "Yellow Zone"
                    : cookiesList.get(0).getRegion();
            log.info("[getW3Cookie] region ==> {}", region);
        }
        else {
            log.error("[getW3Cookie] get user cookie is not exist, size={}", cookiesList.size());
            region = "Yellow Zone";
        }
        log.info("[getW3Cookie] region ==> {}", region);
        return region;
    }
}
