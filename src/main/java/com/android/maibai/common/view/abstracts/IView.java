/*
 * Contract for views that can show and hide a loading message.
 */
package com.android.maibai.common.view.abstracts;

/**
 * 抽象view
 */

public interface IView {

    void showLoading(String msg);

    void dismissLoading();
}
