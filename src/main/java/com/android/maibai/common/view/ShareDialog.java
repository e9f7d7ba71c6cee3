/*
 * A themed dialog that offers share-to-chat and share-to-moments, plus save-photo when the type is
 * SHARE_IM. Each action item first dismisses the dialog and then reports its code (SHARE_IM,
 * SHARE_FRIENDS or SAVE_PHOTO) to the Action set through setShareAction. Tapping the root layout
 * only dismisses. The action is read at click time, so it may be set after construction; without
 * one, the items just close the dialog.
 */
package com.android.maibai.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.maibai.R;
import com.android.maibai.common.Action;

public class ShareDialog extends Dialog {
    /**
     * Read once by init, so a different set of visible items needs a new dialog.
     */
    public final int type;
    public final static int SHARE_IM = 1;
    public final static int SHARE_FRIENDS = 2;
    public final static int SAVE_PHOTO = 3;
    private Action<Integer> shareAction;

    public ShareDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
        init();
    }

    private void init() {
        this.setContentView(R.layout.dialog_share);
        // 分享给朋友
        this.findViewById(R.id.ll_weixin_im).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (shareAction != null) {
                    shareAction.call(SHARE_IM);
                }
            }
        });
        // 分享到朋友圈
        this.findViewById(R.id.ll_weixin_friends).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (shareAction != null) {
                    shareAction.call(SHARE_FRIENDS);
                }
            }
        });

        this.findViewById(R.id.rl_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // type为1时显示保存图片
        if (type == ShareDialog.SHARE_IM) {
            // The save item is only made visible here; for other types its visibility is whatever
            // the layout declares, and it gets no click listener.
            this.findViewById(R.id.ll_save_photo).setVisibility(View.VISIBLE);
            this.findViewById(R.id.ll_save_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (shareAction != null) {
                        shareAction.call(SAVE_PHOTO);
                    }
                }
            });
        }

    }

    public void setShareAction(Action<Integer> shareAction) {
        this.shareAction = shareAction;
    }
}
