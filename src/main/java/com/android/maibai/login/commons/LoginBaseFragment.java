/*
 * Login-flow fragments push themselves onto LoginController's fragment stack each time they become
 * visible to the user.
 */
package com.android.maibai.login.commons;

import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.login.LoginController;

public abstract class LoginBaseFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LoginController.get().pushFragmentFormStack(this);
        }
    }
}
