package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I5: the legal-text pages the terms screen opens (SingleWebViewActivity), from the backend's host. */
@RunWith(RobolectricTestRunner.class)
public class SingleWebViewActivityTest {

    private String pageOpenedBy(int row) {
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        terms.findViewById(row).performClick();
        Intent next = shadowOf(terms).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(SingleWebViewActivity.class, next).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void termsAndPrivacyRowsOpenTheirPagesFromTheBackendHost() {
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
        assertEquals(ApiConfig.hostUrl + "/terms.html", pageOpenedBy(R.id.terms_of_user));
        assertEquals(ApiConfig.hostUrl + "/privacy.html", pageOpenedBy(R.id.privacy_policy));
    }
}
