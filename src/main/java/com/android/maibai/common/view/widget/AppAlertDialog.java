/*
 * Builds and shows an alert dialog with a title, a message and two text buttons, using an inflated
 * layout. The dialog constructor inflates the content and caches the title, message, both button
 * TextViews and the divider line. The setters then write text, listeners and visibility onto those
 * views. AppDialogBuilder collects strings and listeners, and createDialog applies only the
 * non-empty ones, so giving the left button text is what reveals that button and the divider.
 * show() toggles: on a dialog that is already showing it dismisses instead.
 */
package com.android.maibai.common.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.maibai.R;

public class AppAlertDialog extends Dialog {

    private TextView tv_title;//提示标题

    private TextView tv_message;//提示内容

    private TextView navigation;//左边按钮

    private TextView position;//右边按钮

    private View line;//按钮中间的线

    public AppAlertDialog(Context context) {
        this(context, R.style.AppAlertDialog);
    }

    public AppAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_app, null);
        // The view was inflated with no parent and so has no layout params of its own; this sets
        // full width and content height explicitly.
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.tv_title = (TextView) view.findViewById(R.id.tv_title);
        this.tv_message = (TextView) view.findViewById(R.id.tv_message);
        this.navigation = (TextView) view.findViewById(R.id.tv_navigation);
        this.position = (TextView) view.findViewById(R.id.tv_position);
        this.line = (View) view.findViewById(R.id.line);
    }

    /**
     * Makes the title visible before setting its text. createDialog calls this only for a
     * non-empty title, so without one the title keeps the layout's own visibility.
     */
    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    /**
     * The left button and the divider are made visible only here. setPosText changes no
     * visibility, so the right button relies on the layout.
     */
    public void setNarText(String narText) {
        navigation.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        navigation.setText(narText);
    }

    public void setPosText(String posText) {
        position.setText(posText);
    }

    public void setNavigationListener(View.OnClickListener navigationListener) {
        navigation.setOnClickListener(navigationListener);
    }


    public void setPositionListener(View.OnClickListener positionListener) {
        position.setOnClickListener(positionListener);
    }


    /**
     * 编辑框构造器
     */
    public static abstract class Builder {
        protected abstract Builder setTitle(String title);

        public abstract Builder setMessage(String message);

        public abstract Builder setNavigationButton(String narText, View.OnClickListener navigationListener);

        public abstract Builder setPositionButton(String posText, View.OnClickListener positionListener);

        public abstract AppAlertDialog createDialog();
    }

    /**
     * 编辑框构造器实体
     */
    public static class AppDialogBuilder extends Builder {

        private Context context;

        public AppDialogBuilder(Context context){
            this.context = context;
        }

        private String title;

        private String message;

        private String narText;          //左边按钮

        private String posText;          //右边按钮

        private View.OnClickListener navigationListener;

        private View.OnClickListener positionListener;

        /**
         * Each setter only stores its values and returns the same builder for chaining; no dialog
         * exists until createDialog.
         */
        @Override
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public Builder setNavigationButton(String narText, View.OnClickListener navigationListener) {
            this.narText = narText;
            this.navigationListener = navigationListener;
            return this;
        }

        @Override
        public Builder setPositionButton(String posText, View.OnClickListener positionListener) {
            this.posText = posText;
            this.positionListener = positionListener;
            return this;
        }

        @Override
        public AppAlertDialog createDialog() {
            // Always uses the AppAlertDialog style, the same one the one-argument constructor
            // passes.
            AppAlertDialog dialog = new AppAlertDialog(context, R.style.AppAlertDialog);
            if(!isNull(title)) dialog.setTitle(title);
            if(!isNull(message)) dialog.setMessage(message);
            // Null or empty text skips the whole button, listener included, so a listener passed
            // with "" is dropped. With narText "取消", the left button and the divider appear and
            // get navigationListener.
            if(!isNull(narText)){
                dialog.setNarText(narText);
                dialog.setNavigationListener(navigationListener);
            }
            if(!isNull(posText)){
                dialog.setPosText(posText);
                dialog.setPositionListener(positionListener);
            }

            return dialog;
        }

    }

    /**
     * Treats null and "" alike; a string of spaces counts as present.
     */
    private static boolean isNull(String str) {
        return str == null || str.equals("");
    }


    /**
     * A second call while the dialog is showing closes it, so show() cannot be used to refresh an
     * open dialog.
     */
    @Override
    public void show() {
        if(isShowing()){
            dismiss();
        } else {
            super.show();
        }
    }


}
