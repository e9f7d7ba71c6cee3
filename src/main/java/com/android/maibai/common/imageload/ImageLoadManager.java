package com.android.maibai.common.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.android.maibai.common.network.ApiManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads images into ImageViews off the main thread. URLs on the server address that the code
 * names are read from the configured server.
 */
public class ImageLoadManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, int placeholderRes, String url, ImageView imageView) {
        imageView.setImageResource(placeholderRes);
        load(context, url, imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        load(context, file == null ? null : file.getAbsolutePath(), imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        load(context, uri == null ? null : uri.toString(), imageView);
    }

    public static void loadImage(Context context, int drawableRes, ImageView imageView) {
        imageView.setImageResource(drawableRes);
    }

    static String resolve(String url) {
        if (url.startsWith(ApiManager.DEFAULT_SERVER)) {
            return ApiManager.getServer() + url.substring(ApiManager.DEFAULT_SERVER.length());
        }
        return url;
    }

    private static void load(final Context context, final String source, final ImageView imageView) {
        if (source == null || source.isEmpty()) {
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                if (source.startsWith("content:") || source.startsWith("file:")) {
                    try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
                        return BitmapFactory.decodeStream(in);
                    }
                }
                if (!source.startsWith("http")) {
                    return BitmapFactory.decodeFile(source);
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(resolve(source)).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
