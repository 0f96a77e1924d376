package ui;

import com.torravel.foreign.system.model.ClockModel;

import java.util.List;

/** Shows the reminder clocks ClockPresenter loads. */
public interface ClockView {

    void showClocks(List<ClockModel> clocks);
}
