/*
 * Empty interface for login views; it declares no methods.
 */
package com.android.maibai.login.iview;

public interface ILoginView {
}
