package com.android.maibai.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.android.maibai.R;
import com.android.maibai.common.beans.TypeBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Wheel picker in a dialog at the bottom of the screen.
 */
public class PickerView {

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    /**
     * Shows the items' labels (the number where an item has none), with the item whose value
     * equals current selected. 确定 reports the selected index and closes; 取消 only closes.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<TypeBean> items,
                                              final OnWheelViewClick listener, float current) {
        final Dialog dialog = new Dialog(context, R.style.widgets_bottom_dialog);
        dialog.setContentView(R.layout.picker_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String[] labels = new String[items.size()];
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            TypeBean item = items.get(i);
            labels[i] = item.getName() != null ? item.getName() : formatNumber(item.getId());
            if (item.getId() == current) {
                selected = i;
            }
        }
        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np_picker);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(selected);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v, picker.getValue());
            }
        });
        dialog.show();
    }

    /**
     * Whole numbers without decimals (瞳距 64), others with two (-1.25).
     */
    private static String formatNumber(float value) {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }
}
