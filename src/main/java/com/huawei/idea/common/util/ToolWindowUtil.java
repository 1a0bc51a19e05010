package com.huawei.idea.common.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

/**
 * 工具窗口查找工具类
 */
public class ToolWindowUtil {
    private ToolWindowUtil() {
    }

    /**
     * 获取工程中指定id的工具窗口
     *
     * @param project 工程
     * @param toolWindowId 工具窗口id
     * @return 工具窗口, 不存在时为null
     */
    public static ToolWindow getToolWindow(Project project, String toolWindowId) {
        return ToolWindowManager.getInstance(project).getToolWindow(toolWindowId);
    }
}
