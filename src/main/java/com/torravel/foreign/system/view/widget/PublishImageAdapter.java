package com.torravel.foreign.system.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The feedback forms' picture grid: up to 9 picked pictures, then an "add" cell. Each picture is
 * uploaded as soon as it is picked; the form sends the uploaded pictures' keys.
 */
public class PublishImageAdapter extends BaseAdapter {

    private static final int MAX_COUNT = 9;
    private static final int STATE_UPLOADING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = 2;

    private final Activity activity;
    private final PhotoHandler photoHandler;
    private final List<Item> items = new ArrayList<>();
    private final SelectPhotoTaskAdapter selectAdapter;

    public PublishImageAdapter(Activity activity, PhotoHandler photoHandler) {
        this.activity = activity;
        this.photoHandler = photoHandler;
        selectAdapter = new SelectPhotoTaskAdapter.CommonSelectPhotoTaskAdapter(activity) {
            @Override
            public void onFinish() {
                addImages(filenames);
            }
        };
        selectAdapter.setMultiMode(true);
    }

    private void addImages(List<String> paths) {
        for (String path : paths) {
            if (items.size() >= MAX_COUNT) {
                break;
            }
            Item item = new Item(path);
            items.add(item);
            item.upload();
        }
        notifyDataSetChanged();
    }

    public boolean isAllImagesUploaded() {
        for (Item item : items) {
            if (item.state != STATE_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    public List<String> getImageKeys() {
        List<String> keys = new ArrayList<>();
        for (Item item : items) {
            if (item.state == STATE_SUCCESS) {
                keys.add(item.key);
            }
        }
        return keys;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = dp(60);
        if (position == items.size()) {
            ImageView addView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            addView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            addView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView.setImageResource(R.drawable.feedback_image_add);
            addView.setVisibility(items.size() >= MAX_COUNT ? View.GONE : View.VISIBLE);
            addView.setOnClickListener(v -> {
                selectAdapter.setMaxCount(MAX_COUNT - items.size());
                photoHandler.beginSelectPhoto(selectAdapter);
            });
            return addView;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.published_topic_image_item, parent, false);
        Item item = items.get(position);
        ImageView imageIv = view.findViewById(R.id.imageIv);
        TextView progressTv = view.findViewById(R.id.progressTv);
        ImageButton deleteBtn = view.findViewById(R.id.deleteBtn);
        if (item.thumbnail == null) {
            item.thumbnail = decodeThumbnail(item.path, size);
        }
        if (item.thumbnail != null) {
            imageIv.setImageBitmap(item.thumbnail);
        } else {
            imageIv.setImageResource(R.drawable.image_default);
        }
        progressTv.setVisibility(item.state == STATE_SUCCESS ? View.GONE : View.VISIBLE);
        progressTv.setText(item.state == STATE_FAILED ? R.string.image_upload_retry : R.string.image_uploading);
        // a failed upload is retried on click
        view.setOnClickListener(v -> {
            if (item.state == STATE_FAILED) {
                item.upload();
                notifyDataSetChanged();
            }
        });
        deleteBtn.setOnClickListener(v -> {
            item.cancel();
            items.remove(item);
            notifyDataSetChanged();
        });
        return view;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class Item {
        final String path;
        final ImageUploader uploader = new ImageUploader("oversea-feedback");
        Bitmap thumbnail;
        String key;
        int state = STATE_UPLOADING;
        Disposable disposable;

        Item(String path) {
            this.path = path;
        }

        void upload() {
            state = STATE_UPLOADING;
            uploader.setFile(new File(path));
            disposable = uploader.upload().subscribe(url -> {
                key = url;
                state = STATE_SUCCESS;
                notifyDataSetChanged();
            }, e -> {
                state = STATE_FAILED;
                notifyDataSetChanged();
            });
        }

        void cancel() {
            uploader.cancel();
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
