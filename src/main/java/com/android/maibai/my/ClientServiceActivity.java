/*
 * Runs a local chat window for customer service. The list starts with two robot greetings, and
 * pressing Enter in the input box appends the typed text as a user message. No code here sends
 * messages anywhere or receives replies. A global layout listener compares the window's visible
 * frame with the root view's bottom to detect the soft keyboard, and scrolls the list to its last
 * item while the keyboard is up.
 */
package com.android.maibai.my;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.ChatEntity;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.ChatWindowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @pacakgename com.android.maibai.my
 * @description 客服
 */
public class ClientServiceActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnKeyListener {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rv_list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.et_edit_content)
    public EditText editContent;
    @BindView(R.id.root_layout)
    public LinearLayout rootView;

    private ChatWindowAdapter mAdapoter;
    private List<ChatEntity> datas;

    @Override
    protected int setContentView() {
        return R.layout.activity_client_service;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClientServiceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClientServiceActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        editContent.setOnKeyListener(this);
        setKeyboardListener();  // 监听键盘的显示或隐藏

        mAdapoter = new ChatWindowAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapoter);

        datas = new ArrayList<>();
        // Two identical greetings are added, both with role 0. Role 1 is used for messages the
        // user types.
        for (int i = 0; i < 2; i++) {
            ChatEntity entity = new ChatEntity();
            entity.setRole(0);
            entity.setContent("您好，我是小麦机器人，请问有什么可以帮到您的吗？");
            datas.add(entity);
        }
        mAdapoter.setDatas(datas);
    }

    private void setKeyboardListener() {
        // The listener fires on every layout pass of the window, so the scroll repeats as long as
        // the keyboard stays shown.
        rootView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(recyclerView.getRootView())) {
                    // An empty adapter would give position -1 here, but init always seeds two
                    // items before the first layout.
                    recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }
        });
    }

    /**
     * 判断键盘是否显示
     */
    private boolean isKeyboardShown(View rootView) {
        // The threshold is in dp and scaled by density. For example, at density 3.0 it is 300 px,
        // so a root bottom of 1920 with a visible bottom of 1100 gives a difference of 820, which
        // counts as shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {
        ToastUtils.shortToast("人工服务");
    }

    @Override
    public boolean onKey(View view, int with, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER. Only the key-down is handled, and it is consumed even when
        // the input is empty, so Enter never reaches the EditText.
        if (66 == with && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            final String content = editContent.getText().toString();
            if (!StringUtils.isEmpty(content)) {
                ChatEntity entity = new ChatEntity();
                entity.setRole(1);
                entity.setContent(content);
                // The same list is passed back to the adapter after each append, so the adapter
                // sees the growing list.
                this.datas.add(entity);
                mAdapoter.setDatas(datas);
                recyclerView.scrollToPosition(datas.size() - 1);
                editContent.setText("");
            }
            return true;
        }
        return false;
    }
}
