// Stand-in for the scale SDK's decoder base (which can't be had here): measure state, the main-thread handler and the
// building of a reading and its record for the decoders.
package com.dravanex.scale.decoder;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

public abstract class BaseScaleDecoder {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final BleScale bleScale;
    protected final BleUser bleUser;
    private final ScaleDecoderCallback stateCallback;
    protected int measureState = 1;
    protected int bleVersion;
    protected int firmwareVersion;

    protected BaseScaleDecoder(BleScale scale, BleUser user, ScaleDecoderCallback callback) {
        this.bleScale = scale;
        this.bleUser = user;
        this.stateCallback = callback;
    }

    protected void changeState(int newState) {
        if (measureState == newState) return;
        measureState = newState;
        if (stateCallback != null) stateCallback.onMeasureStateChange(newState);
    }

    /** A raw weight field divided by the scale's ratio (100 or 10), two decimals. */
    protected double convertWeight(int raw, double ratio) {
        return Math.round(raw / ratio * 100) / 100.0;
    }

    protected BleScaleData buildScaleData(double weight, Date time, int resistance50, int resistance500, boolean hasMeasured) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setMeasureTime(time);
        data.setMac(bleScale.getMac());
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setHasMeasured(hasMeasured);
        data.setMethod(bleScale.getMethod());
        processData(data);
        return data;
    }

    /** Fills what follows from weight and the bound user's height (BMI). */
    protected void processData(BleScaleData data) {
        data.setBmi(data.calcBmi(bleUser.getHeight(), data.getWeight()));
    }

    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData data, BleUser user) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(data);
        bean.setUser(user);
        return bean;
    }
}
