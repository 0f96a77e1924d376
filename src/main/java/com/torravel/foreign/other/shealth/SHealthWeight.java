/*
 * Writes and reads weight records in Samsung Health for the device tracked by the base class.
 * insert turns a list of typed fields into one HealthData record, tags it with the source device's
 * UUID and submits it. It passes the status to callback.onResult and reports any status other than
 * success to the server through UserStore. read fetches weight records starting at the UTC day
 * start fixed at class load and hands the raw ReadResult to callback.onRead. delete and clear do
 * nothing.
 */
package com.torravel.foreign.other.shealth;

import com.torravel.foreign.measure.utils.MeasureLogUtils;
import com.torravel.foreign.system.store.UserStore;
import com.torravel.health.base.ApiResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;

import java.util.List;

import io.reactivex.observers.DisposableObserver;
import logging.LogUtils;

public class SHealthWeight extends BaseSHealthData {
    private static final String TAG = MeasureLogUtils.Companion.getTag();
    private static final String WEIGHT_UTIL_TAG = "WeightUtil";


    @Override
    public void insert(final List<SHealthData> list) {
        // Every field in the list goes into this single record, so one insert call produces one
        // weight entry.
        HealthData healthData = new HealthData();
        HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder()
                .setDataType("com.samsung.health.weight").build();
        // If setDevice was never called, the local device is looked up from the store on the first
        // insert and kept for later calls.
        if (device == null) {
            HealthDeviceManager deviceResolver = new HealthDeviceManager(this.store);
            device = deviceResolver.getLocalDevice();
        }
        healthData.setSourceDevice(device.getUuid());
        // Values are parsed from their strings here. A value that does not parse throws before the
        // try block below, so neither the callback nor the failure report runs.
        for (SHealthData data : list) {
            switch (data.getType()) {
                case SHealthData.TYPE_STRING:
                    healthData.putString(data.getFieldName(), data.getValue());
                    break;
                case SHealthData.TYPE_BYTES:
                    // Blob bytes come from String.getBytes(), which uses the platform default
                    // charset.
                    healthData.putBlob(data.getFieldName(), data.getValue().getBytes());
                    break;
                case SHealthData.TYPE_FLOAT:
                    float value = Float.parseFloat(data.getValue());
                    // The field name is compared case-insensitively. For example, 0 or 80 is
                    // dropped silently while 22.5 is stored, and the rest of the record is still
                    // inserted.
                    if (data.getFieldName().equalsIgnoreCase("body_fat")) {
                        // body fat is only written when it lies in (0, 75]
                        if (value > 0 && value <= 75) {
                            healthData.putFloat(data.getFieldName(), value);
                        }
                    } else {
                        healthData.putFloat(data.getFieldName(), value);
                    }

                    break;
                case SHealthData.TYPE_INT:
                    int valued = Integer.parseInt(data.getValue());
                    healthData.putInt(data.getFieldName(), valued);
                    break;
                case SHealthData.TYPE_LONG:
                    long value2 = Long.parseLong(data.getValue());
                    healthData.putLong(data.getFieldName(), value2);
                    break;
                case SHealthData.TYPE_DOUBLE:
                    double value3 = Double.parseDouble(data.getValue());
                    healthData.putDouble(data.getFieldName(), value3);
                    break;
                default:
                    // Unknown type codes fall back to storing the raw string.
                    healthData.putString(data.getFieldName(), data.getValue());
                    break;

            }
        }

        request.addHealthData(healthData);
        try {
            this.resolver.insert(request)
                    .setResultListener(new HealthResultHolder.ResultListener<HealthResultHolder.BaseResult>() {
                        @Override
                        public void onResult(HealthResultHolder.BaseResult baseResult) {
                            int resultCode = baseResult.getStatus();
                            LogUtils.log(TAG, WEIGHT_UTIL_TAG, WEIGHT_UTIL_TAG + "--insert:" + resultCode);
                            // The callback gets every status, failures included, before any
                            // failure report is sent.
                            callback.onResult(resultCode, list);
                            // Only status 1 skips the report. Any other status is reported with
                            // the status as text, and the report's outcome is ignored.
                            if (resultCode != 1) {
                                UserStore.INSTANCE.reportThirdAppFail("samsung_health", "sync_fail", resultCode + "").subscribe(new DisposableObserver<ApiResult>() {
                                    @Override
                                    public void onNext(ApiResult response) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                            }

                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.log(TAG, "sHealth" + "--sync--" + "fail:" + ex.getLocalizedMessage());
            // If submitting the request throws, the callback gets status 4 and the server gets a
            // fixed failure code, again ignoring the report's outcome.
            callback.onResult(4, list);

            UserStore.INSTANCE.reportThirdAppFail("samsung_health", "sync_fail", "1302").subscribe(new DisposableObserver<ApiResult>() {
                @Override
                public void onNext(ApiResult response) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }
    }


    @Override
    public void read(long endTime) {
        // The filter has only a lower bound: it keeps records whose start_time is at or after
        // TODAY_START_MILLIS.
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.greaterThanEquals("start_time",
                TODAY_START_MILLIS);
        // Only the listed properties are filled in the returned records.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.weight")
                .setProperties(new String[]{"weight", "height", "body_fat", "skeletal_muscle", "skeletal_muscle_mass", "start_time", "muscle_mass", "basal_metabolic_rate", "body_fat_mass", "fat_free_mass", "fat_free", "total_body_water", "time_offset", "datauuid", "create_time", "update_time", "pkg_name", "deviceuuid", "custom"})
                .setFilter(filter)
                .build();
        try {
            resolver.read(request)
                    .setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                        @Override
                        public void onResult(HealthDataResolver.ReadResult readResult) {
                            // Unlike insert, read tolerates a null callback here. A read that
                            // throws is only printed and produces no callback.
                            if (callback != null) {
                                callback.onRead(readResult);
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void delete(String uid) {

    }


    @Override
    protected void clear(String type) {

    }


    /**
     * Only forwards to the base constructor, which builds the resolver from the store.
     */
    public SHealthWeight(HealthDataStore store, ResolverCallback callback) {
        super(store, callback);
    }


}
