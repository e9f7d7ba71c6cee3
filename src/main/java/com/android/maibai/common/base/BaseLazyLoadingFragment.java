package com.android.maibai.common.base;

import android.os.Bundle;

import java.io.File;

/**
 * A page of a ViewPager: onVisibleCreateView runs each time the page becomes visible to the user
 * with its view created.
 */
public abstract class BaseLazyLoadingFragment extends BaseFragment {

    protected File photoFile;
    private boolean created;

    protected abstract void onVisibleCreateView(Bundle savedInstanceState);

    @Override
    protected void init(Bundle savedInstanceState) {
        created = true;
        if (getUserVisibleHint()) {
            onVisibleCreateView(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && created && isAdded()) {
            onVisibleCreateView(null);
        }
    }

    @Override
    public void onDestroyView() {
        created = false;
        super.onDestroyView();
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
