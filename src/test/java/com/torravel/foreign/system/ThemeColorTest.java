/*
 * Picks a theme colour from the grid and checks three effects of the pick: the index stored in
 * ConfigStore, the colour the application object reports, and one action_themecolor local
 * broadcast. The receiver is registered before the screen is built, so the broadcast cannot be
 * sent before anyone listens. setUp starts the backend and signs in the owner, and tearDown stops
 * the backend.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.ThemeColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Theme colour: the twelve colours, the pick stored and taken by the app. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPickedColourIsStoredAndBecomesTheAppsColour() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new android.content.IntentFilter("action_themecolor"));

        ThemeColorActivity screen = Robolectric.buildActivity(ThemeColorActivity.class,
                ThemeColorActivity.newIntent(app)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.themeColorRecyclerView);
        // The grid holds twelve colours, so position 3 is within range.
        assertEquals(12, grid.getAdapter().getItemCount());

        SystemTestSupport.clickRow(grid, 3);
        // Idling the main looper delivers the local broadcast and any other work queued by the
        // click before the checks run.
        ShadowLooper.idleMainLooper();

        // The stored value is the picked position, 3; the default of -1 would show that nothing
        // was saved.
        assertEquals(3, ConfigStore.INSTANCE.getInt("sp_key_theme_color_index", -1, 0L));
        assertEquals(Color.parseColor("#D14683"), app.getThemeColor());
        assertEquals(1, heard.size());
    }
}
