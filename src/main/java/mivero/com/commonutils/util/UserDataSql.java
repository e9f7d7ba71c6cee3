/*
 * Records usage intervals, each an id plus a load-in and a load-out time, in a local SQLite table
 * and periodically uploads them as one JSON payload. Inserts and uploads run as Runnables on one
 * single-thread executor, so they never overlap and run in submission order. A main-looper handler
 * message and network-state callbacks both call checkAndUpload, which queues an upload only when
 * the network conditions hold and the upload interval has passed. A successful upload deletes the
 * uploaded rows and saves the upload time in shared preferences, so the interval carries over
 * across process restarts.
 */
package mivero.com.commonutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataSql extends SQLiteOpenHelper {
    private static UserDataSql gUserDataSql;
    /**
     * Time in milliseconds of the last recorded upload, restored from preferences at construction;
     * 0 means none, so the first check always passes the interval test.
     */
    private long mLastUploadTime = 0;
    // True from when an upload task is queued until it has finished running.
    private volatile boolean mUploadQueued = false;
    /**
     * One worker thread for every database task, so an insert can never run while an upload is
     * between its query and its delete.
     */
    private ExecutorService mCommandService = Executors.newSingleThreadExecutor();
    private Context mContext;
    private final static String DATABASE_NAME = "user_data";
    private final static int DATABASE_VERSION = 1;
    private final static String TABLE_GLASS_USAGE = "table_glass_usage";
    private final static String COLUMN_MODEL_ID = "model_id";
    private final static String COLUMN_MODEL_LOADIN_TIME = "model_loadin_time";
    private final static String COLUMN_MODEL_LOADOUT_TIME = "model_loadout_time";
    private static final int ROW_UPLOAD_LIMIT = 200;
    /**
     * 600,000 ms, used both as the minimum gap between uploads and as the delay of the handler's
     * periodic re-check.
     */
    private static final long UPLOAD_INTERVAL = 10 * 60 * 1000;  //数据库10分钟上报一次
    private Handler mHandler;
    private static final String PREFENCE_FILE_NAME = "sql_prefence";
    private static final String LAST_UPLOAD_TIME = "last_upload_time";
    private SharedPreferences mPreferenc;

    private UserDataSql(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        // Bound to the main looper; message 1 runs checkAndUpload on the main thread, and that
        // call posts message 1 again, forming a self-repeating loop once started.
        mHandler = new Handler(context.getMainLooper()) {
			@Override
			public void dispatchMessage(Message msg) {
				if(msg.what == 1) {
					checkAndUpload();
				}
			}
		};
        mPreferenc = context.getSharedPreferences(PREFENCE_FILE_NAME, Context.MODE_PRIVATE);
        mLastUploadTime = mPreferenc.getLong(LAST_UPLOAD_TIME, 0);
        // The current network state is read before the listener is registered, so checks made
        // before the first callback use real values rather than the field defaults.
        mNetworkType = NetworkStatusManager.getNetworkType();
		mNetworkStatus = NetworkStatusManager.getState();
        NetworkStatusManager.setListener(mNetworkListener);
    }

    private UserDataSql(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 实例化 UserDataSql 实例
     *
     * @param context
     * context
     * @return UserDataSql 实例
     */
    public static UserDataSql getInstance(Context context) {
        // The first caller's context is kept for the life of the process; contexts passed on later
        // calls are ignored.
        if (gUserDataSql == null) {
            synchronized (UserDataSql.class) {
                if (gUserDataSql == null) {
                    gUserDataSql = new UserDataSql(context);
                }
            }
        }
        return gUserDataSql;
    }

    private int mNetworkType = 0;
    private NetworkStatusManager.State mNetworkStatus = NetworkStatusManager.State.UNKNOWN; 
    /**
     * Each network change updates the cached state and re-checks at once, so an upload can start
     * as soon as conditions hold instead of waiting up to one interval for the handler.
     */
    private NetworkStatusManager.Listener mNetworkListener = new NetworkStatusManager.Listener() {
		
		@Override
		public void onStateChanged(int networkType, NetworkStatusManager.State state) {
			mNetworkType = networkType;
			mNetworkStatus = state;
			checkAndUpload();
		}
	};
    
    /**
     * This is called from the main-thread handler and from the network listener. It posts at most
     * one delayed re-check, because the hasMessages guard stops them from stacking.
     */
    public void checkAndUpload() {
    	// 仅在网络类型为 999、已连接且距上次上报超过间隔时上报
    	if(!mUploadQueued && (mNetworkType == 999)&&(System.currentTimeMillis() - mLastUploadTime > UPLOAD_INTERVAL)&&(mNetworkStatus == NetworkStatusManager.State.CONNECTED)) {
			// Set before execute, so a second call arriving before the task has run sees the flag
			// and does not queue a duplicate upload.
			mUploadQueued = true;
			TaskUploadGlassUsage task = new TaskUploadGlassUsage();
			mCommandService.execute(task);
    	}
    	//check next time
    	if(!mHandler.hasMessages(1))
    		mHandler.sendEmptyMessageDelayed(1, UPLOAD_INTERVAL);
	}

	@Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or constraints, so identical records are stored as separate rows.
        String sql = "create table " + TABLE_GLASS_USAGE + " (" + COLUMN_MODEL_ID + " text," + COLUMN_MODEL_LOADIN_TIME + " INTEGER," + COLUMN_MODEL_LOADOUT_TIME + " INTEGER);";
        db.execSQL(sql);
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * 插入一条模式数据
     *
     * @param modelId
     * 模式 ID
     * @param loadinTime
     *            加载时间
     * @param loadoutTime
     *            卸载时间
     */
    public void insertGlassUsage(String modelId, long loadinTime, long loadoutTime) {
        // Returns immediately; the row is written after every task already queued, including an
        // upload that is running.
        TaskInsertGlassUsage task = new TaskInsertGlassUsage(modelId, loadinTime, loadoutTime);
        mCommandService.execute(task);
    }
    
   /**
    * The in-memory time and the stored value are changed together; commit blocks, but callers run
    * on the executor thread.
    */
   private void updateUploadTime() {
		mLastUploadTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = mPreferenc.edit();
		editor.putLong(LAST_UPLOAD_TIME, mLastUploadTime);
		editor.commit();
	}

	private class TaskUploadGlassUsage implements Runnable {

        public TaskUploadGlassUsage() {
        }

        @Override
        public void run() {
            try {
            // With no MAC nothing is sent and no time is updated; the outer finally still clears
            // the flag so a later check can retry.
            String mac = NetworkStatusManager.getWifiMac(mContext);
            if (mac != null) {
                JSONArray records = new JSONArray();
                SQLiteDatabase db = getWritableDatabase();
                if(db != null) {
                    try {
                        Cursor cursor = db.query(TABLE_GLASS_USAGE, null, null, null, null, null, null);
                        int modelIDIndex = cursor.getColumnIndex(COLUMN_MODEL_ID);
                        int loadInIndex = cursor.getColumnIndex(COLUMN_MODEL_LOADIN_TIME);
                        int loadOutIndex = cursor.getColumnIndex(COLUMN_MODEL_LOADOUT_TIME);
                        // An empty table still updates the upload time and sends one placeholder
                        // record of space strings, so empty checks are throttled by the interval
                        // too.
                        if (cursor.getCount() == 0) {          //数据库模式为空，仍然需要修改上报时间，并上报一条空记录
                            cursor.close();
                            updateUploadTime();
                            JSONObject j = new JSONObject();
                            j.put("mid", " ");
                            j.put("st", " ");
                            j.put("et", " ");
                            records.put(j);
                        }

                        // Each row becomes one record; for example a row ("a", 1000, 5000) gives
                        // {"mid":"a","st":1000,"et":5000}.
                        while (cursor.moveToNext()) {
                            JSONObject j = new JSONObject();
                            j.put("mid", cursor.getString(modelIDIndex));
                            j.put("st", cursor.getLong(loadInIndex));
                            j.put("et", cursor.getLong(loadOutIndex));
                            records.put(j);
                        }

                        cursor.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Closed even after a JSONException; records keeps whatever rows were
                        // added before the failure.
                        db.close();
                    }
                }

                // The envelope carries the MAC as uid, the platform, the device model and
                // manufacturer, a type tag and the records array.
                JSONObject outJson = new JSONObject();
                try {
                    outJson.put("uid", mac);
                    outJson.put("os", "android");
                    outJson.put("mod", Build.MODEL);
                    outJson.put("man", Build.MANUFACTURER);
                    outJson.put("mt", "model_usage_time");
                    outJson.put("records", records);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String uploadString = outJson.toString();
                int result = NetworkLib.uploadString(uploadString);
                Log.i("bssss", "upload string!");

                // Any result other than 0 keeps the rows and the old upload time, so the same rows
                // are sent again on the next check that passes.
                if (result == 0) {     //  没有错误则删除数据库中数据
                    db = getWritableDatabase();
                    if(db != null) {
                        try {
                            db.beginTransaction();
                            // A null where clause removes all rows; since inserts wait on the same
                            // executor, these are exactly the rows just read and sent.
                            db.delete(TABLE_GLASS_USAGE, null, null);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                            db.close();
                        }
                    }
                    updateUploadTime();
                }
            }
            } finally {
                // Cleared in finally so an exception or an early exit still lets later checks
                // queue a new upload.
                mUploadQueued = false;
            }
        }
    }
    
    private class TaskInsertGlassUsage implements Runnable {

        /**
         * Values captured when insertGlassUsage is called, written later on the executor thread.
         */
        private String mModeId;
        private long mLoadinTime, mLoadoutTime;

        public TaskInsertGlassUsage(String modeID, long loadTime, long unloadTime) {
            mModeId = modeID;
            mLoadinTime = loadTime;
            mLoadoutTime = unloadTime;
        }

        @Override
        public void run() {
            SQLiteDatabase db = getWritableDatabase();
            if(db != null) {
                try {
                    // Each insert opens, commits and closes its own connection, so no database
                    // handle is kept between tasks.
                    db.beginTransaction();
                    ContentValues usageValue = new ContentValues();
                    usageValue.put(COLUMN_MODEL_ID, mModeId);
                    usageValue.put(COLUMN_MODEL_LOADIN_TIME, mLoadinTime);
                    usageValue.put(COLUMN_MODEL_LOADOUT_TIME, mLoadoutTime);
                    db.insert(TABLE_GLASS_USAGE, null, usageValue);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

}
