/*
 * Looks up a scale by MAC address, turns the first entry of the response into a
 * TorraVelDeviceModel, and then either binds it or hands it to the view. The lookup runs on the
 * RxJava io scheduler and its results arrive on the Android main thread. A successful bind stores
 * the MAC under "current_device" in ConfigStore and calls view.onConnected. The lookup's errors,
 * empty lists and non-20000 codes, and the bind's errors and non-20000 codes, end in
 * view.onDisconnected. attachView must run before any load call, because every callback uses the
 * stored view. loadMeasuredData only logs each measured item for a user.
 */
package com.torravel.foreign.wifidevice.presentaionImpl;

import com.enerplex.plus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import measure.MeasuredData;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.store.MeasureStore;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.user.net.impl.UserApiImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import logger.AppLogger;

import presenter.BasePresenter;

import view.WiFiDeviceView;

public class WiFiDevicePresenterImpl implements BasePresenter<WiFiDeviceView> {

    /**
     * Client for the MAC lookup, built at construction on the shared ApiClient instance.
     */
    UserApiImpl wifiDeviceStore = new UserApiImpl(ApiClient.getInstance());
    MeasureStore measureStore = MeasureStore.INSTANCE;
    WiFiDeviceView view;
    /**
     * Persists a device for bindDevice, the only place it is used.
     */
    MeasureDeviceBizCase bindUseCase = new MeasureDeviceBizCase();
    UserRepositoryImpl userRepository = new UserRepositoryImpl();


    @Override
    public void attachView(WiFiDeviceView view) {
        // Replaces any earlier view; callbacks still in flight will report to whichever view is
        // stored when they fire.
        this.view = view;
    }


    public void loadMeasuredData(final long userId) {

        // No schedulers are set, so items arrive on whatever thread the store's observable emits
        // on.
        measureStore.findMeasuredDataList(userId)
                .subscribe(new Observer<MeasuredData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeasuredData measuredDataListResult) {
                        AppLogger.debug("jdoe","measuredDataListResult"+measuredDataListResult);


                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onComplete() {
                    }
                });


    }


    public void loadDeviceByMac(final String mac) {

        // The request runs on an io thread, and its callbacks run on the main thread so they can
        // call the view and show toasts.
        wifiDeviceStore.requestScaleByMac(mac)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A BizErrorException carries a message from the server and is shown as
                        // is; any other throwable shows the generic network_bad text.
                        if (e instanceof BizErrorException) {
                            com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), e.getMessage());
                        } else {
                            com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                        }
                        AppLogger.debug("jdoe", "" + e.getMessage());
                        view.onDisconnected();

                    }

                    @Override
                    public void onNext(JsonObject s) {
                        super.onNext(s);
                        String statusCode = s.get("status_code").getAsString();
                        // The status code is compared as a string, and only "20000" takes the
                        // device path.
                        if (statusCode.equals("20000")) {
                            JsonArray jsonArray = s.get("device_lists_ary").getAsJsonArray();
                            // An empty device list ends in onDisconnected.
                            if (jsonArray.size() > 0) {
                                // Only the first listed device is used; any others in the array
                                // are ignored.
                                JsonObject result = jsonArray.get(0).getAsJsonObject();
                                final TorraVelDeviceModel resultDevice = new TorraVelDeviceModel();
                                resultDevice.scaleName = result.get("scale_name").getAsString();
                                resultDevice.internalModel = result.get("internal_model").getAsString();
                                resultDevice.scaleType = result.get("scale_type").getAsInt();
                                resultDevice.hwBleVersion = result.get("hw_ble_version").getAsInt();
                                resultDevice.hwSoftwareVersion = result.get("hw_software_version").getAsInt();
                                // The MAC comes from the argument, not from the response.
                                resultDevice.mac = mac;
                                resultDevice.bindTime = new Date();

                                // When the response has no device_type field, the model gets 2.
                                if (result.has("device_type")) {
                                    resultDevice.deviceType = result.get("device_type").getAsInt();
                                }else {
                                    resultDevice.deviceType = 2;
                                }

                                // The alias is read from the "demo" field, or set to the empty
                                // string when that field is absent.
                                if (result.has("demo")) {
                                    resultDevice.alias = result.get("demo").getAsString();
                                }else {
                                    resultDevice.alias = "";
                                }
                                // If the current user's height is non-zero, the device is bound at
                                // once; if it is 0.0f, the view gets the device to show and no
                                // bind happens here.
                                if (com.torravel.foreign.user.model.UserManager.INSTANCE.getCurrentUser().height != 0.0f) {
                                    bindDevice(resultDevice);
                                } else {
                                    view.showDevice(resultDevice);
                                }
                            } else {
                                view.onDisconnected();
                            }


                        } else {
                            // A non-success response shows its status_message before
                            // disconnecting.
                            com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), s.get("status_message").getAsString());
                            view.onDisconnected();
                        }

                    }

                });

    }


    private void bindDevice(final TorraVelDeviceModel device) {
        // When the owner check flag is off this is always true; the same value goes to saveDevice
        // and decides how the reply is handled.
        final boolean ownerChecked = flags.FeatureFlags.isOwnerCheckEnabled() ? userRepository.hasOwnerUser() : true;
        bindUseCase.saveDevice(device, ownerChecked).subscribe(new DefaultSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onDisconnected();
            }

            @Override
            public void onNext(JsonObject s) {
                super.onNext(s);
                // When ownerChecked is false, the reply's status is not read; only an info log is
                // written, and the view gets neither callback.
                if (ownerChecked) {
                    String statusCode = s.get("status_code").getAsString();
                    AppLogger.debug("jdoe", "绑定操作响应吗=" + s.get("status_code").getAsString());
                    if (statusCode.equals("20000")) {
                        // The MAC is recorded as the current device before the view is told it is
                        // connected.
                        ConfigStore.INSTANCE.put("current_device", device.mac, 0L, 1);
                        view.onConnected();

                    } else {
                        view.onDisconnected();
                    }
                } else {
                    AppLogger.info("bindWiFiDevice", "GDPR方案这里的逻辑需要重新理");
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });


    }


}
