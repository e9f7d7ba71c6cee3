/*
 * Callbacks a shopping-cart screen implements so a presenter can push the order list, the price
 * total and the loading state.
 */
package com.android.maibai.favor.view;

import com.android.maibai.common.beans.ShoppingCartModel;

import java.util.List;

public interface IShoppingCartView {
    void updateList(List<ShoppingCartModel> orders);

    void updatePriceTotal(String priceTotal);

    void showLoading(String message);

    void dismissLoading();
}
