package com.torravel.foreign.other.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo-picking task for PhotoHandler: how many pictures, whether to compress them, and what
 * to do with the picked file paths (onFinish reads filenames).
 */
public abstract class SelectPhotoTaskAdapter {

    protected final Activity activity;
    public List<String> filenames = new ArrayList<>();
    private int maxCount = 1;
    private boolean needCompress = true;
    private boolean multiMode;
    private int mode;

    protected SelectPhotoTaskAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract void onFinish();

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Callers override onFinish to take the picked paths. */
    public abstract static class CommonSelectPhotoTaskAdapter extends SelectPhotoTaskAdapter {
        public CommonSelectPhotoTaskAdapter(Activity activity) {
            super(activity);
        }
    }

    /** Picks one avatar picture and shows it in the given view; "" until one is picked. */
    public static class AvatarSelectTaskAdapter extends SelectPhotoTaskAdapter {
        private final ImageView avatarView;
        private String targetFilename = "";

        public AvatarSelectTaskAdapter(Activity activity, ImageView avatarView) {
            super(activity);
            this.avatarView = avatarView;
        }

        @Override
        public void onFinish() {
            if (filenames.isEmpty()) {
                return;
            }
            targetFilename = filenames.get(0);
            avatarView.setImageBitmap(BitmapFactory.decodeFile(targetFilename));
        }

        public String getTargetFilename() {
            return targetFilename;
        }
    }
}
