/*
 * Checks that ToolWindowUtils.getToolWindow returns the component of the first content in a
 * project's named tool window. It returns null when the window is missing, has no content, or
 * belongs to another project, while ToolWindowUtil returns the window itself.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.idea.common.util.ToolWindowUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ToolWindowUtilsTest {
    @Test
    void givesTheFirstContentOfTheProjectsToolWindow() {
        Project project = new TestProject("/repo");
        assertNull(ToolWindowUtils.getToolWindow(project, "Gcode"));

        ToolWindow window = ToolWindowManager.getInstance(project).registerToolWindow("Gcode");
        assertSame(window, ToolWindowUtil.getToolWindow(project, "Gcode"));
        // A registered window with no content still gives null.
        assertNull(ToolWindowUtils.getToolWindow(project, "Gcode"));

        JPanel first = new JPanel();
        window.getContentManager().addContent(new Content(first));
        window.getContentManager().addContent(new Content(new JLabel()));
        assertSame(first, ToolWindowUtils.getToolWindow(project, "Gcode"));
        // Tool windows are registered per project, so another project sees none.
        assertNull(ToolWindowUtils.getToolWindow(new TestProject("/other"), "Gcode"));
    }
}
