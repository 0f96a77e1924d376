/*
 * Hosts one gallery page. It loads an image url through ImageLoadTask, showing a wait text and a
 * circular progress view while percent updates arrive on the main thread. When loading completes
 * it shows an error text, or it puts a GalleryImageFragment for the local file into the R.id.child
 * container. The hosting activity must be a PhotoViewActivity, because it is cast without a check.
 * The load's subscription is held in a field and disposed in onDestroyView.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enerplex.plus.R;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;

import io.reactivex.disposables.Disposable;

public class GalleryContainerFragment extends Fragment {

    TextView waitText;
    CircleProgressView progressView;
    TextView errorText;

    String localImagePath;
    boolean showFlag = false;
    /**
     * Read once from the arguments in onCreateView and then passed on to the image page. The
     * argument itself is reset, so a recreated view does not replay the entry animation.
     */
    boolean animationIn = false;

    private Disposable disposable;

    /**
     * The throwable is ignored. Any load error shows the same download-failed text, and that keeps
     * the tap-to-close behaviour active.
     */
    private void showError(Throwable t) throws Exception {
        progressView.setVisibility(View.INVISIBLE);
        waitText.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getResources().getText(R.string.android_download_file_failed));
    }

    /**
     * Only the first page opened runs the activity's background setup: a fade-in animator when
     * animating in, otherwise just the background. The flag is then cleared in the arguments so
     * later calls skip it.
     */
    final void showImagePage(String filePath, boolean animationIn) {
        PhotoViewActivity activity = (PhotoViewActivity) getActivity();
        AnimationRect rect = getArguments().getParcelable("rect");
        if (getArguments().getBoolean("firstOpenPage")) {
            if (animationIn) {
                activity.createFadeInAnimator().start();
            } else {
                activity.ensureBackground();
            }
            getArguments().putBoolean("firstOpenPage", false);
        }
        // replace discards any page already in the container, so calling this again swaps the
        // image in place.
        Fragment child = GalleryImageFragment.newInstance(filePath, rect, animationIn,showFlag);
        getChildFragmentManager().beginTransaction().replace(R.id.child, child).commit();
    }

    /**
     * The first progress event hides the wait text. Because doLoad emits 0 first, this happens as
     * soon as loading starts.
     */
    private void updateProgress(Integer p) throws Exception {
        waitText.setVisibility(View.INVISIBLE);
        progressView.setProgress(p);
    }

    /**
     * The result is applied only after the progress view finishes its own completion, through the
     * callback. There are three outcomes: an empty local path shows the download-failed text, an
     * unreadable file shows a different text, and anything else opens the image page.
     */
    private void onLoadComplete(ImageLoadTask task) throws Exception {
        progressView.finishProgress(new Runnable() {
            @Override
            public void run() {
                // By the time the callback runs the fragment may have left its activity, and the
                // views and resources below would then be unavailable.
                if (getActivity() == null) {
                    return;
                }
                progressView.setVisibility(View.INVISIBLE);
                waitText.setVisibility(View.INVISIBLE);
                localImagePath = task.getLocalPath();
                if (TextUtils.isEmpty(localImagePath)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(getActivity().getResources().getText(R.string.android_download_file_failed));
                } else if ( !ImageUtils.isThisBitmapCanRead(localImagePath)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(getResources().getText(R.string.AddNewUserViewController_failToSend));
                } else {
                    errorText.setVisibility(View.INVISIBLE);
                    showImagePage(localImagePath, animationIn);
                }
            }
        });
    }

    private void loadImage(String url) {
        ImageLoadTask task = new ImageLoadTask(url);
        // The disposable is kept so onDestroyView can stop the callbacks. It is only assigned here, so
        // onDestroyView relies on onCreateView having run.
        disposable = task.observe()
                .subscribe(integer-> updateProgress(integer), e-> showError(e), ()-> onLoadComplete(task));
    }

    public GalleryContainerFragment() {
    }

    /**
     * showFlag is stored with putBoolean, which unboxes it, so a null value throws.
     */
    public static GalleryContainerFragment newInstance(String path, AnimationRect rect, boolean animationIn, boolean
            firstOpenPage, Boolean showFlag) {
        GalleryContainerFragment fragment = new GalleryContainerFragment();
        Bundle args = new Bundle();
        args.putString("url", path);
        args.putParcelable("rect", rect);
        args.putBoolean("animationIn", animationIn);
        args.putBoolean("firstOpenPage", firstOpenPage);
        args.putBoolean("showFlag",showFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_container_layout, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap closes the whole activity only while waiting or after an error. Once the
                // image page is shown, taps are handled by the child instead.
                if (waitText.getVisibility() == View.VISIBLE || errorText.getVisibility() == View.VISIBLE) {
                    getActivity().finish();
                }
            }
        });

        progressView = (CircleProgressView) view.findViewById(R.id.loading);
        waitText = (TextView) view.findViewById(R.id.wait);
        errorText = (TextView) view.findViewById(R.id.error);
        Bundle args = getArguments();
        String path = args.getString("url");
        animationIn = args.getBoolean("animationIn");
        showFlag = args.getBoolean("showFlag");
        // Clearing the flag after reading it makes the entry animation play at most once for this
        // page.
        args.putBoolean("animationIn", false);
        PhotoViewActivity activity = (PhotoViewActivity) getActivity();
        activity.ensureBackground();

        progressView.setVisibility(View.VISIBLE);
        waitText.setVisibility(View.VISIBLE);
        // The maximum of 100 matches the percent values the load task emits.
        progressView.setMax(100);


        loadImage(path);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
    }

    /**
     * The animator is passed on only when an image page exists. Otherwise nothing starts it here.
     */
    public void startChildAnimation(ObjectAnimator animator) {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.child);
        if (child instanceof GalleryImageFragment) {
            ((GalleryImageFragment) child).playEnterAnimation(animator);
        }
    }

    /**
     * True once a loaded image page occupies the child container.
     */
    public boolean hasChildFragment() {
        return getChildFragmentManager().findFragmentById(R.id.child) instanceof GalleryImageFragment;
    }
}
