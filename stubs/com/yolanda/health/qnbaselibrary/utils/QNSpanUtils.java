// Stand-in for the vendor base library's span helper (which can't be had here): builds the value-and-unit text.
package com.yolanda.health.qnbaselibrary.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class QNSpanUtils {

    /** value then unit, each in its own size (dp). */
    public static CharSequence getValueUnitSpan(String value, String unit, int valueSizeDp, int unitSizeDp) {
        SpannableString span = new SpannableString(value + unit);
        span.setSpan(new AbsoluteSizeSpan(valueSizeDp, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(unitSizeDp, true), value.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** text with the first occurrence of part in color; flags are the span's flags. */
    public static CharSequence getColorSpan(String text, String part, int color, int flags) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), flags);
        }
        return span;
    }

    /** text with every occurrence of each non-empty part in color. */
    public static CharSequence getColorSpans(String text, String[] parts, int color) {
        SpannableString span = new SpannableString(text);
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            for (int start = text.indexOf(part); start >= 0; start = text.indexOf(part, start + part.length())) {
                span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
