/*
 * Callbacks for one compression run: its start, the resulting file, or the error.
 */
package com.torravel.foreign.system.view.widget;

import java.io.File;

public interface CompressListener {

	void onStart();

	void onSuccess(File file);

	void onError(Throwable e);

}
