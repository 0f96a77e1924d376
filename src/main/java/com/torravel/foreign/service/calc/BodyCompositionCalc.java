/*
 * Derives body-composition values from a measured model and scores overall health. fillComposition
 * turns a fat-free weight estimate into body fat, splits it into visceral fat, lean mass, water
 * and muscle, writes each onto the model, then hands the updated model to the other calculators.
 * calcIndexScore averages weight, body fat and BMI scores, and the static helpers give maxima,
 * means, distance scores and percentages.
 */
package com.torravel.foreign.service.calc;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;

/**
 * 计算bodyComposition里面所有项
 */
public class BodyCompositionCalc {
    /**
     * 填充身体成分部分的数据
     */
    public static void fillComposition(MeasuredDataModel bodyComposition) {
        //去脂体重
        float fatFreeWeight = BodyCompositionFormulas.estimateWaterMassByModel(bodyComposition);
        //体脂率
        float bodyFat = NumberUtils.formatFloat((bodyComposition.getWeight() - fatFreeWeight) / bodyComposition.getWeight() * 100);
        //如果体脂率大于0，小于等于5 默认为5.1 ，重新计算去脂体重
        if (bodyFat > 0 && bodyFat <= 5) {
            bodyFat = 5.1f;
            // Example: weight 70 with an estimate of 67 gives 4.29%, which becomes 5.1%, so
            // fat-free weight is recomputed as 70 × 0.949 = 66.43.
            fatFreeWeight = bodyComposition.getWeight() * (1 - bodyFat / 100);
        }

        // A zero estimate returns before anything is written to the model.
        if (fatFreeWeight == 0) {
            return;
        }
        bodyComposition.setBodyFat(bodyFat);
        // Gender 1 uses 5% of fat-free weight and any other gender 6%; the int cast then drops the
        // fraction of the formatted value.
        float visceralFat = ((bodyComposition.getGender() == 1) ? 0.05f : 0.06f) * fatFreeWeight;
        bodyComposition.setVisfat((int) NumberUtils.formatFloat(visceralFat));
        float leanMass = fatFreeWeight - visceralFat;
        bodyComposition.setWater(NumberUtils.formatFloat(0.73f * leanMass / bodyComposition.getWeight() * 100));
        // Called after setBodyFat, so the model it receives already holds this run's body fat.
        bodyComposition.setSubfat(NumberUtils.formatFloat(SubcutaneousFatEvaluator.calcSubcutaneousFat(bodyComposition)));

        float muscleRate = (bodyComposition.getGender() == 1) ? leanMass * 0.68f / bodyComposition.getWeight() * 100 :
                leanMass * 0.62f / bodyComposition.getWeight() * 100;
        bodyComposition.setMuscle(NumberUtils.formatFloat(muscleRate));

        // Recomputed from the stored, formatted body fat and rounded to two places, so it can
        // differ slightly from the local estimate; setBodyFat must stay before this line.
        bodyComposition.setFatFreeWeight(FatFreeWeightCalculator.calcFatFreeWeight(bodyComposition));
        bodyComposition.setProtein(ProteinPercentCalculator.calculateOtherPercent(bodyComposition));
        bodyComposition.setSinew(MuscleMassCalculator.calculateMuscleMass(bodyComposition));
    }

    /**
     * 计算健康指数打分
     * 1.体重（允许范围 2.体脂 3.BMI
     * 步骤：
     * 1.先取出年龄 性别计算标准 体重 （BMI已知），取出体脂肪,计算打分
     * 2.计算BMI打分
     * 取出上面三项打分平均值  返回
     */
    public static float calcIndexScore(MeasuredDataModel bodyComposition) {
        float height;
        // Stature wins when positive; the weight score gets the height truncated to int while the
        // BMI score gets the float.
        if (bodyComposition.getStature() > 0) height = (float) bodyComposition.getStature();
        else height = bodyComposition.getHeight();
        float weight = bodyComposition.getWeight();
        int sex = bodyComposition.getGender();
        float weightScore = WeightEvaluator.calcScore(weight, sex, (int) height);
        float bodyFatScore = BodyFatCalculator.calcBodyFatScore(bodyComposition.getBodyFat(), sex);
        float bmiScore = BmiIndicator.calcBmiScore(weight, height);
        float fandasyScore = average(weightScore, bodyFatScore, bmiScore);
        return NumberUtils.formatFloat(fandasyScore);
    }

    /**
     * 返回最大值
     */
    public static float max(float... fandasys) {
        // Starting at -1 means empty input, or values all below -1, return -1.
        float fandasyScore = -1;
        for (int i = 0; i < fandasys.length; i++) {
            if (fandasyScore < fandasys[i]) {
                fandasyScore = fandasys[i];
            }
        }
        return fandasyScore;
    }

    public static float average(float... values) {
        float total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }
        // With no values this is 0/0 in float and yields NaN.
        float average = total / values.length;
        return average;
    }

    public static float calcScore(float standard, float newValue, float limit) {
        float defference = Math.abs(standard - newValue);
        float zoom = Math.abs(standard - limit);

        // The score drops 50 points across the distance from standard to limit: standard 60, limit
        // 66, value 63 gives 100 − 50/6 × 3 = 75; a value at the limit scores 50 and farther
        // values score lower.
        float score = 100 - 50 / zoom * defference;
        return score;
    }

    /**
     * 计算比例
     *
     * @param current 为当前值
     * @param total   为总值
     */
    public static float toPercent(float current, float total) {
        // Example: 15 of 60 gives 25.0.
        return NumberUtils.formatFloat((current * 100) / total);
    }
}
