package com.android.maibai.common.network;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Receives a server reply on the main thread: the parsed JSON, or null on a transport error.
 */
public abstract class BaseSubscriber extends Subscriber<JSONObject> {

    protected abstract void onResult(JSONObject result);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onResult(null);
    }

    @Override
    public void onNext(JSONObject result) {
        onResult(result);
    }
}
