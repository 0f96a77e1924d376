/*
 * Checks the two mode pickers. SetModeActivity returns the chosen mode as a personType result and
 * shows the maternity row only when its intent's boolean asks for it. SetAthleteModeActivity
 * routes a switch toggle through a confirmation dialog and passes the choice to the
 * AthleteModeSetter in AthleteModeSetterHolder only after confirm. Tests install a recording
 * setter in that static holder and clear it afterwards.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.user.UserTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.enerplex.plus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mode.AthleteModeSetter;
import mode.AthleteModeSetterHolder;

/** The mode pickers (normal / athlete / maternity for result, and the athlete switch with its confirmation). */
@RunWith(RobolectricTestRunner.class)
public class ModePickerTest {

    /**
     * The holder is static, so it is reset after each test to keep one test's recording setter
     * from reaching the next.
     */
    @After
    public void clearSetter() {
        AthleteModeSetterHolder.Companion.setSetter(null);
    }

    @Test
    public void pickingAModeReturnsItsPersonType() {
        Activity screen = Robolectric.buildActivity(SetModeActivity.class,
                SetModeActivity.createIntent(RuntimeEnvironment.getApplication(), 0, true)).setup().get();
        // With the last createIntent argument true, the maternity row is visible; tapping it
        // returns RESULT_OK with personType 2 and closes the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_maternity_mode).getVisibility());
        click(screen.findViewById(R.id.cl_maternity_mode));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("personType", -1));

        screen = Robolectric.buildActivity(SetModeActivity.class,
                SetModeActivity.createIntent(RuntimeEnvironment.getApplication(), 0, false)).setup().get();
        // With false the row is gone, and the athlete row returns personType 1.
        assertEquals(View.GONE, screen.findViewById(R.id.cl_maternity_mode).getVisibility());
        click(screen.findViewById(R.id.cl_athlete_mode));
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("personType", -1));
    }

    /**
     * Sends a down event and then an up event at point (1,1) with the same timestamp, so the
     * view's touch handling runs instead of performClick.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void athleteModeIsSetOnlyAfterTheDialogIsConfirmed() {
        List<Boolean> stored = new ArrayList<>();
        // Records every value passed to the setter, so the test can see whether it was called and
        // with what.
        AthleteModeSetterHolder.Companion.setSetter(new AthleteModeSetter() {
            @Override
            public void setAthleteMode(boolean isAthlete) {
                stored.add(isAthlete);
            }
        });
        Activity screen = Robolectric.buildActivity(SetAthleteModeActivity.class,
                SetAthleteModeActivity.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        tap(screen.findViewById(R.id.athleteSb));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open, nothing has been stored and the screen stays open.
        assertTrue(stored.isEmpty());
        assertFalse(screen.isFinishing());

        click(dialog.findViewById(R.id.tv_confirm));
        // Exactly one call, with true, and the screen closes after confirming.
        assertEquals(List.of(true), stored);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancellingTheDialogChangesNothing() {
        Activity screen = Robolectric.buildActivity(SetAthleteModeActivity.class,
                SetAthleteModeActivity.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        tap(screen.findViewById(R.id.athleteSb));
        // Cancel leaves the screen open and the switch unchecked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(screen.isFinishing());
        assertFalse(((com.torravel.foreign.other.widget.switchbutton.XSwitchButton) screen.findViewById(R.id.athleteSb)).getChecked());
    }
}
