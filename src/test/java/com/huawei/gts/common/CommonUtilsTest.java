/*
 * Tests CommonUtils helpers directly: gate and callback rendering on plain Swing labels, recursive
 * file search, port probes, repository host classification, ping, date comparison, text helpers
 * and plugin lookup. Link clicks are checked through standard output, where opening a URL prints
 * '[browser] open <url>', and click captures that line.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.dto.CmdMRPipelineCodeFlowGateDetailResultDTO;
import com.huawei.gts.common.dto.CmdMRPipelineEwindGateDetailResultDTO;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.extensions.PluginId;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonUtilsTest {
    /** Clicks the label as Swing would and returns what the browser stand-in printed. */
    private static String click(JLabel label) {
        // The real stream is kept so the finally block can restore it even if a listener throws;
        // otherwise all later output of the run would go into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // dispatchEvent runs the label's mouse listeners on this thread before returning, so
            // the output is already in the buffer when it is read. The event is a single click at
            // (1, 1).
            label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false));
        } finally {
            System.setOut(out);
        }
        // trim drops the line separator; a label with no URL gives an empty string.
        return buffer.toString().trim();
    }

    @Test
    void gateLabelsShowValueColourAndOpenTheirUrlWhenClicked() {
        JPanel window = new JPanel();
        JLabel link = new JLabel();
        JLabel blankUrl = new JLabel();
        JLabel noUrl = new JLabel();
        window.add(link);
        window.add(blankUrl);
        window.add(noUrl);

        CmdMRPipelineCodeFlowGateDetailResultDTO codeFlow = new CmdMRPipelineCodeFlowGateDetailResultDTO();
        codeFlow.setValue("12");
        codeFlow.setUrl("http://localhost/gate");
        codeFlow.setResult("success");
        CommonUtils.renderCodeFlowGate(link, codeFlow);
        // With a URL set, the value is shown underlined through HTML.
        assertEquals("<html><u>12</u></html>", link.getText());
        assertEquals(RendererConstants.FOREGROUND_GREEN_COLOR, link.getForeground());
        assertEquals("[browser] open http://localhost/gate", click(link));
        codeFlow.setUrl("http://localhost/gate2");
        CommonUtils.renderCodeFlowGate(link, codeFlow);
        // Only gate2 is printed, so re-rendering replaces the previous click handler instead of
        // adding a second one.
        assertEquals("[browser] open http://localhost/gate2", click(link));
        codeFlow.setUrl(null);
        CommonUtils.renderCodeFlowGate(link, codeFlow);
        assertEquals("", click(link));

        CmdMRPipelineEwindGateDetailResultDTO ewind = new CmdMRPipelineEwindGateDetailResultDTO();
        ewind.setValue("");
        ewind.setUrl("  ");
        ewind.setResult("failed");
        CommonUtils.renderEwindGate(blankUrl, ewind);
        // An empty value shows as '--', and a URL made only of spaces counts as no URL.
        assertEquals("--", blankUrl.getText());
        assertEquals(RendererConstants.FOREGROUND_RED_COLOR, blankUrl.getForeground());
        assertEquals("", click(blankUrl));

        ewind.setValue("3");
        ewind.setUrl(null);
        ewind.setResult("running");
        CommonUtils.renderEwindGate(noUrl, ewind);
        // Without a URL the value is plain text, and a result that is neither success nor failed
        // gives blue.
        assertEquals("3", noUrl.getText());
        assertEquals(RendererConstants.FOREGROUND_BLUE_COLOR, noUrl.getForeground());
        assertEquals("", click(noUrl));

        // A null label is ignored.
        assertDoesNotThrow(() -> CommonUtils.renderCodeFlowGate(null, codeFlow));
    }

    @Test
    void defaultValuesGoToBlankLabelsOrToAll() {
        JLabel shown = new JLabel("7");
        shown.setForeground(Color.RED);
        JLabel blank = new JLabel(" ");
        blank.setForeground(Color.RED);
        Map<String, JLabel> labels = new LinkedHashMap<>();
        labels.put("shown", shown);
        labels.put("blank", blank);
        labels.put("missing", null);

        // Only labels with blank text get '--' and a cleared foreground; labels with text and null
        // map entries are left alone.
        CommonUtils.renderGateLabelDefaultValue(labels);
        assertEquals("7", shown.getText());
        assertEquals(Color.RED, shown.getForeground());
        assertEquals("--", blank.getText());
        // isForegroundSet is false, so the colour was reset to null and the label inherits its
        // parent's colour.
        assertFalse(blank.isForegroundSet());

        // The all-labels variant resets every label, even one already showing a value.
        CommonUtils.renderAllGateLabelDefaultValue(labels);
        assertEquals("--", shown.getText());
        assertFalse(shown.isForegroundSet());
        assertDoesNotThrow(() -> CommonUtils.renderGateLabelDefaultValue(null));
    }

    @Test
    void callBackRenderingSetsIconTextColourAndTip() {
        JLabel label = new JLabel();
        CommonUtils.callBackRenderLabelPass(label, "Pass");
        assertEquals("Pass", label.getText());
        // Pass and not-pass use the success and error border colours, and the boolean given to
        // callBackRenderLabelDefault picks between the same two.
        assertEquals(CommonUtils.PIPELINE_SUCCESS_BORDER_COLOR, label.getForeground());
        CommonUtils.callBackRenderLabelNotPass(label, "Not pass");
        assertEquals(CommonUtils.PIPELINE_ERROR_BORDER_COLOR, label.getForeground());
        CommonUtils.callBackRenderLabelDefault(label, "ok", true);
        assertEquals(CommonUtils.PIPELINE_SUCCESS_BORDER_COLOR, label.getForeground());
        CommonUtils.callBackRenderLabelDefault(label, "bad", false);
        assertEquals("bad", label.getText());
        assertEquals(CommonUtils.PIPELINE_ERROR_BORDER_COLOR, label.getForeground());

        Icon icon = UIManager.getIcon("OptionPane.informationIcon");
        // The general form sets icon, text, colour and tooltip in one call.
        CommonUtils.callBackRenderLabel(label, "run", icon, Color.ORANGE, "running");
        assertSame(icon, label.getIcon());
        assertEquals("run", label.getText());
        assertEquals(Color.ORANGE, label.getForeground());
        assertEquals("running", label.getToolTipText());
        assertDoesNotThrow(() -> CommonUtils.callBackRenderLabel(null, "x", null, Color.RED, "t"));
    }

    @Test
    void findsFilesBySuffixInNestedFolders(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("sub"));
        Files.createFile(dir.resolve("a.java"));
        Files.createFile(dir.resolve("b.txt"));
        Files.createFile(dir.resolve("sub/c.java"));
        List<String> found = new ArrayList<>();
        // The search is recursive and matches on the end of the name, so sub/c.java is found and
        // b.txt is not.
        CommonUtils.findFilesInFolder(dir.toString(), ".java", found);
        // Sorted because directory listing order is unspecified.
        found.sort(null);
        // Expected paths are canonical, like the ones findFilesInFolder adds, which matters when
        // the temp directory sits behind a symbolic link.
        File root = dir.toFile().getCanonicalFile();
        assertEquals(List.of(new File(root, "a.java").getPath(), new File(root, "sub/c.java").getPath()), found);

        List<String> none = new ArrayList<>();
        CommonUtils.findFilesInFolder(dir.resolve("missing").toString(), ".java", none);
        // A missing folder and a path that names a file both add nothing, even when the file's
        // suffix matches.
        CommonUtils.findFilesInFolder(dir.resolve("b.txt").toString(), ".txt", none);
        assertTrue(none.isEmpty());
    }

    @Test
    void anOpenPortIsInUseAndAClosedOneIsNot() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, which stays in use while the socket is open.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
            assertTrue(CommonUtils.isLocalPortUsing(port));
            assertTrue(CommonUtils.isPortUsing("localhost", port));
        }
        // Once the socket is closed nothing listens there, so the port reads as free.
        assertFalse(CommonUtils.isLocalPortUsing(port));
    }

    @Test
    void getTypeClassifiesTheHostInOrder() {
        assertEquals(CommonUtils.ISOURCE, CommonUtils.getType("https://source.example.com/a/b.git"));
        assertEquals(CommonUtils.CODEHUB, CommonUtils.getType("https://codehub.example.com/a/b.git"));
        assertEquals(CommonUtils.GITLAB, CommonUtils.getType("http://gitlab.example.com:8080/a/b.git"));
        // Hosts are tested in the order source, codehub, gitlab, so a host naming two kinds takes
        // the earlier one.
        assertEquals(CommonUtils.ISOURCE, CommonUtils.getType("https://source-gitlab.example.com/a"));
        assertEquals(CommonUtils.CODEHUB, CommonUtils.getType("https://codehub-gitlab.example.com/a"));
        assertNull(CommonUtils.getType("https://github.com/a/b.git"));
        // Only the host is considered: 'gitlab' in the path of a file URL gives null, as do empty
        // and null input.
        assertNull(CommonUtils.getType("file:///tmp/gitlab/repo"));
        assertNull(CommonUtils.getType(""));
        assertNull(CommonUtils.getType(null));
    }

    @Test
    void pingCountsTheRepliesOfTheRequestedCount() {
        // src/test/bin/ping stands in for Windows' ping on PATH (see the surefire configuration)
        assertTrue(CommonUtils.ping("localhost", 3, 100));
        // The .invalid top-level name is reserved and never resolves, so no reply arrives and ping
        // reports false.
        assertFalse(CommonUtils.ping("no-such-host.invalid", 2, 100));
    }

    @Test
    void comparesDatesWithOrWithoutTheTSeparator() throws Exception {
        // A null pattern accepts either a space or a T between date and time; 10:00 against 11:00
        // gives a negative result.
        assertTrue(CommonUtils.compareTwoDate("2024-03-01 10:00:00", "2024-03-01T11:00:00", null) < 0);
        // A blank pattern behaves like null here, and the same instant in both spellings compares
        // as 0.
        assertEquals(0, CommonUtils.compareTwoDate("2024-03-01T10:00:00", "2024-03-01 10:00:00", " "));
        // An explicit pattern is used as given; the 2nd comes after the 1st, so the result is
        // positive.
        assertTrue(CommonUtils.compareTwoDate("2024/03/02", "2024/03/01", "yyyy/MM/dd") > 0);
    }

    @Test
    void textHelpers() {
        // rightTrim keeps the first n characters and adds the suffix only when text was cut. A
        // null suffix adds nothing, and null text or n = 0 gives an empty string.
        assertEquals("abc...", CommonUtils.rightTrim("abcdef", 3, "..."));
        assertEquals("abc", CommonUtils.rightTrim("abc", 3, "..."));
        assertEquals("abc", CommonUtils.rightTrim("abcd", 3, null));
        assertEquals("", CommonUtils.rightTrim("abc", 0, "..."));
        assertEquals("", CommonUtils.rightTrim(null, 3, "..."));

        // formatW3 lower-cases the first letter and upper-cases the rest; empty input gives null.
        assertEquals("jDOE", CommonUtils.formatW3("jdoe"));
        assertNull(CommonUtils.formatW3(""));

        // checkRegexp finds the pattern anywhere in the text, since '#!' matches only the start of
        // '#!/bin/sh'.
        assertTrue(CommonUtils.checkRegexp("#!/bin/sh", "#!"));
        assertFalse(CommonUtils.checkRegexp("abc", "\\d"));
    }

    @Test
    void onlyRegisteredPluginsAreInstalled() {
        String checker = ConfigCommonUtils.getGcodeCheckerPluginId();
        // Registering a descriptor under the checker id is what makes it count as installed; the
        // builder id is never registered, so it reads as not installed.
        PluginManager.registerPlugin(new IdeaPluginDescriptor(PluginId.getId(checker)));
        assertTrue(CommonUtils.isPluginInstalled(checker));
        assertFalse(CommonUtils.isPluginInstalled(ConfigCommonUtils.getGcodeBuilderPluginId()));
    }
}
