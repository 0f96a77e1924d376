/*
 * Lists the callbacks an implementer must provide to be told of wrist events, one abstract method
 * per event. Each takes nothing, primitives, a String or a model object from
 * com.dravanex.wrist.model, and all return void.
 */
package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

public interface WristEventListener {

    public void onTime(long time);

    public void onBleUser(WristBleUser user);

    public void onStatus(int steps);

    public void onValue(int heartRate);

    public void onMsg(WristMsg msg);

    public void onGoal(WristGoal goal);

    public void onUnit(WristUnit unit);

    public void onSedentary(WristSedentary sedentary);

    /**
     * One of two onClear overloads; the other takes a WristClearData, and an implementer must
     * provide both.
     */
    public void onClear();

    public void onDone();

    public void onResult(int result, boolean isSuc);

    public void onCallPhone(WristCallPhone wristCallPhone);

    public void onHeartRemind(WristHeartRemind wristHeartRemind);

    public void onSport(WristSport wristSport);

    public void onStart();

    public void onStop();

    public void onCancel();

    public void onTag(String tag);

    public void onConfirm();

    public void onRefresh();

    public void onNone();

    public void onNoDisturb(WristNoDisturb wristNoDisturb);

    public void onReady();

    public void onAlarm(WristAlarm wristAlarm);

    public void onUpdate();

    public void onSync();

    public void onSectionState(WristSectionState wristSectionState);

    public void onDataStart();

    /**
     * Receives hour and minute as two separate ints.
     */
    public void onHourMinute(int hour, int min);

    public void onReset();

    public void onRequest();

    public void onHeartModel(WristHeartModel wristHeartModel);

    public void onLevel(int level);

    /**
     * Written without public, but interface methods are implicitly public, so implementations must
     * still declare them public.
     */
    void onDataEnd();

    void onSignal(String string);

    /**
     * Overload of the no-argument onClear that carries the details of the clear as a
     * WristClearData.
     */
    public void onClear(WristClearData wristClearData);
}
