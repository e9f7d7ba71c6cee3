/*
 * A single shared instance keeps the callback of the latest requestPermission. BaseActivity
 * forwards the system's answer to onRequestPermissionsResult, which turns each int grant code into
 * a string, clears the stored callback and then calls it once. Only one request can be pending at
 * a time: a second request replaces the first callback. The two checkPermissions variants differ
 * in their source: one asks the system now, the other reads results already delivered.
 */
package com.android.maibai.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.android.maibai.common.base.MaiBaiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for run-time permissions and hands the answer to the asker's callback.
 */
public class UserPermissionManager {

    public interface OnPermissionCallBack {
        void callBack(int requestCode, String[] permissions, List<String> grantResults);
    }

    private static final UserPermissionManager INSTANCE = new UserPermissionManager();
    /**
     * Callback of the one pending request; null when nothing is pending.
     */
    private OnPermissionCallBack callBack;

    public static UserPermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true for an empty array and false at the first permission not granted.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MaiBaiApplication.INSTANCE, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every entry of the results that the callback delivered is a grant.
     */
    public boolean checkPermissions(String[] permissions, List<String> results) {
        // Fewer results than permissions counts as a refusal; for example, an interrupted request
        // that delivers an empty array fails here.
        if (results == null || results.size() < permissions.length) {
            return false;
        }
        for (String result : results) {
            // Results were turned into strings with String.valueOf, so a grant reads "0" and a
            // denial reads "-1".
            if (!String.valueOf(PackageManager.PERMISSION_GRANTED).equals(result)) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity, String[] permissions, int requestCode, OnPermissionCallBack cb) {
        // Stored before the request goes out, so the answer can find it.
        callBack = cb;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An answer that arrives with no pending callback is dropped.
        if (callBack == null) {
            return;
        }
        List<String> results = new ArrayList<>();
        for (int result : grantResults) {
            results.add(String.valueOf(result));
        }
        // The field is cleared before the call, so the callback can start a new request without
        // that request's callback being wiped afterwards.
        OnPermissionCallBack cb = callBack;
        callBack = null;
        cb.callBack(requestCode, permissions, results);
    }
}
