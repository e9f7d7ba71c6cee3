/*
 * A bottom popup for entering an eyeglass prescription, made of seven ChangeNumberButton inputs, a
 * source text field and a photo area. Tapping a number button opens a PickerView wheel over an
 * option list that is built on first use, and the picked item's id is written back into that
 * button. Callers read the values through the getters and receive the remaining taps through the
 * listener passed to setOnActionListener. displayDialog dims the activity and shows the popup at
 * the bottom, optionally prefilled from a MyGlassDegreeModel, and each dismiss runs resetDatas so
 * no input carries over to the next showing.
 */
package com.android.maibai.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.beans.MyGlassDegreeModel;
import com.android.maibai.common.beans.TypeBean;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.PickerView;
import com.android.maibai.my.view.ChangeNumberButton;

import java.util.ArrayList;

public class AddDegreeWindow extends PopupWindow {
    private View mContentView;
    private Activity mContext;
    private LayoutInflater mInflater;
    @BindView(R.id.cnb_left_eye_degree)
    public ChangeNumberButton leftEyeDegreeBtn;
    @BindView(R.id.cnb_right_eye_degree)
    public ChangeNumberButton rightDegreeBtn;
    @BindView(R.id.cnb_pupil_distance)
    public ChangeNumberButton pupilDistanceBtn;
    @BindView(R.id.cnb_left_eye_astigmatism)
    public ChangeNumberButton leftEyeAstigmatismBtn;
    @BindView(R.id.cnb_right_eye_astigmatism)
    public ChangeNumberButton rightEyeAstigmatismBtn;
    @BindView(R.id.cnb_left_eye_axial)
    public ChangeNumberButton leftEyeAxialBtn;
    @BindView(R.id.cnb_right_eye_axial)
    public ChangeNumberButton rightEyeAxialBtn;
    @BindView(R.id.et_source)
    public EditText etSource;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.iv_close)
    public ImageView icClose;
    @BindView(R.id.tv_buy_glass)
    public TextView tvBuyGlass;
    @BindView(R.id.ll_degress_photo)
    public LinearLayout llDgressPhoto;
    @BindView(R.id.tv_upload_photo)
    public TextView tvDegressPhoto;
    @BindView(R.id.iv_degress_photo)
    public ImageView ivDegressPhoto;
    @BindView(R.id.ll_product_detail_bottom_bar)
    public LinearLayout productDetailBottomBar;
    /**
     * Set by setUploadImage and cleared to an empty string by resetDatas.
     */
    public String photoUrl;
    /**
     * A non-empty id switches the commit button to its update label in displayDialog; resetDatas
     * sets it back to empty.
     */
    public String degressId;
    /**
     * Fixed at construction; initView reads it once to choose which action area is visible.
     */
    public boolean mEntry = false;

    /**
     * Receives every tap routed to onClick except the close icon; null means those taps are
     * ignored.
     */
    private View.OnClickListener mActionListener;

    public AddDegreeWindow(Activity context, boolean entry) {
        super(context);
        this.mContext = context;
        this.mEntry = entry;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = mInflater.inflate(R.layout.layout_add_degree_window, null);
        // Binding must precede initView and resetDatas, which dereference the bound fields.
        ButterKnife.bind(this, mContentView);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AddDegreeWindow);
        // An empty ColorDrawable has color 0 and so gives a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费窗口外部的触摸事件
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                // Any other action is left for the popup's normal handling.
                return false;
            }
        });

        initView();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // displayDialog replaces this listener, so it applies only when the popup is shown
                // some other way.
                resetDatas();
            }
        });
    }

    private void initView() {
        // In entry mode the commit button and photo area are hidden and the bottom bar is shown;
        // otherwise the reverse.
        if (mEntry) {
            btnCommit.setVisibility(View.GONE);
            productDetailBottomBar.setVisibility(View.VISIBLE);
            llDgressPhoto.setVisibility(View.GONE);
        } else {
            btnCommit.setVisibility(View.VISIBLE);
            productDetailBottomBar.setVisibility(View.GONE);
            llDgressPhoto.setVisibility(View.VISIBLE);
        }

        // Puts every input into its default state before the first showing.
        resetDatas();
    }


    /**
     * Shows the popup at the bottom of the window that holds the given view and dims the activity
     * while it is open.
     */
    public void displayDialog(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        lightOff(mContext);
        // degressId is set by the model overload before it calls this method and is emptied on
        // each dismiss, so a plain call after a dismissal always gets the add label.
        if (!TextUtils.isEmpty(degressId)) {
            btnCommit.setText("更新度数");
        } else {
            btnCommit.setText("新增度数");
        }

        // Dismissing brings the activity back to full opacity after lightOff, and resets the
        // window as the constructor's listener did.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
                resetDatas();
            }
        });
    }

    /**
     * Drops the whole activity window to 30% opacity; the dismiss listener installed by
     * displayDialog sets it back to 1.
     */
    private static void lightOff(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
    }

    @OnClick({
            R.id.btn_commit, R.id.tv_how_to_see, R.id.tv_buy_glass, R.id.tv_ok, R.id.iv_close, R.id.tv_upload_photo
    })
    public void onClick(View v) {
        // The close icon is handled here and never reaches the action listener; dismissing it also
        // triggers the reset in the dismiss listener.
        if (v.getId() == R.id.iv_close) {
            this.dismiss();
            return;
        }
        if (mActionListener != null) {
            // 上传图片事件会先到这里
            mActionListener.onClick(v);
        }
    }

    @OnClick({
            R.id.cnb_left_eye_degree, R.id.cnb_right_eye_degree,
            R.id.cnb_pupil_distance, R.id.cnb_left_eye_astigmatism,
            R.id.cnb_right_eye_astigmatism, R.id.cnb_left_eye_axial,
            R.id.cnb_right_eye_axial, R.id.tv_upload_photo
    })
    public void onSizeClick(View v) {
        // Each picker writes the chosen option's id into its button and passes the button's
        // current value along; both eyes share each option list, which is filled only while it is
        // empty.
        switch (v.getId()) {
            case R.id.cnb_left_eye_degree:
                if (eyeDegree.isEmpty()) {
                    initEyeDes();
                }

                PickerView.alertBottomWheelOption(mContext, eyeDegree, new PickerView.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        leftEyeDegreeBtn.setValue(eyeDegree.get(postion).getId());
                    }
                }, leftEyeDegreeBtn.getValue());

                break;
            case R.id.cnb_right_eye_degree:
                if (eyeDegree.isEmpty()) {
                    initEyeDes();
                }

                PickerView.alertBottomWheelOption(mContext, eyeDegree, new PickerView.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        rightDegreeBtn.setValue(eyeDegree.get(postion).getId());
                    }
                }, rightDegreeBtn.getValue());

                break;
            case R.id.cnb_pupil_distance:
                if (eyeDistance.isEmpty()) {
                    initEyeDis();
                }

                PickerView.alertBottomWheelOption(mContext, eyeDistance, new PickerView.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        pupilDistanceBtn.setValue(eyeDistance.get(postion).getId());
                    }
                }, pupilDistanceBtn.getValue());

                break;
            case R.id.cnb_left_eye_astigmatism:
                if (eyeAstigmatism.isEmpty()) {
                    initEyeAgis();
                }

                PickerView.alertBottomWheelOption(mContext, eyeAstigmatism, new PickerView.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        leftEyeAstigmatismBtn.setValue(eyeAstigmatism.get(postion).getId());
                        // An astigmatism of 0 also zeroes this eye's axis, so no axis value is
                        // left without astigmatism.
                        if (eyeAstigmatism.get(postion).getId() == 0) {
                            leftEyeAxialBtn.setValue(0);
                        }
                    }
                }, leftEyeAstigmatismBtn.getValue());

                break;
            case R.id.cnb_right_eye_astigmatism:
                if (eyeAstigmatism.isEmpty()) {
                    initEyeAgis();
                }

                PickerView.alertBottomWheelOption(mContext, eyeAstigmatism, new PickerView.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        rightEyeAstigmatismBtn.setValue(eyeAstigmatism.get(postion).getId());
                        if (eyeAstigmatism.get(postion).getId() == 0) {
                            rightEyeAxialBtn.setValue(0);
                        }
                    }
                }, rightEyeAstigmatismBtn.getValue());

                break;
            case R.id.cnb_left_eye_axial:
                // The axis picker opens only when this eye's astigmatism is nonzero; otherwise the
                // tap does nothing.
                if (leftEyeAstigmatismBtn.getValue() != 0) {
                    if (eyeAxial.isEmpty()) {
                        initEyeAxial();
                    }

                    PickerView.alertBottomWheelOption(mContext, eyeAxial, new PickerView.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            leftEyeAxialBtn.setValue(eyeAxial.get(postion).getId());
                        }
                    }, leftEyeAxialBtn.getValue());
                }
                break;
            case R.id.cnb_right_eye_axial:
                if (rightEyeAstigmatismBtn.getValue() != 0) {
                    if (eyeAxial.isEmpty()) {
                        initEyeAxial();
                    }

                    PickerView.alertBottomWheelOption(mContext, eyeAxial, new PickerView.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            rightEyeAxialBtn.setValue(eyeAxial.get(postion).getId());
                        }
                    }, rightEyeAxialBtn.getValue());
                }

                break;
            // The upload tap is handled by onClick through the action listener; this case only
            // keeps it from doing anything here.
            case R.id.tv_upload_photo:
                break;
        }
    }

    /**
     * Swaps the upload prompt for the loaded image; resetDatas makes the opposite swap.
     */
    public void setUploadImage(String url) {
        photoUrl = url;
        ImageLoadManager.loadImage(mContext, url, ivDegressPhoto);
        ivDegressPhoto.setVisibility(View.VISIBLE);
        tvDegressPhoto.setVisibility(View.GONE);
    }

    /**
     * Option lists for the pickers, kept across showings once filled, since resetDatas leaves them
     * untouched.
     */
    private ArrayList<TypeBean> eyeDegree = new ArrayList<TypeBean>();
    private ArrayList<TypeBean> eyeDistance = new ArrayList<TypeBean>();
    private ArrayList<TypeBean> eyeAstigmatism = new ArrayList<TypeBean>();
    private ArrayList<TypeBean> eyeAxial = new ArrayList<TypeBean>();

    // 左右眼度数
    void initEyeDes() {
        // 从-20.00到+10.00, 步长0.25
        for (float i = -20; i <= (float) 10; i += 0.25) {
            // 0.25 is an exact binary fraction, so the float steps land exactly on the
            // whole-number values tested here; from -20 to 10 that gives 30 / 0.25 + 1 = 121
            // options.
            TypeBean bean;
            if (i == 0) {
                bean = new TypeBean(i, "平光");
            } else if (i == -3) {
                bean = new TypeBean(i, "-3.00(近视300度)");
            } else if (i == -6) {
                bean = new TypeBean(i, "-6.00(近视600度)");
            } else if (i == -9) {
                bean = new TypeBean(i, "-9.00(近视900度)");
            } else if (i == -12) {
                bean = new TypeBean(i, "-12.00(近视1200度)");
            } else if (i == -15) {
                bean = new TypeBean(i, "-15.00(近视1500度)");
            } else if (i == -18) {
                bean = new TypeBean(i, "-18.00(近视1800度)");
            } else if (i == 3) {
                bean = new TypeBean(i, "+3.00(远视300度)");
            } else if (i == 6) {
                bean = new TypeBean(i, "+6.00(远视600度)");
            } else if (i == 9) {
                bean = new TypeBean(i, "+9.00(远视900度)");
            } else {
                bean = new TypeBean(i);
            }

            eyeDegree.add(bean);
        }
    }

    // 瞳距, 52到74
    void initEyeDis() {
        // 74 - 52 + 1 = 23 whole-number options.
        for (int i = 52; i <= 74; i++) {
            TypeBean bean = new TypeBean(i);
            eyeDistance.add(bean);
        }
    }

    // 左右眼散光
    void initEyeAgis() {
        // From -5 to 0 in steps of 0.25 gives 5 / 0.25 + 1 = 21 options, with the last one (0)
        // given its own label.
        for (float i = -5; i <= 0; i += 0.25) {
            TypeBean bean;
            if (i == 0) {
                bean = new TypeBean(i, "无");
            } else {
                bean = new TypeBean(i);
            }

            eyeAstigmatism.add(bean);
        }
    }

    // 左右眼轴位
    void initEyeAxial() {
        // 181 options from 0 through 180, with 0 given its own label.
        for (int i = 0; i <= 180; i++) {
            TypeBean bean;
            if (i == 0) {
                bean = new TypeBean(i, "无");
            } else {
                bean = new TypeBean(i);
            }
            eyeAxial.add(bean);
        }
    }

    /**
     * leftEyeDegreeBtn, whose label in resetDatas reads as the right eye, takes the model's
     * right-side fields, and the other buttons follow the same pattern; an empty string becomes
     * "0" before parsing, while any other non-numeric text makes Float.valueOf throw.
     */
    public void displayDialog(View view, MyGlassDegreeModel model) {
        degressId = model.getId();
        leftEyeDegreeBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getRightSize()) ? model.getRightSize() : "0"));
        rightDegreeBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getLeftSize()) ? model.getLeftSize() : "0"));
        pupilDistanceBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getEyeDistance()) ? model.getEyeDistance() : "0"));
        leftEyeAstigmatismBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getRightLight()) ? model.getRightLight() : "0"));
        rightEyeAstigmatismBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getLeftLight()) ? model.getLeftLight() : "0"));
        leftEyeAxialBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getRightLocal()) ? model.getRightLocal() : "0"));
        rightEyeAxialBtn.setValue(Float.valueOf(!TextUtils.isEmpty(model.getLeftLocal()) ? model.getLeftLocal() : "0"));

        etSource.setText(model.getFromSource());

        // Called last so the label choice already sees the degressId set above.
        this.displayDialog(view);
    }

    public float getLeftEyeDegree() {
        return leftEyeDegreeBtn.getValue();
    }

    public float getRightEyeDegree() {
        return rightDegreeBtn.getValue();
    }

    public int getPupilDistance() {
        // The float is truncated toward zero, so a value of 63.5 is returned as 63.
        return (int) pupilDistanceBtn.getValue();
    }

    public float getLeftEyeAstigmatism() {
        return leftEyeAstigmatismBtn.getValue();
    }

    public float getRightEyeAstigmatism() {
        return rightEyeAstigmatismBtn.getValue();
    }

    public float getLeftEyeAxial() {
        return leftEyeAxialBtn.getValue();
    }

    public float getRightEyeAxial() {
        return rightEyeAxialBtn.getValue();
    }

    public String getDateSource() {
        // Returns whatever was typed; after a reset this is an empty string.
        return etSource.getText().toString();
    }

    public void setOnActionListener(View.OnClickListener listener) {
        this.mActionListener = listener;
    }

    /**
     * Runs from initView and on every dismiss, so each showing starts with these defaults, no id,
     * no photo and the upload prompt visible.
     */
    public void resetDatas() {
        leftEyeDegreeBtn.initView("右眼{0}(平光)", 0, 0.25f, 6f, -12, false, 1);
        rightDegreeBtn.initView("左眼{0}(平光)", 0, 0.25f, 6f, -12, false, 2);
        pupilDistanceBtn.initView("{0}", 0, 0.5f, 74, 52, true, 3);
        leftEyeAstigmatismBtn.initView("右眼{0}", 0, 0.25f, -0.25f, -2, true, 4);
        rightEyeAstigmatismBtn.initView("左眼{0}", 0, 0.25f, -0.25f, -2, true, 5);
        leftEyeAxialBtn.initView("右眼{0}", 0, 1f, 180, 0, true, 6);
        rightEyeAxialBtn.initView("左眼{0}", 0, 1f, 180, 0, true, 7);
        etSource.setText("");
        photoUrl = "";
        degressId = "";
        tvDegressPhoto.setVisibility(View.VISIBLE);
        ivDegressPhoto.setVisibility(View.GONE);
    }

    /**
     * 设置购买眼镜按钮
     *
     * @param enable
     */
    public void setBuyOpticalEnable(boolean enable) {
        tvBuyGlass.setEnabled(enable);
        // The background color switches along with the enabled state, giving a visible cue for it.
        if (enable) {
            tvBuyGlass.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvBuyGlass.setBackgroundColor(mContext.getResources().getColor(R.color.app_background));
        }
    }

}
