/*
 * A toolbar button that, when run in an open project, fetches a URL keyed by its type string from
 * CommonUtils and opens that URL in the desktop's default browser.
 */
package com.huawei.gts.common.action;

import com.huawei.gts.common.CommonUtils;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.ui.AnActionButton;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import javax.swing.Icon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description: CommonActionButton
 */
public class CommonActionButton extends AnActionButton {
    private static final Logger log = LoggerFactory.getLogger(CommonActionButton.class);

    /**
     * Key passed to CommonUtils.getUrlFromSettingCenter to choose which URL this button opens.
     */
    String type;

    public CommonActionButton(String text, String type, Icon icon) {
        super(text, icon);
        this.type = type;
    }

    /**
     * Opens the URL configured for this button's type in the system browser.
     *
     * @param events Carries information on the invocation place.
     * @see AnActionEvent#getProject()
     */
    @Override
    public void actionPerformed(AnActionEvent events) {
        Project project = events.getProject();
        // Does nothing without a live project: null, not yet initialized, or already disposed.
        if (null == project || !project.isInitialized() || project.isDisposed()) {
            return;
        }
        log.info("[Committer] try to open the help...");
        try {
            String url = CommonUtils.getUrlFromSettingCenter(type);
            Desktop.getDesktop().browse(URI.create(url));
        } catch (IOException e) {
            // Browser failures are only logged, so the click then has no visible effect.
            log.error(e.getMessage());
        }
    }
}
