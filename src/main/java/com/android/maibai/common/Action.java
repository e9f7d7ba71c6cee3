/*
 * Callback taking one value; Action<Void> is used where there is nothing to pass.
 */
package com.android.maibai.common;

/**
 * Generic callback.
 */
public interface Action<T> {
    void call(T t);
}
