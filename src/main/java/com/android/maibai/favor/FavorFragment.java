/*
 * Favorites tab that shows either the shopping cart list or a guess-you-like fragment inside
 * fl_fragment. On each resume, and when a tab event with position 3 or a cart event with status 1
 * arrives, it fetches the first 20 cart items. A non-empty list goes to the cart child, while a
 * logged-out user, a failed request or an empty list shows the guess-you-like child.
 * replaceFragment swaps the two children through a static child fragment manager, which is set in
 * onAttach and cleared in onDestroy. EventBus registration happens in init and is removed in
 * onDestroy.
 */
package com.android.maibai.favor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.ShoppingCartModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.CartEvent;
import com.android.maibai.common.beans.event.TabChangedEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.abstracts.IView;
import com.android.maibai.common.view.widget.TopBar;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavorFragment extends BaseFragment implements IView {
    @BindView(R.id.topbar)
    public TopBar mTopBar;
    /**
     * Static and shared by every instance; while it is null, replaceFragment, showEmpty and the
     * cart reply do nothing.
     */
    public static FragmentManager mChildFragmentManager;
    /**
     * The two tags both find an existing child in the manager and decide which child class
     * replaceFragment creates.
     */
    public static final String GUESS_YOU_LIKE_TAG = "GuessYouLikeFragment";
    public static final String SHOPPING_CART_TAG = "ShoppingCartFragment";

    @Override
    protected int onCreateView() {
        return R.layout.fragment_favor;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FavorFragment");
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The check avoids registering twice if init runs again, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTopbar();
    }

    /**
     * Runs on every resume, so the cart is fetched again each time the tab becomes visible.
     */
    void initData() {
        if (UserInfo.isLogin()) {
            getShoppingCartList();
        } else {
            replaceFragment(GUESS_YOU_LIKE_TAG, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FavorFragment");
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored statically so the network callback and event handlers can reach the children
        // without going through this instance.
        mChildFragmentManager = getChildFragmentManager();
    }

    private void setTopbar() {
        if (null != mTopBar) {
            mTopBar.showOrHidden(true);
            mTopBar.setLeftIcon(-1);
            mTopBar.setTitleText(getString(R.string.favor_title_text));
            mTopBar.setRightIcon(-1);
            mTopBar.setBackgroundColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_white));
        }
    }

    /**
     * Does nothing for an empty tag or a null manager. The first time a tag is used, it creates
     * that child, hides the other one and adds it; later calls hide the other child, show this one
     * and push new cart data into it.
     */
    public void replaceFragment(String tag, List<ShoppingCartModel> datas) {
        if (null != mChildFragmentManager && !StringUtils.isEmpty(tag)) {
            FragmentTransaction fragmentTransaction = mChildFragmentManager.beginTransaction();
            Fragment fragment = mChildFragmentManager.findFragmentByTag(tag);
            if (null == fragment) {
                if (tag.equals(SHOPPING_CART_TAG)) {
                    fragment = new ShoppingCartFragment();
                    ((ShoppingCartFragment) fragment).setRefreshAction(new Action<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            getShoppingCartList();
                        }
                    });
                } else {
                    fragment = new GuessYouLikeFragment();
                }
                // Data reaches a new cart fragment only as arguments; an existing one gets it
                // through updateList instead.
                if (tag.equals(SHOPPING_CART_TAG) && null != datas) {
                    Bundle bundle = new Bundle();
                    // The cast holds for the list Gson builds for a List type, which is an
                    // ArrayList.
                    bundle.putParcelableArrayList("datas", (ArrayList<ShoppingCartModel>) datas);
                    fragment.setArguments(bundle);
                }
                // Picks the tag of the other child, so only one of the two is visible after the
                // add.
                Fragment otherFragment = mChildFragmentManager.findFragmentByTag(tag.equals(SHOPPING_CART_TAG) ? GUESS_YOU_LIKE_TAG : SHOPPING_CART_TAG);
                if (null != otherFragment) {
                    fragmentTransaction.hide(otherFragment);
                }
                fragmentTransaction.add(R.id.fl_fragment, fragment, tag);
            } else {
                // hide the other child fragment before showing the requested one
                if (tag.equals(SHOPPING_CART_TAG)) {
                    Fragment otherFragment = mChildFragmentManager.findFragmentByTag(GUESS_YOU_LIKE_TAG);
                    if (null != otherFragment) {
                        fragmentTransaction.hide(otherFragment);
                    }
                } else {
                    Fragment otherFragment = mChildFragmentManager.findFragmentByTag(SHOPPING_CART_TAG);
                    if (null != otherFragment) {
                        fragmentTransaction.hide(otherFragment);
                    }
                }
                fragmentTransaction.show(fragment);
                if (tag.equals(SHOPPING_CART_TAG) && null != datas) {
                    ((ShoppingCartFragment) fragment).updateList(datas);
                }
            }
            // Allows committing after state is saved, because this can run from a network callback
            // while the fragment is stopped. The transaction may then be lost. It runs at once, so
            // the next reply (opening the tab asks twice) finds the fragment this one added.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChildFragmentManager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A sticky event posted before registration is still delivered once this fragment registers;
     * only position 3 triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(TabChangedEvent event) {
        if (event.position == 3) {
            getShoppingCartList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCartChanged(CartEvent cartEvent) {
        // Only status 1 triggers a reload; other cart statuses are ignored.
        if (cartEvent.getChartStatus() == 1) {
            getShoppingCartList();
        }
    }

    /**
     * Logged-out users get the guess-you-like child at once; otherwise page 1 with 20 items is
     * requested, and the loading bar is dismissed whatever the reply is.
     */
    private void getShoppingCartList() {
        if (!UserInfo.isLogin()) {
            showEmpty();
        } else {
            try {
                showLoading("");
                JSONObject params = new JSONObject();
                params.put("token", UserInfo.getToken());
                params.put("index", 1);
                params.put("size", 20);
                ApiManager.getInstance().post("getMyCartList", params, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        dismissLoading();
                        // Only status 0 counts as success; a null reply, another status, a missing
                        // data object or a missing or empty list falls through to showEmpty.
                        if (object != null && object.optInt("status") == 0) {
                            JSONObject dataObject = object.optJSONObject("data");
                            if (null != dataObject) {
                                JSONArray jsonArray = dataObject.optJSONArray("list");
                                if (null != jsonArray && jsonArray.length() > 0) {
                                    List<ShoppingCartModel> datas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<ShoppingCartModel>>() {
                                    }.getType());
                                    // The manager is null if the fragment was destroyed before the
                                    // reply arrived, and then showEmpty does nothing as well.
                                    if (mChildFragmentManager != null) {
                                        replaceFragment(SHOPPING_CART_TAG, datas);
                                    } else {
                                        showEmpty();
                                    }
                                } else {
                                    showEmpty();
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                    }
                });
            } catch (JSONException e) {
                dismissLoading();
                e.printStackTrace();
            }
        }
    }

    void showEmpty() {
        // Requires the manager; when it is null, nothing changes on screen.
        if (null != mChildFragmentManager) {
            replaceFragment(GUESS_YOU_LIKE_TAG, null);
        }
    }

    @Override
    public void showLoading(String msg) {
        // The loading bar is shown only when the host is MainActivity; any other host sees
        // nothing.
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MainActivity) {
            ((MainActivity) activity).showLoadingBar(msg);
        }
    }

    @Override
    public void dismissLoading() {
        // Mirrors showLoading, so a show and a dismiss reach the same MainActivity bar.
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MainActivity) {
            ((MainActivity) activity).dismissLoadingBar();
        }
    }
}
