package com.intellij.ui.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the IntelliJ Platform: the tabs of a tool window, in the order added.
 */
public class ContentManager {
    private final List<Content> contents = new CopyOnWriteArrayList<>();

    public Content[] getContents() {
        return contents.toArray(new Content[0]);
    }

    public void addContent(Content content) {
        contents.add(content);
    }
}
