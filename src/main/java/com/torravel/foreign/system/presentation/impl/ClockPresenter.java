/*
 * Loads and stores three clock entries in ConfigStore, under the keys "clock_time_N" and
 * "clock_status_N", where N runs from 1 to 3. initData builds all three entries and passes them to
 * the view given to setView, so setView must be called first. The other methods read or write one
 * entry at a time, using the same 1-based index.
 */
package com.torravel.foreign.system.presentation.impl;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.model.ClockModel;

import java.util.ArrayList;
import java.util.List;

import presenter.InitPresenter;
import presenter.ViewPresenter;
import ui.ClockView;

public class ClockPresenter implements InitPresenter,ViewPresenter<ClockView> {
    ClockView view;

    @Override
    public void setView(ClockView view) {
        this.view = view;
    }

    @Override
    public void initData() {

        // These are the fallback times used when nothing is stored: entry i takes clockTimes[i],
        // so the first clock falls back to 07:00.
        String[] clockTimes = "07:00,13:00,19:00".split(",");
        List<ClockModel> clocks = new ArrayList<ClockModel>(3);
        for (int i = 0; i < 3; ++i) {
            ClockModel clock = new ClockModel();
            // Keys are 1-based: i = 0 reads "clock_time_1", which matches the index callers pass
            // to saveClock and getClockTime.
            clock.time = ConfigStore.INSTANCE.getString("clock_time_" +
                    (i + 1), clockTimes[i], 0L);
            clock.enabled = ConfigStore.INSTANCE.getBoolean("clock_status_" +
                    (i + 1), false, 0L);
            clocks.add(clock);
        }
        view.showClocks(clocks);
    }

    /**
     * The index must be the same 1-based number that initData uses, or the values are saved under
     * keys it never reads.
     */
    public void saveClock(int index, String time, boolean status) {
        ConfigStore.INSTANCE.put("clock_time_" + index, time, 0L, 0);
        ConfigStore.INSTANCE.put("clock_status_" + index, status, 0L, 0);
    }

    public String getClockTime(int index, String defaultValue) {
        return ConfigStore.INSTANCE.getString("clock_time_" + index, defaultValue, 0L);
    }

    public boolean isClockEnabled(int index) {
        return ConfigStore.INSTANCE.getBoolean("clock_status_" + index, false, 0L);
    }

    public void setClockEnabled(int index, boolean enable) {
        ConfigStore.INSTANCE.put("clock_status_" + index, enable, 0L, 0);
    }

}
