package com.intellij.notification;

/**
 * Stands in for the IntelliJ Platform: the kind of a notification.
 */
public enum NotificationType {
    INFORMATION, WARNING, ERROR
}
