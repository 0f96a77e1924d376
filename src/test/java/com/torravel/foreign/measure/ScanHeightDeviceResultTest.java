/*
 * Builds ScanHeightDeviceResultActivity from its createIntent with RESULT_FAILED or RESULT_SUCCESS
 * and clicks btn_sure, checking the button label and title, the cancelled result with RE_SCAN on
 * failure, and the start of MainActivity on success.
 */
package com.torravel.foreign.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.ScanHeightDeviceResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The height-device scan result screen: success goes to main, failure asks for a re-scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanHeightDeviceResultTest {

    @Before
    public void signedIn() {
        // No backend runs in this class; the stored key only lets the screen run as signed in.
        ConfigStore.INSTANCE.put("session_key", "session-1", 0L, 1);
    }

    /**
     * Each call builds a separate activity, so the failed and the successful screens in one test
     * share no state.
     */
    private Activity open(int result) {
        Intent intent = ScanHeightDeviceResultActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), result);
        return Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, intent).setup().get();
    }

    @Test
    public void failedScanAsksForRescanAndSuccessGoesToMain() {
        Activity failed = open(ScanHeightDeviceResultActivity.RESULT_FAILED);
        Button button = failed.findViewById(R.id.btn_sure);
        assertEquals(failed.getString(R.string.re_search), button.getText().toString());
        assertEquals(failed.getString(R.string.no_scan_device), ((TextView) failed.findViewById(R.id.tvTitle)).getText().toString());
        button.performClick();
        ShadowActivity shadow = shadowOf(failed);
        // On failure the click sets a result for the caller, and the result intent carries RE_SCAN
        // under the key result.
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("RE_SCAN", shadow.getResultIntent().getStringExtra("result"));

        Activity ok = open(ScanHeightDeviceResultActivity.RESULT_SUCCESS);
        Button sure = ok.findViewById(R.id.btn_sure);
        assertEquals(ok.getString(R.string.sure), sure.getText().toString());
        sure.performClick();
        Intent next = shadowOf(ok).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
