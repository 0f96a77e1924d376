package listener;

import com.apkfuns.jsbridge.module.JBCallback;

/**
 * Handed to the H5 system module by the screen that hosts the page: keeps the page's callbacks for
 * the screen's resume, pause and destroy.
 */
public interface Html5Listener {

    void setLifeCycleCallbacks(JBCallback onResume, JBCallback onPause, JBCallback onDestroy);
}
