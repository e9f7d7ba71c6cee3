package com.android.maibai.common.dress.util;

import android.content.Context;

import com.android.maibai.common.base.MaiBaiApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the try-on files live in the app's files directory: the sample head model ("girl") copied
 * from the assets, and the glasses model files (.gst).
 */
public class FileUtil {

    /**
     * 自带模特（女）的头像目录，由 assets 的 "modelgirl" 拷贝而来。
     */
    public static String getAssetsGirl() {
        return MaiBaiApplication.INSTANCE.getFilesDir() + File.separator + "modelgirl";
    }

    /**
     * 眼镜模型（.gst）的目录。It is made here, since downloads write into it.
     */
    public static String getGstPath() {
        File dir = new File(MaiBaiApplication.INSTANCE.getFilesDir(), "glass");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 从assets拷贝文件（夹）: a directory is copied with everything in it, a file as it is.
     */
    public static void copyFilesFassets(Context context, String assetDir, String destPath) {
        try {
            String[] names = context.getAssets().list(assetDir);
            if (names != null && names.length > 0) {
                new File(destPath).mkdirs();
                for (String name : names) {
                    copyFilesFassets(context, assetDir + "/" + name, destPath + "/" + name);
                }
            } else {
                try (InputStream in = context.getAssets().open(assetDir);
                     OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件，目录连同其中的一切。
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
