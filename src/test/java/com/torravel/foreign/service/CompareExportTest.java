/*
 * Stores two weights a day apart and opens the comparison screen the way the history compare
 * screen does. It then reads the CSV that the screen has already written at compareFilePath. Share
 * must start a chooser wrapping a text/csv send whose stream ends in compare.csv. Export must
 * write the same text to the public Downloads folder.
 */
package com.torravel.foreign.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.view.activity.CompareDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import measure.MeasuredData;

/** The two-record comparison is shared as its CSV file and exported to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class CompareExportTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void comparisonIsSharedAndExportedAsItsCsv() throws Exception {
        MeasuredData before = HistoryTestSupport.weigh(1, 8, 72f);
        MeasuredData after = HistoryTestSupport.weigh(0, 0, 70f);
        // As HistoryDataCompareActivity opens it.
        Intent open = CompareDataActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                MeasureTestSupport.OWNER, after.getTimeStamp(), before.getTimeStamp(), false, true);
        CompareDataActivity pair = Robolectric.buildActivity(CompareDataActivity.class, open).setup().get();
        // The CSV already exists right after setup, before share or export, and serves as the
        // reference both outputs are compared with.
        String csv = new String(Files.readAllBytes(new File(pair.compareFilePath()).toPath()));

        pair.findViewById(R.id.compareShareBtn).performClick();
        Intent chooser = shadowOf(pair).getNextStartedActivity();
        // The started activity is a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("compare.csv"));

        pair.findViewById(R.id.compareExportBtn).performClick();
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "compare.csv");
        assertEquals(csv, new String(Files.readAllBytes(exported.toPath())));
        // 70 minus 72 gives -2.0, written with one decimal.
        assertTrue(csv.contains(",-2.0"));
    }
}
