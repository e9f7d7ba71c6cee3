/*
 * Coordinates the phone login and registration flow. It posts phone-number and check-code requests
 * to the server and reports the results back through an IRegistView. It also tracks the stack of
 * fragments shown in the login activity, so the back button knows where to go. There is one lazily
 * created process-wide instance, and each request shows the view's loading indicator before
 * posting. The page stack exists only between init() and unInit(); outside that window the public
 * stack methods do nothing or report a root page.
 */
package com.android.maibai.login;

import android.support.v4.app.Fragment;

import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.login.iview.IRegistView;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginController {
    /**
     * Created on the first get() call and reused afterwards; only the page stack is reset between
     * activities.
     */
    private static LoginController INSTANCE;
    /**
     * Bottom is the first page pushed and top is the current one; null before init() and after
     * unInit().
     */
    private Stack<Fragment> mPageStack;

    private LoginController() {
    }

    public static LoginController get() {
        if (null == INSTANCE) {
            INSTANCE = new LoginController();
        }
        return INSTANCE;
    }

    /**
     * Must run before pages are pushed; a fresh empty stack replaces any earlier one.
     */
    public void init() {
        mPageStack = new Stack<>();
    }

    /**
     * 注册用户
     */
    public void regist(final String userPhone, final String checkCode, final IRegistView iRegistView) {
        try {
            iRegistView.showLoading("");
            JSONObject data = new JSONObject();
            data.put("userPhone", userPhone);
            data.put("checkCode", checkCode);
            ApiManager.getInstance().post("userRegister", data, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject result) {
                    iRegistView.dismissLoading();
                    // The token is stored only on status 0, but the view still gets the raw
                    // result, possibly null, in every case so it can react to failures.
                    if (result != null && result.optInt("status") == 0) {
                        String token = result.optJSONObject("data").optString("token");
                        SharedPreferencesManager.getInstance().saveString("token", token);
                    }
                    iRegistView.regitst(result);
                }
            });
        } catch (JSONException e) {
            iRegistView.dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     */
    public void getScurityCode( String userPhone, final IRegistView iRegistView) {
        try {
            iRegistView.showLoading("");
            JSONObject data = new JSONObject();
            data.put("userPhone", userPhone);
            ApiManager.getInstance().post("getCheckCode", data, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    iRegistView.dismissLoading();
                    // The view hears about this request only on status 0; on a failure or a null
                    // result only the indicator is hidden.
                    if (result != null && result.optInt("status") == 0) {
                        iRegistView.getCheckCode(result);
                    }
                }
            });
        } catch (JSONException e) {
            iRegistView.dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 验证验证码
     */
    public void verifyCheckCode( String userPhone, final String checkCode, final IRegistView iRegistView) {
        try {
            iRegistView.showLoading("");
            JSONObject data = new JSONObject();
            data.put("userPhone", userPhone);
            data.put("checkCode", checkCode);
            ApiManager.getInstance().post("verifyCheckCode", data, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject result) {
                    // The result is forwarded unchanged whatever its status, and the view decides
                    // what to do with it.
                    iRegistView.verifyCheckCode(result);
                }
            });
        } catch (JSONException e) {
            iRegistView.dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 正则表达式验证手机号是否合法
     */
    public boolean isMobileNo(String phoneNumber) {
        // Accepts exactly 11 digits starting with 1: "12345678901" matches, while "1234567890"
        // (ten digits) and "22345678901" do not. A null number makes matcher() throw
        // NullPointerException.
        Pattern p = Pattern.compile("^[1]\\d{10}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 页面的压栈操作
     */
    public void pushFragmentFormStack(Fragment fragment) {
        // Pages are matched by class (a replaced page loses its tag). Pushing a page whose class is
        // already stacked moves it to the top, so each class appears at most once.
        if(mPageStack != null) {
            if(contains(fragment)) {
                remove(fragment);
            }
            mPageStack.push(fragment);
        }
    }

    /**
     * 页面的出栈操作
     */
    public void popFragmentFromStack() {
        // Popping an empty or uninitialised stack is ignored rather than throwing
        // EmptyStackException.
        if (mPageStack != null && mPageStack.size() > 0) {
            mPageStack.pop();
        }
    }

    /**
     * 判断是否是根页面
     */
    public boolean isRootPage() {
        // Null, empty and one-page stacks all count as root, so back leaves the activity instead
        // of popping the last page.
        if(mPageStack == null || mPageStack.isEmpty() || mPageStack.size() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * 要回退的页面
     */
    public Fragment obtainPreviousPage() {
        // Returns the top element, not the one under it. Callers pop first, so after popping from
        // [Login, Regist] this gives Login.
        if(mPageStack != null && mPageStack.size() >= 1) return mPageStack.get(mPageStack.size() - 1);
        return null;
    }

    //页面是否存在
    private boolean contains(Fragment fragment) {
        // Only reached from push after its null check, so mPageStack is non-null here; a null
        // fragment is never found.
        if (fragment == null || mPageStack.size() <= 0) {
            return false;
        }
        for (int i = 0; i < mPageStack.size(); i++) {
            if (fragment.getClass() == mPageStack.get(i).getClass()) {
                return true;
            }
        }

        return false;
    }

    private boolean remove(Fragment fragment) {
        if (fragment == null || mPageStack.size() <= 0) {
            return false;
        }
        // Removes the first entry of the same class; since push keeps classes unique, that is the
        // only one.
        for (int i = 0; i < mPageStack.size(); i++) {
            if (fragment.getClass() == mPageStack.get(i).getClass()) {
                mPageStack.remove(i);
                return true;
            }
        }

        return false;
    }

    private void clearStck() {
        if(mPageStack != null && !mPageStack.isEmpty()) mPageStack.clear();
    }

    public void unInit() {
        clearStck();
        // After this the public stack methods are no-ops until init() runs again.
        mPageStack = null;
    }
}
