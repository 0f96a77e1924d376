package diskcache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Disk cache for {@link Bitmap bitmaps}
 */
public interface DiskCache {

	/**
	 * Returns root directory of disk cache
	 * 
	 * @return Root directory of disk cache
	 */
	File getDirectory();

	/**
	 * Returns file of cached image
	 * 
	 * @param imageUri
	 *            Original image URI
	 * @return File of cached image
	 */
	File get(String imageUri);

	/**
	 * Saves image from stream into cache.
	 * 
	 * @param imageUri
	 *            Original image URI
	 * @param imageStream
	 *            {@link InputStream Stream} of image that will be saved into cache
	 * @param listener
	 *            Listener of copying progress
	 * @return <b>true</b> - if image was saved; <b>false</b> - otherwise
	 * @throws IOException
	 * @see IoUtils.CopyListener
	 */
	boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
			throws IOException;

	/**
	 * Caches Bitmap for imageUri. Save it into file.
	 * 
	 * @param imageUri
	 *            Original image URI
	 * @param bitmap
	 *            {@link Bitmap Bitmap} to cache
	 * @return <b>true</b> - if Bitmap was cached successfully; <b>false</b> - if Bitmap wasn't cached
	 * @throws IOException
	 */
	boolean save(String imageUri, Bitmap bitmap) throws IOException;

	/**
	 * Removes image file associated with incoming URI
	 * 
	 * @param imageUri
	 *            Image URI
	 * @return <b>true</b> - if file was deleted; <b>false</b> - otherwise
	 */
	boolean remove(String imageUri);

	/** Closes disk cache, releases resources etc. */
	void close();

	/** Clears disk cache */
	void clear();
}
