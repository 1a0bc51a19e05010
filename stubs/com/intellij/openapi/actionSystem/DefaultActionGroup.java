package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the IntelliJ Platform: an ordered group of actions, shown as a menu.
 */
public class DefaultActionGroup extends AnAction {
    private final boolean popup;
    private final List<AnAction> children = new ArrayList<>();

    public DefaultActionGroup(String name, boolean popup) {
        super(name, null);
        this.popup = popup;
    }

    public boolean isPopup() {
        return popup;
    }

    public synchronized void add(AnAction action) {
        children.add(action);
    }

    /**
     * Places the action as the anchor says; when the relative action is not in the group, the
     * action goes last.
     */
    public synchronized void add(AnAction action, Constraints constraints) {
        int index = children.size();
        if (constraints.anchor == Anchor.FIRST) {
            index = 0;
        } else if (constraints.anchor != Anchor.LAST) {
            ActionManager manager = ActionManager.getInstance();
            for (int i = 0; i < children.size(); i++) {
                if (constraints.relativeToActionId.equals(manager.getId(children.get(i)))) {
                    index = constraints.anchor == Anchor.BEFORE ? i : i + 1;
                    break;
                }
            }
        }
        children.add(index, action);
    }

    public synchronized AnAction[] getChildActionsOrStubs() {
        return children.toArray(new AnAction[0]);
    }

    /**
     * A group does nothing by itself.
     */
    @Override
    public void actionPerformed(AnActionEvent event) {
    }
}
