package com.huawei.us.common.file;

import java.io.File;

/**
 * Replaces an outside file-safety library that cannot be had here: it gives plain files.
 */
public final class UsFileUtils {
    private UsFileUtils() {
    }

    public static File getFile(String path) {
        return new File(path);
    }
}
