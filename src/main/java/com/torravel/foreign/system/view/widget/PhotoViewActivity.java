/*
 * A full-screen image viewer that pages through one or more image URLs in a ViewPager, with one
 * GalleryContainerFragment per page. The static factory methods pack URLs, optional screen
 * rectangles of the source ImageViews, a start index and share details into an Intent. initView
 * unpacks these extras, strips "-thumb" from each URL and shows a "position / total" counter.
 * Fragments are cached by page position so that a back press can find the current page and let it
 * play an exit animation while the black content background fades out, before the activity
 * finishes.
 */
package com.torravel.foreign.system.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.widget.gallery.AnimationRect;
import com.torravel.foreign.system.view.widget.gallery.GalleryPageTransformer;
import com.torravel.foreign.system.view.widget.gallery.GalleryContainerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewActivity extends BaseActivity {

    public static final String KEY_RECT_LIST = "key_rect_list";
    public static final String KEY_URL_ARRAY = "key_url_array";
    public static final String KEY_SHARE_TYPE = "key_share_type";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_DATA_ID = "data_id";

    public static final String KEY_SHOW_FLAG = "key_show_flag";
    public long dataId;
    public int shareType;

    List<String> imageUrls;

    /**
     * Zero-based start page; it stays at 0 when the activity is launched with a single URL.
     */
    int index;

    @BindView(R.id.pager)
    ViewPager pager;

    public static final String KEY_SINGLE_URL = "key_single_url";

    @Override
    protected int getLayoutResId() {
        return R.layout.show_big_image;
    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        List<String> urlArray = b.getStringArrayList(KEY_URL_ARRAY);
        shareType = b.getInt(KEY_SHARE_TYPE);
        dataId = b.getLong(KEY_DATA_ID);
        showFlag = b.getBoolean(KEY_SHOW_FLAG, false);
        // Without a URL list the activity falls back to the single-URL extra, wrapped as a
        // one-element list, and the start index is not read.
        if (urlArray != null) {
            index = b.getInt(KEY_INDEX);
        } else {
            urlArray = Collections.singletonList(b.getString(KEY_SINGLE_URL, null));
        }
        imageUrls = new ArrayList<>();
        // Every "-thumb" occurrence is removed, so "a-thumb.jpg" becomes "a.jpg".
        for (String url : urlArray) {
            imageUrls.add(url.replace("-thumb", ""));
        }
        // Stays null for intents built without rectangles; getItem handles that case by passing a
        // null rect.
        rects = getIntent().getParcelableArrayListExtra(KEY_RECT_LIST);

        pager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page positions are zero-based and the counter is one-based, so page 0 shows "1".
                positionTv.setText(String.valueOf(position + 1));
            }
        });
        // The adapter must be set before the current item is selected; the counter for the start
        // page is set explicitly below instead of relying on a page-change callback.
        pager.setCurrentItem(index);
        pager.setOffscreenPageLimit(1);
        TextView s = findViewById(R.id.sum);
        // With a single image, the counter, the total and the divider between them are all hidden.
        if (imageUrls.size() == 1) {
            positionTv.setVisibility(View.GONE);
            s.setVisibility(View.GONE);
            findViewById(R.id.indexDivider).setVisibility(View.GONE);
        } else {
            positionTv.setText(String.valueOf(index + 1));
            s.setText(String.valueOf(imageUrls.size()));
        }

        pager.setPageTransformer(true, new GalleryPageTransformer());
    }

    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            GalleryContainerFragment fragment = fragments.get(position);
            if (fragment == null) {
                // True only for the start page, and only if no fragment has been created yet, so a
                // start page that is rebuilt later does not replay the entrance animation.
                boolean playEntranceAnim = index == position && !hasCreatedFragment;
                String url = imageUrls.get(position);
                // The rectangle list is indexed by page position, so when it is present it needs
                // one entry per URL in the same order.
                AnimationRect rect = rects == null ? null : rects.get(position);

                fragment = GalleryContainerFragment.newInstance(url, rect, playEntranceAnim, index == position, showFlag);
                hasCreatedFragment = true;
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                // FragmentPagerAdapter can reuse an existing fragment without calling getItem, so
                // the cache is also refreshed here; otherwise onBackPressed could miss the current
                // page's fragment.
                fragments.put(position, (GalleryContainerFragment) object);
            }
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }
    }

    /**
     * Single URL plus one rectangle; the start index defaults to 0, so this rectangle is used for
     * page 0.
     */
    public static Intent intentWithRect(Context context, String url, ImageView imageView) {
        ArrayList<AnimationRect> rects = new ArrayList<>();
        rects.add(AnimationRect.buildFromImageView(imageView));
        return new Intent(context, PhotoViewActivity.class)
                .putExtra(KEY_SINGLE_URL, url)
                .putExtra(KEY_RECT_LIST, rects);
    }

    /**
     * Carries share data and the show flag, but no rectangles, so the page gets a null rect.
     */
    public static Intent intentWithShareInfo(Context context, String url, int shareType, long dataId, Boolean showFlag) {
        return new Intent(context, PhotoViewActivity.class)

                .putExtra(KEY_SINGLE_URL, url)
                .putExtra(KEY_DATA_ID, dataId)
                .putExtra(KEY_SHARE_TYPE, shareType)
                .putExtra(KEY_SHOW_FLAG, showFlag);
    }

    /**
     * 展示多张图片
     */
    public static Intent intentForUrls(Context context, ArrayList<String> urls, int index) {
        return new Intent(context, PhotoViewActivity.class)
                .putStringArrayListExtra(KEY_URL_ARRAY, urls)
                .putExtra(KEY_INDEX, index);
    }

    /**
     * Builds one rectangle per ImageView in list order, and these must line up with urls; the URLs
     * are copied into an ArrayList because the extra requires that type.
     */
    public static Intent intentForGallery(Context context, List<String> urls, List<ImageView> imageViews, int index) {
        ArrayList<AnimationRect> rects = new ArrayList<>();
        for (ImageView imageView : imageViews) {
            rects.add(AnimationRect.buildFromImageView(imageView));
        }
        return new Intent(context, PhotoViewActivity.class)
                .putStringArrayListExtra(KEY_URL_ARRAY, new ArrayList<>(urls))
                .putExtra(KEY_RECT_LIST, rects)
                .putExtra(KEY_INDEX, index);
    }

    /**
     * Like intentWithShareInfo but without the show flag, so showFlag reads as false.
     */
    public static Intent intentWithShare(Context context, String url, int shareType, long dataId) {
        return new Intent(context, PhotoViewActivity.class)
                .putExtra(KEY_SINGLE_URL, url)
                .putExtra(KEY_DATA_ID, dataId)
                .putExtra(KEY_SHARE_TYPE, shareType);
    }

    public static Intent intentForUrl(Context context, String url) {
        return new Intent(context, PhotoViewActivity.class)
                .putExtra(KEY_SINGLE_URL, url);
    }

    @BindView(R.id.position)
    TextView positionTv;

    /**
     * Page position to fragment, filled by getItem and setPrimaryItem.
     */
    Map<Integer, GalleryContainerFragment> fragments = new HashMap<>();
    boolean hasCreatedFragment = false;

    ArrayList<AnimationRect> rects;

    /**
     * Bound to the window's content view, so its background lies behind the whole pager.
     */
    @BindView(android.R.id.content)
    View background;
    ColorDrawable backgroundDrawable;

    /**
     * Installs a black drawable and returns an animator, not yet started, that raises its alpha
     * from 0 to 255. Each frame sets the drawable as the background again, and this step is
     * skipped once the view binding has been cleared.
     */
    public ObjectAnimator createFadeInAnimator() {
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        background.setBackground(backgroundDrawable);
        ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (background != null) {
                    background.setBackground(backgroundDrawable);
                }
            }
        });
        return animator;
    }

    /**
     * Puts an opaque black background in place only if none exists yet, for example when no
     * fade-in animator ran.
     */
    public void ensureBackground() {
        if (background.getBackground() == null) {
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            background.setBackground(backgroundDrawable);
        }
    }

    @Override
    public void onBackPressed() {
        // May be null if the current page has not been cached; in that case the default back
        // handling runs.
        GalleryContainerFragment fragment = fragments.get(pager.getCurrentItem());
        // Fade out the background while the fragment plays its exit animation, then finish
        if (fragment != null && fragment.hasChildFragment()) {

            // A Color.BLACK ColorDrawable starts opaque, so the single-value ofInt animates its
            // alpha from 255 down to 0.
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (background != null) {
                        background.setBackground(backgroundDrawable);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls the parent class's finish directly, and only after the fade has ended.
                    PhotoViewActivity.super.finish();
                    overridePendingTransition(-1, -1);
                }
            });
            // The fragment receives the animator, so closing the activity depends on that animator
            // actually reaching its end.
            fragment.startChildAnimation(animator);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Read from the intent in initView and passed to every page fragment.
     */
    boolean showFlag = false;
}
