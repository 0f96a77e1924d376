/*
 * Helpers shared by the history and report tests, each assuming MeasureTestSupport has started the
 * backend and signed in the owner. weigh builds a fully filled MeasuredData for a day and hour,
 * fills the boxed numbers it leaves unset through zeroUnset, and inserts it through DaoManager.
 * openFromChartsTab hosts a ServiceFragment, clicks its title-bar icon, captures the intent that
 * click starts, and builds NewHistoryActivity from it. layout runs pending main-looper work and
 * lays out the RecyclerView, because the list, row and report helpers only see rows that have been
 * laid out.
 */
package com.torravel.foreign.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.service.view.fragment.ServiceFragment;
import com.torravel.foreign.titlebar.TitleBar;

import org.robolectric.Robolectric;

import com.torravel.foreign.domain.base.dao.DaoManager;

import java.util.Calendar;

import com.torravel.foreign.measure.MeasureTestSupport;

import measure.MeasuredData;

/** Shared set-up of the history and chart tests (backend and signed-in owner as in MeasureTestSupport): weighings in the local database. */
public final class HistoryTestSupport {
    /**
     * The signed-in owner from MeasureTestSupport, so stored weighings belong to the user the
     * screens show.
     */
    static final long OWNER = MeasureTestSupport.OWNER;

    private HistoryTestSupport() {
    }

    /** Every number the record leaves unset becomes 0, as a scale's record carries all of them. */
    static void zeroUnset(Object record) {
        try {
            // Only public methods are visited, including inherited ones.
            for (java.lang.reflect.Method m : record.getClass().getMethods()) {
                // A setter qualifies only if it takes one argument.
                if (!m.getName().startsWith("set") || m.getParameterCount() != 1) continue;
                java.lang.reflect.Method getter;
                try {
                    // The getter name is built from the setter's, e.g. setWeight → getWeight; a
                    // setter with no such getter is left alone.
                    getter = record.getClass().getMethod("get" + m.getName().substring(3));
                } catch (NoSuchMethodException e) {
                    continue;
                }
                // Values already set are kept, so weigh calls this only after its explicit
                // setters.
                if (getter.invoke(record) != null) continue;
                // Only the boxed classes are matched, so setters taking primitive int, float,
                // double or long are never touched.
                Class<?> t = m.getParameterTypes()[0];
                // setId is excluded below, so the record's id stays unset for the insert.
                if (t == Integer.class) m.invoke(record, 0);
                else if (t == Float.class) m.invoke(record, 0f);
                else if (t == Double.class) m.invoke(record, 0d);
                else if (t == Long.class && !m.getName().equals("setId")) m.invoke(record, 0L);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so callers need not declare them.
            throw new RuntimeException(e);
        }
    }

    /** A weighing of the owner daysAgo days back at the given hour, stored locally. */
    static MeasuredData weigh(int daysAgo, int hour, float weight) {
        // The time becomes daysAgo days before now at hour:00:00.000 local time, e.g. weigh(70, 8,
        // 66f) gives 08:00 seventy days back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        MeasuredData d = new MeasuredData();
        d.setUserId(OWNER);
        d.setScaleName("Scale");
        d.setInternalModel("0001");
        d.setMethod(0);
        d.setDataType(0);
        d.setTimeStamp(c.getTimeInMillis());
        d.setWeight(weight);
        d.setBmi(22f);
        d.setBodyfat(20f);
        d.setWater(55f);
        d.setHeartRate(0);
        d.setHeartIndex(0f);
        d.setStature(0d);
        d.setServerId(0L);
        d.setMac("AA:BB:CC:DD:EE:FF");
        d.setScaleType(0);
        d.setPersonType(0);
        d.setGender(1);
        d.setBirthday("1990-01-01");
        d.setHeight(175);
        d.setUserType(0);
        d.setSubfat(15f);
        d.setVisfat(5f);
        d.setBmr(1500f);
        d.setBodyage(30);
        d.setMuscle(40f);
        d.setBone(3f);
        d.setProtein(18f);
        d.setFfm(55f);
        d.setSkeletalMuscle(45f);
        d.setBodyShapeType(0);
        d.setScore(80f);
        d.setResistance(500);
        d.setResistance500(500);
        d.setResistanceTrueValue(500);
        d.setResistance500TrueValue(500);
        d.setLeftWeight(0f);
        d.setSyncStatus(0);
        d.setOnline_type(0);
        // Runs after every explicit setter, so only fields left null become 0.
        zeroUnset(d);
        // Inserts through DaoManager's session; the sync test re-inserts the returned record
        // through MeasuredDataStore's DAO.
        DaoManager.getInstance().getDaoSession().getMeasuredDataDao().insert(d);
        return d;
    }

    /** Opens the history as the charts tab's title-bar icon does. */
    static NewHistoryActivity openFromChartsTab() {
        // commitNow adds the ServiceFragment synchronously, so its title bar exists before it is
        // clicked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        ((TitleBar) host.findViewById(R.id.titleBar)).getRightIv().performClick();
        // The click only records the intent it starts; the activity is then built from that
        // intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, intent).setup().get();
        // Lays the list out so callers can read rows straight away.
        layout(history);
        return history;
    }

    /** Opens the history from the charts tab, taps its first record and gives that report's row of this type (null when none). */
    static View firstRecordReportRow(int type) {
        NewHistoryActivity history = openFromChartsTab();
        list(history).getChildAt(0).performClick();
        // The tag is looked up as a boxed int, the way report rows are tagged; the result is null
        // when the report has no row of that type.
        return list(history).getChildAt(0).findViewById(R.id.historyReportLl).findViewWithTag(type);
    }

    static RecyclerView list(NewHistoryActivity a) {
        return a.findViewById(R.id.historyRv);
    }

    static void layout(NewHistoryActivity a) {
        // Idling first runs the posted work that feeds the adapter; the measure and layout at 1080
        // × 1920 then create the row views that getChildAt returns.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list(a);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    static String weightOfRow(NewHistoryActivity a, int row) {
        // row counts laid-out children, not adapter positions.
        return ((TextView) list(a).getChildAt(row).findViewById(R.id.historyWeightTv)).getText().toString();
    }
}
