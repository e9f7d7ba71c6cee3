package mivero.com.commonutils.util;

import android.content.Context;

/**
 * Uncaught-exception handler: writes a crash report through Logger, then hands the exception to
 * the handler that was the default before it.
 */
public class UEHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public UEHandler(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.writeCrash(thread, throwable);
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
