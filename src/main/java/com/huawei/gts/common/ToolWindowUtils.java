/*
 * Looks up a project's tool window by ID and returns the Swing component of its first content tab,
 * or null when there is no such window or no content.
 */
package com.huawei.gts.common;

import com.huawei.idea.common.util.ToolWindowUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.Content;

import javax.swing.JComponent;

/**
 * 获取toolwindow的工具类
 *
*/
public class ToolWindowUtils {

    /**
     * 从插件栏获取工具窗
     * @param project 项目
     * @param toolWindowId toolWindowId
     * @return 工具窗口
     */
    public static JComponent getToolWindow(Project project, String toolWindowId) {
        ToolWindow toolWindow = ToolWindowUtil.getToolWindow(project, toolWindowId);
        if (toolWindow == null) {
            return null;
        }
        Content[] contents = toolWindow.getContentManager().getContents();
        if (contents.length == 0) {
            return null;
        }
        // Only the first tab is used; any other tabs are ignored.
        return contents[0].getComponent();
    }
}
