/*
 * Small file-system helpers: a mounted-storage check, deleting a directory's direct entries, and
 * taking a path's last segment.
 */
package mivero.com.commonutils.util;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
    // Checks if external storage is available for read and write
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static void clearDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        // listFiles gives null when the path is missing or not a directory, so nothing is done.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().equals(".") && !file.getName().equals("..")) {
                file.delete();
            }
        }
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String path) {
        if (path == null || path.length() <= 0) {
            return path;
        }
        // Keeps the text after the last slash, so "/a/b/c.txt" gives "c.txt" and "a/" gives an
        // empty string; slash-free paths come back unchanged.
        int start = path.lastIndexOf('/');
        if (start > -1 && start < path.length()) {
            path = path.substring(start + 1);
        }
        return path;
    }
}
