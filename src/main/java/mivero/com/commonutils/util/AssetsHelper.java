/*
 * Copies assets from the APK into ordinary files, either one file or a whole directory tree.
 * copyAssetDir walks the asset listing recursively and hands every leaf to copyAssetFile. Failures
 * are logged rather than thrown, so a caller only finds out through the missing file.
 */
package mivero.com.commonutils.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bundled assets into the file system.
 */
public class AssetsHelper {
    private static final String TAG = "AssetsHelper";

    /**
     * Copies one asset file to destPath, creating its parent directories. An existing file is kept
     * unless overwrite is true. A failed copy is logged.
     */
    public static void copyAssetFile(Context context, String assetName, String destPath, boolean overwrite) {
        File dest = new File(destPath);
        // With overwrite false, an existing file is left untouched and the asset is not even
        // opened.
        if (dest.exists() && !overwrite) {
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            // FileOutputStream truncates any existing file, so an overwrite replaces the file's
            // whole content.
            out = new FileOutputStream(dest);
            // Data is copied in 8 KB chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + assetName + " to " + destPath + " failed", e);
            // The partial file is deleted only if the output was opened. If the asset itself could
            // not be opened, an existing destination file stays as it was.
            if (out != null) {
                close(out);
                dest.delete();
            }
        } finally {
            // out may already have been closed in the catch block; closing it again is harmless.
            close(in);
            close(out);
        }
    }

    /**
     * Copies an asset directory with everything under it into destDir.
     */
    public static void copyAssetDir(Context context, String assetDir, String destDir, boolean overwrite) {
        AssetManager am = context.getAssets();
        String[] names;
        try {
            names = am.list(assetDir);
        } catch (IOException e) {
            Log.e(TAG, "list " + assetDir + " failed", e);
            return;
        }
        // The destination directory is created even when the asset directory has no entries.
        new File(destDir).mkdirs();
        if (names == null) {
            return;
        }
        for (String name : names) {
            // Asset paths always use "/", while destinations use the platform separator. For
            // example, copying "models" to "/data/x" sends "models/a.bin" to "/data/x/a.bin".
            String asset = assetDir + "/" + name;
            String dest = destDir + File.separator + name;
            String[] children = null;
            try {
                children = am.list(asset);
            } catch (IOException e) {
                // treated as a file
            }
            // Any name with no entries under it is copied as a file, including one whose listing
            // threw.
            if (children != null && children.length > 0) {
                copyAssetDir(context, asset, dest, overwrite);
            } else {
                copyAssetFile(context, asset, dest, overwrite);
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
