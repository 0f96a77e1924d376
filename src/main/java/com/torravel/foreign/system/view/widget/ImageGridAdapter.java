/*
 * Backs a photo grid of local or remote images followed by one add cell, and pushes each local
 * photo through decode, compress and upload on a shared thread pool. Tapping the add cell starts
 * the photo handler with the selection adapter, whose finish callback passes the picked paths to
 * addImages. Each ImageItem chains its own runnables, decode then compress then upload, advancing
 * its volatile state and redrawing its cell through refreshRunnable. Cells are cached per item
 * UUID so background steps keep writing to the same views, and removal, clearing and release
 * cancel items so their later callbacks stop.
 */
package com.torravel.foreign.system.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseObserver;
import listener.ProgressListener;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.ScreenUtil;

public class ImageGridAdapter extends BaseAdapter {
    private Activity  activity;
    private List<ImageItem> items;
  	private SelectPhotoTaskAdapter mSelectPhotoAdapter;

    /**
     * Maps an item's UUID to its inflated cell; ImageItem keeps references to that cell's views,
     * so the entry is dropped whenever the item is.
     */
    private Map<String, View> viewCache;
    /**
     * Set when images are added or removed and not reset anywhere here; isChanged reports it.
     */
    boolean changed;
    /**
     * With an unbounded deque the queue never fills, so the pool stays at its five core threads
     * and further decode, compress and upload tasks wait in line.
     */
    ExecutorService executor = new ThreadPoolExecutor(5, 9, 3L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    RemoveListener removeListener;
    PhotoHandler photoHandler;

    /**
     * Local items go IDLE, COMPRESSING, UPLOADING, then SUCCESS or FAILED; REMOTE items come from
     * setRemoteUrls with a url already; CANCELLED tells background steps to stop.
     */
    public final static int STATE_CANCELLED=-1;
    public final static int STATE_IDLE=0;
    public final static int STATE_COMPRESSING=1;
    public final static int STATE_UPLOADING=2;
    public final static int STATE_SUCCESS=3;
    public final static int STATE_FAILED=4;
    public final static int STATE_REMOTE=5;

    public ImageGridAdapter(Activity activity, PhotoHandler photoHandler) {
        this.activity = activity;
        items = new ArrayList<>();
           // The picker's chosen paths go straight into addImages.
           mSelectPhotoAdapter = new SelectPhotoTaskAdapter.CommonSelectPhotoTaskAdapter(activity) {
            @Override
            public void onFinish() {
                addImages(filenames);
            }
        };
        // Nine matches the grid cap; onAddClick lowers it to the free slots before each pick.
        // Compression is turned off here because each item runs its own compressRunnable.
        mSelectPhotoAdapter.setMaxCount(9);
        mSelectPhotoAdapter.setNeedCompress(false);
        mSelectPhotoAdapter.setMultiMode(true);
        mSelectPhotoAdapter.setMode(1);
	    viewCache =new HashMap<>();
        this.photoHandler = photoHandler;
    }


    /**
     * A path already held by a local item is skipped, including one added earlier in this same
     * loop; remote items are not compared. Example: items hold a.jpg, paths [a.jpg, b.jpg, b.jpg]
     * adds b.jpg once and queues one decode task.
     */
    public void addImages(List<String> paths) {
        ImageItem imageItem;
        for (String path : paths) {
            boolean ignore=false;
            for (ImageItem item : items) {
                if( item.state!=STATE_REMOTE && item.path.equals(path) ){
                    ignore=true;
                    break;
                }
            }
            if( ignore ){
                continue;
            }
            imageItem=new ImageItem();
            imageItem.path = path;
            items.add(imageItem);
            executor.submit(imageItem.decodeRunnable);
        }
        changed=true;
        notifyDataSetChanged();
    }

    public ArrayList<String> getFilePaths() {
        ArrayList<String> paths = new ArrayList<>();

        for (ImageItem item : items) {
            if( item.state==STATE_REMOTE ){
                paths.add(item.url);
            }else{
                paths.add("file://" + item.path);
            }
        }
        return paths;
    }

    /**
     * Only finished items, uploaded or remote, so the list can be shorter than the grid while
     * uploads run or after failures.
     */
    public List<String> getSuccessfulUrls() {
        List<String> urls = new ArrayList<>();

        for (ImageItem item : items) {
            if( item.state==STATE_SUCCESS || item.state==STATE_REMOTE ){
                urls.add(item.url);
            }
        }
        return urls;
    }

    /**
     * Newly uploaded urls only; remote urls are left out.
     */
    public List<String> getUploadedUrls() {
        List<String> urls = new ArrayList<>();
        for (ImageItem item : items) {
            if( item.state==STATE_SUCCESS ){
                urls.add(item.url);
            }
        }
        return urls;
    }

    /**
     * Cancels first so running tasks see CANCELLED; unlike removeItem it neither redraws nor sets
     * changed.
     */
    public void clearItems(){
        for (ImageItem item : items) {
            item.cancel();
        }
        items.clear();
	    viewCache.clear();
    }

    /**
     * Positions at or past the item count, such as the add cell's, are ignored. The item is
     * cancelled before removal so in-flight steps stop, and the redraw retags delete buttons with
     * the shifted positions before the listener hears the old index.
     */
    void removeItem(int index){
		if (index>= items.size()){
			return;
		}
	    ImageItem item= items.get(index);
        item.cancel();
        items.remove(index);
	    viewCache.remove(item.getUuid());
        notifyDataSetChanged();
        if( removeListener!=null ){
            removeListener.onRemove(index);
        }
	    changed=true;
    }

	public List<String> getFinishedUrls() {
		List<String> urls = new ArrayList<>();
		for (ImageItem individualImage : items) {
			if (individualImage.state == STATE_SUCCESS || individualImage.state == STATE_REMOTE) {
				urls.add(individualImage.url);
			}
		}
		return urls;
	}

	/**
	 * True only when every item is uploaded or remote; an empty grid counts as all uploaded.
	 */
	public boolean isAllUploaded() {
		for (ImageItem individualImage : items) {
			if (individualImage.state != STATE_SUCCESS && individualImage.state != STATE_REMOTE) {
				return false;
			}
		}
		return true;
	}

	View.OnClickListener onDeleteClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the item's position, rewritten on every bind.
            int index= (Integer) v.getTag();
            removeItem(index);
        }
    };

    View.OnClickListener onItemClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cell's tag is the ImageItem set when it was first inflated.
            ImageItem item = (ImageItem) v.getTag();
            if( item ==null ){
                return;
            }
            // a failed upload is retried on click
            if( item.state== STATE_FAILED){
                executor.submit(item.uploadRunnable);
                return;
            }
            // Thumbnail views and getFilePaths are both in grid order, and the delete button tag
            // gives the tapped position to open at.
            List<ImageView> list=new ArrayList<>();
            for (ImageItem individualImage : items) {
                list.add(individualImage.imageView);
            }
            Intent intent = PhotoViewActivity.intentForGallery(
					activity
					,getFilePaths(), list
                    ,(Integer) item.deleteBtn.getTag());
            activity.startActivity(intent);
        }
    };

    View.OnClickListener onAddClick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With two images held, the picker may return up to seven more.
            if( items.size()==9 ){
                return;
            }
            mSelectPhotoAdapter.setMaxCount(9 - items.size());
            photoHandler.beginSelectPhoto(mSelectPhotoAdapter);
        }
    };

	/**
	 * Already queued tasks still run after shutdown, but cancel marks their items so the CANCELLED
	 * checks skip further steps; later submits from addImages or a retry would be rejected.
	 */
	public void release() {
		if (!executor.isShutdown()) {
			executor.shutdown();
		}
		for (ImageItem individualImage : items) {
			individualImage.cancel();
		}
		viewCache.clear();
	}

	/**
	 * Remote items get no decode task, are never cancelled and are drawn by url in getView;
	 * changed keeps its value.
	 */
	public void setRemoteUrls(List<String> urls) {
		clearItems();
		for (String url : urls) {
			ImageItem imageItem = new ImageItem();
			imageItem.state = STATE_REMOTE;
			imageItem.url = url;
			items.add(imageItem);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is the trailing add cell, type 1 an image cell.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == items.size() ? 0 : 1;
	}

	@Override
	public int getCount() {
		// One extra position for the add cell, so an empty grid still shows it.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < items.size()) {
			ImageItem item = items.get(position);
			// The cached cell is used instead of convertView, so an item keeps the one view its
			// background runnables update.
			View view = viewCache.get(item.getUuid());
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.published_topic_image_item, parent, false);
				viewCache.put(item.getUuid(), view);

				item.deleteBtn = (ImageButton) view.findViewById(R.id.deleteBtn);
				item.imageView = (ImageView) view.findViewById(R.id.imageIv);
				item.progressTv = (TextView) view.findViewById(R.id.progressTv);
				item.deleteBtn.setOnClickListener(onDeleteClick);
				view.setTag(item);
				view.setOnClickListener(onItemClick);
			}
			// Rewritten on every bind because removals shift positions.
			item.deleteBtn.setTag(position);
			switch (item.state){
				case STATE_IDLE:
					item.progressTv.setVisibility(View.VISIBLE);
					item.imageView.setImageResource(R.drawable.image_default);
					break;
				case STATE_COMPRESSING:
					item.progressTv.setVisibility(View.VISIBLE);
					item.imageView.setImageBitmap(item.bitmap);
					break;
				case STATE_UPLOADING:
					item.progressTv.setVisibility(View.VISIBLE);
					item.progressTv.setText("" + item.progress);
					item.imageView.setImageBitmap(item.bitmap);
					break;
				case STATE_SUCCESS:
					item.progressTv.setVisibility(View.GONE);
					item.imageView.setImageBitmap(item.bitmap);
					break;
				case STATE_REMOTE:
					item.progressTv.setVisibility(View.GONE);
					// Remote items have no bitmap; the image is loaded from its url.
					ImageUtils.displayImage(item.url, item.imageView);
					break;
			}
			return view;
		} else {
			// the last cell is the "add image" button
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ScreenUtil.dpToPx(60.0F), ScreenUtil
					.dpToPx(60.0F));

			// Built anew on each call as a 60dp square, and hidden once nine images are held.
			ImageView addView = new ImageView(activity);
			addView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView.setImageResource(R.drawable.feedback_image_add);
			addView.setLayoutParams(params);
			if (onAddClick != null) {
				addView.setOnClickListener(onAddClick);
            }
			if (items.size() == 9) {
				addView.setVisibility(View.GONE);
            }
			return addView;
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public int getImageCount() {
        return items.size();
    }

    /**
     * One image with its source path, compressed copy, thumbnail, uploaded url and the views of
     * its cached cell; state is volatile because pool threads write it while the UI thread reads
     * it.
     */
    class ImageItem {
        String url;
        String path;
        String compressedPath;
        Bitmap bitmap;
        ImageView imageView;
        TextView progressTv;
        ImageButton deleteBtn;
        volatile int state=STATE_IDLE;
        /**
         * One uploader per item, so cancelling stops only this item's upload.
         */
        ImageUploader uploader=new ImageUploader("oversea-feedback");
	    /**
	     * Keys viewCache and names this item's compressed copy in the cache directory.
	     */
	    String uuid = UUID.randomUUID().toString();
	    int progress;

	    /**
	     * Remote items stay as they are; others become CANCELLED, which later steps check, any
	     * running upload is stopped, and the thumbnail reference is dropped.
	     */
	    void cancel(){
            if( state==STATE_REMOTE ){
                return;
            }
            state=STATE_CANCELLED;
            if( uploader.isUploading() ){
                uploader.cancel();
            }
            if( bitmap!=null ){
                bitmap =null;
            }
        }
	    String getUuid() {
		    return uuid;
	    }

	    /**
	     * Redraws this item's cell from its state; it returns when cancelled or when getView has
	     * not bound views yet. Decode and compress post it to the UI thread, while upload
	     * callbacks call it directly.
	     */
	    final Runnable refreshRunnable=new Runnable() {
            @Override
            public void run() {
                if( state== STATE_CANCELLED || imageView ==null ){
                    return;
                }
                switch (state){
                    case STATE_COMPRESSING:
                        progressTv.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                        break;
                    case STATE_UPLOADING:
                        progressTv.setVisibility(View.VISIBLE);
                        progressTv.setText(String.valueOf(progress));
                        imageView.setImageBitmap(bitmap);
                        break;
                    case STATE_SUCCESS:
                        progressTv.setVisibility(View.GONE);
                        imageView.setImageBitmap(bitmap);
                        break;
                    case STATE_FAILED:
                        progressTv.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                        break;
                }
            }
        };

        /**
         * First step, on a pool thread: decode a 60dp thumbnail, then, unless the item was
         * cancelled meanwhile, show it and queue compression.
         */
        Runnable decodeRunnable=new Runnable() {
            @Override
            public void run() {
                bitmap = ImageUtils.decoderImage(path,
	                    ScreenUtil.dpToPx(60.0F), ScreenUtil.dpToPx(60.0F));

                // the item may have been removed while decoding
                if( state== STATE_CANCELLED ){
                    return;
                }
                state=STATE_COMPRESSING;
                activity.runOnUiThread(refreshRunnable);
                executor.submit(compressRunnable);
            }
        };

        Runnable compressRunnable=new Runnable() {
            @Override
            public void run() {
                // uploadRunnable reads compressedPath: a copy in the cache, so the picked photo itself is left as it was.
                compressedPath= new File(activity.getCacheDir(), "feedback_" + uuid + ".jpg").getPath();

                // onSuccess queues the upload; onError marks FAILED and points compressedPath at
                // the original, so a retry from onItemClick uploads the photo unchanged.
                new ImageCompressor()
                        .setSource( new File(path) , 3, compressedPath )
						.setListener(new CompressListener() {
							@Override
							public void onStart() {}

							@Override
							public void onSuccess(File file) {
								if (state == STATE_CANCELLED) {
									return;
                                }
								// a small picture comes back as it is, with nothing written to the cache copy
								compressedPath = file.getPath();
								state = STATE_UPLOADING;
								activity.runOnUiThread(refreshRunnable);
								executor.submit(uploadRunnable);
							}

							@Override
							public void onError(Throwable e) {
								if (state == STATE_CANCELLED) {
									return;
								}
								compressedPath = path;
								state = STATE_FAILED;
								activity.runOnUiThread(refreshRunnable);
							}

						}).compress();
            }
        };

        Runnable uploadRunnable=new Runnable() {
            @Override
            public void run() {
                // Reads compressedPath from the compression step, or the original path after a
                // compression error.
                File imageFile = new File(compressedPath);
                uploader.upload(imageFile, new ProgressListener() {
                    @Override
                    public void onProgress(long numberBytes
                            , long totalBytes, boolean isDone) {
                        // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25; multiplying
                        // first keeps the value from truncating to 0.
                        progress = (int) (numberBytes * 100 / totalBytes);
                        refreshRunnable.run();
                    }
                }, new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if( state == STATE_CANCELLED) {
                            return;
                        }
                        // Only state and url are set here; the redraw comes from onComplete.
                        state = STATE_SUCCESS;
                        url = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (state == STATE_CANCELLED) {
                            return;
                        }
                        // A failed item stays in the grid, and tapping it submits uploadRunnable
                        // again.
                        state = STATE_FAILED;
                        refreshRunnable.run();
                    }

                    @Override
                    public void onComplete() {
                        refreshRunnable.run();
                    }
                });
            }
        };

    }
    /**
     * Receives the position the item had before removal, after the grid has been redrawn.
     */
    public interface RemoveListener{
        void onRemove(int index);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the host's activity result to the photo handler unchanged.
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
