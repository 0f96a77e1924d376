package imagelistener;

import android.view.View;

/**
 * Listener for image loading progress.
 */
public interface ImageLoadingProgressListener {

	/**
	 * Is called when image loading progress changes.
	 * 
	 * @param imageUri
	 *            Loaded image URI
	 * @param view
	 *            View for image
	 * @param current
	 *            Downloaded size in bytes
	 * @param total
	 *            Total size in bytes
	 */
	void onProgressUpdate(String imageUri, View view, int current, int total);
}
