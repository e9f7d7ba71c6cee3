/*
 * replaceFragment creates the given class through its no-argument constructor and replaces
 * whatever the container holds, tagging the new fragment with its simple class name. It remembers
 * the container so that getCurentFragmentTag can report which fragment is there.
 */
package com.android.maibai.common.base;

import android.support.v4.app.Fragment;

/**
 * An activity that shows one BaseFragment at a time in a container, tagged with its class name.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private int containerId;

    protected BaseFragment replaceFragment(int containerId, Class<? extends BaseFragment> cls) {
        this.containerId = containerId;
        BaseFragment fragment;
        try {
            fragment = cls.newInstance();
        } catch (Exception e) {
            // An abstract class or one without an accessible no-argument constructor ends here,
            // with the cause wrapped.
            throw new IllegalArgumentException(e);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, cls.getSimpleName())
                .commitAllowingStateLoss();
        return fragment;
    }

    protected String getCurentFragmentTag() {
        // The commit runs later, so right after replaceFragment this can still return the previous
        // fragment's tag; before any replace, containerId is 0.
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        return fragment == null ? null : fragment.getTag();
    }
}
