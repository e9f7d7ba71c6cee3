/*
 * Presenter for the shopping-cart view. It keeps the view it is given and also a fragment
 * reference, but only when that view is a FavorFragment; otherwise mFragment stays null.
 */
package com.android.maibai.favor.persenter;

import com.android.maibai.favor.FavorFragment;
import com.android.maibai.favor.ShoppingCartFragment;
import com.android.maibai.favor.view.IShoppingCartView;

public class ShoppingCartPersenter {
    private IShoppingCartView mShoppingCartView;
    private ShoppingCartFragment mFragment;

    public ShoppingCartPersenter(IShoppingCartView presenterView) {
        this.mShoppingCartView = presenterView;
        if (this.mShoppingCartView instanceof FavorFragment) {
            mFragment = (ShoppingCartFragment) this.mShoppingCartView;
        }
    }

}
