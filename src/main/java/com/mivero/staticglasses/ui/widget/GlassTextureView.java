/*
 * A TextureView that shows a sequence of head pictures with a glasses model drawn over them,
 * rendered through native calls on its own thread. Public methods run on the caller's thread: they
 * update fields and add a GlassEvent to mQueue, then wake the RenderThread. That thread waits for
 * a SurfaceTexture, makes a GL surface current, sets up the native handle, and then runs one
 * queued event per loop, each followed by a buffer swap. The surface listener starts a new
 * RenderThread whenever a surface arrives without one. It drops the thread when the surface goes
 * away, and re-queues the photo and glasses when a surface returns. Both threads share the
 * surface, the size, the index and the parameter fields; mLock, mEventLock and mMainLock
 * coordinate the waits, and gLock is shared by every instance.
 */
package com.mivero.staticglasses.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.mivero.staticglasses.ui.listener.SurfaceTextureAdapter;
import com.topplusvision.opengl.render.TopRenderLibrary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.json.JSONTokener;

import mivero.com.commonutils.Library;

public class GlassTextureView extends TextureView {
    private static final String TAG = "Mivero_TextureView";

    /**
     * Read on the render thread only, to build the directory that receives each unpacked glasses
     * file.
     */
    private Context mContext;

    public static final int WHAT_LOAD_GLASS = 2;
    public static final int WHAT_REINIT = 3;

    /**
     * Static, so it is shared by every instance; only EVENT_LOAD_SEQUENCE holds it, which makes
     * sequence loads in different views run one at a time.
     */
    private static final Object gLock = new Object();

    private static final int[] CONFIG_SPEC = {12324, 8, 12323, 8, 12322, 8, 12344};

    /**
     * OpenGL ES 2.0 引擎
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION_ES2 = 200;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * 渲染库返回的EGL版本号，默认为 2.0
     */
    private static int sEGLVersion = EGL_CONTEXT_CLIENT_VERSION_ES2;

    static {
        // Runs once when the class loads, before any native method here can be called: the render
        // library reports its EGL version, and that choice picks the JNI library to load. Any
        // value other than 200 selects the es3 library.
        TopRenderLibrary.initEGLRender();
        sEGLVersion = TopRenderLibrary.getEGLVersion();

        if (sEGLVersion == EGL_CONTEXT_CLIENT_VERSION_ES2) {//2.0
            System.loadLibrary("jni_static_glass_es2");
        } else {
            System.loadLibrary("jni_static_glass_es3");
        }
    }

    /**
     * Written by the surface listener on the UI thread and read by the render thread; null keeps
     * run() parked in lockThread and makes render() stop at its next iteration.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * While true, the render thread takes the next event off the queue without running it and
     * leaves render().
     */
    private boolean mIsSurfaceDestroyed;

    /**
     * True only while a caller thread is blocked on mMainLock, so that unLockMainThread notifies
     * only when someone is waiting.
     */
    private boolean mIsMainLock;
    /**
     * Unbounded FIFO of work for the render thread; producers add to it without holding a lock and
     * then call unLockEvent.
     */
    private LinkedBlockingQueue<GlassEvent> mQueue;
    private final Object mMainLock = new Object();
    private final Object mLock = new Object();
    private final Object mEventLock = new Object();
    private int mWindowHeight = 0;
    private int mWindowWidth = 0;
    private boolean mIsDestroyView;
    /**
     * Captured once so log lines from several views can be told apart.
     */
    private int mHashCode;

    /**
     * Set from loadSequence on the render thread; at -1 no index can pass the bounds checks in
     * showImage and showImageSync.
     */
    private int mCount = -1;
    /**
     * -1 means "not chosen yet": the next sequence load then picks a middle frame.
     */
    private int mImageIndex = -1;
    /**
     * These four defaults are restored by parseMaa when a folder has no maa.prop.
     */
    private float mGlassNosePadPos = 0.2f;
    private float mGlassAngle = 0.5f;
    private float mGlassFeatherDistance = 0.9f;
    private float mGlassScale = 0.5f;

    private String mHeadPath;
    private String mGlassPath;
    /**
     * Only the initializer assigns this, because setMemoryFirst ignores its argument, so it stays
     * true. As a result, run() frees GLCore and the native handle after each surface, and a
     * returning surface queues refreshGlass.
     */
    private boolean mIsMemoryFirst = true;

