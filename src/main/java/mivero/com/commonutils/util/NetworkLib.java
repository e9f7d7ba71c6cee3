/*
 * Queues file downloads for one background worker thread and also posts strings to a server.
 * downloadGlass adds a job under mDowloadLock and starts a GlassDownloadThread only when none
 * exists; the worker takes jobs in order, asks a server for a JSON body holding model_url using a
 * URL and headers supplied by native getDownParams, then streams that file to the job's path.
 * Progress and outcome go to one static listener, called on the worker thread. cancelDownload
 * drops queued jobs or flags the running one, and the worker checks that flag between steps.
 */
package mivero.com.commonutils.util;

import android.net.Uri;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.json.JSONTokener;

public class NetworkLib {
    /**
     * Task ids start at 0 and grow by one per downloadGlass call; they are what the listener and
     * cancelDownload use.
     */
    private static int gTaskNum = 0;
    private static List<GlassDownItem> mItemToDown = new ArrayList<>();
    private static ReentrantLock mDowloadLock = new ReentrantLock();
    /**
     * Non-null while a worker exists; the worker clears it under the lock after finding the queue
     * empty, so an enqueue either reaches a worker that will still check the queue or starts a new
     * one.
     */
    private static GlassDownloadThread mDownThread;
    /**
     * The job the worker last took from the queue, kept so cancelDownload can flag it.
     */
    private static GlassDownItem mCurrentDown;
    private static GlassDownloadListener gGlassDownloadListener;

    public interface GlassDownloadListener {
        void onStart(int task_id);

        void onCompelet(int task_id);

        void onProgress(int task_id, long current, long total);

        /**
         * statusCode is the last HTTP response code read, from either request, or 0 if an
         * exception came before any response.
         */
        void onFailed(int task_id, long statusCode);
    }

    private static class GlassDownItem {
        public int taskNum;
        public String glassId;
        public String filePath;
        /**
         * Set by cancelDownload; the worker checks it before each stage and before each read, and
         * a cancelled job gets no onFailed.
         */
        public boolean cancel = false;
    }

    private static class GlassDownloadThread extends Thread {

        @Override
        public void run() {
            // The lock is held only while taking a job and testing the queue; it is released
            // during network work so callers can enqueue or cancel, and the loop ends with it
            // held.
            mDowloadLock.lock();
            while (!mItemToDown.isEmpty()) {
                final GlassDownItem head = mItemToDown.get(0);
                mItemToDown.remove(0);
                mCurrentDown = head;
                mDowloadLock.unlock();
                if (gGlassDownloadListener != null) gGlassDownloadListener.onStart(head.taskNum);
                boolean isSuccess = false;
                int responseCode = 0;
                HttpURLConnection down_connection = null;
                HttpURLConnection file_connection = null;
                BufferedReader br = null;
                FileOutputStream fo = null;
                InputStream in = null;
                try {
                    //读取带token的下载地址
                    final String glassUrl = Uri.encode(head.glassId);
                    // As used here, the array holds the URL, Authorization, Magic and Time values
                    // at indices 0 to 3.
                    String[] down_params = getDownParams(glassUrl);
                    URL url = new URL(down_params[0]);
                    down_connection = (HttpURLConnection) url.openConnection();
                    down_connection.setConnectTimeout(3000);
                    down_connection.setRequestMethod("GET");
                    down_connection.setRequestProperty("Accept", "application/json");
                    down_connection.setRequestProperty("Authorization", down_params[1]);
                    down_connection.setRequestProperty("Magic", down_params[2]);
                    down_connection.setRequestProperty("Time", down_params[3]);
                    responseCode = down_connection.getResponseCode();
                    // The metadata request accepts 200 or 204, while the file request below
                    // accepts only 200.
                    if (responseCode == 200 || responseCode == 204) {
                        if (!head.cancel) {
                            StringBuilder sb = new StringBuilder();
                            InputStreamReader isr = new InputStreamReader(down_connection.getInputStream());
                            br = new BufferedReader(isr);
                            String line;
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            final String url_body = sb.toString();
                            if (!head.cancel && url_body != null) {
                                JSONTokener jsonTokener = new JSONTokener(url_body);
                                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                // A body without model_url makes getString throw; the catch below
                                // ends the job and it is reported as failed.
                                final String model_url = jsonObject.getString("model_url");
                                if (!head.cancel) {
                                    URL file_url = new URL(model_url);
                                    file_connection = (HttpURLConnection) file_url.openConnection();
                                    responseCode = file_connection.getResponseCode();
                                    if (responseCode == 200) {
                                        fo = new FileOutputStream(head.filePath);
                                        in = file_connection.getInputStream();
                                        final byte[] b = new byte[1024];
                                        int l;
                                        long charLength = 0;
                                        // Progress and success are measured against this header;
                                        // if it is absent, parsing throws and the job fails.
                                        long charTotal = Long.parseLong(file_connection.getHeaderField("Content-Length"));
                                        // Reads in 1024-byte chunks, reporting the running total
                                        // after each; a 2500-byte file reports 1024, 2048, then
                                        // 2500.
                                        while (!head.cancel && (l = in.read(b)) >= 0) {
                                            fo.write(b, 0, l);
                                            charLength += l;
                                            if (gGlassDownloadListener != null)
                                                gGlassDownloadListener.onProgress(head.taskNum, charLength, charTotal);
                                        }
                                        fo.flush();
                                        fo.close();
                                        // A short count, such as after a cancel or a truncated
                                        // stream, leaves isSuccess false, so no completion is
                                        // reported.
                                        if (charLength == charTotal) {
                                            isSuccess = true;
                                            if (gGlassDownloadListener != null)
                                                gGlassDownloadListener.onCompelet(head.taskNum);
                                        }
                                        file_connection.disconnect();
                                    }
                                }
                            }
                        }
                    }
                    down_connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(br);
                    closeQuietly(in);
                    closeQuietly(fo);
                    if (file_connection != null) file_connection.disconnect();
                    if (down_connection != null) down_connection.disconnect();
                }
                // Any failure, including an exception, ends here with responseCode, e.g. 404 from
                // the file request, or 0 if none was read.
                if (!head.cancel && !isSuccess && gGlassDownloadListener != null)
                    gGlassDownloadListener.onFailed(head.taskNum, responseCode);
                mDowloadLock.lock();
            }
            mDownThread = null;
            mDowloadLock.unlock();
        }
    }

