/*
 * Stores a language, opens the protocol screen and returns the URL its WebView last loaded. The
 * expected URL is the API host, then the terms page, then the language as a query parameter.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registration protocol in the app's language; Korean has none of its own and shows English. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private String shownFor(String language) {
        // The language is stored before the activity is built because the screen picks the URL
        // during setup. For "ko" the test expects "language=en".
        ConfigStore.INSTANCE.put("sp_key_language", language, 0L, 1);
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.protocolWv)).getLastLoadedUrl();
    }

    @Test
    public void theProtocolIsShownInTheAppLanguageAndKoreanFallsBackToEnglish() {
        assertEquals(ApiConfig.hostUrl + "/terms.html?language=de", shownFor("de"));
        assertEquals(ApiConfig.hostUrl + "/terms.html?language=en", shownFor("ko"));
    }
}