    private RenderThread mRenderThread;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the view. WHAT_REINIT replays the surface callback after a failed setup: it marks
     * the surface destroyed and drops the finished thread. The listener then starts a new
     * RenderThread with a new handle and queues a refresh when a photo path is known.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LOAD_GLASS:
                    if (mRenderThread != null)
                        loadCurrentGlass();
                    break;
                case WHAT_REINIT:
                    if (mSurfaceTexture != null && mWindowHeight > 0 && mWindowWidth > 0) {
                        mIsSurfaceDestroyed = true;
                        mRenderThread = null;

                        mSurfaceTextureListener.onSurfaceTextureAvailable(mSurfaceTexture, mWindowWidth, mWindowHeight);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取当前人脸的脸形
     */
    public int getFacesShapre(float priority, Bitmap bitmap) {
        // Calls the native face-shape code directly on the calling thread; unlike most methods
        // here, it does not go through the event queue.
        return getFaceShape(priority, bitmap);
    }

    private native int getFaceShape(float priority, Bitmap bitmap);

    public GlassTextureView(Context context) {
        super(context);
        initView(context);
    }

    public GlassTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GlassTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GlassTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * The native common path is set before the thread exists, and the handle is given to the
     * thread before start() so it is visible in run(). The thread starts at once and parks in
     * lockThread until a surface arrives.
     */
    private void initView(Context context) {
        mHashCode = hashCode();
        mContext = context;
        setCommonPath(context.getFilesDir() + "/common");
        mQueue = new LinkedBlockingQueue<>();
        mRenderThread = new RenderThread();
        setSurfaceTextureListener(mSurfaceTextureListener);
        mRenderThread.setPriority(Thread.MAX_PRIORITY);
        mRenderThread.setEGLGlassSDK(getGlassSDK());
        mRenderThread.start();
    }

    /**
     * A repeat of the last path is ignored. mHeadPath changes now, before the event runs; obj1
     * stays null, so the render thread loads without pushing the parameter fields.
     */
    public void loadPicture(String path) {
        if (!TextUtils.isEmpty(path) && !path.equals(mHeadPath)) {
            mHeadPath = path;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_LOAD_SEQUENCE;
            glassEvent.obj = path;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * 强制加载缓存数据，不管之前是否加载过
     */
    public void loadPictureForce(String path) {
        if (!TextUtils.isEmpty(path)) {
            mHeadPath = path;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_LOAD_SEQUENCE;
            glassEvent.obj = path;
            glassEvent.obj1 = true;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * parseMaa runs first, synchronously on this thread, so the fields already hold the file's
     * values (or the defaults) when the event later pushes them to native code.
     */
    public void loadPicture(String path, boolean isUseMaaFile) {
        if (!TextUtils.isEmpty(path) && !path.equals(mHeadPath)) {
            if (isUseMaaFile) {
                parseMaa(path);
            }

            mHeadPath = path;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_LOAD_SEQUENCE;
            glassEvent.obj = path;
            glassEvent.obj1 = isUseMaaFile;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * 强制加载缓存数据，不管之前是否加载过
     */
    public void loadPictureForce(String path, boolean isUseMaaFile) {
        if (!TextUtils.isEmpty(path)) {
            if (isUseMaaFile) {
                parseMaa(path);
            }

            mHeadPath = path;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_LOAD_SEQUENCE;
            glassEvent.obj = path;
            glassEvent.obj1 = isUseMaaFile;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }


    /**
     * The bounds use mCount and mImageIndex as the render thread last left them: with mCount 10
     * and mImageIndex 4, indexes 0–3 and 5–9 are queued. mImageIndex changes only when the event
     * runs, so quick repeated calls can queue the same index twice.
     */
    public void showImage(int index) {
        if (index >= 0 && index < mCount && index != mImageIndex) {
            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_SHOW_IMAGE;
            glassEvent.obj = index;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * The caller holds mMainLock from setting the flag until wait() releases it. The render
     * thread's notify needs that same lock, so it cannot land before the wait begins. The caller
     * resumes after the render thread finishes its next loop iteration, whichever event that was.
     */
    private void lockMainThreadAndNotifyEvent() {
        synchronized (mMainLock) {
            try {
                mIsMainLock = true;
                mRenderThread.unLockEvent();
                mMainLock.wait();
                mIsMainLock = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by onSurfaceTextureDestroyed to wait for the current event without waking the render
     * thread; nothing happens if a caller is already waiting.
     */
    private void lockMainThread() {
        if (!mIsMainLock && mMainLock != null) {
            synchronized (mMainLock) {
                try {
                    mIsMainLock = true;
                    mMainLock.wait();
                    mIsMainLock = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * notify() wakes a single waiter; it is called after every render iteration and on the
     * exception path.
     */
    private void unLockMainThread() {
        if (mIsMainLock) {
            synchronized (mMainLock) {
                mMainLock.notify();
            }
        }
    }

    /**
     * Same checks as showImage, but blocks the calling thread until the render thread completes an
     * iteration; without a render thread it returns at once, leaving the event queued.
     */
    public void showImageSync(int index) {
        if (index >= 0 && index < mCount && index != mImageIndex) {
            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_SHOW_IMAGE;
            glassEvent.obj = index;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                lockMainThreadAndNotifyEvent();
        }
    }

    public native int getCheckCode();

    /**
     * Nothing is queued unless the native check code is 0, and that code is returned either way.
     * mGlassPath changes now, while the render thread only loads an event whose path still equals
     * mGlassPath. So after loadGlass("a") and then loadGlass("b"), the "a" event is skipped.
     */
    public int loadGlass(String path) {
        int checkCode = getCheckCode();
        if (checkCode == 0) {
            if (!TextUtils.isEmpty(path) && !path.equals(mGlassPath)) {
                mGlassPath = path;

                GlassEvent glassEvent = new GlassEvent();
                glassEvent.msg = GlassEventMsg.EVENT_LOAD_GLASS;
                glassEvent.obj = path;
                mQueue.add(glassEvent);

                if (mRenderThread != null)
                    mRenderThread.unLockEvent();
            }
        }

        return checkCode;
    }

    /**
     * Re-queues mGlassPath with no duplicate check; this is what the delayed WHAT_LOAD_GLASS
     * message runs after a refresh.
     */
    public int loadCurrentGlass() {
        int checkCode = getCheckCode();
        if (checkCode == 0) {
            if (!TextUtils.isEmpty(mGlassPath)) {
                GlassEvent glassEvent = new GlassEvent();
                glassEvent.msg = GlassEventMsg.EVENT_LOAD_GLASS;
                glassEvent.obj = mGlassPath;
                mQueue.add(glassEvent);

                if (mRenderThread != null)
                    mRenderThread.unLockEvent();
            }
        }

        return checkCode;
    }

    /**
     * The field changes at once, and the render thread compares the event value with it. If 0.3,
     * 0.4 and 0.5 are queued before it runs, only the 0.5 event reaches native code.
     */
    public void updateFeatherDistance(float value) {
        if (value != mGlassFeatherDistance) {
            mGlassFeatherDistance = value;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_GLASS_FEATHER_DISTANCE;
            glassEvent.obj = value;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * Same latest-value-wins pattern as updateFeatherDistance, applied to the nose pad position.
     */
    public void updateNosePadPos(float value) {
        if (value != mGlassNosePadPos) {
            mGlassNosePadPos = value;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_GLASS_NOSE_PAD_POS;
            glassEvent.obj = value;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * Same latest-value-wins pattern, applied to the vertical angle.
     */
    public void updateVerticalAngle(float value) {
        if (value != mGlassAngle) {
            mGlassAngle = value;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_GLASS_VERTICAL_ANGLE;
            glassEvent.obj = value;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * Same latest-value-wins pattern, applied to the model scale.
     */
    public void updateModelScale(float value) {
        if (value != mGlassScale) {
            mGlassScale = value;

            GlassEvent glassEvent = new GlassEvent();
            glassEvent.msg = GlassEventMsg.EVENT_GLASS_MODEL_SCALE;
            glassEvent.obj = value;
            mQueue.add(glassEvent);

            if (mRenderThread != null)
                mRenderThread.unLockEvent();
        }
    }

    /**
     * With mCount 5, nothing happens at index 4; before any load, mCount is -1 and nothing happens
     * either.
     */
    public void nextSeqImage() {
        if (mCount > 0 && mImageIndex < mCount - 1) {
            showImage(mImageIndex + 1);
        }
    }

    /**
     * Steps back one frame; nothing happens at index 0 or before a sequence is loaded.
     */
    public void preSeqImage() {
        if (mCount > 0 && mImageIndex > 0) {
            showImage(mImageIndex - 1);
        }
    }

    /**
     * Blocking forms of the step methods, built on showImageSync.
     */
    public void nextSeqImageSync() {
        if (mCount > 0 && mImageIndex < mCount - 1) {
            showImageSync(mImageIndex + 1);
        }
    }

    public void preSeqImageSync() {
        if (mCount > 0 && mImageIndex > 0) {
            showImageSync(mImageIndex - 1);
        }
    }

    /**
     * Writes the four parameters as a JSON object to maa.prop inside the current photo folder,
     * using the keys parseMaa reads back; "glassHeight" carries the nose pad position. Any failure
     * is printed and not rethrown.
     */
    public void saveMaa() {
        if (mHeadPath != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("featherDistance", mGlassFeatherDistance);
                jsonObject.put("verticalAngle", mGlassAngle);
                jsonObject.put("glassHeight", mGlassNosePadPos);
                jsonObject.put("glassModelScale", mGlassScale);

                /**
                 * 写入maa.prop
                 */
                FileOutputStream fileOutputStream = new FileOutputStream(mHeadPath + "/maa.prop");
                try {
                    fileOutputStream.write(jsonObject.toString().getBytes());
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lines are joined without separators, which JSON tolerates. A missing file resets the
     * defaults. A parse error, a non-object value or a missing key stops the assignments partway:
     * if "verticalAngle" is absent, featherDistance is already updated and the other three keep
     * their old values.
     */
    public void parseMaa(String path) {
        File file = new File(path, "maa.prop");
        if (file.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                //获取json内容
                String beforeJsonnString = stringBuilder.toString();
                JSONTokener jsonTokener = new JSONTokener(beforeJsonnString);
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

                mGlassFeatherDistance = (float) jsonObject.getDouble("featherDistance");
                mGlassAngle = (float) jsonObject.getDouble("verticalAngle");
                mGlassNosePadPos = (float) jsonObject.getDouble("glassHeight");
                mGlassScale = (float) jsonObject.getDouble("glassModelScale");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mGlassNosePadPos = 0.2f;
            mGlassAngle = 0.5f;
            mGlassFeatherDistance = 0.9f;
            mGlassScale = 0.5f;
        }
    }

    /**
     * Has no payload. The render thread re-sends all four parameters, the focus and the current
     * index. It then posts WHAT_LOAD_GLASS 400 ms later, so the glasses are loaded again.
     */
    public void refreshGlass() {
        GlassEvent glassEvent = new GlassEvent();
        glassEvent.msg = GlassEventMsg.EVENT_GLASS_REFRESH;
        mQueue.add(glassEvent);

        if (mRenderThread != null)
            mRenderThread.unLockEvent();
    }

    /**
     * Only redraws the scene through updateAutoEnv on the render thread.
     */
    private void reloadGlass() {
        GlassEvent glassEvent = new GlassEvent();
        glassEvent.msg = GlassEventMsg.EVENT_GLASS_RELOAD;
        mQueue.add(glassEvent);

        if (mRenderThread != null)
            mRenderThread.unLockEvent();
    }

    /**
     * The flag is boxed into obj; the render thread passes it to the native setter and then
     * redraws.
     */
    public void setGlassesVisible(boolean bool) {
        GlassEvent glassEvent = new GlassEvent();
        glassEvent.msg = GlassEventMsg.EVENT_GLASS_VISIBLE;
        glassEvent.obj = bool;
        mQueue.add(glassEvent);

        if (mRenderThread != null)
            mRenderThread.unLockEvent();
    }

    public int getImageCount() {
        return mCount;
    }

    public int getImageIndex() {
        return mImageIndex;
    }

    /**
     * A plain field write with no event. It decides the frame used by the next refresh and, if set
     * to -1, the middle-frame choice at the next sequence load.
     */
    public void setImageIndex(int imageIndex) {
        mImageIndex = imageIndex;
    }

    public float getGlassNosePadPos() {
        return mGlassNosePadPos;
    }

    public float getGlassAngle() {
        return mGlassAngle;
    }

    public float getGlassFeatherDistance() {
        return mGlassFeatherDistance;
    }

    public float getGlassScale() {
        return mGlassScale;
    }

    public String getGlassPath() {
        return mGlassPath;
    }

    /**
     * Changes the path without queueing. The next loadCurrentGlass or refresh uses it, and any
     * queued EVENT_LOAD_GLASS for another path is then skipped.
     */
    public void setGlassPath(String glassPath) {
        this.mGlassPath = glassPath;
    }

    public void setMemoryFirst(boolean memoryFirst) {
        //禁止更改mIsMemoryFirst的值
    }

    private native void setFeatherDistance(long glassSDK, float value);

    private native void setNosePadPos(long glassSDK, float value);

    private native void setVerticalAngle(long glassSDK, float value);

    private native void setModelScale(long glassSDK, float value);

    /**
     * 释放资源
     */
    public void destroy() {
        mIsDestroyView = true;

        if (mRenderThread != null) {
            mRenderThread.setDone(true);
        }

        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * 设置眼镜可见状态
     */
    private native void setGlassesVisible(long glassSDK, boolean show);

    private native void setCommonPath(String path);
    private native void setOpenGLESVersion(long glassSDK, int version);
    private native long getGlassSDK();
    private native void initWithAutoEnv(long glassSDK, int focusWidth, int focusHeight);
    public static native String getPicturePath();
    private native void setFocus(long glassSDK, int outWidth, int outHeight, int width, int height);
    private native void showImage(long glassSDK, int index);
    private native void updateAutoEnv(long glassSDK);
    private native int loadGlass(long glassSDK, String cacheDir, String glassPath);
    public static native int loadSequence(String path);
    private native void destroy(long glassSDK);

    /**
     * 后台线程初始化EGLSurface，并在后台进行绘制。
     */
    private class RenderThread extends Thread {
        /**
         * Created lazily in run() for each surface and released after render() ends, because
         * mIsMemoryFirst is true.
         */
        private GLCore mGLCore;

        /**
         * Native handle passed to every native call on this thread; it is zeroed once destroyed,
         * and a new RenderThread then gets a fresh one from getGlassSDK.
         */
        private long mEGLGlassSDK;

        /**
         * Each flag is true only while this thread waits on its monitor, so the matching unlock
         * method notifies only a real waiter.
         */
        private boolean mIsThreadLock;
        private boolean mIsEventLock;
        private boolean mDone;
        /**
         * 用户是否操作了渲染线程
         * 如果是则表示onSurfaceTextureDestroyed方法需要阻塞，直到操作结束
         */
        private boolean mIsRendering;

        /**
         * Unless a surface has already arrived, blocks the render thread until
         * onSurfaceTextureAvailable or onSurfaceTextureDestroyed calls unLockThread.
         */
        private void lockThread() {
            synchronized (mLock) {
                try {
                    if (mSurfaceTexture == null) {
                        mIsThreadLock = true;
                        mLock.wait();
                        mIsThreadLock = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A call made before the thread waits does nothing, which is harmless: lockThread
         * re-checks mSurfaceTexture under mLock before waiting.
         */
        private void unLockThread() {
            synchronized (mLock) {
                if (mIsThreadLock)
                    mLock.notify();
            }
        }

        /**
         * The empty check and the wait happen under mEventLock, and producers need that lock to
         * notify. An event added after the check therefore wakes this wait instead of being
         * missed.
         */
        private void lockEvent() {
            synchronized (mEventLock) {
                try {
                    if (mQueue.isEmpty()) {
                        mIsEventLock = true;
                        mEventLock.wait();
                        mIsEventLock = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns whether a waiter was woken; every caller in this class ignores the result.
         */
        private boolean unLockEvent() {
            synchronized (mEventLock) {
                if (mIsEventLock)
                    mEventLock.notify();
                return mIsEventLock;
            }
        }

        public void setDone(boolean done) {
            mDone = done;
        }

        public long getEGLGlassSDK() {
            return mEGLGlassSDK;
        }

        public void setEGLGlassSDK(long glassSDK) {
            mEGLGlassSDK = glassSDK;
        }

        /**
         * Handles exactly one surface lifetime: it waits for a surface, sets up GL and the native
         * state, runs render(), tears down and exits. The listener creates a new RenderThread for
         * the next surface.
         */
        @Override
        public void run() {
            SurfaceTexture surfaceTexture = null;

            // Re-reads the shared field after each wake-up, because a destroy callback also wakes
            // this loop while the surface is null.
            while (!mDone) {
                surfaceTexture = mSurfaceTexture;
                if (surfaceTexture != null) {
                    break;
                }

                lockThread();
            }

            if (!mDone) {
                if (mGLCore == null) {
                    // API level 18 and later get GLCore14, older devices GLCore10.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mGLCore = new GLCore14(null, 2);
                    } else {
                        mGLCore = new GLCore10();
                    }
                }

                boolean render = false;
                if (surfaceTexture != null) {
                    // render ends false if either the window surface or makeCurrent fails, which
                    // leads to the delayed retry below.
                    if ((render = mGLCore.createWindowSurface(surfaceTexture))) {
                        if ((render = mGLCore.makeCurrent())) {
                            // The native side gets the EGL version found in the static block and
                            // the window size known at this moment, before any event is handled.
                            setOpenGLESVersion(mEGLGlassSDK, sEGLVersion);
                            initWithAutoEnv(mEGLGlassSDK, mWindowWidth, mWindowHeight);
                            // Returns once the surface is gone, mDone is set, or an event arrives
                            // while the surface is marked destroyed.
                            render();

                            // Teardown order: the window surface first, then GLCore, then the
                            // SurfaceTexture this thread captured, and finally the native handle.
                            if (mGLCore != null) {
                                mGLCore.releaseSurface();
                            }

                            if ((mIsDestroyView || mIsMemoryFirst) && mGLCore != null) {
                                Log.e(TAG, "释放GLCore！" + mHashCode);
                                mGLCore.release();
                                mGLCore = null;
                            }

                            if (surfaceTexture != null) {
                                Log.e(TAG, "释放surfaceTexture！" + mHashCode);
                                surfaceTexture.release();
                            }

                            if ((mIsDestroyView || mIsMemoryFirst) && 0 != mEGLGlassSDK) {
                                Log.e(TAG, "释放mGlassSDK！" + mHashCode);
                                GlassTextureView.this.destroy(mEGLGlassSDK);
                                mEGLGlassSDK = 0;
                            }
                        } else {
                            Log.e(TAG, "makeCurrent失败了！");
                            //释放无效的Surface资源
                            if (mGLCore != null) {
                                mGLCore.releaseSurface();
                            }
                        }
                    } else {
                        Log.e(TAG, "createWindowSurface失败了！");
                    }
                } else {
                    Log.e(TAG, "createWindowSurface失败了！");
                }

                // After a failed setup, WHAT_REINIT is posted once, 1000 ms later, and the handler
                // replays onSurfaceTextureAvailable with the stored surface and size. It is
                // skipped after destroy() because mDone is then true.
                if (!render && !mDone) {
                    //启动定时器，重新走一次创建流程
                    mHandler.sendEmptyMessageDelayed(WHAT_REINIT, 1000);
                }
            }
        }

        /**
         * Each loop iteration handles at most one event and always ends by releasing any caller
         * blocked in showImageSync or onSurfaceTextureDestroyed.
         */
        private void render() {
            while (true) {
                boolean isDestroySurface = false;
                boolean isFinish = false;
                try {
                    //如果触发lockEvent前UI线程已加入事件，则从下面的两次队列判断逻辑收到事件然后执行下去
                    SurfaceTexture mSurfaceTexture = GlassTextureView.this.mSurfaceTexture;
                    if(mSurfaceTexture == null || mDone)
                        break;

                    // Polls first, then sleeps in lockEvent and polls again. A wake-up with no
                    // event, as sent by onSurfaceTextureDestroyed, leaves glassEvent null and
                    // sends the loop back to its surface check.
                    GlassEvent glassEvent = (GlassEvent) mQueue.poll();
                    if (glassEvent == null) {
                        lockEvent();

                        if (mDone) {
                            break;
                        } else {
                            glassEvent = (GlassEvent) mQueue.poll();
                        }
                    }

                    if (glassEvent != null) {
                        // The event has already been removed from the queue, so it is dropped
                        // rather than kept for the next surface.
                        if (mIsSurfaceDestroyed) {
                            isDestroySurface = true;
                        } else {
                            // Set before any native work, so onSurfaceTextureDestroyed blocks
                            // until this iteration calls unLockMainThread.
                            mIsRendering = true;
                            switch (glassEvent.msg) {
                                case EVENT_LOAD_SEQUENCE:
                                    synchronized (gLock) {
                                        // obj1 is null for plain loadPicture and true for the
                                        // forced and maa variants.
                                        if (glassEvent.obj1 != null && (boolean) glassEvent.obj1) {
                                            setFeatherDistance(mEGLGlassSDK, mGlassFeatherDistance);
                                            setNosePadPos(mEGLGlassSDK, mGlassNosePadPos);
                                            setVerticalAngle(mEGLGlassSDK, mGlassAngle);
                                            setModelScale(mEGLGlassSDK, mGlassScale);
                                        }

                                        String sequencePath = (String) glassEvent.obj;
                                        mCount = loadSequence(sequencePath);
                                        // Picks a middle frame only when no index is set: mCount
                                        // 10 gives min(6, 9) = 6; mCount 1 gives min(1, 0) = 0. An
                                        // index set earlier is kept as is.
                                        if (mImageIndex < 0)
                                            mImageIndex = Math.min((mCount / 2) + 1, mCount - 1);

                                        // Focus is skipped until the listener has reported a
                                        // positive size; 720 by 720 is passed unchanged.
                                        if(mWindowHeight > 0 && mWindowWidth > 0)
                                            setFocus(mEGLGlassSDK, mWindowWidth, mWindowHeight, 720, 720);
                                        showImage(mEGLGlassSDK, mImageIndex);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                case EVENT_SHOW_IMAGE:
                                    // mImageIndex is written here on the render thread, and this
                                    // is the value that showImage's duplicate check compares
                                    // against.
                                    Integer index = (Integer) glassEvent.obj;
                                    mImageIndex = index;
                                    showImage(mEGLGlassSDK, index);
                                    updateAutoEnv(mEGLGlassSDK);
                                    break;
                                case EVENT_LOAD_GLASS:
                                    String gstPath = (String) glassEvent.obj;
                                    // A path that no longer equals mGlassPath is stale and
                                    // skipped. Each load unpacks into a new folder named by
                                    // System.nanoTime().
                                    if (gstPath.equals(mGlassPath) && !mIsSurfaceDestroyed) {
                                        String output = Library.getGstUnzipDir(mContext) + File.separator + System.nanoTime();
                                        loadGlass(mEGLGlassSDK, output, gstPath);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                case EVENT_GLASS_FEATHER_DISTANCE:
                                    Float featherDistance = (Float) glassEvent.obj;
                                    // The Float unboxes to float here, so this is a value
                                    // comparison against the latest field.
                                    if (featherDistance == mGlassFeatherDistance) {
                                        setFeatherDistance(mEGLGlassSDK, mGlassFeatherDistance);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                case EVENT_GLASS_NOSE_PAD_POS:
                                    Float glassHeight = (Float) glassEvent.obj;
                                    if (glassHeight == mGlassNosePadPos) {
                                        setNosePadPos(mEGLGlassSDK, mGlassNosePadPos);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                case EVENT_GLASS_MODEL_SCALE:
                                    Float scale = (Float) glassEvent.obj;
                                    if (scale == mGlassScale) {
                                        setModelScale(mEGLGlassSDK, mGlassScale);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                case EVENT_GLASS_VERTICAL_ANGLE:
                                    Float verticalAngle = (Float) glassEvent.obj;
                                    if (verticalAngle == mGlassAngle) {
                                        setVerticalAngle(mEGLGlassSDK, mGlassAngle);
                                        updateAutoEnv(mEGLGlassSDK);
                                    }
                                    break;
                                // Re-sends every stored value to native code. This is how a new
                                // native handle gets the previous state back after the surface
                                // returns.
                                case EVENT_GLASS_REFRESH:
                                    setFeatherDistance(mEGLGlassSDK, mGlassFeatherDistance);
                                    setNosePadPos(mEGLGlassSDK, mGlassNosePadPos);
                                    setVerticalAngle(mEGLGlassSDK, mGlassAngle);
                                    setModelScale(mEGLGlassSDK, mGlassScale);

                                    if(mWindowHeight > 0 && mWindowWidth > 0)
                                        setFocus(mEGLGlassSDK, mWindowWidth, mWindowHeight, 720, 720);
                                    showImage(mEGLGlassSDK, mImageIndex);
                                    updateAutoEnv(mEGLGlassSDK);

                                    //延时重新加载一次眼镜
                                    Handler handler = mHandler;
                                    if (handler != null)
                                        handler.sendEmptyMessageDelayed(WHAT_LOAD_GLASS, 400);
                                    break;
                                case EVENT_GLASS_VISIBLE:
                                    // With a null payload the visibility stays as it was and the
                                    // scene is only redrawn.
                                    if (glassEvent.obj != null) {
                                        Boolean visible = (Boolean) glassEvent.obj;
                                        setGlassesVisible(mEGLGlassSDK, visible);
                                    }
                                    updateAutoEnv(mEGLGlassSDK);
                                    break;
                                case EVENT_GLASS_RELOAD:
                                    updateAutoEnv(mEGLGlassSDK);
                                    break;
                                default:
                                    break;
                            }

                            // The swap is skipped if the surface was marked destroyed while the
                            // event ran; isFinish makes the loop stop right after this event once
                            // mDone is set.
                            if (!mIsSurfaceDestroyed){
                                mGLCore.swapBuffers();
                            }
                            isFinish = mDone;
                        }
                    }
                } catch (Throwable throwable) {
                    // Clears the flag and releases a blocked UI thread before the error leaves
                    // run(), so that thread is not left waiting.
                    mIsRendering = false;

                    //防止异常之后阻塞UI线程
                    unLockMainThread();
                    throw throwable;
                }

                // Runs after every iteration, including ones where no event was found.
                mIsRendering = false;
                unLockMainThread();

                if (isDestroySurface || isFinish) {
                    return;
                }
            }

            // Reached only through a break (surface gone or mDone set), so any blocked caller is
            // released here too.
            mIsRendering = false;
            unLockMainThread();
        }
    }

    /**
     * 事件消息
     */
    private enum GlassEventMsg {
        EVENT_LOAD_SEQUENCE,
        EVENT_SHOW_IMAGE,
        EVENT_LOAD_GLASS,
        EVENT_GLASS_FEATHER_DISTANCE,
        EVENT_GLASS_NOSE_PAD_POS,
        EVENT_GLASS_VERTICAL_ANGLE,
        EVENT_GLASS_MODEL_SCALE,
        EVENT_GLASS_REFRESH,
        EVENT_GLASS_RELOAD,
        EVENT_GLASS_VISIBLE
    }

    /**
     * 事件通知
     */
    private class GlassEvent {
        /**
         * obj is a String path for LOAD_SEQUENCE and LOAD_GLASS, an Integer for SHOW_IMAGE, a
         * Float for the four parameter events and a Boolean for VISIBLE; obj1 is read only by
         * LOAD_SEQUENCE.
         */
        GlassEventMsg msg;
        Object obj;
        Object obj1;
    }

    private SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureAdapter() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.e(TAG, "onSurfaceTextureAvailable start!" + mHashCode);

            if (mRenderThread == null) {
                mRenderThread = new RenderThread();
                if (0 == mRenderThread.getEGLGlassSDK()) {
                    mRenderThread.setEGLGlassSDK(getGlassSDK());
                }
                mRenderThread.setPriority(Thread.MAX_PRIORITY);
                mRenderThread.start();
            }

            mSurfaceTexture = surface;
            mWindowWidth = width;
            mWindowHeight = height;
            if(mRenderThread != null)
                mRenderThread.unLockThread();

            if (mIsSurfaceDestroyed && !TextUtils.isEmpty(mHeadPath)) {
                //重新加载形象照和眼镜框
                parseMaa(mHeadPath);
                if(mIsMemoryFirst) {
                    refreshGlass();
                } else {
                    reloadGlass();
                }
            }

            mIsSurfaceDestroyed = false;

            Log.e(TAG, "onSurfaceTextureAvailable end!" + mHashCode);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mWindowWidth = width;
            mWindowHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.e(TAG, "onSurfaceTextureDestroyed start!" + mHashCode);
            mIsSurfaceDestroyed = true;

            if(mHandler != null) {
                mHandler.removeMessages(WHAT_REINIT);
            }

            if(mSurfaceTexture != null) {
                mSurfaceTexture = null;
            }

            if (mRenderThread != null) {
                if(mRenderThread.mIsRendering) {
                    Log.e(TAG, "阻塞回收：" + Thread.currentThread().getName() + mHashCode);

                    lockMainThread();

                    Log.e(TAG, "开始回收：" + Thread.currentThread().getName() + mHashCode);
                }
                mRenderThread.unLockThread();
                mRenderThread.unLockEvent();
                mRenderThread = null;

                Log.e(TAG, "onSurfaceTextureDestroyed end!" + mHashCode);
            }

            return true;
        }
    };
}
