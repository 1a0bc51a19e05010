/*
 * Finds or creates the shared Gcode menu group. It looks the group up by id in the ActionManager
 * and, on first use, registers a new popup group and places it in the main menu after Run, so
 * later calls reuse the same registered group.
 */
package com.huawei.gts.common.action;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.Constraints;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

/**
 * description: util class to get menu
 */
public class GcodeActionUtil {
    /**
     * get the Gcode menu, registering it after the Run menu if it does not exist yet
     *
     * @return DefaultActionGroup
     */
    public static DefaultActionGroup getGcodeMainMenu() {
        DefaultActionGroup menuGroup = null;
        ActionManager am = ActionManager.getInstance();
        AnAction gcodeMenu = am.getAction(MenuConsts.MENU_ID_GCODE);
        if (null == gcodeMenu) {
            // The true flag makes the group a popup, so it shows as its own submenu.
            gcodeMenu = new DefaultActionGroup(MenuConsts.MENU_NAME_GCODE, true);
            am.registerAction(MenuConsts.MENU_ID_GCODE, gcodeMenu);
            AnAction mainMenu = am.getAction(MenuConsts.MENU_ID_MAIN);
            if (mainMenu instanceof DefaultActionGroup) {
                ((DefaultActionGroup) mainMenu).add(gcodeMenu, new Constraints(Anchor.AFTER, MenuConsts.GROUP_MENU_RUN));
            }
        }
        // Null is returned if an action that is not a DefaultActionGroup already holds the id.
        if (gcodeMenu instanceof DefaultActionGroup) {
            menuGroup = (DefaultActionGroup) gcodeMenu;
        }
        return menuGroup;
    }
}
