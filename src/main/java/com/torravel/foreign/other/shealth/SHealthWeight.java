package com.torravel.foreign.other.shealth;

import com.torravel.foreign.measure.utils.MeasureLogUtils;
import com.torravel.foreign.system.store.EventStore;
import com.torravel.health.base.BaseResponse;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.samsung.android.sdk.healthdata.enerO00oOoOo_2;
import com.samsung.android.sdk.healthdata.enerOener0OOo_2;

import java.util.List;

import io.reactivex.observers.enerOener00Oo_2;
import logging.LogUtils;

/**
 * Writes weight records and reads them back. delete and clear do nothing.
 */
public class SHealthWeight extends BaseSHealthData {
    private static final String TAG = MeasureLogUtils.Companion.getTag();
    private static final String WEIGHT_UTIL_TAG = "WeightUtil";


    @Override
    public void insert(final List<SHealthData> list) {
        HealthData healthData = new HealthData();
        HealthDataResolver.enerRentenia_2 request = new HealthDataResolver.enerRentenia_2.ener0Oenerenero_2()
                .enerPribeLix("com.samsung.health.weight").ener0Oenerenero();
        // The device is looked up from the store only when setDevice was never called. It is then
        // kept for later inserts.
        if (device == null) {
            enerO00oOoOo_2 deviceResolver = new enerO00oOoOo_2(this.store);
            device = deviceResolver.enerOener0oOo();
        }
        healthData.enerOo0OoO0(device.enerPribelix());
        // All entries go into one record. A value that does not parse as its type throws
        // NumberFormatException here, before any request is sent.
        for (SHealthData data : list) {
            switch (data.getType()) {
                case SHealthData.TYPE_STRING:
                    healthData.enero00O0oO0(data.getFieldName(), data.getValue());
                    break;
                case SHealthData.TYPE_BYTES:
                    // The bytes come from the string in the platform default charset.
                    healthData.enerOenerooo0(data.getFieldName(), data.getValue().getBytes());
                    break;
                case SHealthData.TYPE_FLOAT:
                    float value = Float.parseFloat(data.getValue());
                    // The name match ignores case. A body fat outside the range is left out while
                    // the other fields are still written.
                    if (data.getFieldName().equalsIgnoreCase("body_fat")) {
                        // body fat is only written when it lies in (0, 75]
                        if (value > 0 && value <= 75) {
                            healthData.enerO00o0ooo(data.getFieldName(), value);
                        }
                    } else {
                        healthData.enerO00o0ooo(data.getFieldName(), value);
                    }

                    break;
                case SHealthData.TYPE_INT:
                    int valued = Integer.parseInt(data.getValue());
                    healthData.enerO0o0Oo(data.getFieldName(), valued);
                    break;
                case SHealthData.TYPE_LONG:
                    long value2 = Long.parseLong(data.getValue());
                    healthData.enerOOenerOO(data.getFieldName(), value2);
                    break;
                case SHealthData.TYPE_DOUBLE:
                    double value3 = Double.parseDouble(data.getValue());
                    healthData.enerO00O00oO(data.getFieldName(), value3);
                    break;
                // Unknown types are written as strings.
                default:
                    healthData.enero00O0oO0(data.getFieldName(), data.getValue());
                    break;

            }
        }

        request.ener0Oenerenero(healthData);
        try {
            this.resolver.enerIxnoRia(request)
                    .ener0Oenerenero(new HealthResultHolder.ener0Oenerenero_2<HealthResultHolder.BaseResult>() {
                        @Override
                        public void ener0Oenerenero(HealthResultHolder.BaseResult baseResult) {
                            // The callback gets every result code. Codes other than 1 are also
                            // reported as a sync_fail event.
                            int resultCode = baseResult.ener0Oenerenero();
                            LogUtils.log(TAG, WEIGHT_UTIL_TAG, WEIGHT_UTIL_TAG + "--insert:" + resultCode);
                            callback.onResult(resultCode, list);
                            if (resultCode != 1) {
                                // The report's outcome, including any error, is ignored.
                                EventStore.INSTANCE.reportEvent("samsung_health", "sync_fail", resultCode + "").enerRentenia(new enerOener00Oo_2<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse response) {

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
            // When the request itself throws, the callback gets 4 and the event carries "1302"
            // instead of the exception's details.
            callback.onResult(4, list);

            EventStore.INSTANCE.reportEvent("samsung_health", "sync_fail", "1302").enerRentenia(new enerOener00Oo_2<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {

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
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.enerIxnoRia("start_time",
                TODAY_START_MILLIS);
        HealthDataResolver.enerOener00o_2 request = new HealthDataResolver.enerOener00o_2.ener0Oenerenero_2()
                .enerPribeLix("com.samsung.health.weight")
                .enerPribelix(new String[]{"weight", "height", "body_fat", "skeletal_muscle", "skeletal_muscle_mass", "start_time", "muscle_mass", "basal_metabolic_rate", "body_fat_mass", "fat_free_mass", "fat_free", "total_body_water", "time_offset", "datauuid", "create_time", "update_time", "pkg_name", "deviceuuid", "custom"})
                .enerRentenia(filter)
                .ener0Oenerenero();
        try {
            resolver.enerDalteTix(request)
                    .ener0Oenerenero(new HealthResultHolder.ener0Oenerenero_2<HealthDataResolver.ReadResult>() {
                        @Override
                        public void ener0Oenerenero(HealthDataResolver.ReadResult readResult) {
                            // The read result is dropped when no callback was given. Exceptions
                            // from the request are only printed.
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


    public SHealthWeight(enerOener0OOo_2 store, ResolverCallback callback) {
        super(store, callback);
    }


}