    public native static void setClientInfo(String client_id, String client_secret);

    public native static void setPackageFileDir(String fileDir);

    /**
     * Posts postString and returns 0 for a 200 or 204 response and -1 otherwise, including when an
     * exception is caught. Unlike the download parameters, here index 3 is the content type and
     * index 4 the Time header.
     */
    protected static int uploadString(String postString) {
        int responseCode = -1;
        String[] upload_params = getUploadParams();
        HttpURLConnection upload_connection = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(upload_params[0]);
            upload_connection = (HttpURLConnection) url.openConnection();
            upload_connection.setConnectTimeout(3000);
            upload_connection.setDoInput(true);
            upload_connection.setDoOutput(true);
            upload_connection.setRequestMethod("POST");
            upload_connection.setUseCaches(false);
            upload_connection.setRequestProperty("Authorization", upload_params[1]);
            upload_connection.setRequestProperty("Magic", upload_params[2]);
            upload_connection.setRequestProperty("Time", upload_params[4]);
            upload_connection.setRequestProperty("Content-Type", upload_params[3]);
            // The length comes from the same default-charset bytes that are written, so header and
            // body agree.
            upload_connection.setRequestProperty("Content-Length", String.valueOf(postString.getBytes().length));
            outputStream = upload_connection.getOutputStream();
            outputStream.write(postString.getBytes());
            int response = upload_connection.getResponseCode();
            if (response == 200 || response == 204) {
                responseCode = 0;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
            if (upload_connection != null) upload_connection.disconnect();
        }
        return responseCode;
    }

    /**
     * Null is ignored and a close failure is only printed, so cleanup in finally blocks can't
     * throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the HMAC-SHA1 of value under key, both as default-charset bytes, encoded as URL-safe
     * Base64 without padding, so a 20-byte digest gives 27 characters; returns null if the
     * algorithm or key is rejected.
     */
    protected static String hmacSha1(String value, String key) {
        String type = "HmacSHA1";
        String result = null;
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
        try {
            Mac mac = Mac.getInstance(type);
            mac.init(secret);
            byte[] bytes = mac.doFinal(value.getBytes());
            // Without NO_WRAP the encoder adds a line terminator, which replaceAll strips.
            result = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING).replaceAll("\n", "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    public native static String[] getUploadParams();

    public native static String[] getDownParams(String glassId);

    static {
        System.loadLibrary("jni_common");
    }

    /**
     * Only one listener is kept; each call replaces it, and null turns callbacks off.
     */
    public static void setGlassDownloadListener(GlassDownloadListener glassDownloadListener) {
        gGlassDownloadListener = glassDownloadListener;
    }

    public static int downloadGlass(String glassId, String filePath) {
        int taskNum = gTaskNum;
        gTaskNum++;
        GlassDownItem glassDownItem = new GlassDownItem();
        glassDownItem.glassId = glassId;
        glassDownItem.filePath = filePath;
        glassDownItem.taskNum = taskNum;
        mDowloadLock.lock();
        // A worker is started only when none is running.
        if (mDownThread == null) {
            mItemToDown.add(glassDownItem);
            mDownThread = new GlassDownloadThread();
            mDownThread.start();
        } else mItemToDown.add(glassDownItem);
        mDowloadLock.unlock();
        return taskNum;
    }

    /**
     * Queued jobs with this id are removed without any callback; if the job is running it is
     * flagged and stops at the worker's next check. An unknown id has no effect.
     */
    public static void cancelDownload(int task_id) {
        mDowloadLock.lock();
        for (Iterator<GlassDownItem> iterator = mItemToDown.iterator(); iterator.hasNext(); ) {
            GlassDownItem item = iterator.next();
            if (item.taskNum == task_id) iterator.remove();
        }
        if (mCurrentDown != null && mCurrentDown.taskNum == task_id) mCurrentDown.cancel = true;
        mDowloadLock.unlock();
    }
}
