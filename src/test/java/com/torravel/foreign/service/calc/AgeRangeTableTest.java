package com.torravel.foreign.service.calc;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The baby growth reference labels for a child's age in months. */
@RunWith(RobolectricTestRunner.class)
public class AgeRangeTableTest {

    private static java.util.Date monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }

    @Test
    public void labelsForTheChildsMonth() {
        // a one-month-old: weight, height and head ranges at month 1 and at month 2
        assertArrayEquals(new String[]{"1月", "3.74-4.74", "51.7-55.7", "35-37.4", "2月", "4.65-5.86", "55.3-59.6", "36.8-39.3"},
                AgeRangeTable.getLabels(0, monthsAgo(1)));
        // type 1 reads the other table (boys' ranges run higher)
        assertArrayEquals(new String[]{"1月", "3.99-5.07", "52.7-56.9", "35.7-38.2", "2月", "5.05-6.38", "56.5-61", "37.6-40.2"},
                AgeRangeTable.getLabels(1, monthsAgo(1)));
        // a newborn starts at birth; a birth date in the future counts as month 0
        assertArrayEquals(AgeRangeTable.getLabels(0, monthsAgo(0)), AgeRangeTable.getLabels(0, new java.util.Date(System.currentTimeMillis() + 86400000L * 40)));
    }
}
