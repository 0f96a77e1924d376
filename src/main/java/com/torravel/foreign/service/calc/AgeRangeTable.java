/*
 * Turns a birth date into a row of eight display labels for a reference table. getLabels counts
 * the full months since birth and hands that count to one of two fixed tables, chosen by type.
 * Each table picks a twelve-value data set for the child's month bracket and passes it to
 * buildLabels with the bracket's start and end month. buildLabels formats the values into range
 * strings. Months 0 through 11 each have their own bracket, brackets are three months wide from 12
 * on, and any count from 33 up reuses the last bracket.
 */
package com.torravel.foreign.service.calc;

import com.torravel.foreign.domain.other.data.DateUtils;

import java.util.Date;

import numberutil.NumberUtils;

public class AgeRangeTable {
    /**
     * Returns eight labels for type 0 or 1, and null for any other type. The result depends on the
     * current clock, so the same birth date can fall into a different bracket on a later day.
     */
    public static String[] getLabels(int type ,Date birth){
        // The parts at indexes 0, 1 and 2 are used as year, month and day by the arithmetic below.
        // Both dates go through the same call so that their parts line up.
        int[] birthDay = DateUtils.splitDateParts(birth);
        int[] now = DateUtils.splitDateParts(new Date());
        // full months elapsed since birth
        int month = (now[0] - birthDay[0]) * 12 + now[1] - birthDay[1];
        // A month only counts once its day has been reached. Example: born 20 March 2020 and today
        // 10 May 2021 gives 12 + 5 - 3 = 14; since 10 < 20 it drops to 13, which falls in the
        // 12-to-15 bracket.
        if(now[2] < birthDay[2]){
            month -=1;
        }
        // A birth date after today gives a negative count. Without this clamp it would land in the
        // 12-to-15 bracket, because every negative value passes the month < 15 test.
        if(month < 0){
            month = 0;
        }
        // Only 0 and 1 are handled; any other value drops out of the switch to the null return.
        switch (type){
            case 0 :return getFirstTable(month);
            case 1: return getSecondTable(month);
        }
        return null;
    }


    /**
     * Each array holds three groups of four values. Within a group, buildLabels reads the first
     * pair for the bracket's start month and the second pair for its end month. Each bracket's end
     * pairs equal the next bracket's start pairs, so neighbouring rows join up.
     */
    private static String[] getFirstTable(int month){
        if(month == 0){
            double[] data = {48.0d, 51.4d, 51.7d, 55.7d,
                    2.85d, 3.63d, 3.74d, 4.74d,
                    32.8d, 35.2d, 35.0d, 37.4d};
            return buildLabels(data, month, month + 1);
        }else if(month == 1){
            double[] data = {51.7d, 55.7d, 55.3d, 59.6d,
                    3.74d, 4.74d, 4.65d, 5.86d,
                    35.0d, 37.4d, 36.8d, 39.3d};
            return buildLabels(data, month, month + 1);
        }else if(month == 2){
            double[] data = {55.3d, 59.6d, 58.4d, 62.8d,
                    4.65d, 5.86d, 5.47d, 6.87d,
                    36.8d, 39.3d, 38.3d, 40.8d};
            return buildLabels(data, month, month + 1);
        }else if(month == 3){
            double[] data = {58.4d, 62.8d, 61.0d, 65.4d,
                    5.47d, 6.87d, 6.11d, 7.65d,
                    38.3d, 40.8d, 39.5d, 41.9d};
            return buildLabels(data, month, month + 1);
        }else if(month == 4){
            double[] data = {61.0d, 65.4d, 62.9d, 67.4d,
                    6.11d, 7.65d, 6.59d, 8.23d,
                    39.5d, 41.9d, 40.4d, 42.9d};
            return buildLabels(data, month, month + 1);
        }else if(month == 5){
            double[] data = {62.9d, 67.4d, 64.5d, 69.1d,
                    6.59d, 8.23d, 6.96d, 8.68d,
                    40.4d, 42.9d, 41.2d, 43.7d};
            return buildLabels(data, month, month + 1);
        }else if(month == 6){
            double[] data = {64.5d, 69.1d, 65.9d, 70.6d,
                    6.96d, 8.68d, 7.28d, 9.06d,
                    41.2d, 43.7d, 41.8d, 44.4d};
            return buildLabels(data, month, month + 1);
        }else if(month == 7){
            double[] data = {65.9d, 70.6d, 67.2d, 72.1d,
                    7.28d, 9.06d, 7.55d, 9.39d,
                    41.8d, 44.4d, 42.4d, 44.9d};
            return buildLabels(data, month, month + 1);
        }else if(month == 8){
            double[] data = {67.2d, 72.1d, 68.5d, 73.6d,
                    7.55d, 9.39d, 7.81d, 9.7d,
                    42.4d, 44.9d, 42.9d, 45.4d};
            return buildLabels(data, month, month + 1);
        }else if(month == 9){
            double[] data = {68.5d, 73.6d, 69.8d, 75.0d,
                    7.81d, 9.7d, 8.03d, 9.98d,
                    42.9d, 45.4d, 43.3d, 45.8d};
            return buildLabels(data, month, month + 1);
        }else if(month == 10){
            double[] data = {69.8d, 75.0d, 71.1d, 76.4d,
                    8.03d, 9.98d, 8.25d, 10.24d,
                    43.3d, 45.8d, 43.6d, 46.2d};
            return buildLabels(data, month, month + 1);
        }else if(month == 11){
            double[] data = {71.1d, 76.4d, 72.3d, 77.7d,
                    8.25d, 10.24d, 8.45d, 10.48d,
                    43.6d, 46.2d, 43.9d, 46.5d};
            return buildLabels(data, month, month + 1);
        }else if(month < 15){
            double[] data = {72.3d, 77.7d, 75.6d, 81.4d,
                    8.45d, 10.48d, 9.01d, 11.18d,
                    43.9d, 46.5d, 44.6d, 47.2d};
            return buildLabels(data, 12, 15);
        }else if(month < 18){
            double[] data = {75.6d, 81.4d, 78.5d, 84.6d,
                    9.01d, 11.18d, 9.57d, 11.88d,
                    44.6d, 47.2d, 45.1d, 47.7d};
            return buildLabels(data, 15, 18);
        }else if(month < 21){
            double[] data = {78.5d, 84.6d, 81.2d, 87.7d,
                    9.57d, 11.88d, 10.15d, 12.61d,
                    45.1d, 47.7d, 45.6d, 48.2d};
            return buildLabels(data, 18, 21);
        }else if(month < 24){
            double[] data = {81.2d, 87.7d, 83.8d, 90.7d,
                    10.15d, 12.61d, 10.7d, 13.31d,
                    45.6d, 48.2d, 46.0d, 48.6f};
            return buildLabels(data, 21, 24);
        }else if(month < 27){
            double[] data = {83.8d, 90.7d, 86.2d, 93.5d,
                    10.7d, 13.31d, 11.21d, 13.97d,
                    46.0d, 48.6f, 46.4d, 49.0d};
            return buildLabels(data, 24, 27);
        }else if(month < 30){
            double[] data = {86.2d, 93.5d, 88.4d, 95.9d,
                    11.21d, 13.97d, 11.7d, 14.6d,
                    46.4d, 49.0d, 46.7d, 49.3d};
            return buildLabels(data, 27, 30);
        }else if(month < 33){
            double[] data = {88.4d, 95.9d, 90.5d, 98.1d,
                    11.7d, 14.6d, 12.18d, 15.22d,
                    46.7d, 49.3d, 47.0d, 49.6d};
            return buildLabels(data, 30, 33);
        }else{
            double[] data = {90.5d, 98.1d, 92.5d, 100.1d,
                    12.18d, 15.22d, 12.65d, 15.83d,
                    47.0d, 49.6d, 47.3d, 49.8d};
            return buildLabels(data, 33, 36);
        }

    }

