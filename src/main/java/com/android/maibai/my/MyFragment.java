/*
 * Shows the account tab. When UserInfo holds a token, it fills the menu rows, order counters and
 * profile header from the cached User. Without a token, it shows a list of guide entries built
 * from the share-and-question info, plus a placeholder head image. onResume drives both paths
 * through initData; on the logged-in path, views are touched only after an asynchronous user-info
 * fetch returns. Row taps, avatar taps, guide-list taps and order-counter taps each arrive through
 * their own handler and open an activity. Shared state is read and written through UserInfo's
 * static accessors.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.beans.ShareAndQuestionInfo;
import com.android.maibai.common.beans.User;
import com.android.maibai.common.beans.UserGuideModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.favor.MyFavorActivity;
import com.android.maibai.login.RegistAndLoginActivity;
import com.android.maibai.my.adapter.UnLoginVisibleListAdapter;
import com.android.maibai.my.view.BuyInformationView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's listener for guide-list taps and BuyInformationView's listener for
 * order-counter taps; both are registered inside initData.
 */
public class MyFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener
    , BuyInformationView.OnItemClickListener {

    @BindView(R.id.item_order)
    public HorizontalItemView itemMyOrder;
    @BindView(R.id.item_bag)
    public HorizontalItemView itemMyBag;
    @BindView(R.id.item_my_degrees_number)
    public HorizontalItemView itemMyDegreesNumber;
    @BindView(R.id.item_my_address)
    public HorizontalItemView itemMyAddress;
    @BindView(R.id.item_my_favor)
    public HorizontalItemView itemMyFavor;
    @BindView(R.id.item_client_server_center)
    public HorizontalItemView itemClientServerCenter;
    @BindView(R.id.item_user_guide)
    public HorizontalItemView itemUserGuide;
    @BindView(R.id.item_my_optometrist)
    public HorizontalItemView itemOptometrist;
    @BindView(R.id.item_shop_auth)
    public HorizontalItemView itemShopAuth;
    @BindView(R.id.item_invite_friend)
    public HorizontalItemView itemInviteFriend;
    @BindView(R.id.item_system_setting)
    public HorizontalItemView itemSystemSetting;
    @BindView(R.id.v_buy_infomation)
    public BuyInformationView buyInformationView;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    /**
     * Request codes for jumpActivityForResult, told apart again in onActivityResult; REQUST_LOGIN
     * is also the code used when opening the system-settings screen.
     */
    private static int REQUST_LOGIN = 1;
    private static int USER_INFO = 2;
    @BindView(R.id.ll_login_show)
    public LinearLayout loginShow;
    @BindView(R.id.rv_unlogin_show)
    public RecyclerView unLoginShow;
    @BindView(R.id.iv_user)
    public CircleImageView iv_user;

    /**
     * Created anew on each not-logged-in pass of initData and filled later by
     * initUnLoginContentModel.
     */
    private UnLoginVisibleListAdapter mAdapter;
    private String TAG = "my_tag";
    private List<UserGuideModel> userGuideModelList;
    /**
     * Titles and the URLs below are paired by index in initUnLoginContentModel, whose loop runs
     * over the titles' length, so both arrays must keep the same length.
     */
    private String[] userGuideTitles = {"如何使用麦拜",
                                        "关于押金和充值", "关于免费商品和立租商品"};
    private String[] userGuideUrl = {
            "http://h5.app.example:8088/index.html#index?question=12",
            "http://h5.app.example:8088/index.html#index?question=13",
            "http://h5.app.example:8088/index.html#index?question=14"
    };

    /**
     * Number dialled by the client-service row; the text shown on that row comes from
     * User.getServicePhone instead.
     */
    private String mPhone = "4000000000";

    @Override
    protected int onCreateView() {
        return R.layout.fragment_my;
    }

    /**
     * Empty; the view setup runs in initData from onResume, while this method is still invoked
     * from onActivityResult.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visible period of the page is bracketed for
        // the analytics agent.
        MobclickAgent.onPageEnd("MyFragment");
    }

    /**
     * Runs on every onResume, so the tab picks up login changes made on other screens, for example
     * after returning from the login screen.
     */
    void initData() {
        if (isLogin()) {
            // The view methods below all read UserInfo.getUser(), so they wait for this callback
            // rather than using whatever user data was cached before.
            UserInfo.getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo userInfo) {
                    buyInformationView.setOnItemClickListener(MyFragment.this);
                    bindViewFromInformation();
                    initLoginedView();
                    setLoginStateForView(true);
                    buyInformationView.setOnItemClickListener(MyFragment.this);

                    //获取用使用说明图片
                    ApiManager.getShareInfo(new Action<ShareAndQuestionInfo>() {
                        @Override
                        public void call(ShareAndQuestionInfo shareAndQuestionInfo) {
                            // A null response keeps the previously stored info.
                            if (shareAndQuestionInfo != null) {
                                UserInfo.setShareAndQuestionInfo(shareAndQuestionInfo);
                            }
                        }
                    });
                }
            });

        } else {
            // Without an attached context, the adapter and the RecyclerView setup below cannot be
            // built, so the not-logged-in views are left unchanged.
            if (getContext() == null) {
                return;
            }
            setLoginStateForView(false);
            // A fresh adapter is built on each not-logged-in resume; its data arrives later from
            // initUnLoginContentModel, possibly only after a network response.
            mAdapter = new UnLoginVisibleListAdapter(getContext());
            RecyclerViewHelper.initRecyclerViewV(getContext(), unLoginShow, mAdapter);
            mAdapter.setOnItemClickListener(this);
            // Fills the list immediately when guide images are already stored, otherwise after a
            // fetch.
            gettQuestionPicture();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFragment");
        initData();
    }

    boolean isLogin() {
        // Login is judged only by the stored token being non-empty; no server check happens here.
        return !StringUtils.isEmpty(UserInfo.getToken());
    }

    private void initUnLoginContentModel() {
        // Rebuilt from scratch on each call, so the adapter data is replaced rather than appended
        // to.
        userGuideModelList = new ArrayList<>();
        for (int i = 0; i < userGuideTitles.length; i++) {
            UserGuideModel userGuideModel = new UserGuideModel();

            // Each index has its own image getter; a fourth title would fall to default and get no
            // image URL, though it would still get a title and URL.
            switch (i) {
                case 0:
                    userGuideModel.setImgUrl(UserInfo.getShareAndQuestionInfo().getUseMaibaiImageUrl());
                    break;
                case 1:
                    userGuideModel.setImgUrl(UserInfo.getShareAndQuestionInfo().getAboutBalanceImageUrl());
                    break;

                case 2:
                    userGuideModel.setImgUrl(UserInfo.getShareAndQuestionInfo().getAboutFreeProductImageUrl());
                    break;
                default:
                    break;
            }
            userGuideModel.setTitle(userGuideTitles[i]);
            userGuideModel.setUrl(userGuideUrl[i]);

            userGuideModelList.add(userGuideModel);
        }
        // mAdapter must already exist; this is reached only from the not-logged-in path of
        // initData, which creates it first.
        mAdapter.setDatas(userGuideModelList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets the text and icon of every row each time the logged-in view is shown, then sets the
     * two status texts that depend on the user's verification state.
     */
    private void initLoginedView() {
        itemMyOrder.setLeftText("我的订单");

        itemMyDegreesNumber.setLeftText("我的度数");
        itemMyDegreesNumber.setLeftIcon(R.drawable.ic_my_degree);

        itemMyBag.setLeftText("我的钱包");
        itemMyBag.setLeftIcon(R.drawable.icon_mybag);

        itemMyAddress.setLeftText("我的地址");
        itemMyAddress.setLeftIcon(R.drawable.ic_my_address);

        itemMyFavor.setLeftText("我的喜欢");
        itemMyFavor.setLeftIcon(R.drawable.ic_product_detail_favor);

        itemClientServerCenter.setLeftText("客服中心 7x24小时");
        itemClientServerCenter.setLeftIcon(R.drawable.ic_my_clent_service);
        // The right-hand text is the phone number from the user record; bindViewFromInformation
        // writes the same value into the same row.
        itemClientServerCenter.setRightText(UserInfo.getUser().getServicePhone());

        itemUserGuide.setLeftText("用户指南");
        itemUserGuide.setLeftIcon(R.drawable.ic_my_user_guide);

        itemOptometrist.setLeftText("我是验光师");
        itemOptometrist.setLeftIcon(R.drawable.ic_my_optometrist);

        itemShopAuth.setLeftText("门店认证");
        itemShopAuth.setLeftIcon(R.drawable.ic_my_shop);

        itemInviteFriend.setLeftText("邀请好友");
        itemInviteFriend.setLeftIcon(R.drawable.ic_my_invite_friend);

        itemSystemSetting.setLeftText("系统设置");
        itemSystemSetting.setLeftIcon(R.drawable.ic_my_system_setting);

        setShopAuth();
        setMasterLevel();
    }

    /**
     * Both outcomes end in initUnLoginContentModel, which on the fetch path runs only once the
     * response arrives.
     */
    private void gettQuestionPicture() {
        // getShareAndQuestionInfo never returns null, so a guide image URL tells that the info was
        // fetched.
        if (!StringUtils.isEmpty(UserInfo.getShareAndQuestionInfo().getUseMaibaiImageUrl())) {
            initUnLoginContentModel();
        } else {
            getShareAndQuestionInfo();
        }
    }

    /**
     * Stores the response before building the list, because initUnLoginContentModel reads the
     * image URLs back through UserInfo; a null response leaves the list unfilled.
     */
    private void getShareAndQuestionInfo() {
        ApiManager.getShareInfo(new Action<ShareAndQuestionInfo>() {
            @Override
            public void call(ShareAndQuestionInfo shareAndQuestionInfo) {
                if (shareAndQuestionInfo != null) {
                    UserInfo.setShareAndQuestionInfo(shareAndQuestionInfo);
                    initUnLoginContentModel();
                }
            }
        });
    }

    /**
     * Switches between the two layouts; the logged-in branch also fills the name and avatar from
     * UserInfo.getUser().
     */
    private void setLoginStateForView(boolean isLogin) {
        if (isLogin) {
            unLoginShow.setVisibility(View.GONE);
            loginShow.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(UserInfo.getUser().getNickname());
            // The head image is a relative path joined to a fixed host; an empty path, or no
            // attached activity for the image loader, falls back to the default head drawable.
            String headUrl = UserInfo.getUser().getHeadImage();
            if (!StringUtils.isEmpty(headUrl)) {
                if (getActivity() != null) {
                    ImageLoadManager.loadImage(getActivity(),
                        R.drawable.ic_user_head_default,
                        "http://203.0.113.10:8080/" + headUrl, iv_user);
                } else {
                    iv_user.setImageResource(R.drawable.ic_user_head_default);
                }
            } else {
                iv_user.setImageResource(R.drawable.ic_user_head_default);
            }
        } else {
            // Shows the guide list and resets the header to the not-logged-in picture with no
            // name.
            loginShow.setVisibility(View.GONE);
            unLoginShow.setVisibility(View.VISIBLE);
            iv_user.setImageResource(R.drawable.ic_head_unlogin);
            tvUserName.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_user})
    public void onClick(View view) {
        // Not logged in opens login and logged in opens the profile screen, both for a result, so
        // onActivityResult runs on return.
        switch (view.getId()) {
            case R.id.iv_user:
                // getActivity is null while detached; the casts below also require the host
                // activity to be a BaseActivity.
                if (getActivity() == null) {
                    return;
                }
                if (!isLogin()) {
                    ((BaseActivity) getActivity()).jumpActivityForResult(this, RegistAndLoginActivity.class,
                        null, REQUST_LOGIN);
                } else {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).jumpActivityForResult(this, UserInfoActivity.class,
                            null, USER_INFO);
                    }

                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.item_order, R.id.item_bag, R.id.item_my_degrees_number,
        R.id.item_my_address, R.id.item_my_favor, R.id.item_client_server_center, R.id.item_user_guide,
        R.id.item_my_optometrist, R.id.item_shop_auth, R.id.item_system_setting, R.id.item_invite_friend})
    public void onItemClick(View view) {
        // Dispatches on the row ids registered in the view binder; of these rows, only the wallet
        // row checks login before opening its screen.
        switch (view.getId()) {
            case R.id.item_order:
                jumpActivity(MyOrderActivity.class, null);
                break;
            case R.id.item_bag:
                if (isLogin()) {
                    jumpActivity(MyWalletActivity.class, null);
                } else {
                    ((BaseActivity) getActivity()).jumpActivityForResult(this, RegistAndLoginActivity.class,
                        null, REQUST_LOGIN);
                }
                break;
            case R.id.item_my_degrees_number:
                jumpActivity(MyDegreeActivity.class, null);
                break;
            case R.id.item_my_address:
                jumpActivity(MyAddressActivity.class, null);
                break;
            case R.id.item_my_favor:
                jumpActivity(MyFavorActivity.class, null);
                break;
            case R.id.item_client_server_center:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.item_user_guide:
                jumpActivity(UserGuideActivity.class, null);
                break;
            case R.id.item_my_optometrist:
                // The two verification rows open their screen only when the status allows a new
                // application; otherwise the tap does nothing.
                if (canApplyMaster()) {
                    jumpActivity(OptometristAuthActivity.class, null);
                }
                break;
            case R.id.item_shop_auth:
                if (canAuthShop()) {
                    jumpActivity(ShopAuthActivity.class, null);
                }
                break;
            case R.id.item_invite_friend:
                jumpActivity(InviteFriendActivity.class, null);
                break;
            case R.id.item_system_setting:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).jumpActivityForResult(this, SystemSettingActivity.class,
                        null, REQUST_LOGIN);
                }
                break;
            default:
                break;
        }
    }


    /**
     * True for status 1 or 4, the codes setShopAuth gives its first and fourth texts; for example,
     * 2 or 3 returns false and a tap on the shop row is ignored.
     */
    private boolean canAuthShop() {
        User user = UserInfo.getUser();
        int status = user.getAuthShopStatus();
        return (status == 1) || (status == 4);
    }

    /**
     * Negative levels allow an application except -2: -1 returns true, -2 returns false, and every
     * level from 0 upward returns false.
     */
    private boolean canApplyMaster() {
        User user = UserInfo.getUser();
        int status = user.getMasterLevel();
        return (status < 0 && status != -2);
    }

    private void setShopAuth() {
        User user = UserInfo.getUser();
        int status = user.getAuthShopStatus();
        // An unknown code keeps the empty string, so the row's right-hand text is cleared rather
        // than left from an earlier value.
        String statusTxt = "";
        switch (status) {
            case 1:
                statusTxt = "未申请";
                break;
            case 2:
                statusTxt = "审核中";
                break;
            case 3:
                statusTxt = "已通过";
                break;
            case 4:
                statusTxt = "被驳回";
                break;
            default:
                break;
        }
        itemShopAuth.setRightText(statusTxt);
    }

    private void setMasterLevel() {
        User user = UserInfo.getUser();
        int status = user.getMasterLevel();
        // Levels 0 through 5 share one text; any level above 5 or below -2 gets the empty string.
        String statusTxt = "";
        switch (status) {
            case -1:
                statusTxt = "未申请";
                break;
            case -2:
                statusTxt = "审核中";
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                statusTxt = "已通过";
                break;
            default:
                break;
        }
        itemOptometrist.setRightText(statusTxt);
    }

    /**
     * Copies the four order counters and the service phone from the cached user; the phone is
     * written straight into the row's tv_right child, so the row layout must contain that id.
     */
    private void bindViewFromInformation() {
        //设置标签
        buyInformationView.setWaitPayLabel(UserInfo.getUser().getWaitPay());
        buyInformationView.setDeliverGoodsLabel(UserInfo.getUser().getWaitSend());
        buyInformationView.setReceiveGoodsLabel(UserInfo.getUser().getWaitAccept());
        buyInformationView.setCommentLabel(UserInfo.getUser().getWaitComment());
        buyInformationView.setWaitPayLabel(UserInfo.getUser().getWaitPay());
        buyInformationView.setDeliverGoodsLabel(UserInfo.getUser().getWaitSend());
        buyInformationView.setReceiveGoodsLabel(UserInfo.getUser().getWaitAccept());
        buyInformationView.setCommentLabel(UserInfo.getUser().getWaitComment());
        TextView tvPhone = (TextView) itemClientServerCenter.findViewById(R.id.tv_right);
        tvPhone.setText(UserInfo.getUser().getServicePhone());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUST_LOGIN) {
            init(null);
        } else if (requestCode == USER_INFO) {
            init(null);
        }

    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof UserGuideModel) {
            Bundle bundle = new Bundle();
            bundle.putString("title", ((UserGuideModel) data).getTitle());
            bundle.putString("url", ((UserGuideModel) data).getUrl());
            ((BaseActivity) getActivity()).jumpActivity(getActivity(), BrowserActivity.class, bundle);
        }
    }

    @Override
    public void onBuyInformationClick(View view) {
        // Maps each counter to the entry_key value read by the order screen: wait-pay 1, send 2,
        // receive 3, appraise 4; after-sale opens its own screen, and unknown ids do nothing, both
        // returning before the bundle is built.
        int entry = -1;
        switch (view.getId()) {
            case R.id.ll_wait_pay:
                entry = 1;
                break;
            case R.id.ll_send_goods:
                entry = 2;
                break;
            case R.id.ll_receive_goods:
                entry = 3;
                break;
            case R.id.ll_wait_appraise:
                entry = 4;
                break;
            case R.id.ll_after_sale:
                jumpActivity(AfterSaleActivity.class, null);
                return;

            default:
                return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("entry_key", entry);
        jumpActivity(MyOrderActivity.class, bundle);
    }

}
