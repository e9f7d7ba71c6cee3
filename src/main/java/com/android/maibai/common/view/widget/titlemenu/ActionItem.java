/*
 * Holds the title shown for one menu entry, which TitleMenuPopup reads from the public field.
 */
package com.android.maibai.common.view.widget.titlemenu;

/**
 * An entry of TitleMenuPopup.
 */
public class ActionItem {

    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}
