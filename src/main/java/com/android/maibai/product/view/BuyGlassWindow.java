/*
 * Shows a bottom popup for buying glasses. displayDialog fills in the prescription labels and
 * builds one radio button per product spec, and checking a spec rebuilds the lens radio group from
 * that spec's lens list through onCheckedChanged and updateGlassList. The checked lens gives the
 * sku that getOrderData, addCard and dismiss read; when there are no lenses, the checked spec's
 * tagged sku is used instead. Those methods also read the quantity text that the plus and minus
 * handlers edit. The radio groups, product id, spec list and prescription model are shared state
 * set by displayDialog and cleared by resetDatas, so displayDialog must run before any of the
 * readers.
 */
package com.android.maibai.product.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.MyGlassDegreeModel;
import com.android.maibai.common.beans.ProductSpecialModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.DrawableTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGlassWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener, PopupWindow.OnDismissListener {

    private Activity mContext;
    private View mContentView;
    /**
     * Searched by onCheckedChanged to find the lens list for a checked spec id. It is null until
     * displayDialog and again after resetDatas.
     */
    private List<ProductSpecialModel> mProductSpecialList;
    private LayoutInflater mInflater;
    /**
     * When null, getOrderData attaches no MyRule and addCard sends an empty myRule object.
     */
    private MyGlassDegreeModel myGlassDegreeModel;
    private String mProductId;
    @BindView(R.id.tv_right_eye_degree)
    public TextView tv_right_eye_degree;
    @BindView(R.id.tv_left_eye_degree)
    public TextView tv_left_eye_degree;
    @BindView(R.id.tv_eye_distance)
    public TextView tv_eye_distance;
    @BindView(R.id.tv_right_eye_astigmatism)
    public TextView tv_right_eye_astigmatism;
    @BindView(R.id.tv_left_eye_astigmatism)
    public TextView tv_left_eye_astigmatism;
    @BindView(R.id.tv_right_eye_axial)
    public TextView tv_right_eye_axial;
    @BindView(R.id.tv_left_eye_axial)
    public TextView tv_left_eye_axial;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.rg_product_special)
    public RadioGroup rg_product_special;
    @BindView(R.id.rg_glass)
    public RadioGroup rg_glass;
    @BindView(R.id.cnb_product_number)
    public EditText cnbNumber;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.btn_change_degress)
    public Button btnChangeDegress;
    @BindView(R.id.ll_degrees)
    public LinearLayout llDegrees;
    @BindView(R.id.ll_degress_content)
    public LinearLayout llDegressContent;
    @BindView(R.id.ll_glass_type)
    public LinearLayout llGlassType;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_common_glass)
    public TextView tvCommonGlass;
    @BindView(R.id.iv_close)
    public ImageView icClose;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.tv_bottom_client_service)
    public DrawableTextView tv_client_service;
    @BindView(R.id.tv_bottom_shopping_cart)
    public DrawableTextView tv_bottom_shopping_cart;
    /**
     * One shared listener for close, customer service, buy and change-degree. The shopping-cart
     * view is handled inside this class instead.
     */
    private View.OnClickListener mActionListener;
    /**
     * Set by displayDialog: true when the prescription block is hidden and the common-glass text
     * is shown.
     */
    private boolean isPlainGlass = false;
    private OnSwitchSpecialListener mOnSwitchSpecialListener;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_sub)
    RelativeLayout rlSub;
    /**
     * Last known quantity, starting at 1. onViewClicked reloads it from the typed text before each
     * change.
     */
    private int mNumber = 1;

    public BuyGlassWindow(Activity context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with a null parent; the view gets its LayoutParams once it becomes the popup's
        // content.
        mContentView = mInflater.inflate(R.layout.layout_window_buy_glass, null);
        // Binding runs on the inflated view before setContentView, so every bound field is
        // non-null by the time any other method runs.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AddDegreeWindow);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes that event before the popup's own touch
        // handling sees it. All other touch events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        // With this as the listener, onDismiss calls resetDatas. displayDialog later replaces this
        // listener with one that only restores the window alpha.
        setOnDismissListener(this);
    }

    /**
     * The spec ids and lens sku ids in specialList must be decimal int strings. They become radio
     * button ids through Integer.parseInt, which throws on anything else.
     */
    public void displayDialog(View anchor, final String productId, MyGlassDegreeModel myGlassDegreeModel, List<ProductSpecialModel> specialList, boolean isShowGlassParam, boolean isSumGlass, int stock) {
        this.mProductSpecialList = specialList;
        this.myGlassDegreeModel = myGlassDegreeModel;
        this.mProductId = productId;
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The Activity window is dimmed to alpha 0.3 while the popup is shown. The listener set
        // next puts it back to 1.
        lightOff(mContext);
        // This replaces the listener from the constructor, so from now on a dismissal restores the
        // alpha but no longer calls onDismiss. dismiss() still calls resetDatas itself.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {    //Activity 消失  背景变回原来透明
                WindowManager.LayoutParams lp = mContext.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        if (isShowGlassParam) {
            // 选中度数
            if (myGlassDegreeModel != null) {
                // The 右眼 prefix is always paired with the model's right-side getter and 左眼 with
                // the left-side one, in each of the three label pairs.
                tv_left_eye_degree.setText("右眼" + myGlassDegreeModel.getRightSize());
                tv_right_eye_degree.setText("左眼" + myGlassDegreeModel.getLeftSize());
                tv_eye_distance.setText("瞳距" + myGlassDegreeModel.getEyeDistance());
                String leftLight;
                // An empty value or "0" is shown as 无. For example, a left value of "0" gives
                // "左眼无", while "-0.50" gives "左眼-0.50".
                if (!TextUtils.isEmpty(myGlassDegreeModel.getLeftLight())
                        && !"0".equals(myGlassDegreeModel.getLeftLight())) {
                    leftLight = myGlassDegreeModel.getLeftLight();
                } else {
                    leftLight = "无";
                }
                String rightLight;
                if (!TextUtils.isEmpty(myGlassDegreeModel.getRightLight())
                        && !"0".equals(myGlassDegreeModel.getRightLight())) {
                    rightLight = myGlassDegreeModel.getRightLight();
                } else {
                    rightLight = "无";
                }
                tv_left_eye_astigmatism.setText("右眼" + rightLight);
                tv_right_eye_astigmatism.setText("左眼" + leftLight);
                String leftLocal;
                // For the axis value, "0.00" also counts as none, on top of empty and "0".
                if (!TextUtils.isEmpty(myGlassDegreeModel.getLeftLocal())
                        && !"0".equals(myGlassDegreeModel.getLeftLocal())
                        && !"0.00".equals(myGlassDegreeModel.getLeftLocal())) {
                    leftLocal = myGlassDegreeModel.getLeftLocal();
                } else {
                    leftLocal = "无";
                }
                String rightLocal;
                if (!TextUtils.isEmpty(myGlassDegreeModel.getRightLocal())
                        && !"0".equals(myGlassDegreeModel.getRightLocal())
                        && !"0.00".equals(myGlassDegreeModel.getRightLocal())) {
                    rightLocal = myGlassDegreeModel.getRightLocal();
                } else {
                    rightLocal = "无";
                }
                tv_left_eye_axial.setText("右眼" + rightLocal);
                tv_right_eye_axial.setText("左眼" + leftLocal);
                tv_address.setText(myGlassDegreeModel.getFromSource());
            }
            llDegressContent.setVisibility(View.VISIBLE);
            tvCommonGlass.setVisibility(View.GONE);
            isPlainGlass = false;
        } else {
            isPlainGlass = true;
            llDegressContent.setVisibility(View.GONE);
            tvCommonGlass.setVisibility(View.VISIBLE);
        }
        // resetDatas hides this button, so each display shows it again.
        btnChangeDegress.setVisibility(View.VISIBLE);
        if (isSumGlass) {
            llDegrees.setVisibility(View.GONE);
        } else {
            llDegrees.setVisibility(View.VISIBLE);
        }
        // With a null or empty list the spec group is left as it is. After a dismiss, resetDatas
        // has already emptied it.
        if (specialList != null && specialList.size() > 0) {
            //判断sepcialList是否为空，不为空再移除view
            rg_product_special.removeAllViews();
            for (int i = 0; i < specialList.size(); i++) {
                ProductSpecialModel productSpecialModel = specialList.get(i);
                String s = productSpecialModel.getSpecialId();
                // Ids are trimmed and blank ones are skipped, so a spec whose id is only spaces
                // gets no button.
                s = s.trim();
                if (!s.equals("")) {
                    RadioButton radioButton = generateRadioButton(Integer.parseInt(s), productSpecialModel.getSpecialName());
                    // The spec's own skuId is stored as the tag. getSelectedSkuId falls back to it
                    // when the spec has no lens buttons.
                    radioButton.setTag(productSpecialModel.getSkuId());
                    rg_product_special.addView(radioButton);
                }
            }
        }
        // 选择规格: the lens list is filled by onCheckedChanged for the checked spec
        rg_product_special.setOnCheckedChangeListener(this);
        // This checks the first radio button added above, by its id.
        if (rg_product_special.getChildCount() > 0) {
            // RadioGroup.check does nothing when the id equals the group's current checked id,
            // which can survive removeAllViews. Clearing first makes sure the listener fires and
            // the lens list is rebuilt.
            rg_product_special.clearCheck();
            rg_product_special.check(rg_product_special.getChildAt(0).getId());
        }
    }

    /**
     * The button id is the numeric spec id or sku id, so a group's checked id maps straight back
     * to the data. Ids must be unique within a group, or check() finds only the first match.
     */
    private RadioButton generateRadioButton(int specialId, String specialName) {
        RadioButton radioButton = new RadioButton(mContext);
        radioButton.setId(specialId);
        radioButton.setText(specialName);
        // Passing 0 removes the default radio circle, so only the selector background and text
        // colour show the checked state.
        radioButton.setButtonDrawable(0);
        radioButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_checked_round_red_or_gray));
        radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_checked_white_or_black));
        radioButton.setGravity(Gravity.CENTER);
        int paddingH = DensityUtils.dipTopx(10);
        radioButton.setPadding(paddingH, 0, paddingH, 0);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtils.dipTopx(7);
        radioButton.setLayoutParams(lp);
        return radioButton;
    }

    /**
     * 让Activity 背景变暗
     *
     * @param act Activity
     */
    private static void lightOff(Activity act) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // 0.3 is the dimmed alpha. The listener installed in displayDialog restores it to 1f.
        lp.alpha = 0.3f;
        act.getWindow().setAttributes(lp);
    }

    public void setUserMoney(float money) {
        // The float is appended with Java's default formatting, so 30f shows as "充值会员￥30.0元".
        tvMoney.setText("充值会员￥" + money + "元");
    }

    /**
     * Must be called after construction for the close, service, buy and change-degree views to
     * respond. Until then they have no click listener from this class.
     */
    public void setOnActionListener(View.OnClickListener listener) {
        this.mActionListener = listener;
        icClose.setOnClickListener(mActionListener);
        tv_client_service.setOnClickListener(mActionListener);
        tvBuy.setOnClickListener(mActionListener);
        // The cart view does not go to the shared listener; it posts the add-to-cart request
        // itself through addCard.
        tv_bottom_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCard();
            }
        });
        btnChangeDegress.setOnClickListener(mActionListener);
    }

    /**
     * This clears the labels, both radio groups and the product and prescription state. It leaves
     * the quantity text and mNumber as they are, so the last count carries over to the next
     * display.
     */
    public void resetDatas() {
        tv_left_eye_degree.setText("");
        tv_right_eye_degree.setText("");
        tv_eye_distance.setText("");
        tv_left_eye_astigmatism.setText("");
        tv_right_eye_astigmatism.setText("");
        tv_left_eye_axial.setText("");
        tv_right_eye_axial.setText("");
        tv_address.setText("");
        rg_product_special.removeAllViews();
        rg_glass.removeAllViews();
        mProductId = "";
        mProductSpecialList = null;
        myGlassDegreeModel = null;
        tvCommonGlass.setVisibility(View.GONE);
        btnChangeDegress.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Shows the lenses of the checked spec, so the lens sku picked belongs to that spec.
        List<ProductSpecialModel.Glass> glassList = null;
        // This is a linear search on the trimmed numeric id. For example, checkedId 12 matches a
        // spec whose id is " 12 ". If nothing matches, glassList stays null and the lens row is
        // hidden.
        for (int i = 0; i < mProductSpecialList.size(); i++) {
            String s = mProductSpecialList.get(i).getSpecialId().trim();
            if (!s.equals("") && Integer.parseInt(s) == checkedId) {
                glassList = mProductSpecialList.get(i).getGlassList();
                break;
            }
        }
        updateGlassList(glassList);
    }

    private void updateGlassList(List<ProductSpecialModel.Glass> glassList) {
        // The group is cleared after its children are removed, so it forgets the old checked sku
        // before the new buttons arrive.
        if (rg_glass.getChildCount() > 0) {
            rg_glass.removeAllViews();
            rg_glass.clearCheck();
        }
        if (glassList != null && glassList.size() > 0) {
            for (int i = 0; i < glassList.size(); i++) {
                ProductSpecialModel.Glass glass = glassList.get(i);
                RadioButton radioButton = generateRadioButton(Integer.parseInt(glass.getSkuId()), glass.getGlassName());
                rg_glass.addView(radioButton);
            }
            if (rg_glass.getChildCount() > 0) {
                // The first lens is checked by its sku number. getSelectedSkuId then returns that
                // number as text, so lens sku "1024" gives "1024".
                rg_glass.check(Integer.parseInt(glassList.get(0).getSkuId()));
            }
            llGlassType.setVisibility(View.VISIBLE);
        } else {
            llGlassType.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null in two cases: with a toast when no sku is selected, and silently when the
     * product id is empty. Otherwise it builds an order from the product id, sku, quantity, lens
     * name and, when present, the prescription.
     */
    public CreateOrderModel getOrderData() {
        String mSkuId = getSelectedSkuId();
        CreateOrderModel orderModel;
        if (TextUtils.isEmpty(mSkuId)) {
            ToastUtils.shortToast("请选择规格");
            return null;
        }
        if (StringUtils.isEmpty(mProductId) || StringUtils.isEmpty(mSkuId)) {
            return null;
        }
        orderModel = new CreateOrderModel();
        orderModel.setProductId(mProductId);
        orderModel.setSkuId(mSkuId);
        // An empty quantity box is written back as "1" and ordered as 1, so the user sees the
        // value that was used.
        if (TextUtils.isEmpty(cnbNumber.getText().toString()) || cnbNumber.getText().toString().equals("")) {
            cnbNumber.setText("1");
            orderModel.setNumber(Integer.parseInt(cnbNumber.getText().toString()));
        } else {
            orderModel.setNumber(Integer.parseInt(cnbNumber.getText().toString()));
        }
        String glassName = getGlassName();
        orderModel.setGlassName(glassName);
        if (myGlassDegreeModel != null) {
            CreateOrderModel.MyRule myRule = new CreateOrderModel.MyRule();
            // customSize is always "0" here. Each prescription value is turned into text by
            // concatenation with "".
            myRule.setCustomSize("0");
            myRule.setEyeDistance(myGlassDegreeModel.getEyeDistance() + "");
            myRule.setFromSource(myGlassDegreeModel.getFromSource());
            myRule.setLeftLightSize(myGlassDegreeModel.getLeftLight() + "");
            myRule.setLeftLocal(myGlassDegreeModel.getLeftLocal() + "");
            myRule.setLeftSize(myGlassDegreeModel.getLeftSize() + "");
            myRule.setRightLightSize(myGlassDegreeModel.getRightLight() + "");
            myRule.setRightLocal(myGlassDegreeModel.getRightLocal() + "");
            myRule.setRightSize(myGlassDegreeModel.getRightSize() + "");
            orderModel.setMyRule(myRule);
        }
        return orderModel;
    }

    /**
     * @return 获取选中的sku
     */
    private String getSelectedSkuId() {
        String id = "";
        // The checked lens wins. getCheckedRadioButtonId is -1 when nothing is checked, and the >=
        // 0 test excludes that case.
        if (rg_glass.getChildCount() > 0 && rg_glass.getCheckedRadioButtonId() >= 0) {
            id += rg_glass.getCheckedRadioButtonId();
        } else if (rg_product_special.getChildCount() > 0) {
            // With no lens buttons, the sku comes from the tag set on the checked spec button in
            // displayDialog, which relies on a spec being checked.
            id = (String) rg_product_special.findViewById(rg_product_special.getCheckedRadioButtonId()).getTag();
        }
        return id;
    }

    /**
     * 添加到购物车
     */
    private void addCard(){
        try {
            // Uses the same sku choice as getOrderData, so the cart and the order refer to the
            // same item.
            String mSkuId=getSelectedSkuId();
            if (TextUtils.isEmpty(mSkuId)) {
                ToastUtils.shortToast("请选择规格");
                return;
            }
            ((BaseActivity)mContext).showLoadingBar("");
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("token", UserInfo.getToken());
            jsonObject.put("skuId", mSkuId);
            jsonObject.put("productId", mProductId);
            if (TextUtils.isEmpty(cnbNumber.getText().toString()) || cnbNumber.getText().toString().equals("")) {
                cnbNumber.setText("1");
                jsonObject.put("number", Integer.parseInt(cnbNumber.getText().toString()));
            } else {
                jsonObject.put("number", Integer.parseInt(cnbNumber.getText().toString()));
            }
            // stageId is always sent as an empty string.
            jsonObject.put("stageId","");
            if (myGlassDegreeModel != null && !StringUtils.isEmpty(mProductId) && !StringUtils.isEmpty(mSkuId)) {
                CreateOrderModel.MyRule myRule = new CreateOrderModel.MyRule();
                myRule.setCustomSize("0");
                myRule.setEyeDistance(myGlassDegreeModel.getEyeDistance() + "");
                myRule.setFromSource(myGlassDegreeModel.getFromSource());
                myRule.setLeftLightSize(myGlassDegreeModel.getLeftLight() + "");
                myRule.setLeftLocal(myGlassDegreeModel.getLeftLocal() + "");
                myRule.setLeftSize(myGlassDegreeModel.getLeftSize() + "");
                myRule.setRightLightSize(myGlassDegreeModel.getRightLight() + "");
                myRule.setRightLocal(myGlassDegreeModel.getRightLocal() + "");
                myRule.setRightSize(myGlassDegreeModel.getRightSize() + "");
                // The rule is serialized with Gson and parsed back into a JSONObject, so it is
                // nested as an object in the request body rather than as a string.
                JSONObject rule=new JSONObject(GsonUtils.getGson().toJson(myRule));
                jsonObject.put("myRule",rule);
            }else {
                jsonObject.put("myRule",new JSONObject());
            }
            // The loading bar is closed in onResult. A toast appears only when the reply has
            // status 0.
            ApiManager.getInstance().post("addCard", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    ((BaseActivity)mContext).dismissLoadingBar();
                    LogUtils.i("common_tag", "addCard --> " + json);
                    if (json != null && json.optInt("status") == 0) {
                        ToastUtils.shortToast("已添加到购物车");
                    }
                }
            });
        } catch (JSONException e) {
            ((BaseActivity)mContext).dismissLoadingBar();
            e.printStackTrace();
        }
    }
        /**
         * Returns the text of the lens button whose id equals the selected sku. When the sku came
         * from a spec tag there are no lens buttons, so the loop never parses the id and the
         * result is "".
         */
        private String getGlassName () {
            String glassName = "";
            String id = getSelectedSkuId();
            for (int i = 0; i < rg_glass.getChildCount(); i++) {
                RadioButton view = (RadioButton) rg_glass.getChildAt(i);
                if (view != null && Integer.parseInt(id) == view.getId()) {
                    glassName = view.getText().toString();
                    break;
                }
            }
            return glassName;
        }

        @Override
        public void onDismiss () {
            // This runs only while the constructor's listener is in place; displayDialog swaps
            // that listener out.
            resetDatas();
        }

        @Override
        public void dismiss () {
            // The dismiss listener runs inside super.dismiss(). After displayDialog that listener
            // only restores the alpha, so the radio groups are still filled when they are read
            // below.
            super.dismiss();
            if (mOnSwitchSpecialListener != null) {
                String specialName = "";
                // Takes the special name from the text of the checked child of rg_product_special.
                for (int i = 0; i < rg_product_special.getChildCount(); i++) {
                    RadioButton view = (RadioButton) rg_product_special.getChildAt(i);
                    if (rg_product_special.getCheckedRadioButtonId() == view.getId()) {
                        specialName = view.getText().toString();
                        break;
                    }
                }
                // This can show the 请选择规格 toast when nothing is selected. The listener is only
                // told when an order could be built.
                CreateOrderModel orderModel = getOrderData();
                if (orderModel != null) {
                    mOnSwitchSpecialListener.OnSwitchSpecial(orderModel, specialName);
                }
            }
            // Clearing comes last, because the spec name and order data above are read from the
            // views that this empties.
            resetDatas();
        }

        /**
         * 规格切换事件
         *
         * @param listener OnSwitchSpecialListener
         */
        public void setOnSwitchSpecialListener (OnSwitchSpecialListener listener){
            mOnSwitchSpecialListener = listener;
        }

        /**
         * Told about the current order and spec name each time the popup is dismissed with a valid
         * selection.
         */
        public interface OnSwitchSpecialListener {
            /**
             * @param orderData       订单数据
             * @param currentSpecial 当前规格
             */
            void OnSwitchSpecial(CreateOrderModel orderData, String currentSpecial);
        }

    /**
     * This annotation and the click listeners set in the binder both target this method for the
     * plus and minus rows.
     */
    @OnClick({R.id.rl_add, R.id.rl_sub})
    public void onViewClicked(View view) {
        String typed = cnbNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            mNumber = Integer.parseInt(typed);
        }
        switch (view.getId()) {
            case R.id.rl_sub:
                // Minus stops at 1: a count of 1 stays 1.
                if(mNumber>1)
                    mNumber--;
                // A typed quantity is read into mNumber first, then the text is rewritten from it.
                // For example, typing 5 becomes 6 after +.
                cnbNumber.setText(""+mNumber);
                break;
            case R.id.rl_add:
                mNumber++;
                cnbNumber.setText(""+mNumber);
                break;
        }
    }
}
