/*
 * Base class for Samsung Health data-type handlers. The constructor wraps the given
 * HealthDataStore in a HealthDataResolver, which subclasses use to insert, read, delete and clear
 * records. Results go back through the ResolverCallback given at construction. The source device
 * starts unset: SHealthManager fills it through setDevice once permissions are confirmed, and
 * subclasses may also look it up themselves.
 */
package com.torravel.foreign.other.shealth;

import com.dravanex.qnble.utils.QNLogger;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public abstract class BaseSHealthData {

    public static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * Computed once when the class is initialized, so it stays at that day's UTC midnight for the
     * rest of the process.
     */
    public static final long TODAY_START_MILLIS = todayStartMillis();

    protected final HealthDataResolver resolver;
    protected final ResolverCallback callback;
    protected HealthDataStore store;
    protected HealthDevice device;

    public BaseSHealthData(HealthDataStore store, ResolverCallback callback) {
        this.resolver = new HealthDataResolver(store, null);
        this.callback = callback;
        this.store = store;
    }

    // Start of the current day in UTC
    private static long todayStartMillis() {
        Calendar todayStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        QNLogger.log("SHealthDataUtil", "Today : " + todayStart.getTimeInMillis());
        // Zeroing every field below the day truncates the current UTC instant to midnight, e.g.
        // 13:45:10.123 becomes 00:00:00.000 on the same date.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }


    public void setDevice(HealthDevice device) {
        this.device = device;
    }

    protected abstract void insert(List<SHealthData> list);

    protected abstract void delete(String uid);

    protected abstract void read(long endTime);

    protected abstract void clear(String type);


    public interface ResolverCallback {
        void onInsert(int result, List<SHealthData> list);

        void onRead(HealthDataResolver.ReadResult result);

        void onUpdate(int result, List<SHealthData> list);

        void onResult(int result, List<SHealthData> list);
    }
}
