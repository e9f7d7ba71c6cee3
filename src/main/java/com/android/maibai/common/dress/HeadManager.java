package com.android.maibai.common.dress;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The user's head models on disk. A head model is a directory holding the frames of one turn of the
 * head, 0.jpg, 1.jpg, ... (SequenceMaker writes them), and the model is named by its directory's
 * path. The user's models are the directories under files/head, oldest first.
 */
public class HeadManager {

    private static HeadManager sInstance;

    private Context mContext;

    public static synchronized HeadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HeadManager();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /**
     * 用户拍摄的所有头像（目录路径），按拍摄先后。A directory without frames (a capture that made
     * none) is no model.
     */
    public List<String> getHeadModels() {
        List<String> models = new ArrayList<>();
        File[] dirs = getHeadDir().listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (getFrames(dir).length > 0) {
                    models.add(dir.getAbsolutePath());
                }
            }
        }
        return models;
    }

    /**
     * 头像中间一帧（正脸）的图片路径. Before a model's frames are there (the sample girl is still
     * being copied) it is the path of the first frame, 0.jpg.
     */
    public String getMiddleJpegPath(String model) {
        File[] frames = getFrames(new File(model));
        if (frames.length == 0) {
            return new File(model, "0.jpg").getAbsolutePath();
        }
        return frames[frames.length / 2].getAbsolutePath();
    }

    /**
     * 新头像的目录（空目录），for a capture to write its frames into.
     */
    public String newHeadModel() {
        File dir = new File(getHeadDir(), String.valueOf(System.currentTimeMillis()));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private File getHeadDir() {
        return new File(mContext.getFilesDir(), "head");
    }

    /**
     * The frames of a model, in order.
     */
    private static File[] getFrames(File model) {
        File[] frames = model.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.matches("\\d+\\.jpg");
            }
        });
        if (frames == null) {
            return new File[0];
        }
        Arrays.sort(frames, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Integer.compare(frameIndex(a), frameIndex(b));
            }
        });
        return frames;
    }

    private static int frameIndex(File frame) {
        String name = frame.getName();
        return Integer.parseInt(name.substring(0, name.indexOf('.')));
    }
}
