/*
 * View callbacks for the try-it-on screen: switch tab, switch page, open search.
 */
package com.android.maibai.dress.mvp.view;

public interface ITryItOnView {
    //切换tab
    void switchTab(int position);

    void jumpSearchActivity();

    void switchViewPager(int position);
}
