/*
 * Shows one product's detail page and drives buying, claiming or renting it. init takes the
 * product id from the launching intent and, when there is one, posts a productDetail request. Its
 * reply fills mProductDetailModel, and bindDataForView then sets up the adapter, the favor icon
 * and the degree and buy windows, and starts the spec-list and model-info requests. The bottom
 * button goes through a discount check (getFreeGiveAuth) to freeGet, which picks between a deposit
 * dialog, the degree window and the order-confirm screen. Most handlers read the model, the spec
 * list and the two windows, which exist only after the detail reply has arrived.
 */
package com.android.maibai.product;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.android.maibai.BrowserActivity;
import com.android.maibai.BuildConfig;
import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.MyGlassDegreeModel;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.common.beans.ProductSpecialModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.LikeEvent;
import com.android.maibai.common.dress.util.FileUtil;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.AddDegreeWindow;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.common.view.widget.titlemenu.ActionItem;
import com.android.maibai.common.view.widget.titlemenu.TitleMenuPopup;
import com.android.maibai.login.RegistAndLoginActivity;
import com.android.maibai.my.PayDepositActivity;
import com.android.maibai.product.adapter.ProductDetailAdapter;
import com.android.maibai.product.view.BuyGlassWindow;
import com.android.maibai.product.view.ProductDetailRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static String TAG = "product_tag";
    /**
     * Taken from the intent extra "id"; it is the empty string when the key is missing, and then
     * no request is made.
     */
    private String mProductID;
    /**
     * Null until the productDetail request succeeds. freeGet, startClientService and
     * appendOrderModel read it directly, so they require that reply to have arrived.
     */
    private ProductDetailModel mProductDetailModel;

    @BindView(R.id.product_show_view) public ProductDetailRecyclerView mProductShowView;
    @BindView(R.id.rg_check_content) public RadioGroup mRadioBottom;
    @BindView(R.id.iv_more) public ImageView ivMore;

    @BindView(R.id.tv_bottom_free_give) public TextView tvFreeGive;
    @BindView(R.id.tv_bottom_favor) public DrawableTextView tvFavor;

    private ProductDetailAdapter mAdapter;
    /**
     * SKU specs from specialList. They stay null when that reply fails or is empty, and then
     * appendOrderModel leaves the order's price fields untouched.
     */
    private List<ProductSpecialModel> mProductSpecialList;
    private TitleMenuPopup mTitleMenuPopup;
    private AddDegreeWindow mAddDegreeWindow;
    private BuyGlassWindow mBuyGlassWindow;

    /**
     * Favor state shown by tvFavor's icon; checkFavor flips it before the add or delete request is
     * sent.
     */
    private boolean isFavor;
    /**
     * Order chosen through switchSpecial's listener. While it is null, freeGet opens the degree
     * window instead of going to order confirmation. The tv_buy handler uses a local variable of
     * the same name and never touches this field.
     */
    private CreateOrderModel mCreateOrderModel;

    /**
     * -100 means the discount check has not answered yet and makes freeGet fetch it first. After a
     * reply it holds the server's authStatus: 0 lets the free claim go on and 1 shows authMessage
     * for the free product.
     */
    private int authStatus = -100;
    /**
     * Default text; a getDiscountAuth reply with a non-empty message replaces it.
     */
    private String authMessage = "您已没有免费领取的服务";

    @Override
    protected int setContentView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause, so each visible period is counted once.
        MobclickAgent.onPageStart("ProductDetailActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // getExtras() must be non-null; the "" default only covers a missing id key.
        mProductID = getIntent().getExtras().getString("id", "");
        if (!StringUtils.isEmpty(mProductID)) {
            // The singleton controller receives this activity and the list view, and onDestroy
            // calls its destory.
            ProductDetailViewController.getInstance().init(this, mProductShowView);
            // Checked before the listener is attached, so this first selection does not reach
            // onCheckedChanged.
            mRadioBottom.check(R.id.rb_tab1);
            mRadioBottom.setOnCheckedChangeListener(this);
            getProductDetail();
        }
        // Set even when no id was given. scrollAction updates the tab selection as the list
        // scrolls.
        mProductShowView.setScrollAction(scrollAction);
    }

    /**
     * Copies the modelgirl asset folder to FileUtil.getAssetsGirl's path when that path does not
     * exist yet, then posts getModelInfo for this product. Only a status-0 reply with a non-empty
     * data array passes the whole reply string to the controller's setVisialbeDress.
     */
    public void getModle(){
        File file = new File(FileUtil.getAssetsGirl());
        if (!file.exists() ) {
            // The copy runs on its own thread alongside the request below, and nothing waits for
            // it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtil.copyFilesFassets(ProductDetailActivity.this, "modelgirl", FileUtil.getAssetsGirl());
                }
            }).start();
        }
        try{
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("id", getIntent().getExtras().getString("id"));
            ApiManager.getInstance().post("getModelInfo", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    android.util.Log.d("",   "----------------------------result:" + result);
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        if (result != null && result.optInt("status") == 0) {
                            if (result.has("data")) {
                                if (result.optJSONArray("data").length()>0) {
                                    ProductDetailViewController.getInstance().setVisialbeDress(result.toString());
                                }
                            }
                        }
                    }
                }
            });
        }catch (JSONException e){
            dismissLoadingBar();
            e.printStackTrace();
        }
    }

    /**
     * Posts productDetail with the id and the token. A status-0 reply with a data object is parsed
     * by Gson into mProductDetailModel and then drives bindDataForView. Any other reply only hides
     * the loading bar and leaves the page empty.
     */
    private void getProductDetail() {
        try {
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("id", mProductID);
            params.put("token", UserInfo.getToken());
            ApiManager.getInstance().post("productDetail", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            mProductDetailModel = GsonUtils.fromJson(data.toString(), ProductDetailModel.class);
                            bindDataForView();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Only building params can throw here; the screen closes because there is nothing to
            // show.
            e.printStackTrace();
            ToastUtils.shortToast("商品解析异常");
            dismissLoadingBar();
            finish();
        }
    }

    private void bindDataForView() {
        if (mProductDetailModel != null) {
            mAdapter = new ProductDetailAdapter(this, mProductDetailModel);
            RecyclerViewHelper.initRecyclerViewV(this, mProductShowView, mAdapter);
            // getSpecialList reads getHasCommonGlass, so it needs the model set above. Its reply
            // comes later, so mProductSpecialList can still be null when a window first opens.
            getSpecialList();
            initChekcedFavor(mProductDetailModel.getIsLiked());
            initAddDegreeWindow();
            initBuyGlassWindow();
            // getModle shows the loading bar again until its own reply arrives.
            getModle();
            // glassType 0, 1 and any other value each get their own label. freeGet treats 1 as the
            // free product and asks for a deposit for any non-zero type.
            if (mProductDetailModel.getGlassType() == 0)
                tvFreeGive.setText("立即购买");
            else if (mProductDetailModel.getGlassType() == 1)
                tvFreeGive.setText("免费领取");
            else tvFreeGive.setText("立即租赁");

            // The window's optical-glass purchase is enabled only when hasCommonGlass is 1.
            if (mAddDegreeWindow != null)
                mAddDegreeWindow.setBuyOpticalEnable(mProductDetailModel.getHasCommonGlass() == 1);
        }
    }

    /**
     * Sets authStatus from the reply's data. Status 1 shows the message for the free product
     * (glassType 1); status 0, or 1 for any other product, goes straight to freeGet. Any other
     * value does nothing beyond calling action. action runs only after a
     * status-0 reply that contains data, never on failure.
     */
    private void getFreeGiveAuth(final Action<Void> action) {
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            ApiManager.getInstance().post("getDiscountAuth", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject json = result.optJSONObject("data");
                        if (json != null) {
                            // Overwrites the -100 placeholder, so later freeGet calls skip the
                            // fetch. optInt yields 0 when authStatus is absent, which counts as
                            // allowed.
                            authStatus = json.optInt("authStatus");
                            if (authStatus == 1 && mProductDetailModel.getGlassType() == 1){
                                authMessage = StringUtils.isEmpty(result.optString("message")) ? authMessage :
                                        result.optString("message");
                                ToastUtils.shortToast(authMessage);
                            }
                            else
                            if (authStatus == 0 || authStatus == 1){
                                freeGet();
                            }

                            if (action != null) action.call(null);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts specialList with the product id and its hasCommonGlass flag, and Gson turns the data
     * array into ProductSpecialModel entries. The list is replaced only when the result is
     * non-empty, so a failed or empty reply keeps any earlier list.
     */
    private void getSpecialList() {
        try {
            JSONObject params = new JSONObject();
            params.put("id", mProductID);
            params.put("isCommonGlass", mProductDetailModel.getHasCommonGlass());

            ApiManager.getInstance().post("specialList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    LogUtils.i("special", "special list:"+result);
                    if (result != null && result.optInt("status") == 0) {
                        JSONArray dataArray = result.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            List<ProductSpecialModel> list = GsonUtils.getGson().fromJson(dataArray.toString(),
                                    new TypeToken<List<ProductSpecialModel>>() {
                                    }.getType());
                            if (list != null && list.size() > 0) {
                                mProductSpecialList = list;
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for all nine views the binder wires up; it chooses the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.iv_home,
            R.id.iv_more, R.id.tv_bottom_free_give, R.id.tv_bottom_client_service, R.id.tv_bottom_favor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_tab1:
                // List positions 0, 1 and 2 belong to tab1, tab3 and tab2, in that order.
                srollTo(0);
                break;
            case R.id.rb_tab3:
                srollTo(1);
                // loadH5 is posted 200 ms after the scroll request.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProductDetailViewController.getInstance().loadH5();
                    }
                }, 200L);
                break;
            case R.id.rb_tab2:
                srollTo(2);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProductDetailViewController.getInstance().loadH5();
                    }
                }, 200L);
                break;
            case R.id.iv_home:
                checkMainPage(0);
                break;
            case R.id.iv_more:
                generateTitleMenu().show(ivMore);
                break;
            case R.id.tv_bottom_client_service:
                startClientService();
                break;
            case R.id.tv_bottom_favor:
                if (!UserInfo.isLogin()) {
                    toLogin();
                } else {
                    if (mProductDetailModel != null) {
                        // checkFavor flips the state first and returns the new value. true means
                        // the product just became a favorite, so addLike runs; false runs
                        // deleteLike.
                        if (checkFavor()) addLike();
                        else deleteLike();
                    }
                }
                break;
            case R.id.tv_bottom_free_give:
                if (!UserInfo.isLogin())
                    toLogin();
                else
                    getFreeGiveAuth(null);
                break;
        }
    }

    void toLogin() {
        jumpActivity(this, RegistAndLoginActivity.class, null);
    }

    /**
     * Decides the next step toward getting the product. A non-zero glassType with no deposit shows
     * a dialog that leads to PayDepositActivity. If no order has been chosen yet, the degree
     * window opens. Otherwise mCreateOrderModel is completed and ConfirmAnOrderActivity opens.
     */
    void freeGet() {
        // The else binds to the inner if, so both the authStatus 1 stop and the -100 fetch apply
        // only to glassType 1; other types go straight on. The fetch re-enters freeGet through the
        // callback once authStatus is set.
        if (mProductDetailModel.getGlassType() == 1) if (authStatus==1){
            ToastUtils.shortToast(authMessage);
            return;
        }else  if (authStatus==-100){
            getFreeGiveAuth(new Action<Void>() {
                @Override
                public void call(Void aVoid) {
                    freeGet();
                }
            });
            return;
        }
        // A deposit of zero or less counts as none. glassType 0 never reaches this dialog.
        if (mProductDetailModel.getGlassType() != 0 && UserInfo.getUser().getMyDeposit() <= 0) {
            final AlertDialog dialog = new AlertDialog(ProductDetailActivity.this, R.style.dialog);
            dialog.setMessage("加入会员，即可免费领取高品质眼镜！\n（需缴199元押金，一年后可退）");
            dialog.setLeftText("取消");
            dialog.setRightText("继续");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    jumpActivity(ProductDetailActivity.this, PayDepositActivity.class, null);
                }
            });
            dialog.show();
        } else if (mCreateOrderModel == null) {
            showDegreeWindow();
        } else {
            // The buy window is closed before leaving, in case it is still on screen.
            if (mBuyGlassWindow != null && mBuyGlassWindow.isShowing()) {
                mBuyGlassWindow.dismiss();
            }
            // appendOrderModel adds image, name and price before the order is passed on under
            // ORDER_LIST_KEY as a one-item parcelable list.
            mCreateOrderModel = appendOrderModel(mCreateOrderModel);
            Bundle bundle = new Bundle();
            ArrayList<CreateOrderModel> orderLists = new ArrayList<>();
            orderLists.add(mCreateOrderModel);
            bundle.putParcelableArrayList("ORDER_LIST_KEY", orderLists);
            jumpActivity(ProductDetailActivity.this, ConfirmAnOrderActivity.class, bundle);
        }
    }

    /**
     * Opens the customer-service chat prefilled with this product: a page address built from
     * mProductID, its first image, its name and its price. With no images, the image path is empty
     * and only the host part is sent.
     */
    private void startClientService() {
        String url = "http://203.0.113.10:8080/m/product/" + mProductID + ".html";
        LogUtils.i("shop", "client service url : " + url);
        ChatParamsBody body = new ChatParamsBody();
        body.itemparams.appgoodsinfo_type = 1;
        body.itemparams.clientgoodsinfo_type = 1;
        body.itemparams.goods_id = mProductID;
        body.startPageUrl = url;
        body.headurl = url;

        String imagePath = "";
        if (mProductDetailModel.getImgList() != null && mProductDetailModel.getImgList().length > 0) {
            imagePath = mProductDetailModel.getImgList()[0];
        }
        body.itemparams.goods_image = "http://203.0.113.10:8080/" + imagePath;// 商品图片地址
        body.itemparams.goods_name = mProductDetailModel.getName();
        body.itemparams.goods_price = mProductDetailModel.getPrice();
        body.itemparams.goods_showurl = url;

        Ntalker.getBaseInstance().startChat(this,"YOUR_NTALKER_SETTING_ID","在线客服",body);
    }

    /**
     * Created when the activity is constructed, so it posts to the main thread; used for the
     * delayed loadH5 calls.
     */
    private Handler mHandler = new Handler();

    /**
     * Posts addLike with the product id and type 0. On status 0 it posts a LikeEvent of type 2 on
     * the default EventBus for any subscribers.
     */
    private void addLike() {
        try {
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("id", mProductID);
            params.put("type", 0);

            ApiManager.getInstance().post("addLike", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        LikeEvent event = new LikeEvent();
                        event.setLikeType(2);
                        EventBus.getDefault().post(event);
                    }
                }
            });
        } catch (JSONException e) {
            dismissLoadingBar();
            e.printStackTrace();
        }
    }

    /**
     * Mirrors addLike but posts deleteLike with type 1 and sends the model's own id under "ids".
     * Success posts the same type-2 LikeEvent.
     */
    private void deleteLike() {
        try {
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("ids", mProductDetailModel.getId());
            params.put("type", 1);

            ApiManager.getInstance().post("deleteLike", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        LikeEvent event = new LikeEvent();
                        event.setLikeType(2);
                        EventBus.getDefault().post(event);
                    }
                }
            });
        } catch (JSONException e) {
            dismissLoadingBar();
            e.printStackTrace();
        }
    }

    /**
     * Any non-zero isLiked counts as favored; drawable slot 1 of tvFavor shows the state.
     */
    private void initChekcedFavor(int defaultChecked) {
        isFavor = defaultChecked == 0 ? false : true;
        if (isFavor) {
            tvFavor.setPositionDrawable(1,
                    R.drawable.ic_product_detail_favor_checked);
        } else {
            tvFavor.setPositionDrawable(1,
                    R.drawable.ic_product_detail_favor);
        }
    }

    private boolean checkFavor() {
        if (isFavor) {
            isFavor = false;
            tvFavor.setPositionDrawable(1,
                    R.drawable.ic_product_detail_favor);
        } else {
            isFavor = true;
            tvFavor.setPositionDrawable(1,
                    R.drawable.ic_product_detail_favor_checked);
        }
        return isFavor;
    }
    /**
     * Without a token it opens login instead. Sunglasses (isSunGlass 1) skip the degree step and
     * open the buy window directly with no degree model. Other products open the degree window,
     * whose OK button leads on to the buy window.
     */
    private void showDegreeWindow() {
        if (!StringUtils.isEmpty(UserInfo.getToken())) {
            // sunglass
            if (mProductDetailModel != null && mProductDetailModel.getIsSunGlass() == 1 && mBuyGlassWindow != null) {
                mBuyGlassWindow.displayDialog(tvFreeGive, mProductID, null, mProductSpecialList,
                        false, true, mProductDetailModel.getMaxStock());
            } else if (mAddDegreeWindow != null) { // 重新选择度数
                mAddDegreeWindow.displayDialog(tvFreeGive);
            }
        } else {
            jumpActivity(this, RegistAndLoginActivity.class, null);
        }
    }

    /**
     * Built once. Its listener closes the window, moves to the buy window with or without degrees,
     * or opens a help page in BrowserActivity.
     */
    private void initAddDegreeWindow() {
        if (mAddDegreeWindow == null) {
            mAddDegreeWindow = new AddDegreeWindow(this, true);
            mAddDegreeWindow.setOnActionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                mAddDegreeWindow.dismiss();
                                break;
                            case R.id.tv_ok:
                                MyGlassDegreeModel mModel = verifyDegree();
                                // Values are parsed back from the formatted strings. A degree of
                                // 1.50 with a pupil distance of 0 is refused with a toast, while
                                // all-zero degrees with distance 0 pass.
                                if ((Float.valueOf(mModel.getLeftSize()) != 0 ||
                                        Float.valueOf(mModel.getRightLight()) != 0) &&
                                        Float.valueOf(mModel.getEyeDistance()) == 0) {
                                    Toast.makeText(ProductDetailActivity.this, "请先选择瞳距！", Toast.LENGTH_LONG).show();
                                } else {
                                    // closeOtherWindow dismisses the degree window and leaves the
                                    // buy window alone, which then opens with the entered degrees.
                                    closeOtherWindow(mBuyGlassWindow);
                                    mBuyGlassWindow.displayDialog(tvFreeGive,mProductID, mModel, mProductSpecialList,
                                            true, false,mProductDetailModel.getMaxStock());
                                }
                                break;
                            // Buying without a prescription, so the buy window gets no degree
                            // model.
                            case R.id.tv_buy_glass:
                                mAddDegreeWindow.dismiss();
                                mBuyGlassWindow.displayDialog(tvFreeGive,mProductID, null, mProductSpecialList,
                                        false, false, mProductDetailModel.getMaxStock());
                                break;
                            case R.id.tv_how_to_see:
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://h5.shop.example:8088/index.html#index?question=11");
                                jumpActivity(ProductDetailActivity.this, BrowserActivity.class, bundle);
                                break;
                        }
                    }
                });
        }
    }

    // 验证度数
    private MyGlassDegreeModel verifyDegree() {
        // Copies the degree window's values into a new model. Degrees get two decimals (1.5
        // becomes "1.50"), axes are cut to whole numbers (89.7 becomes "89"), and the pupil
        // distance is kept as plain text.
        MyGlassDegreeModel mModel = new MyGlassDegreeModel();
        DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

        mModel.setLeftSize("" + mDecimalFormat.format(mAddDegreeWindow.getRightEyeDegree())); // 左眼近视度数
        mModel.setRightSize("" + mDecimalFormat.format(mAddDegreeWindow.getLeftEyeDegree()));// 右眼近视度数
        mModel.setLeftLight("" + mDecimalFormat.format(mAddDegreeWindow.getRightEyeAstigmatism())); // 左眼散光度数
        mModel.setRightLight("" + mDecimalFormat.format(mAddDegreeWindow.getLeftEyeAstigmatism())); // 右眼散光度数
        mModel.setLeftLocal("" + (int) mAddDegreeWindow.getRightEyeAxial()); // 左眼轴向
        mModel.setRightLocal("" + (int) mAddDegreeWindow.getLeftEyeAxial()); // 右眼轴向
        mModel.setFromSource(mAddDegreeWindow.getDateSource()); // 来源
        mModel.setEyeDistance("" + mAddDegreeWindow.getPupilDistance()); // 瞳距
        // Logged only in debug builds.
        if (BuildConfig.DEBUG) {
            android.util.Log.d("", "--------------------------------------MyGlassDegreeModel:" + mModel.toString());
        }
        return mModel;
    }

    /**
     * Dismisses whichever of the two windows is not target; both windows must already exist.
     */
    private void closeOtherWindow(PopupWindow target) {
        if (mAddDegreeWindow != target) mAddDegreeWindow.dismiss();
        if (mBuyGlassWindow != target) mBuyGlassWindow.dismiss();
    }

    private void initBuyGlassWindow() {
        if (mBuyGlassWindow == null) {
            mBuyGlassWindow = new BuyGlassWindow(this);
            // The user's balance is read only once, when the window is first built.
            mBuyGlassWindow.setUserMoney(UserInfo.getUser().getMyBalance());
            mBuyGlassWindow.setOnActionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                mBuyGlassWindow.dismiss();
                                break;
                            case R.id.btn_change_degress:
                                // Clears the window's selections, closes it and goes back through
                                // showDegreeWindow to pick degrees again.
                                mBuyGlassWindow.resetDatas();
                                mBuyGlassWindow.dismiss();
                                showDegreeWindow();
                                break;

                            case R.id.tv_bottom_client_service://底部客服按钮单击事件
                                startClientService();
                                break;
                            case R.id.tv_buy:
                                // A local variable that shadows the field; the order comes
                                // straight from the window's current selection.
                                CreateOrderModel mCreateOrderModel = mBuyGlassWindow.getOrderData();
                                if (mCreateOrderModel != null && mProductDetailModel != null) {
                                    mCreateOrderModel = appendOrderModel(mCreateOrderModel);
                                    Bundle bundle = new Bundle();
                                    ArrayList<CreateOrderModel> orderLists = new ArrayList<>();
                                    orderLists.add(mCreateOrderModel);
                                    bundle.putParcelableArrayList("ORDER_LIST_KEY", orderLists);
                                    jumpActivity(ProductDetailActivity.this, ConfirmAnOrderActivity.class, bundle);
                                } else
                                    ToastUtils.shortToast("获取商品数据出错！请稍候再试！");
                                break;
                        }
                    }
                });
        }
    }

    /**
     * Looks up the price for the order's SKU id. It first searches the glass lists nested in each
     * spec, then, only if none matched, the specs' own SKU ids. Once a match with a non-empty
     * price is found, productPrice and totalFee are set and later specs are skipped. With no
     * match, both stay as they were.
     */
    private CreateOrderModel appendOrderModel(CreateOrderModel model) {
        // Only the first image is used; an empty list leaves imgUrl unchanged.
        if (mProductDetailModel.getImgList().length > 0)
            model.setImgUrl(mProductDetailModel.getImgList()[0]);
        model.setProductName(mProductDetailModel.getName());
        boolean isSetPrice = false;
        if (mProductSpecialList != null) {
            for (ProductSpecialModel productSpecialModel : mProductSpecialList) {
                if (isSetPrice == false) {
                    if (productSpecialModel.getGlassList() != null) {
                        for (ProductSpecialModel.Glass grass : productSpecialModel.getGlassList()) {
                            if (model.getSkuId().equals(grass.getSkuId())) {
                                if (grass.getSkuPrice() != null && !grass.getSkuPrice().equals("")) {
                                    // The total is the decimal price times the quantity, turned into
                                    // a string. For example "99.5" × 2 gives "199.0".
                                    model.setTotalFee(new BigDecimal(grass.getSkuPrice().trim())
                                            .multiply(BigDecimal.valueOf(model.getNumber())).toPlainString());
                                    model.setProductPrice(grass.getSkuPrice());
                                    isSetPrice = true;
                                }
                            }
                        }
                    }
                }
            }
            if (isSetPrice == false) {
                for (ProductSpecialModel productSpecialModel : mProductSpecialList) {
                    if (isSetPrice == false) {
                        if (model.getSkuId().equals(productSpecialModel.getSkuId())) {
                            if (productSpecialModel.getSkuPrice() != null && !productSpecialModel.getSkuPrice().equals("")) {
                                model.setTotalFee(new BigDecimal(productSpecialModel.getSkuPrice().trim())
                                        .multiply(BigDecimal.valueOf(model.getNumber())).toPlainString());
                                model.setProductPrice(productSpecialModel.getSkuPrice());
                                isSetPrice = true;
                            }
                        }
                    }
                }
            }
        }
        return model;
    }

    /**
     * Built once and reused. The tapped item's position, 0 to 4 in menu order, becomes the
     * fragment index passed to MainActivity.
     */
    private TitleMenuPopup generateTitleMenu() {
        if (mTitleMenuPopup == null) {
            mTitleMenuPopup = new TitleMenuPopup(ProductDetailActivity.this, -2, -2);
            // 给标题栏弹窗添加菜单项
            mTitleMenuPopup.addAction(new ActionItem("试戴"));
            mTitleMenuPopup.addAction(new ActionItem("产品"));
            mTitleMenuPopup.addAction(new ActionItem("视界"));
            mTitleMenuPopup.addAction(new ActionItem("购物车"));
            mTitleMenuPopup.addAction(new ActionItem("我的"));
            mTitleMenuPopup.setItemOnClickListener(new TitleMenuPopup.OnItemOnClickListener() {

                @Override
                public void onItemClick(ActionItem item, int position) {
                    checkMainPage(position);
                }
            });
        }
        return mTitleMenuPopup;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    }

    /**
     * Called from the list view with 1 or 2 to check tab1 or tab2; any other value leaves the tabs
     * unchanged.
     */
    private Action<Integer> scrollAction = new Action<Integer>() {
        @Override
        public void call(Integer integer) {
            if (integer == 1) {
                mRadioBottom.check(R.id.rb_tab1);
            } else if (integer == 2) {
                mRadioBottom.check(R.id.rb_tab2);
            }
        }
    };

    /**
     * Sets a listener on the buy window and then opens the degree window. When the listener gets a
     * non-null order, it stores it in mCreateOrderModel and shows the spec name in
     * specialTextView, and later freeGet calls use that stored order. mBuyGlassWindow must already
     * exist.
     */
    public void switchSpecial(final TextView specialTextView) {
        mBuyGlassWindow.setOnSwitchSpecialListener(new BuyGlassWindow.OnSwitchSpecialListener() {
            @Override
            public void OnSwitchSpecial(CreateOrderModel orderModel, String specialName) {
                if (orderModel != null) {
                    specialTextView.setText(specialName);
                    mCreateOrderModel = orderModel;
                }
            }
        });
        showDegreeWindow();
    }

    /**
     * An offset of 0 puts the item at the top of the list. This does nothing while no layout
     * manager is set.
     */
    private void srollTo(int position) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mProductShowView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
            layoutManager.setStackFromEnd(false);
        }
    }

    /**
     * Passes the position as the "fragment" extra and closes this screen, so back does not return
     * here.
     */
    public void checkMainPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", position);
        jumpActivity(ProductDetailActivity.this, MainActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the controller's init call made in init.
        ProductDetailViewController.getInstance().destory();
    }
}
