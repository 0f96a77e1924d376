/*
 * Plays a looped sequence of drawable frames in an ImageView at a fixed rate by reposting one
 * Runnable on a Handler. Each tick advances a wrapping index and, when possible, decodes the next
 * frame into one reused bitmap. Once that decode fails, it falls back to plain resource loading.
 * start and stop only change flags. The Runnable checks running on each tick, ends itself and
 * clears scheduled, so a later start can begin a new loop.
 */
package com.torravel.foreign.other.widget.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FrameAnimator {
    private int[] frames;
    private int frameIndex;
    private SoftReference<ImageView> imageViewRef;
    private boolean running;
    private boolean scheduled;
    private int frameDelay;
    private Bitmap reusableBitmap = null;
    private BitmapFactory.Options decodeOptions;

    /**
     * frames must be non-empty, and frames[0] must load as a BitmapDrawable because its size and
     * config define the reusable bitmap. An fps of 0 throws on division. 25 fps gives a 40 ms
     * delay.
     */
    public FrameAnimator(ImageView imageView, int[] frames, int fps) {
        this.frames = frames;
        // Starts at -1 so the first nextFrame call returns frames[0].
        frameIndex = -1;
        imageViewRef = new SoftReference<>(imageView);
        running = false;
        scheduled = false;
        frameDelay = 1000 / fps;

        imageView.setImageResource(frames[0]);
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inBitmap = reusableBitmap;
        decodeOptions.inMutable = true;
        decodeOptions.inSampleSize = 1;
    }

    private int nextFrame() {
        frameIndex++;
        if (frameIndex >= this.frames.length) {
            frameIndex = 0;
        }
        return frames[frameIndex];
    }

    /**
     * Created on the constructing thread's looper, so every tick runs on that thread.
     */
    private Handler handler = new Handler();

    public synchronized void start() {
        running = true;
        // If a loop is still posted, only running is set back to true, so that loop carries on
        // instead of a second one being added.
        if (scheduled) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ImageView im = imageViewRef.get();
                if (!running || im == null) {
                    scheduled = false;
                    return;
                }

                // The tick is reposted before the frame work, so the loop keeps running while the
                // view is hidden. Frames only advance while isShown is true.
                scheduled = true;
                handler.postDelayed(this, frameDelay);

                if (im != null && im.isShown()) {
                    int frame = nextFrame();

                    if (reusableBitmap != null) {
                        Bitmap b = null;
                        try {
                            b = BitmapFactory.decodeResource(im.getResources(), frame, decodeOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null result, from a decode that failed or threw, switches to
                        // setImageResource and drops the reused bitmap for all later frames.
                        if (b != null) {
                            im.setImageBitmap(b);
                        } else {
                            im.setImageResource(frame);
                            reusableBitmap.recycle();
                            reusableBitmap = null;
                        }
                    } else {
                        im.setImageResource(frame);
                    }
                }

            }
        };

        scheduled = true;
        handler.post(runnable);
    }

    public synchronized void stop() {
        running = false;
    }
}
