/*
 * Shows a product's comments in a paged list with two tabs, all comments and comments with images,
 * fetching each page from the commentList endpoint. init reads the product id and comment count
 * from the intent, wires the top bar, tab group and list, and requests page 1 of all comments;
 * switching tabs, tapping the empty view and scrolling to the bottom all go through
 * getMoreAppraise. The fields index, TYPE, hasNextPage and mLoadGeneration are shared between
 * those entry points and the response callback: index decides replace versus append, TYPE holds
 * the tab for later pages, and the generation counter drops outdated responses.
 */
package com.android.maibai.product;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MoreAppraiseModel;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.product.adapter.MoreAppraiseAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreProductAppraiseActivity extends BaseActivity implements TopBar.OnItemClickListener, RadioGroup.OnCheckedChangeListener, MBRecyclerView.OnScrollToBottomListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rv_list_view)
    public MBRecyclerView recyclerView;
    @BindView(R.id.rg_appraise_type)
    public RadioGroup rgAppraiseType;
    @BindView(R.id.rb_all)
    public RadioButton rbAllAppraise;
    @BindView(R.id.rb_has_image)
    public RadioButton rbHasImage;

    private MoreAppraiseAdapter mAdapter;
    private String mProductId;
    /**
     * Pages loaded for the current tab; 0 means the next successful response replaces the list
     * rather than appending to it.
     */
    private int index = 0;
    /**
     * Bumped on every page 1 request, so responses to earlier requests are ignored.
     */
    private int mLoadGeneration = 0;
    /**
     * Taken from the latest accepted response; onScrollToBottom requests another page only while
     * it is true.
     */
    private boolean hasNextPage;
    private String mCommentCount;
    private static String TAG="product_tag";
    private static final int ALL_APPRAISE=0;
    private static final int HAS_IMAGE_APPRAISE=1;
    /**
     * Type used by onScrollToBottom for later pages. Each screen starts on all comments.
     */
    private int TYPE=ALL_APPRAISE;

    @Override
    protected int setContentView() {
        return R.layout.activity_product_more_appraise;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoreProductAppraiseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoreProductAppraiseActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        initEmptyView(emptyClick);
        mProductId = getIntent().getExtras().getString("id", "0");
        mCommentCount = getIntent().getExtras().getString("commentCount", "0");
        if (!StringUtils.isEmpty(mCommentCount)) {
            rbAllAppraise.setText("全部评价（" + mCommentCount + "）");
        }

        topbar.setItemClickListener(this);

        // The tab is checked before the listener is attached, so this does not trigger
        // onCheckedChanged; the explicit request at the end of init loads the first page instead.
        rgAppraiseType.check(R.id.rb_all);
        rgAppraiseType.setOnCheckedChangeListener(this);

        mAdapter = new MoreAppraiseAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        recyclerView.setOnScrollToBottomListener(this);

        getMoreAppraise(1, ALL_APPRAISE);
    }

    private Action<Void> emptyClick = new Action<Void>() {
        @Override
        public void call(Void aVoid) {
            // Resets to page 1 of the selected tab's comments, so the result replaces the list.
            index = 0;
            getMoreAppraise(1, TYPE);
        }
    };

    /**
     * 获取更多评价
     */
    private void getMoreAppraise(final int index,int type) {
        // Only page 1 requests start a new generation; later pages reuse the current one, so their
        // responses are still accepted unless a newer page 1 request has begun since.
        if(index==1){
            mLoadGeneration++;
        }
        final int generation=mLoadGeneration;
        try {
            JSONObject params=new JSONObject();
            params.put("id",mProductId);
            params.put("index",index);
            params.put("size",20);
            params.put("type",type);
            ApiManager.getInstance().post("commentList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    // A response from an older generation belongs to a tab switch or reload that
                    // has been superseded, for example all comments answering after the user
                    // picked image comments, so it must not touch the list or the labels.
                    if(generation!=mLoadGeneration){
                        return;
                    }
                    if(data!=null){
                        if(data.optInt("status")==0){
                            LogUtils.i(TAG,"commentList --> "+data);
                            JSONObject dataObj=data.optJSONObject("data");
                            if(dataObj!=null){
                                // hasNextPage is stored before the list is checked, so even a
                                // response without items updates whether scrolling loads more.
                                hasNextPage=dataObj.optBoolean("hasNextPage",false);
                                int commentCount=dataObj.optInt("commentCount",0);
                                int imgCommentCount=dataObj.optInt("imgCommentCount",0);
                                JSONArray dataArr=dataObj.optJSONArray("list");
                                if(dataArr!=null&&dataArr.length()>0){
                                    // The TypeToken carries the full List<MoreAppraiseModel> type
                                    // so Gson builds model objects instead of generic maps.
                                    List<MoreAppraiseModel> moreAppraiseModelList= GsonUtils.getGson().fromJson(dataArr.toString(),new TypeToken<List<MoreAppraiseModel>>(){}.getType());
                                    if(moreAppraiseModelList!=null){
                                        // The parameter index shadows the field, so the field is
                                        // reached through the outer instance; after page 1 the
                                        // field goes from 0 to 1, and a following scroll requests
                                        // page 2, which is appended and moves it to 2.
                                        if(MoreProductAppraiseActivity.this.index==0){
                                            mAdapter.setDatas(moreAppraiseModelList);
                                        }else{
                                            mAdapter.addDatas(moreAppraiseModelList);
                                        }
                                        MoreProductAppraiseActivity.this.index++;
                                        showDataView(recyclerView);
                                        rbAllAppraise.setText("全部("+commentCount+")");
                                        rbHasImage.setText("有图("+imgCommentCount+")");

                                    }
                                }else{
                                    // A missing or empty list, a missing data object, a non-zero
                                    // status and a null response all end the same way: both tab
                                    // labels read zero and the empty view replaces the list.
                                    rbAllAppraise.setText("全部(0)");
                                    rbHasImage.setText("有图(0)");
                                    showEmptyView(recyclerView);
                                }
                            }else{
                                rbAllAppraise.setText("全部(0)");
                                rbHasImage.setText("有图(0)");
                                showEmptyView(recyclerView);
                            }

                        }else{
                            rbAllAppraise.setText("全部(0)");
                            rbHasImage.setText("有图(0)");
                            showEmptyView(recyclerView);
                        }
                    }else{
                        rbAllAppraise.setText("全部(0)");
                        rbHasImage.setText("有图(0)");
                        showEmptyView(recyclerView);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                // Resetting index here, together with the new generation started by the page 1
                // request, makes the new tab's first page replace the old tab's items.
                index=0;
                TYPE=ALL_APPRAISE;
                getMoreAppraise(1,ALL_APPRAISE);
                break;
            case R.id.rb_has_image:
                index=0;
                TYPE=HAS_IMAGE_APPRAISE;
                getMoreAppraise(1,HAS_IMAGE_APPRAISE);
                break;
        }
    }

    @Override
    public void onScrollToBottom() {
        if(hasNextPage){
            // Requests the page after the last loaded one, for the tab recorded in TYPE.
            getMoreAppraise(index+1,TYPE);
        }
    }
}