    /**
     * Builds two rows of four labels: indexes 0 to 3 describe startAge and indexes 4 to 7 describe
     * endAge. Each row puts the age label first, then the ranges from the second, first and third
     * groups of datas. The first row uses each group's start pair and the second row its end pair.
     * datas needs at least twelve entries, or the index reads fail.
     */
    private static String[] buildLabels(double[] datas, int startAge, int endAge){
        String[] labels = new String[8];
        String[] texts = new String[datas.length];
        for(int i = 0, ilen = datas.length; i < ilen; i++){
            // Each value goes through NumberUtils.formatDecimal, so the label digits are whatever
            // that formatter produces.
            texts[i] = "" + NumberUtils.formatDecimal(datas[i]);
        }
        // Only a start of 0 gets the fixed literal label. Every other start label, and every end
        // label, is the number followed by the month suffix literal.
        if(startAge == 0){
            labels[0] = "出生";
        }else{
            labels[0] = startAge + "月";
        }
        // Example for month 0 of the first table: labels[1] joins values 2.85 and 3.63, labels[2]
        // joins 48.0 and 51.4, and labels[3] joins 32.8 and 35.2, each with a dash.
        labels[1] = texts[4] + "-" + texts[5];
        labels[2] = texts[0] + "-" + texts[1];
        labels[3] = texts[8] + "-" + texts[9];
        labels[4] = endAge + "月";
        labels[5] = texts[6] + "-" + texts[7];
        labels[6] = texts[2] + "-" + texts[3];
        labels[7] = texts[10] + "-" + texts[11];
        return labels;
    }

