package com.huawei.gts.common;

import com.intellij.openapi.project.Project;

/**
 * A project as the host hands it to a plugin: a base directory and its life-cycle state.
 */
public class TestProject implements Project {
    private final String basePath;

    private final boolean initialized;

    private final boolean disposed;

    public TestProject(String basePath) {
        this(basePath, true, false);
    }

    public TestProject(String basePath, boolean initialized, boolean disposed) {
        this.basePath = basePath;
        this.initialized = initialized;
        this.disposed = disposed;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public String getBasePath() {
        return basePath;
    }
}
