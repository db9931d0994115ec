/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit;

import java.io.File;

public final class RxFileTool {
    private RxFileTool() {
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }
}
