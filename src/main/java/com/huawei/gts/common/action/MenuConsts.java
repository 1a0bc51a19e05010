package com.huawei.gts.common.action;

/**
 * Description: constant definitions
 */
public class MenuConsts {

    /**
     * id of menuGroup of Gcode
     */
    public static final String MENU_ID_GCODE = "GcodeMenu";

    /**
     * name of menuGroup of Gcode
     */
    public static final String MENU_NAME_GCODE = "Gcode";

    /**
     * id of main menu of IDEA
     */
    public static final String MENU_ID_MAIN = "MainMenu";

    /**
     * id of tools menu of IDEA
     */
    public static final String MENU_ID_TOOLS = "ToolsMenu";

    /**
     * id of action-group Run in IDEA
     */
    public static final String GROUP_MENU_RUN = "RunMenu";

    /**
     * id of menuGroup
     */
    public static final String IDEA_MENU_ID = "HiCodeMenu";

    /**
     * name of menuGroup
     */
    public static final String IDEA_CLIENT_MENU_NAME = "HiCode";
}
