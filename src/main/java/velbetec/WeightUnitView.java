/*
 * View contract with a single call for showing the available weight unit models.
 */
package velbetec;

import com.torravel.foreign.system.model.WeightUnitModel;

import java.util.List;

import base.BaseView;

public interface WeightUnitView extends BaseView {
    void showWeightUnits(List<WeightUnitModel> units);
}
