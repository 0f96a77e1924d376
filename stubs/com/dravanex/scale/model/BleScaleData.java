// Stand-in for the scale SDK's measurement record (not served here): weights, impedances, heart rate and the body shape, as callers read them.
package com.dravanex.scale.model;

public class BleScaleData implements java.io.Serializable {
    /** Category of an eight-electrode reading taken over BLE alone (the dual-mode scale's is 0). */
    public static final int CATEGORY_SINGLE_BLE_EIGHT = 1;

    private double weight;
    private double leftWeight;
    private boolean hasMeasured;
    private java.util.Date measureTime;
    private String mac;
    private int method;
    private int resistance50;
    private int resistance500;
    private int trueResistance50;
    private int trueResistance500;
    private int heartRate;
    private double bmi;
    private boolean eightData;
    private int eightCategory = -1;
    private double resistanceLF20, resistanceLF100, resistanceLH20, resistanceLH100, resistanceRF20, resistanceRF100,
            resistanceRH20, resistanceRH100, resistanceT20, resistanceT100;

    /** Whether the scale finished a full impedance measurement for this reading. */
    public boolean isHasMeasured() { return hasMeasured; }
    public void setHasMeasured(boolean hasMeasured) { this.hasMeasured = hasMeasured; }
    public java.util.Date getMeasureTime() { return measureTime; }
    public void setMeasureTime(java.util.Date measureTime) { this.measureTime = measureTime; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }
    public int getResistance50() { return resistance50; }
    public void setResistance50(int resistance50) { this.resistance50 = resistance50; }
    public int getResistance500() { return resistance500; }
    public void setResistance500(int resistance500) { this.resistance500 = resistance500; }
    public int getTrueResistance50() { return trueResistance50; }
    public void setTrueResistance50(int trueResistance50) { this.trueResistance50 = trueResistance50; }
    public int getTrueResistance500() { return trueResistance500; }
    public void setTrueResistance500(int trueResistance500) { this.trueResistance500 = trueResistance500; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public double getBmi() { return bmi; }
    public void setBmi(double bmi) { this.bmi = bmi; }
    public double getResistanceLF20() { return resistanceLF20; }
    public void setResistanceLF20(double v) { resistanceLF20 = v; }
    public double getResistanceLF100() { return resistanceLF100; }
    public void setResistanceLF100(double v) { resistanceLF100 = v; }
    public double getResistanceLH20() { return resistanceLH20; }
    public void setResistanceLH20(double v) { resistanceLH20 = v; }
    public double getResistanceLH100() { return resistanceLH100; }
    public void setResistanceLH100(double v) { resistanceLH100 = v; }
    public double getResistanceRF20() { return resistanceRF20; }
    public void setResistanceRF20(double v) { resistanceRF20 = v; }
    public double getResistanceRF100() { return resistanceRF100; }
    public void setResistanceRF100(double v) { resistanceRF100 = v; }
    public double getResistanceRH20() { return resistanceRH20; }
    public void setResistanceRH20(double v) { resistanceRH20 = v; }
    public double getResistanceRH100() { return resistanceRH100; }
    public void setResistanceRH100(double v) { resistanceRH100 = v; }
    public double getResistanceT20() { return resistanceT20; }
    public void setResistanceT20(double v) { resistanceT20 = v; }
    public double getResistanceT100() { return resistanceT100; }
    public void setResistanceT100(double v) { resistanceT100 = v; }

    /** BMI from height (cm) and weight (kg), one decimal. */
    public double calcBmi(int height, double weight) {
        if (height <= 0) return 0;
        double m = height / 100.0;
        return Math.round(weight / (m * m) * 10) / 10.0;
    }

    /** Marks the reading as an eight-electrode one of the given category; the segment values are the app's to compute. */
    public void calcEightData(BleUser user, int category) {
        eightData = true;
        eightCategory = category;
    }

    // ---- body fat by the SDK's methods, and what the app's impedance adjuster keeps on the reading ----
    // (body fat: the field below, which init and calcEightDataNotChangeRes also fill)
    private String originResistances;
    private int resistanceState;

    /** The reading's ten segment impedances as the scale sent them, before any adjustment. */
    public String getOriginResistances() { return originResistances; }
    public void setOriginResistances(String originResistances) { this.originResistances = originResistances; }
    /** The adjuster's model result for the low-frequency impedance (-1: the model had none). */
    public int getResistanceState() { return resistanceState; }
    public void setResistanceState(int resistanceState) { this.resistanceState = resistanceState; }

    /**
     * Works out the body fat of this reading (weight, 50 kHz impedance) for the user by the given method: methods 1 to 5
     * take the app's coefficient set of that number (BodyCompositionFormulas.COEFFS_1..5), any other the app's own
     * choice by sex (BodyCompositionCalc). The last argument is the SDK's extra flag; the stand-in has no use for it.
     */
    public void init(int method, BleUser user, int flag) {
        this.method = method;
        bodyfat = bodyfatOf(method, user, resistance50, trueResistance50);
    }

    /**
     * Eight-electrode reading compensated by the user's previous one: the body fat is worked out from this weight and the
     * previous record's foot impedances (LF + RF at 20 kHz, as the decoder sums them), this reading's own impedances
     * left as they are.
     */
    public void calcEightDataNotChangeRes(BleUser user, EightElectrodeData previous) {
        eightData = true;
        int r50 = (int) (previous.getResistanceLF20() + previous.getResistanceRF20());
        bodyfat = bodyfatOf(method, user, r50, r50);
    }

    private double bodyfatOf(int method, BleUser user, int r50, int trueR50) {
        com.torravel.foreign.measure.model.MeasuredDataModel m = new com.torravel.foreign.measure.model.MeasuredDataModel();
        m.setWeight((float) weight);
        m.setHeight(user.getHeight());
        m.setGender(user.getGender());
        m.setBirthday(user.getBirthday());
        m.setResistance(r50);
        m.setActualResistance(trueR50);
        float[][] sets = {com.torravel.foreign.service.calc.BodyCompositionFormulas.COEFFS_1,
                com.torravel.foreign.service.calc.BodyCompositionFormulas.COEFFS_2,
                com.torravel.foreign.service.calc.BodyCompositionFormulas.COEFFS_3,
                com.torravel.foreign.service.calc.BodyCompositionFormulas.COEFFS_4,
                com.torravel.foreign.service.calc.BodyCompositionFormulas.COEFFS_5};
        if (method < 1 || method > 5) {
            com.torravel.foreign.service.calc.BodyCompositionCalc.fillComposition(m);
            return m.getBodyfat();
        }
        float fatFree = com.torravel.foreign.service.calc.BodyCompositionFormulas.calculateBodyComposition(sets[method - 1], m);
        return numberutil.NumberUtils.formatFloat((m.getWeight() - fatFree) / m.getWeight() * 100);
    }

    public boolean isEightData() { return eightData; }
    public int getEightCategory() { return eightCategory; }

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getLeftWeight() { return leftWeight; }
    public void setLeftWeight(double leftWeight) { this.leftWeight = leftWeight; }

    /**
     * The SDK's body shape, 1 to 9, from body fat (%), BMI and sex (1 male): body fat low/normal/high
     * (male 11 and 21, female 21 and 31) against BMI low/normal/high (18.5 and 25).
     * 1 hidden obese, 2 lacking exercise, 3 slim, 4 normal, 5 slim muscular, 6 obese, 7 overweight,
     * 8 normal muscular, 9 very muscular.
     */
    public int calcBodyShape(double fat, double bmi, int sex) {
        double low = sex == 1 ? 11 : 21, high = sex == 1 ? 21 : 31;
        int f = fat < low ? 0 : fat <= high ? 1 : 2;
        int b = bmi < 18.5 ? 0 : bmi < 25 ? 1 : 2;
        int[][] shapes = {{5, 8, 9}, {3, 4, 7}, {1, 2, 6}};
        return shapes[f][b];
    }

    private double bodyfat;
    private double muscle;
    /** Body fat (%) and muscle (%) as the scale computed them. */
    public double getBodyfat() { return bodyfat; }
    public void setBodyfat(double bodyfat) { this.bodyfat = bodyfat; }
    public double getMuscle() { return muscle; }
    public void setMuscle(double muscle) { this.muscle = muscle; }
}
