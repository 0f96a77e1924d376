/*
 * Renders views into ARGB_8888 bitmaps and hands them on for saving or sharing. Plain view capture
 * draws a view at its current size. RecyclerView capture instead binds a fresh holder for every
 * adapter position, measures it to the list width and stacks the items into one tall bitmap, so
 * rows that are off screen appear too. The save and share methods all go through captureView and
 * show a failure toast when it returns null. The share methods write a PNG to a temporary path,
 * which shareContent wraps in a FileProvider URI and sends through a system chooser.
 */
package com.torravel.foreign.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.toast.ToastMaker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.LogUtils;

import share.ShareImageUtils;

/**
 * @描述 截图与分享的工具类
 */
public class ScreenshotUtils {

    /**
     * The bitmap height is the sum of the children's heights, not the ScrollView's own height, so
     * it covers the whole scrollable content. A 400-pixel child inside a 300-pixel-tall ScrollView
     * gives a 400-pixel bitmap at the ScrollView's current width.
     */
    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取可滚动视图的高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Only direct children are summed, and a ScrollView accepts just one, so this is the
            // height of its single content child.
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的 bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        // 创建一个画布
        final Canvas canvas = new Canvas(bitmap);
        // 将滚动视图所展示的视图渲染到画布上
        scrollView.draw(canvas);
        // 返回截图
        return bitmap;
    }


    /**
     * @param view 获取View截图
     */
    public static Bitmap captureView(View view) {
        // Returns null when creation fails. For example, a view not yet laid out has width or
        // height 0, which makes Bitmap.createBitmap throw; the exception is logged and swallowed,
        // and callers treat null as failure.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception e) {
            LogUtils.debug("ysq", e.getMessage());
        }
        return bitmap;
    }

    /**
     * 获取整个RecyclerView实际高度
     */
    public static int getRecyclerViewHeight(RecyclerView recyclerView) {
        // Measures every adapter item off screen rather than reading the view's height, so rows
        // not currently visible are counted. Returns 0 when there is no adapter or it has no
        // items.
        int height = 0;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();

            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // 最大运行内存
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> cache = new LruCache<>(cacheSize);

            for (int i = 0; i < itemCount; i++) {
                int type = adapter.getItemViewType(i);
                // A new holder is created for each position instead of reusing attached children,
                // so the RecyclerView's on-screen rows are left untouched.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, type);

                adapter.onBindViewHolder(holder, i); // 绑定holder
                // The width is forced to the RecyclerView's width while the height is
                // unconstrained, so each item takes its natural height. Rows of 120 and 80 pixels
                // add up to 200.
                int w = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(w, h); // 度量ItemView的大小

                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    cache.put(String.valueOf(i), drawingCache);
                }

                height += holder.itemView.getMeasuredHeight();
            }
        }

        return height;
    }

    public static void shareContent(Context mContext, String content, int contentFlag) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        switch (contentFlag) {
            case 1:
                share_intent.setType("text/plain");  //设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
                break;
            case 2:
                File imgFile = new File(content);
                share_intent.setType("image/jpg");
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", imgFile);
                share_intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                share_intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share));//添加分享内容标题
                share_intent.putExtra(Intent.EXTRA_TITLE, mContext.getResources().getString(R.string.app_name));//添加分享内容标题
                break;
            case 3:
                share_intent.setType("text/plain");  //设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
                break;
            case 4:
                if (content.startsWith("file://")) {
                    content = content.replace("file://", "");
                }
                File pdfFile = new File(content);
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", pdfFile);
                share_intent.setType("application/pdf");
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share));//添加分享内容标题
                share_intent.putExtra(Intent.EXTRA_TITLE, mContext.getResources().getString(R.string.app_name));//添加分享内容标题
                break;
        }
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser title is the app name followed directly by the share string, with no
        // separator between them.
        share_intent = Intent.createChooser(share_intent, mContext.getResources().getString(R.string.app_name) + mContext.getResources().getString(R.string.share));
        mContext.startActivity(share_intent);
    }


    public static void saveViewImage(Context context, View view){
        Bitmap bitmap = captureView(view);
        if (bitmap != null) {
            ShareImageUtils.saveBitmapToGallery(context,bitmap);
        } else {
            ToastMaker.show(context,context.getResources().getString(R.string.saveFail));
        }
    }

    public static void saveRecyclerView(Context context, RecyclerView recyclerView) {
        // captureView draws only the RecyclerView's current bounds, so rows scrolled out of view
        // are not in the saved image; captureRecyclerView is the variant that renders every item.
        Bitmap bitmap = captureView(recyclerView);
        if (bitmap != null) {
            ShareImageUtils.saveBitmapToGallery(context,bitmap);
        } else {
            ToastMaker.show(context,context.getResources().getString(R.string.saveFail));
        }
    }

    /**
     * 分享View
     */
    public static void shareView(Context context, View view, String fileName) {
        // Writes the capture as a PNG to a temporary path built from fileName, then shares it as
        // an image. A failed capture, a file that cannot be opened and a failed compress all end
        // in the same toast, and nothing is shared.
        Bitmap bitmap = ScreenshotUtils.captureView(view);
        if (bitmap == null) {
            ToastMaker.show(context, context.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }

        FileOutputStream fos = null;
        String filePath = PhotoHandler.generateTempImagePath(context, fileName);
        try {
            // An open failure is only printed: fos stays null, saved stays false, and the failure
            // branch below handles it.
            fos = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        boolean saved = false;
        if (null != fos) {
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                saved = false;
            }
        }
        // saved is true only when compress reported success and neither flush nor close threw.
        if (!saved) {
            ToastMaker.show(context, context.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }
        LogUtils.info("ysq", "生成了RecyclerView图片的路径: " + filePath);
        ScreenshotUtils.shareContent(context, filePath, 2);
    }

    /**
     * 分享RecyclerView
     */
    public static void shareRecyclerView(Context context, RecyclerView recyclerView) {
        // Same flow as shareView, except the temporary path comes from the generateTempImagePath
        // overload without a file name.
        Bitmap bitmap = ScreenshotUtils.captureView(recyclerView);
        if (bitmap == null) {
            ToastMaker.show(context, context.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }

        FileOutputStream fos = null;
        String filePath = PhotoHandler.generateTempImagePath(context);
        try {
            fos = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        boolean saved = false;
        if (null != fos) {
            try {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                saved = false;
            }
        }
        if (!saved) {
            ToastMaker.show(context, context.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }
        LogUtils.info("ysq", "生成了RecyclerView图片的路径: " + filePath);
        ScreenshotUtils.shareContent(context, filePath, 2);
    }

    /**
     * 获取recyclerView的截图
     */
    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        // Works in two passes. The first binds, measures and lays out a fresh holder for each
        // position, keeping its drawing cache and height. The second paints the background and
        // then the cached item bitmaps from top to bottom. Returns null when there is no adapter;
        // with zero items the total height is 0 and Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap bigBitmap = null;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();

            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // 最大运行内存
            int cacheSize = maxMemory / 8;
            // The capacity is one eighth of the heap limit in kilobytes, but LruCache counts
            // entries unless sizeOf is overridden, so this caps the number of bitmaps, not bytes.
            LruCache<String, Bitmap> cache = new LruCache<>(cacheSize);
            // Heights are kept per item so the second pass can still advance its offset for an
            // item that produced no drawing cache.
            int[] itemHeights = new int[size];

            for (int i = 0; i < size; i++) {
                int type = adapter.getItemViewType(i);
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, type);

                adapter.onBindViewHolder(holder, i); // 绑定holder
                int w = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(w, h); // 度量ItemView的大小

                // The item needs bounds from layout before buildDrawingCache can render it at its
                // measured size.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    cache.put(String.valueOf(i), drawingCache);
                }

                itemHeights[i] = holder.itemView.getMeasuredHeight();
                height += itemHeights[i];
            }

            // The bitmap must hold every item at once, so long lists need large allocations: 1080
            // wide by 20000 high in ARGB_8888 is about 86 MB.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);


            if (recyclerView.getBackground() != null) {
                // The list's own background is stretched over the full content height so the
                // capture matches its look; without a background the canvas is filled white
                // instead of staying transparent.
                Drawable lBackground = recyclerView.getBackground().mutate();
                lBackground.setBounds(0, 0, recyclerView.getWidth(), height);
                lBackground.draw(bigCanvas);
            } else {
                paint.setColor(Color.WHITE);
                bigCanvas.drawRect(0, 0, bigBitmap.getWidth(), bigBitmap.getHeight(), paint);
            }

            int iHeight = 0;

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = cache.get(String.valueOf(i));
                // Each item is drawn at the running offset. With heights 120 and 80, the second
                // item starts at y = 120; an item without a drawing cache keeps its space.
                if (bitmap != null) {
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);

                    // Each item bitmap is recycled right after it is drawn, since nothing reads it
                    // again.
                    bitmap.recycle();
                }
                iHeight += itemHeights[i];
            }
        }

        return bigBitmap;
    }
}
