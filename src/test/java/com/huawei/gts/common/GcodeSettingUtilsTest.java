/*
 * Covers three GcodeSettingUtils behaviours. First, the settings file in the platform bin
 * directory is read and updated through the setting accessors. Second, notification calls print
 * balloon lines for the error, warn and success types. Third, the setting-center intercept check
 * asks the configuration center over HTTP. The notification test captures System.out and drains
 * the Swing event queue before reading it. The intercept test runs a server on the yellow
 * configuration center port with the login table cleared.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.HttpClientTestServer.Reply;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.intellij.openapi.application.PathManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GcodeSettingUtilsTest {
    @Test
    void settingsAreKeptInTheBinDirectory() throws Exception {
        Path file = Path.of(PathManager.getBinPath(), "gcodeSetting.properties");
        // Writing the file directly before the first setter shows that the setter keeps existing
        // keys rather than replacing the file.
        Files.writeString(file, "fromFile=one\n");
        GcodeSettingUtils.setSettingProperty("key", "two");
        assertEquals("one", GcodeSettingUtils.getSettingProperty("fromFile"));
        Properties stored = new Properties();
        stored.load(Files.newBufferedReader(file));
        assertEquals("two", stored.getProperty("key"));
        assertEquals("one", stored.getProperty("fromFile"));
        assertEquals("two", GcodeSettingUtils.getSettingProperty("key"));
    }

    @Test
    void notifyMessageShowsErrorWarnAndSuccessBalloonsOnly() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String type : new String[] {"error", "warn", "success", "info"}) {
                GcodeSettingUtils.showNotifyMessage(type, type + "-text", "Title");
            }
            // An empty task run with invokeAndWait waits for events queued before it, so output
            // posted to the Swing event thread reaches the buffer before System.out is restored.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            System.setOut(original);
        }
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        // The pattern allows exactly three lines, so the info call must print nothing, and success
        // is printed as INFORMATION.
        assertTrue(out.toString(StandardCharsets.UTF_8).matches("\\[balloon] ERROR Title: " + time + ": error-text\\R"
                + "\\[balloon] WARNING Title: " + time + ": warn-text\\R"
                + "\\[balloon] INFORMATION Title: " + time + ": success-text\\R"), out.toString());
    }

    @Test
    void settingCenterInterceptFollowsTheConfigCenter() throws Exception {
        CookieTableServiceImpl.getInstance().deleteRecords(0);
        // 18765 is the port in the yellow file's configuration center URL, which applies because
        // the login table was just cleared.
        try (HttpClientTestServer center = new HttpClientTestServer(18765, r -> Reply.ok(switch (r.uri()) {
            case "/yellow/microgate/ide?microServiceId=blocked" -> "{\"code\":\"0\",\"result\":\"false\"}";
            case "/yellow/microgate/ide?microServiceId=allowed" -> "{\"code\":\"0\",\"result\":\"true\"}";
            default -> "{\"code\":\"1\",\"result\":\"false\"}";
        }))) {
            // Only code 0 with result false intercepts. Result true, or any non-zero code, does
            // not.
            assertTrue(GcodeSettingUtils.isSettingCenterIntercept("blocked", "T"));
            assertFalse(GcodeSettingUtils.isSettingCenterIntercept("allowed", "T"));
            assertFalse(GcodeSettingUtils.isSettingCenterIntercept("other", "T"));
            assertEquals(3, center.requests.size());
            // A null or empty id returns false without sending a request, as the unchanged count
            // of 3 shows.
            assertFalse(GcodeSettingUtils.isSettingCenterIntercept(null, "T"));
            assertFalse(GcodeSettingUtils.isSettingCenterIntercept("", "T"));
            assertEquals(3, center.requests.size());
        }
        // With the server closed, the failed request also gives false.
        assertFalse(GcodeSettingUtils.isSettingCenterIntercept("blocked", "T"));
    }
}
