package com.intellij.notification;

import com.intellij.openapi.project.Project;

/**
 * Stands in for the IntelliJ Platform: shows notifications.
 */
public final class Notifications {
    private Notifications() {
    }

    /**
     * Shows notifications by printing them.
     */
    public static final class Bus {
        private Bus() {
        }

        /**
         * Shows the balloon as one line on standard output, e.g. "[balloon] ERROR Title: text".
         */
        public static void notify(Notification notification, Project project) {
            System.out.println("[balloon] " + notification.getType() + " " + notification.getTitle() + ": "
                    + notification.getContent());
        }
    }
}
