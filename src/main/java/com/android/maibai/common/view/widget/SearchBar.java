/*
 * Inflates search_bar into this LinearLayout and sends the text of et_search to one listener. Both
 * the keyboard's search action and a tap on tv_search go through search(). search() trims the text
 * and calls the listener only when something is left and a listener is set.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Search box: the search button or the keyboard's search key hands the typed text to the
 * listener. Blank text is not searched.
 */
public class SearchBar extends LinearLayout {

    private EditText etSearch;
    private OnSeachContentListener mOnSeachContentListener;

    public interface OnSeachContentListener {
        void searchContent(String content);
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_bar, this, true);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and get
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    public void setOnSeachContentListener(OnSeachContentListener listener) {
        mOnSeachContentListener = listener;
    }

    private void search() {
        String content = etSearch.getText().toString().trim();
        // Text made only of spaces trims to empty and is dropped. The listener receives the
        // trimmed text, so "  glasses " arrives as "glasses".
        if (content.length() > 0 && mOnSeachContentListener != null) {
            mOnSeachContentListener.searchContent(content);
        }
    }
}
