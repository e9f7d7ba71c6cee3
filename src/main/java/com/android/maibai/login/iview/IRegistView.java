/*
 * Callbacks LoginController uses to report code, verification and registration results, and to
 * drive the loading bar, toasts and navigation.
 */
package com.android.maibai.login.iview;

import com.android.maibai.common.base.BaseFragment;

import org.json.JSONObject;

public interface IRegistView {

    void getCheckCode(JSONObject jsonObject);

    void regitst(JSONObject jsonObject);

    void showLoading(String msg);

    void dismissLoading();

    void verifyCheckCode(JSONObject jsonObject);

    void jumpPage(Class<? extends BaseFragment> targetFragClazz);

    void toast(String msg);
}
