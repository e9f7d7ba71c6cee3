/*
 * Prepares the library for use: it hands the app's private files directory and client credentials
 * to native code, copies bundled asset resources into that directory when the version recorded in
 * SharedPreferences differs from the current one, and passes the resulting paths to native code.
 * It can also install a default uncaught-exception handler and start logging, and finally deletes
 * a working directory under the files directory. The static block loads the native libraries when
 * the class is initialized, before any native method here can be called.
 */
package mivero.com.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import mivero.com.commonutils.util.AssetsHelper;
import mivero.com.commonutils.util.FileUtil;
import mivero.com.commonutils.util.Logger;
import mivero.com.commonutils.util.NetworkLib;
import mivero.com.commonutils.util.UEHandler;

public class Library {
    private static final String SVR_MODEL = "sms";
    public static final String GLASS_MODEL_RES_DIR = "common";
    private static final String GLASS_MODEL_UPZIP = "gst";
    private static int GLASS_MODEL_RES_VERSION = 5;
    private static int SVR_RESOURCE_VERSION = 3;

    static {
        System.loadLibrary("cryp_util");
        System.loadLibrary("jni_common");
    }

    public static void init(final Context context, final String client_id, final String client_secret) {
        init(context, client_id, client_secret, true);
    }

    public static void init(final Context context, final String client_id, final String client_secret, boolean crash_report_need) {
        String fileDir = context.getFilesDir().getAbsolutePath();
        NetworkLib.setPackageFileDir(fileDir);
        NetworkLib.setClientInfo(client_id, client_secret);

        // 拷贝本地模型包（首次安装，版本变更）
        SharedPreferences sp = context.getSharedPreferences("common_glass_libray", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a first run copies the file unless the current version is
        // itself 0; a later mismatch in either direction, such as stored 4 and current 5, copies
        // again.
        int glassResVersion = sp.getInt("glassResVersion", 0);
        GLASS_MODEL_RES_VERSION = context.getResources().getInteger(R.integer.mivero_common_version);
        if (glassResVersion != GLASS_MODEL_RES_VERSION) {
            AssetsHelper.copyAssetFile(context, "common.res", context.getFilesDir() + "/common.res", true);
            // The stored version is updated only after the copy call returns, and apply writes it
            // asynchronously.
            sp.edit().putInt("glassResVersion", GLASS_MODEL_RES_VERSION).apply();
        }
        // The native side is given this path on every init, whether or not the file is copied.
        setCommonRes(context.getFilesDir() + "/common.res");


        // 拷贝服务器资源包（首次安装，版本更新）
        String svrModelPath = context.getFilesDir().getAbsolutePath() + "/" + SVR_MODEL;
        int svrVersionLocal = sp.getInt("svr_resource_version", 0);
        // Read from the bundled model.prop; it becomes 0 when that file can't be opened, which
        // matches the default for a missing key and so skips the copy.
        SVR_RESOURCE_VERSION = getSvrResourceVersion(context);
        if (svrVersionLocal != SVR_RESOURCE_VERSION) {
            AssetsHelper.copyAssetDir(context, SVR_MODEL, svrModelPath, true);
            sp.edit().putInt("svr_resource_version", SVR_RESOURCE_VERSION).apply();
        }
        setSVRPath(svrModelPath);

        if (crash_report_need) {
            // 崩溃异常处理
            UEHandler ueHandler = new UEHandler(context.getApplicationContext());
            Thread.setDefaultUncaughtExceptionHandler(ueHandler);
            Logger.initLog(crash_report_need, FileUtil.getPathByType(context, 4));
        }
        // Whatever is under the directory from getGstUnzipDir is removed on every init.
        File zipFourDir = new File(getGstUnzipDir(context));
        FileUtil.deleteFile(zipFourDir);
    }

    public static String getGstUnzipDir(final Context context) {
        return context.getFilesDir() + File.separator + GLASS_MODEL_UPZIP;
    }

    private static int getSvrResourceVersion(final Context context) {
        int version = 0;
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(SVR_MODEL + "/model.prop");
            Properties p = new Properties();
            p.load(is);
            version = Integer.parseInt(p.getProperty("model_version"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

    private static native void setSVRPath(String path);

    private static native void setCommonRes(String path);
}
