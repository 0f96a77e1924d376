package com.torravel.foreign.history.utils;

import java.util.ArrayList;
import java.util.List;

import report.ReportItemData;

/**
 * Joins indicator lists from several devices: every item of the first list, then the items of the
 * second whose type the first does not hold.
 */
public class IndicatorListUtils {

    public static ArrayList<ReportItemData> merge(List<ReportItemData> first, List<ReportItemData> second) {
        ArrayList<ReportItemData> merged = new ArrayList<>(first);
        for (ReportItemData item : second) {
            boolean present = false;
            for (ReportItemData kept : first) {
                if (kept.getType() == item.getType()) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                merged.add(item);
            }
        }
        return merged;
    }
}
