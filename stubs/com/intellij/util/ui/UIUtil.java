package com.intellij.util.ui;

import javax.swing.SwingUtilities;

/**
 * Stands in for the IntelliJ Platform: Swing helpers.
 */
public final class UIUtil {
    private UIUtil() {
    }

    /**
     * Runs the task now on the Swing event thread, else queues it there.
     */
    public static void invokeLaterIfNeeded(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