    /**
     * Uses the same bracket layout and data shape as getFirstTable but its own values; getLabels
     * selects it for type 1.
     */
    private static String[] getSecondTable(int month){
        if(month == 0){
            double[] data = {48.6f, 52.2f, 52.7f, 56.9f,
                    2.93f, 3.73f, 3.99f, 5.07f,
                    33.3f, 35.7f, 35.7f, 38.2f};
            return buildLabels(data, month, month + 1);
        }else if(month == 1){
            double[] data = {52.7f, 56.9f, 56.5f, 61.0f,
                    3.99f, 5.07f, 5.05f, 6.38f,
                    35.7f, 38.2f, 37.6f, 40.2f};
            return buildLabels(data, month, month + 1);
        }else if(month == 2){
            double[] data = {56.5f, 61.0f, 59.7f, 64.3f,
                    5.05f, 6.38f, 5.97f, 7.51f,
                    37.6f, 40.2f, 39.2f, 41.8f};
            return buildLabels(data, month, month + 1);
        }else if(month == 3){
            double[] data = {59.7f, 64.3f, 62.3f, 66.9f,
                    5.97f, 7.51f, 6.64f, 8.34f,
                    39.2f, 41.8f, 40.4f, 43.1f};
            return buildLabels(data, month, month + 1);
        }else if(month == 4){
            double[] data = {62.3d, 66.9d, 64.4d, 69.1d,
                    6.64d, 8.34d, 7.14d, 8.95d,
                    40.4d, 43.1d, 41.5d, 44.1d};
            return buildLabels(data, month, month + 1);
        }else if(month == 5){
            double[] data = {64.4d, 69.1d, 66.0d, 70.8d,
                    7.14d, 8.95d, 7.51d, 9.41d,
                    41.5d, 44.1d, 42.3d, 44.9d};
            return buildLabels(data, month, month + 1);
        }else if(month == 6){
            double[] data = {66.0d, 70.8d, 67.4d, 72.3d,
                    7.51d, 9.41d, 7.83d, 9.79d,
                    42.3d, 44.9d, 42.9d, 45.5d};
            return buildLabels(data, month, month + 1);
        }else if(month == 7){
            double[] data = {67.4d, 72.3d, 68.7d, 73.7d,
                    7.83d, 9.79d, 8.09d, 10.11d,
                    42.9d, 45.5d, 43.5d, 46.1d};
            return buildLabels(data, month, month + 1);
        }else if(month == 8){
            double[] data = {68.7d, 73.7d, 70.1d, 75.2d,
                    8.09d, 10.11d, 8.35d, 10.42d,
                    43.5d, 46.1d, 44.0d, 46.6d};
            return buildLabels(data, month, month + 1);
        }else if(month == 9){
            double[] data = {70.1d, 75.2d, 71.4d, 76.6d,
                    8.35d, 10.42d, 8.58d, 10.71d,
                    44.0d, 46.6d, 44.4d, 47.0d};
            return buildLabels(data, month, month + 1);
        }else if(month == 10){
            double[] data = {71.4d, 76.6d, 72.7d, 78.0d,
                    8.58d, 10.71d, 8.80d, 10.98d,
                    44.4d, 47.0d, 44.8d, 47.4d};
            return buildLabels(data, month, month + 1);
        }else if(month == 11){
            double[] data = {72.7d, 78.0d, 73.8d, 79.3d,
                    8.80d, 10.98d, 9.0d, 11.23d,
                    44.8d, 47.4d, 45.1d, 47.7d};
            return buildLabels(data, month, month + 1);
        }else if(month < 15){
            double[] data = {73.8d, 79.3d, 76.9d, 82.8d,
                    9.0d, 11.23d, 9.57d, 11.93d,
                    45.1d, 47.7d, 45.7d, 48.4d};
            return buildLabels(data, 12, 15);
        }else if(month < 18){
            double[] data = {76.9d, 82.8d, 79.6d, 85.8d,
                    9.57d, 11.93d, 10.12d, 12.61d,
                    45.7d, 48.4d, 46.3d, 48.9d};
            return buildLabels(data, 15, 18);
        }else if(month < 21){
            double[] data = {79.6d, 85.8d, 82.3d, 89.0d,
                    10.12d, 12.61d, 10.69d, 13.33d,
                    46.3d, 48.9d, 46.7d, 49.4d};
            return buildLabels(data, 18, 21);
        }else if(month < 24){
            double[] data = {82.3d, 89.0d, 85.1d, 92.1d,
                    10.69d, 13.33d, 11.24d, 14.01d,
                    46.7d, 49.4d, 47.1d, 49.8d};
            return buildLabels(data, 21, 24);
        }else if(month < 27){
            double[] data = {85.1d, 92.1d, 87.5d, 94.8d,
                    11.24d, 14.01d, 11.75d, 14.64d,
                    47.1d, 49.8d, 47.5d, 50.1d};
            return buildLabels(data, 24, 27);
        }else if(month < 30){
            double[] data = {87.5d, 94.8d, 89.6d, 97.1d,
                    11.75d, 14.64d, 12.22d, 15.24d,
                    47.5d, 50.1d, 47.8d, 50.4d};
            return buildLabels(data, 27, 30);
        }else if(month < 33){
            double[] data = {89.6d, 97.1d, 91.6d, 99.3d,
                    12.22d, 15.24d, 12.68d, 15.82d,
                    47.8d, 50.4d, 48.0d, 50.6d};
            return buildLabels(data, 30, 33);
        }else{
            double[] data = {91.6d, 99.3d, 93.7d, 101.4d,
                    12.68d, 15.82d, 13.13d, 16.39d,
                    48.0d, 50.6d, 48.3d, 50.9d};
            return buildLabels(data, 33, 36);
        }
    }
}
