package analytics;

import logging.LogUtils;

/**
 * Records a user action (category and label) in the log.
 */
public class EventTracker {

    public static void trackEvent(String category, String label) {
        LogUtils.d("EventTracker", category + ": " + label);
    }
}
