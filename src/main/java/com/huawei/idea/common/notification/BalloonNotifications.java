/*
 * Shows IDE balloon notifications. The three public methods differ only in the NotificationType
 * they pass to one private helper. That helper picks the sticky or the normal group and posts the
 * notification.
 */
package com.huawei.idea.common.notification;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.project.Project;

/**
 * IDE气泡通知
 */
public class BalloonNotifications {
    /**
     * 普通气泡通知组
     */
    private static final String GROUP_ID = "Gcode Notification";

    /**
     * 常驻气泡通知组, 需用户手动关闭
     */
    private static final String STICKY_GROUP_ID = "Gcode Sticky Notification";

    private BalloonNotifications() {
    }

    public static void showErrorNotification(String message, Project project, String title, boolean sticky) {
        show(message, project, title, sticky, NotificationType.ERROR);
    }

    public static void showWarnNotification(String message, Project project, String title, boolean sticky) {
        show(message, project, title, sticky, NotificationType.WARNING);
    }

    public static void showSuccessNotification(String message, Project project, String title, boolean sticky) {
        show(message, project, title, sticky, NotificationType.INFORMATION);
    }

    /**
     * A null project shows the balloon for no particular project.
     */
    private static void show(String message, Project project, String title, boolean sticky, NotificationType type) {
        // The Notification constructor takes the title before the message, the reverse of this
        // class's parameter order, so swapping them here would show the message as the title.
        Notification notification = new Notification(sticky ? STICKY_GROUP_ID : GROUP_ID, title, message, type);
        Notifications.Bus.notify(notification, project);
    }
}
