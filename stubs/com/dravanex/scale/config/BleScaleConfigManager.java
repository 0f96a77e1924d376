// Stand-in for the scale SDK's configuration holder (which can't be had here): the measure configuration the decoders read.
package com.dravanex.scale.config;

import com.dravanex.scale.model.BleScaleConfig;

public class BleScaleConfigManager {
    private static final BleScaleConfigManager INSTANCE = new BleScaleConfigManager();
    private BleScaleConfig config = new BleScaleConfig();

    public static BleScaleConfigManager getInstance() { return INSTANCE; }
    public BleScaleConfig getConfig() { return config; }
    public void setConfig(BleScaleConfig config) { this.config = config; }

    /** Hears a scale's own unit change (the kitchen scale's unit key). */
    private UnitChangeListener unitListener;

    public UnitChangeListener getUnitListener() { return unitListener; }
    public void setUnitListener(UnitChangeListener unitListener) { this.unitListener = unitListener; }

    /** The app's impedance and eight-electrode adjusters, run on each final reading (ScaleMeasureManager); null: none. */
    private ResistanceAdjust resistanceAdjust;
    private EightElectrodesAdjust eightElectrodesAdjust;

    public ResistanceAdjust getResistanceAdjust() { return resistanceAdjust; }
    public void setResistanceAdjust(ResistanceAdjust resistanceAdjust) { this.resistanceAdjust = resistanceAdjust; }
    public EightElectrodesAdjust getEightElectrodesAdjust() { return eightElectrodesAdjust; }
    public void setEightElectrodesAdjust(EightElectrodesAdjust eightElectrodesAdjust) { this.eightElectrodesAdjust = eightElectrodesAdjust; }
}
