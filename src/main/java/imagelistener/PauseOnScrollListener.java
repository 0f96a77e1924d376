package imagelistener;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Listener-helper for {@linkplain AbsListView list views}. It pauses {@link ImageLoader} on scrolling.
 */
public class PauseOnScrollListener implements OnScrollListener {

    private ImageLoader imageLoader;

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final OnScrollListener externalListener;

    /**
     * Constructor
     * 
     * @param imageLoader
     *            {@linkplain ImageLoader Image loader} for pause/resume possibility
     *            in scrolling listener
     * @param pauseOnScroll
     *            Whether {@link ImageLoader#pause() pause} during touch scrolling
     * @param pauseOnFling
     *            Whether {@link ImageLoader#pause() pause} during fling
     */
    public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll,
            boolean pauseOnFling) {
        // With no external listener, events are only used to pause or resume.
        this(imageLoader, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * Constructor
     * 
     * @param imageLoader
     *            {@linkplain ImageLoader Image loader} for pause/resume possibility
     *            in scrolling listener
     * @param pauseOnScroll
     *            Whether {@link ImageLoader#pause() pause} during touch scrolling
     * @param pauseOnFling
     *            Whether {@link ImageLoader#pause() pause} during fling
     * @param customListener
     *            Your custom {@link AbsListView.OnScrollListener} for {@linkplain AbsListView list view} which also
     *            should get scroll events
     */
    public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll,
            boolean pauseOnFling, OnScrollListener customListener) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // IDLE always resumes, even when neither flag caused a pause, so every scroll ends with a
        // resume call.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Other scroll states leave the loader as it is.
                imageLoader.resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
        }
        // Forwarded only after pause or resume, so the external listener runs with the loader
        // already updated.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is done here locally; onScroll events are only relayed to the external listener.
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
