package mivero.com.commonutils.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log settings of the library: whether crash reports are written, and where.
 */
public class Logger {
    private static final String TAG = "Logger";
    private static boolean sCrashReport;
    private static String sLogDir;

    public static void initLog(boolean crashReport, String logDir) {
        sCrashReport = crashReport;
        sLogDir = logDir;
    }

    /**
     * Writes a crash report (thread name and stack trace) to crash-&lt;time&gt;.log in the log
     * directory, when crash reports are on.
     */
    static void writeCrash(Thread thread, Throwable throwable) {
        if (!sCrashReport || sLogDir == null) {
            return;
        }
        File dir = new File(sLogDir);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "crash report not written", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
