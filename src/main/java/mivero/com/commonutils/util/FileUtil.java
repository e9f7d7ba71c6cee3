package mivero.com.commonutils.util;

import android.content.Context;

import java.io.File;

/**
 * Paths of the library's own directories, and file removal.
 */
public class FileUtil {
    /**
     * Directory of the log and crash files.
     */
    public static final int TYPE_LOG = 4;

    /**
     * The directory for the given type under the app files directory, created if missing.
     * TYPE_LOG gives files/log; other types give the files directory itself.
     */
    public static String getPathByType(Context context, int type) {
        File dir = context.getFilesDir();
        if (type == TYPE_LOG) {
            dir = new File(dir, "log");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a directory with everything under it. A missing file is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
