/*
 * Binds AddAddressWindow's annotated view fields from a source view, wires its click handlers and
 * returns an Unbinder that undoes both. Each required view is found and cast through the Finder.
 * The province, city and close views get a DebouncingOnClickListener that forwards to
 * target.onClick, and those three views are kept in the unbinder so their listeners can be cleared
 * later.
 */
package com.android.maibai.common.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

/**
 * 关联数据
 */

public class AddAddressWindow$$ViewBinder<T extends AddAddressWindow> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be recorded on it right after its listener
        // is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = (RecyclerView) finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rb_province, "field 'rbProvince' and method 'onClick'");
        target.rbProvince = (RadioButton) finder.castView(view, R.id.rb_province, "field 'rbProvince'");
        unbinder.rbProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_city, "field 'rbCity' and method 'onClick'");
        target.rbCity = (RadioButton) finder.castView(view, R.id.rb_city, "field 'rbCity'");
        unbinder.rbCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rbDistrict and radioGroup are bound as fields only and get no listener, so the unbinder
        // keeps no view for them.
        view = finder.findRequiredView(source, R.id.rb_district, "field 'rbDistrict'");
        target.rbDistrict = (RadioButton) finder.castView(view, R.id.rb_district, "field 'rbDistrict'");
        view = finder.findRequiredView(source, R.id.rg_check_group, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.rg_check_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
        target.ibClose = (ImageButton) finder.castView(view, R.id.ib_close, "field 'ibClose'");
        unbinder.ibCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbinding, plus the three views whose listeners bind installed.
     */
    protected static class InnerUnbinder<T extends AddAddressWindow> implements Unbinder {
        private T target;
        View rbProvinceView;
        View rbCityView;
        View ibCloseView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, because target is cleared after the first run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the listeners along with the fields, so the views stop calling onClick on a
         * window whose fields are gone.
         */
        protected void unbind(T target) {
            target.listView = null;
            rbProvinceView.setOnClickListener(null);
            target.rbProvince = null;
            rbCityView.setOnClickListener(null);
            target.rbCity = null;
            target.rbDistrict = null;
            target.radioGroup = null;
            ibCloseView.setOnClickListener(null);
            target.ibClose = null;
        }
    }
}
