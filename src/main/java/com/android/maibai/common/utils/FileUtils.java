package com.android.maibai.common.utils;

import com.android.maibai.common.base.MaiBaiApplication;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Clears the cache: deletes everything in the app's cache directories (internal and on the
     * external storage), the directories themselves stay. Blocking; run it off the main thread.
     */
    public static void clearSDFile() {
        deleteContents(MaiBaiApplication.INSTANCE.getCacheDir());
        deleteContents(MaiBaiApplication.INSTANCE.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
