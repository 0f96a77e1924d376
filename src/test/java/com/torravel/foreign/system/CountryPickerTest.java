/*
 * Opens the country picker with a signed-in owner, checks that the full list is long, filters it
 * by typing a name and clicks the matching country row. The picker then returns RESULT_OK with the
 * chosen Country, carrying its name and dialing prefix, under the country extra.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.system.view.activity.PickCountryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/** Country picker: the countries of assets/country.json, search, and the picked country returned. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        // Clears the country cache so the list is loaded again for this test.
        Country.clearCache();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aSearchedCountryIsPickedAndReturnedWithItsPrefix() {
        PickCountryActivity picker = Robolectric.buildActivity(PickCountryActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_pick);
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 50);

        ((EditText) picker.findViewById(R.id.et_search)).setText("japan");
        assertTrue(list.getAdapter().getItemCount() < all);
        int row = -1;
        // Laid out on a tall area so the rows exist as child views before one is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row counts as a country row when its view type matches the last item's; the loop
            // keeps the last such index, which after the search is the Japan row.
            if (list.getAdapter().getItemViewType(i) == list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1)) {
                row = i;
            }
        }
        SystemTestSupport.clickRow(list, row);

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Country picked = shadow.getResultIntent().getParcelableExtra("country");
        assertEquals("Japan", picked.name);
        assertEquals("+81", picked.code);
    }
}
