package com.android.maibai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: phone, keyboard, prices, versions.
 */
public class AppUtils {

    private static final Pattern PRICE = Pattern.compile("^(\\D*?)(-?\\d+(\\.\\d+)?)$");

    /** Opens the dialler with the number. */
    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void closeSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A price for display with two decimals; a leading currency sign stays. Text that is no price
     * is returned as it is.
     */
    public static String fomatPrice(String price) {
        if (price == null) {
            return "";
        }
        Matcher m = PRICE.matcher(price.trim());
        if (!m.matches()) {
            return price;
        }
        return m.group(1) + String.format(Locale.US, "%.2f", Double.parseDouble(m.group(2)));
    }

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
