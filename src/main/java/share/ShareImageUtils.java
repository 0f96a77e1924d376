/*
 * Turns views or a RecyclerView's contents into bitmaps and writes them out as image files, or
 * saves a bitmap to the device gallery. captureView and captureViews both write PNG to the one
 * path from getSharePath, so each call replaces the previous share image. captureRecyclerView
 * writes to a temp path from PhotoHandler and returns that path instead. saveBitmap forwards to
 * saveBitmapToGallery, which uses GallerySaver on API 33 and up and a direct file write plus a
 * media scan below that. Stream failures are caught inside the methods rather than thrown.
 */
package share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.file.FileUtils;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import gallery.GallerySaver;

public class ShareImageUtils {

    /**
     * 分享图片
     *
     * @param curView
     */
    public static Bitmap captureView(View curView, Context context) {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(curView.getWidth(), curView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        curView.draw(canvas);
        FileOutputStream fis = null;
        try {
            // If the file can't be opened, the stack trace is printed and nothing is written, but
            // the bitmap is still returned.
            fis = new FileOutputStream(ShareImageUtils.getSharePath(context));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fis != null) {
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fis);
                fis.flush();
                fis.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Stacks the views top to bottom into one white-backed bitmap, writes it to the share path and
     * returns it even if the write fails.
     */
    public static Bitmap captureViews(List<View> views, Context context) {
        int w = 0;
        int h = 0;

        // Width ends as the last view's width; height sums each view's height plus its top and
        // bottom padding. For example, heights 100 and 50, each with padding 10 top and 5 bottom,
        // give 115 + 65 = 180.
        for (int i = 0; i < views.size(); i++) {
            w = views.get(i).getWidth();
            h += views.get(i).getHeight() + views.get(i).getPaddingTop() + views.get(i).getPaddingBottom();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filling first means areas the views leave transparent come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        int y = 0;

        for (int i = 0; i < views.size(); i++) {
            // The offset for view i is the paddings of views 0 to i plus the heights of views 0 to
            // i-1. With the numbers above, view 0 draws at 15 and view 1 at 15 + 15 + 100 = 130.
            y = y + views.get(i).getPaddingTop() + views.get(i).getPaddingBottom();
            if (i > 0) {
                y += views.get(i - 1).getHeight();
            }
            // y is an absolute offset, so each translation starts from the saved origin
            canvas.save();
            canvas.translate(0, y);
            views.get(i).draw(canvas);
            canvas.restore();
        }
        try {
            String sharePath = getSharePath(context);

            FileOutputStream out = new FileOutputStream(getSharePath(context));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 获取分享的时候保存的文件的位置
     *
     * @return
     */
    public static String getSharePath(Context context) {
        // The files-dir path is joined to "share/" as plain text, so it needs a trailing separator
        // to give a subfolder; mkdirs also creates any missing parents.
        File childPath = new File(FileUtils.getFilesDirPath(context) + "share/");
        if (childPath.exists() == false)
            childPath.mkdirs();
        // File's string form has no trailing slash, so "/share.png" supplies it.
        return childPath + "/share.png";
    }

    /**
     * recylerView截图
     */
    public static String captureRecyclerView(RecyclerView recyclerView, Context context) {
        //压缩图片
        int mMaxDrawWidth = 640;
        // Output width is capped at 640 px. A 1080 px wide list gives scaleRate 640/1080 ≈ 0.593,
        // while a list 640 px wide or narrower keeps 1.
        float scaleRate = mMaxDrawWidth > recyclerView.getWidth() ? 1 : mMaxDrawWidth / (float) recyclerView.getWidth();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder;

        Canvas canvas;
        Paint paint;
        Bitmap bitmap;

        int size = 0;
        //初始化视图尺寸
        int w = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        //判断适配器长度
        List<View> viewList = new ArrayList<>();
        // Each item is bound into a fresh holder from the adapter, so rows not on screen are
        // included too. Every row is measured at the list's exact width with unbounded height.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holder.itemView.measure(w, h);
            //获取每个item的高度并累加
            size += holder.itemView.getMeasuredHeight();
            viewList.add(holder.itemView);
        }
        //调整成压缩后的尺寸
        int bitmapWidth = (int) (recyclerView.getWidth() * scaleRate);
        // Height is the summed item height scaled the same way: 3000 px at 0.593 gives 1777.
        int bitmapHeight = (int) (size * scaleRate);
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        int iHeight = 0;

        //draw recyclerView's background
        if (recyclerView.getBackground() != null) {
            // The list's background is stretched over the whole bitmap; without one, the bitmap
            // gets a white fill.
            Drawable drawable = recyclerView.getBackground().mutate();
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            drawable.draw(canvas);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        }

        // Draw each view
        for (View itemVew : viewList) {
            // 设置每个item的大小随压缩比而改变
            int itemHeight = (int) (itemVew.getMeasuredHeight() * scaleRate);
            // Laying out at the measured size is needed before the drawing cache can be built. The
            // cache is then scaled into the item's target rect.
            itemVew.layout(0, 0, itemVew.getMeasuredWidth(), itemVew.getMeasuredHeight());
            // 把每个itemView的图像按照计算好的尺寸画在bitmap上
            itemVew.buildDrawingCache();
            Bitmap drawingCache = itemVew.getDrawingCache();
            //计算左右偏移
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemVew.getLayoutParams();
            if (drawingCache != null) {

                Rect rect = new Rect();        //item定义在画布上的偏移尺寸
                // The left and right margins are inset in bitmap pixels and are not scaled.
                rect.left = lp.leftMargin;
                rect.top = iHeight;
                rect.right = bitmapWidth - lp.rightMargin;
                rect.bottom = iHeight + itemHeight;
                canvas.drawBitmap(drawingCache, null, rect, null);
            }
            // The offset advances even when the cache is null, which leaves a background-coloured
            // gap for that item.
            iHeight += itemHeight;
        }

        FileOutputStream fos = null;


        // Null is returned if writing failed.
        final String filePath = PhotoHandler.generateTempImagePath(context);
        try {


            fos = new FileOutputStream(filePath);
            // The stream is closed before the result is checked; a false result from compress
            // gives null, as an IOException does.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            if (!written) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePath;

    }

    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        // On API 33 and up, the bitmap is saved as PNG through GallerySaver, named after the app
        // name, a dash and the current millis. A null Uri counts as failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String fileName = context.getResources().getString(R.string.app_name) + "-" + System.currentTimeMillis() + ".png";
            Uri uri = GallerySaver.INSTANCE.saveBitmap(context, bmp, fileName);
            if (uri != null) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.saveSuccess));
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.saveFail));
            }
            return;
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // This path writes JPEG at quality 100 under a millis-only name. If the write fails, a
        // failure toast is shown and no scan is requested.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, context.getResources().getString(R.string.saveFail));
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        ToastUtils.showToast(context, context.getResources().getString(R.string.saveSuccess));


    }

    /**
     * Only forwards to saveBitmapToGallery; the lint suppression has no effect at runtime.
     */
    @SuppressLint("StringFormatInvalid")
    public static void saveBitmap(Context context, Bitmap bmp) {
        saveBitmapToGallery(context, bmp);
    }


}
