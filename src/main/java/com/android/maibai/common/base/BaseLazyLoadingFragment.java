package com.android.maibai.common.base;

import android.os.Bundle;
import android.view.View;

import java.io.File;

/**
 * A page of a ViewPager: onVisibleCreateView runs each time the page becomes visible to the user
 * with its view created, whether or not a page's init calls this one's.
 */
public abstract class BaseLazyLoadingFragment extends BaseFragment {

    protected File photoFile;

    protected abstract void onVisibleCreateView(Bundle savedInstanceState);

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            onVisibleCreateView(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded() && getView() != null) {
            onVisibleCreateView(null);
        }
    }

    protected void showLoadingBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingBar();
        }
    }

    protected void hideLoadingBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
    }

    protected void takePhoto(int requestCode) {
        photoFile = BaseActivity.newPhotoFile(getContext());
        startActivityForResult(BaseActivity.photoIntent(photoFile), requestCode);
    }
}
