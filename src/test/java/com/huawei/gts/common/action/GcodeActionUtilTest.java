/*
 * Verifies that GcodeActionUtil.getGcodeMainMenu builds a popup group titled Gcode and registers
 * it with the ActionManager as GcodeMenu. It must also place the group in MainMenu directly after
 * RunMenu. A second call must return the same group and leave the menu unchanged.
 */
package com.huawei.gts.common.action;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import org.junit.jupiter.api.Test;

class GcodeActionUtilTest {
    @Test
    void registersTheGcodeMenuOnceRightAfterRun() {
        ActionManager manager = ActionManager.getInstance();
        DefaultActionGroup mainMenu = (DefaultActionGroup) manager.getAction("MainMenu");
        DefaultActionGroup help = new DefaultActionGroup("Help", true);
        // Help is appended before the call, so the expected order run, gcode, help shows Gcode is
        // inserted after Run rather than appended at the end.
        mainMenu.add(help);
        AnAction run = manager.getAction("RunMenu");

        DefaultActionGroup gcode = GcodeActionUtil.getGcodeMainMenu();
        assertEquals("Gcode", gcode.getTemplateText());
        assertTrue(gcode.isPopup());
        assertSame(gcode, manager.getAction("GcodeMenu"));
        assertArrayEquals(new AnAction[] {run, gcode, help}, mainMenu.getChildActionsOrStubs());

        // A repeated call must not insert the group a second time: the children stay at three.
        assertSame(gcode, GcodeActionUtil.getGcodeMainMenu());
        assertArrayEquals(new AnAction[] {run, gcode, help}, mainMenu.getChildActionsOrStubs());
    }
}
