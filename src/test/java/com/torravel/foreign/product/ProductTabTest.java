/*
 * Starts a local backend on port 8089 holding a signed-in user (server id 7) and a catalogue of
 * two series. The first series has two products: p1 with the flag true and p2 with false.
 * ProductListFragment lists series, a series tap swaps in that series' products, and a product tap
 * starts a view intent for its shop link. ProductFragment lists only p1. The helpers are shared:
 * open attaches a fragment and waits for backend data, shown reads the adapter's items as strings,
 * and tap clicks a row and drains the main looper.
 */
package com.torravel.foreign.product;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.product.fragment.ProductFragment;
import com.torravel.foreign.product.view.fragment.ProductListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ProductRoutes;
import model.User;

/** The product tab's screens load the series, a series' products and the first products from the backend and show them. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        User owner = new User(); // the product tab is part of the signed-in main screen
        owner.setServerId(7L);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        // The user row and the session key opened for id 7 are both in place before any fragment
        // loads, as the tab sits behind sign-in.
        DaoManager.getInstance().getUserDao().insert(owner);
        ConfigStore.INSTANCE.put("session_key", backend.openSession(7L), 0L, 1);
        ProductRoutes catalogue = ProductRoutes.of(backend);
        catalogue.addType("s1", "Smart scales", "http://img/s1.png");
        catalogue.addType("s2", "Height meters", "http://img/s2.png");
        // p1 (true) and p2 (false) differ only in this flag; only p1 appears in ProductFragment's
        // list at the end.
        catalogue.addProduct("s1", "p1", "Scale One", "http://img/p1.png", "http://shop/p1", true);
        catalogue.addProduct("s1", "p2", "Scale Two", "http://img/p2.png", "http://shop/p2", false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static ListView open(FragmentActivity activity, Fragment tab) throws InterruptedException {
        // commitNow attaches the fragment synchronously, so requireView works on the next line;
        // the activity's content frame serves as container, with no layout of its own.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = tab.requireView().findViewById(R.id.productLv);
        // The list is filled from the backend asynchronously, so open returns only once at least
        // one item is shown.
        waitFor(() -> !shown(list).isEmpty()); // the list comes from the backend
        return list;
    }

    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Until the list has an adapter, shown returns an empty list, so the waits keep polling;
        // each item is turned into a string with String.valueOf.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) names.add(String.valueOf(adapter.getItem(i)));
        return names;
    }

    private static void tap(ListView list, int position) {
        // The row is clicked with no child view, using the position as both position and id.
        list.performItemClick(null, position, position);
        // Draining the main looper runs any work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seriesThenItsProductsThenTheProductPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = open(activity, new ProductListFragment());
        assertEquals(List.of("Smart scales", "Height meters"), shown(list));

        tap(list, 0);
        // The same ListView now holds the products of series s1 in place of the series.
        waitFor(() -> shown(list).equals(List.of("Scale One", "Scale Two")));
        assertEquals(List.of("Scale One", "Scale Two"), shown(list));

        tap(list, 1);
        // peek leaves the started intent queued, so getNextStartedActivity on the next line still
        // returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://shop/p2", page.getDataString());
    }

    @Test
    public void seriesWithoutProductsShowsItselfAndFirstProductsListTheChosenOnes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductListFragment series = new ProductListFragment();
        ListView list = open(activity, series);
        // With the backend stopped the series' product request fails, and the list then shows just
        // the tapped series' name.
        backend.stop(); // the series' products can't be loaded: the series stands for its product
        tap(list, 1);
        waitFor(() -> shown(list).equals(List.of("Height meters")));
        assertEquals(List.of("Height meters"), shown(list));
        // Restarted so the second activity's ProductFragment can load its products.
        backend.start();

        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(List.of("Scale One"), shown(open(other, new ProductFragment())));
    }
}
