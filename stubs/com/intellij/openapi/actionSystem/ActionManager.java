package com.intellij.openapi.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the IntelliJ Platform: actions by id. It starts with the group "MainMenu" holding
 * the group "RunMenu".
 */
public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

    private ActionManager() {
        DefaultActionGroup mainMenu = new DefaultActionGroup("Main Menu", false);
        DefaultActionGroup runMenu = new DefaultActionGroup("Run", true);
        mainMenu.add(runMenu);
        actions.put("MainMenu", mainMenu);
        actions.put("RunMenu", runMenu);
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public AnAction getAction(String id) {
        return actions.get(id);
    }

    public void registerAction(String id, AnAction action) {
        actions.put(id, action);
    }

    /**
     * @return the id the action is registered under, or null
     */
    public String getId(AnAction action) {
        return actions.entrySet().stream().filter(entry -> entry.getValue() == action)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
