/*
 * Contract for a smart-link sender: a listener, start with a Context, password and SSIDs, then
 * stop, plus status checks.
 */
package com.torravel.foreign.wifidevice.smartLinker;

import android.content.Context;

public interface SmartLinkerApi {
	/**
	 * 60000 ms, that is 60 seconds.
	 */
	int TIMEOUT_MS = 60000;

	void setListener(LinkerListener listener);

	void start(Context context, String password, String... ssid) throws Exception;

	void stop();
	
	boolean isRunning();
	
	void setDelay(int delayMs);
}
