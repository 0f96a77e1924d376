/*
 * Shows one local image file in an IntensifyImageView and animates between a thumbnail rectangle,
 * passed as the "rect" argument, and the image's full-size position. On the first pre-draw with
 * animationIn set, the view starts scaled and moved onto the thumbnail and animates back to its
 * normal place, while clip properties shrink to zero. playEnterAnimation, reached from the
 * container's startChildAnimation, plays the reverse zoom toward the thumbnail together with a
 * caller-supplied animator. If that zoom is not possible, the image just fades out. A single tap
 * triggers the activity's back press.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.enerplex.plus.R;

import me.kareluo.intensify.image.IntensifyImageView;
import me.kareluo.intensify.image.IntensifyImage;

public class GalleryImageFragment extends Fragment {
    /**
     * Milliseconds, shared by the zoom-in and zoom-out animations and their clip animators.
     */
    public static final int ANIMATION_DURATION = 300;

    private IntensifyImageView imageView;
    private ImageView placeholderView;

    boolean showFlag = false ;

    private static final int MIN_DRAG_DISTANCE = 48;
    private static final int LOAD_DELAY_MS = 2000;
    private static final int TIMEOUT_MS = 3000;

    /**
     * The image fades out and the caller's animator runs alone in three cases: there is no
     * thumbnail rect, the displayed rect cannot be measured, or the gallery's current index
     * differs from the rect's index, so the thumbnail belongs to another item.
     */
    private void playZoomAnimation(final ObjectAnimator animator) {
        final AnimationRect rect = getArguments().getParcelable("rect");
        if (rect == null) {
            imageView.animate().alpha(0);
            animator.start();
            return;
        }
        final Rect startRect = ImageRectUtils.getDisplayedRect(imageView);
        if (startRect == null) {
            imageView.animate().alpha(0);
            animator.start();
            return;
        }
        if (GalleryUtils.getCurrentIndex(getActivity()) != rect.index) {
            imageView.animate().alpha(0);
            animator.start();
            return;
        }
        // Comparing aspect ratios picks the side to match. For a displayed 1000x500 image (ratio
        // 2) and a 200x200 thumbnail (ratio 1), rs > re, so scale = 200/500 = 0.4. Heights then
        // match, and the extra width is removed by the clip animators.
        float rs = (float) startRect.width() / startRect.height();
        float re = (float) rect.rect.width() / rect.rect.height();
        float scale;
        if (rs > re) {
            scale = (float) rect.rect.height() / startRect.height();
        } else {
            scale = (float) rect.rect.width() / startRect.width();
        }
        // The translation moves the displayed image's top-left corner onto the thumbnail's
        // top-left corner.
        final int offsetX = rect.rect.left - startRect.left;
        final int offsetY = rect.rect.top - startRect.top;
        // The pivot is half of the empty margin on each axis. That is the image's top-left corner
        // when the image is centred in the view, so scaling keeps that corner fixed under the
        // translation.
        imageView.setPivotY((imageView.getHeight() - startRect.height()) / 2);
        imageView.setPivotX((imageView.getWidth() - startRect.width()) / 2);
        imageView.animate()
                .translationX(offsetX).translationY(offsetY).scaleY(scale).scaleX(scale)
                .setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // After the zoom ends, the image fades out over 200 ms.
                        imageView.animate().alpha(0)
                                .setDuration(200)
                                .withEndAction(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }
                                );
                    }
                });

        // playTogether adds to the set on each call, so the caller's animator and all four clip
        // animators start at once. Each clip runs from 0 to the amount that crops the zoomed image
        // to the thumbnail's shape.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animator);
        set.playTogether(ObjectAnimator.ofFloat(imageView, "clipBottom", 0, AnimationRect.getClipBottom(rect, startRect)));
        set.playTogether(ObjectAnimator.ofFloat(imageView, "clipRight", 0, AnimationRect.getClipRight(rect, startRect)));
        set.playTogether(ObjectAnimator.ofFloat(imageView, "clipTop", 0, AnimationRect.getClipTop(rect, startRect)));
        set.playTogether(ObjectAnimator.ofFloat(imageView, "clipLeft", 0, AnimationRect.getClipLeft(rect, startRect)));
        set.start();
    }

    public GalleryImageFragment() {
    }

    /**
     * showFlag is unboxed by putBoolean, so it must not be null.
     */
    public static GalleryImageFragment newInstance(String path, AnimationRect rect, boolean animationIn, Boolean showFlag) {
        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putParcelable("rect", rect);
        args.putBoolean("animationIn", animationIn);
        args.putBoolean("showFlag", showFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_general_layout, container, false);
        imageView = (IntensifyImageView) view.findViewById(R.id.intensify_image);
        imageView.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean outside) {
                // A tap can arrive after the fragment has left its activity, in which case it is
                // ignored.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        final String path = getArguments().getString("path");
        final boolean animationIn = getArguments().getBoolean("animationIn");
        final AnimationRect rect = getArguments().getParcelable("rect");
        Bundle args = getArguments();
        showFlag = args.getBoolean("showFlag");

        imageView.setImage(path);
        // Clears animationIn in the arguments when the entry animation ends or is skipped, so a
        // recreated view shows the image in place.
        final Runnable finishAnimation = new Runnable() {
            @Override
            public void run() {
                getArguments().putBoolean("animationIn", false);
            }
        };

        // The animation needs the view's measured size, so it is set up just before the first
        // draw. Every path removes the listener so it runs once, and returning true lets that
        // frame draw.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (rect == null || !animationIn) {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    finishAnimation.run();
                    return true;
                }
                final Rect start = new Rect(rect.rect);
                // inJustDecodeBounds reads only the file's width and height without decoding
                // pixels. getFittedRect uses them to find where the image will sit.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int iw = options.outWidth;
                int ih = options.outHeight;
                final Rect dst = ImageRectUtils.getFittedRect(imageView, iw, ih);
                if (dst == null) {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    finishAnimation.run();
                    return true;
                }
                // Scale is the factor that fits the thumbnail inside the fitted rect. For dst
                // 1080x720 and a 200x200 start, the width gives 5.4, but 200*5.4 = 1080 exceeds
                // 720, so the height gives 3.6.
                float scale = (float) dst.width() / start.width();

                if (start.height() * scale > dst.height()) {
                    scale = (float) dst.height() / start.height();
                }
                final int offsetX = start.left - dst.left;
                final int offsetY = start.top - dst.top;
                imageView.setPivotY((imageView.getHeight() - dst.height()) / 2);
                imageView.setPivotX((imageView.getWidth() - dst.width()) / 2);
                // Starting at the inverse scale and at the thumbnail's offset makes the first
                // frame cover the thumbnail. The animation then runs to scale 1 with no
                // translation.
                imageView.setScaleX(1 / scale);
                imageView.setScaleY(1 / scale);
                imageView.setTranslationX(offsetX);
                imageView.setTranslationY(offsetY);
                imageView.animate()
                        .translationY(0).translationX(0).scaleY(1).scaleX(1)
                        .setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(finishAnimation);

                AnimatorSet set = new AnimatorSet();
                set.setDuration(ANIMATION_DURATION);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                // The clips start at the crop that matches the thumbnail's shape and open to 0, in
                // step with the zoom.
                set.playTogether(ObjectAnimator.ofFloat(imageView, "clipBottom", AnimationRect.getClipBottom(rect, dst), 0));
                set.playTogether(ObjectAnimator.ofFloat(imageView, "clipRight", AnimationRect.getClipRight(rect, dst), 0));
                set.playTogether(ObjectAnimator.ofFloat(imageView, "clipTop", AnimationRect.getClipTop(rect, dst), 0));
                set.playTogether(ObjectAnimator.ofFloat(imageView, "clipLeft", AnimationRect.getClipLeft(rect, dst), 0));
                set.start();
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        return view;
    }


    public void playEnterAnimation(ObjectAnimator animator) {
        // Turning off the activity's transition leaves the zoom as the only visible exit
        // animation.
        getActivity().overridePendingTransition(0, 0);
        playZoomAnimation(animator);
    }
}
