/*
 * Lets the signed-in user edit their nickname and save it to the server. init fills the field from
 * the cached user and shows the delete icon only when there is text. It also subscribes to text
 * changes so the icon stays in step with the field. Pressing the keyboard's action key sends a
 * non-empty nickname through updateNickName, which on success refreshes the cached user info and
 * then closes the screen.
 */
package com.android.maibai.my;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @ClassName: 昵称修改
 */
public class ChangeNickNameActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.et_nick_name)
    public EditText etNickName;
    @BindView(R.id.iv_delect)
    public ImageView ivDelect;

    @Override
    protected int setContentView() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangeNickNameActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangeNickNameActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        // Expects a cached user, since getNickname is called directly on the result of getUser().
        String nickName = UserInfo.getUser().getNickname();
        if (!StringUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
            ivDelect.setVisibility(View.VISIBLE);
        } else {
            ivDelect.setVisibility(View.GONE);
        }
        // RxTextView.textChanges emits the current text as soon as it is subscribed to, so the
        // icon's visibility is set again from the field at this point.
        setTextChange();
        // The listener runs for any editor action the keyboard sends, since actionId is not
        // checked. An empty field only shows a toast asking for a nickname.
        etNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                String nick = etNickName.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.shortToast("请输入昵称");
                } else {
                    updateNickName(nick);
                }
                // Returning false leaves the event unconsumed, so the default handling of the
                // action still runs.
                return false;
            }
        });

    }
    /**
     * Posts the token and the new nickname. Only a zero status triggers the follow-up; any other
     * reply just hides the loading bar and keeps the screen open.
     */
    void updateNickName(final String nick){
        showLoadingBar();
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("nickName", nick);
            ApiManager.getInstance().post("updateNick", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null && 0 == result.optInt("status")) {
                        // The screen closes only inside the callback of UserInfo.getUserInfo, so
                        // it stays open until that refresh calls back.
                        UserInfo.getUserInfo(new Action<UserInfo>() {
                            @Override
                            public void call(UserInfo userInfo) {
                                finish();
                            }
                        });
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field when it has text; the text-change subscription then hides the icon.
     */
    @OnClick(R.id.iv_delect)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delect:
                if (!StringUtils.isEmpty(etNickName.getText().toString())) {
                    etNickName.setText("");
                }
                break;
        }
    }


    @Override
    public void onLeftClick(View v) {
        // The top bar's left item closes the screen without saving.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Each change to the field is turned into a String. On the main thread, that value hides the
     * icon when the text is empty and shows it otherwise.
     */
    private void setTextChange() {
        RxTextView.textChanges(etNickName)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        String key = charSequence.toString();
                        return key;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (StringUtils.isEmpty(s)) {
                            ivDelect.setVisibility(View.GONE);
                        } else {
                            ivDelect.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Sends the same request as updateNickName, but without a loading bar or a user-info refresh.
     * On success it logs the reply and shows a toast saying the change succeeded.
     */
    private void updateNick(String nickName) {
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("nickName", nickName);
            ApiManager.getInstance().post("updateNick", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null && 0 == result.optInt("status")) {
                        LogUtils.i("common_tag", "updateNick() " + "--> " + result);
                        ToastUtils.shortToast("更换成功");
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
