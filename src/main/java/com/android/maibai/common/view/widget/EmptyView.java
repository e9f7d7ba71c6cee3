/*
 * A placeholder for empty or failed content. It inflates empty_view to fill itself, shows a
 * message in its text view and forwards taps on click_view to an Action supplied by the caller.
 * Every constructor runs initView, so these views exist before any setter is called.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.Action;

public class EmptyView extends RelativeLayout {
    /**
     * These are the codes showCode accepts; any other value leaves the text unchanged.
     */
    public static final int ERROR_VIEW = 1;
    public static final int EMPTY_VIEW = 2;

    TextView tvText;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    void initView() {
        // The layout is inflated with no parent, so its layout params are set by hand before
        // addView to make it fill this RelativeLayout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);

        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(v);

        tvText = (TextView) findViewById(R.id.empty_info);

        findViewById(R.id.click_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is read at click time, so setAction works before or after setup; with
                // none set, taps do nothing. null is passed as the Void argument.
                if (action != null) {
                    action.call(null);
                }
            }
        });
    }

    private Action<Void> action;

    public void setAction(Action<Void> action) {
        this.action = action;
    }

    public void showCode(int code) {
        switch (code) {
            case ERROR_VIEW:
                tvText.setText("服务器出错啦");
                break;
            case EMPTY_VIEW:
                tvText.setText("暂时木有数据");
                break;
        }
    }

    /**
     * Replaces whatever text showCode last set.
     */
    public void showEmptyMsg(String msg){
        tvText.setText(msg);
    }
}
