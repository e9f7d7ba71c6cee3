/*
 * Keeps process-wide static network state behind class-level locking. It starts lazily: the first
 * getter or setListener fetches the running Application through reflection, reads the current
 * connectivity, and registers a receiver for connectivity changes. The receiver re-reads the state
 * on each broadcast and passes it to the single listener. If the Application cannot be found,
 * nothing starts, the defaults are returned, and the next call tries again.
 */
package mivero.com.commonutils.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The current network: its type (999 for Wi-Fi) and whether it is connected. On first use it
 * reads the state and follows the connectivity broadcasts of the running application, telling the
 * listener of every change.
 */
public class NetworkStatusManager {
    public enum State {
        UNKNOWN, CONNECTED, DISCONNECTED
    }

    public interface Listener {
        void onStateChanged(int networkType, State state);
    }

    private static final int TYPE_NONE = 0;
    private static final int TYPE_MOBILE = 1;
    /**
     * Every connected network that is not Wi-Fi is reported as TYPE_MOBILE (1); Wi-Fi is 999.
     */
    private static final int TYPE_WIFI = 999;

    private static int sNetworkType = TYPE_NONE;
    private static State sState = State.UNKNOWN;
    private static Listener sListener;
    /**
     * A non-null value marks the manager as started and holds the Application the receiver is
     * registered on.
     */
    private static Context sContext;

    /**
     * Each getter triggers start first, so the first call returns the state read at that moment
     * rather than UNKNOWN.
     */
    public static synchronized int getNetworkType() {
        start();
        return sNetworkType;
    }

    public static synchronized State getState() {
        start();
        return sState;
    }

    public static synchronized void setListener(Listener listener) {
        start();
        sListener = listener;
    }

    /**
     * MAC address of the Wi-Fi interface, or null when there is none.
     */
    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    private static void start() {
        if (sContext != null) {
            return;
        }
        Context app = currentApplication();
        if (app == null) {
            return;
        }
        sContext = app;
        // The state is read at once, so callers do not wait for the first broadcast.
        read(app);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Listener listener;
                int type;
                State state;
                // The state is updated and copied under the class lock, and the listener is called
                // outside it, so a slow listener never holds the lock against other threads.
                synchronized (NetworkStatusManager.class) {
                    read(context);
                    listener = sListener;
                    type = sNetworkType;
                    state = sState;
                }
                if (listener != null) {
                    listener.onStateChanged(type, state);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void read(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives type 0 and DISCONNECTED.
        if (info == null || !info.isConnected()) {
            sNetworkType = TYPE_NONE;
            sState = State.DISCONNECTED;
        } else {
            // For example, a connected Ethernet network is reported as type 1, the same as mobile
            // data.
            sNetworkType = info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
            sState = State.CONNECTED;
        }
    }

    /**
     * The running Application (the library is given no Context for these calls).
     */
    private static Context currentApplication() {
        try {
            // Calls the static ActivityThread.currentApplication through reflection; any failure
            // is printed and gives null.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
