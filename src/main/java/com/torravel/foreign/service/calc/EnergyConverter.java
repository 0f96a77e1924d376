package com.torravel.foreign.service.calc;

/**
 * 能量换算 kj和kcal
 */
public class EnergyConverter {
    public static float KJ_PER_KCAL = 4.185f;

    public static int toKcal(float kj) {
        // Adding 0.5 before the int cast rounds half up for non-negative input. For example, 1000
        // kJ / 4.185 = 238.95, which becomes 239.
        return (int) (kj / KJ_PER_KCAL + 0.5);
    }

    public static int toKj(float kcal) {
        if (kcal == 0) {
            return 0;
        } else {
            return (int) (kcal * KJ_PER_KCAL + 0.5);
        }
    }

    /**
     * 摄入与消耗是否平衡
     *
     * @param oldBMR           上次的基础代谢
     * @param oldDailyIntake   上次每日摄入
     * @param newBMR           新的基础代谢
     * @param newDailyIntake   新的每日摄入
     * @param differentialRate 差异率
     */
    public static boolean isBalanced(float oldBMR, float oldDailyIntake, float newBMR, float newDailyIntake, float differentialRate) {
        boolean isBalanced = false;
        //获取亮次代谢差 与 摄入差 ， 与差异率比较 看是否平衡
        float energyBalance = EnergyConverter.calcBalance(oldBMR, oldDailyIntake, newBMR, newDailyIntake);
        // The magnitude of the balance is compared, so a change of at most differentialRate in
        // either direction counts as balanced.
        if (Math.abs(energyBalance) <= differentialRate) isBalanced = true;
        return isBalanced;
    }

    /**
     * 计算 代谢差和摄入差
     */
    public static float calcBalance(float oldBMR, float oldDailyIntake, float newBMR, float newDailyIntake) {
        return (newBMR - oldBMR) - (newDailyIntake - oldDailyIntake);
    }
}
