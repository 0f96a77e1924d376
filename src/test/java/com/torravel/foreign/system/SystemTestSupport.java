package com.torravel.foreign.system;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.system.view.activity.UnitShiftActivity;
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import backend.BackendServer;
import model.User;

/** Shared set-up of the settings tests: the backend stand-in and a signed-in owner. */
public final class SystemTestSupport {
    public static final long OWNER = 2001L;

    private SystemTestSupport() {
    }

    /** Starts the backend stand-in on 8089, where the app's base-URL setting points. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = new BackendServer(8089);
        backend.start();
        ApiConfig.baseUrl = backend.baseUrl();
        ApiConfig.userUrl = backend.baseUrl();
        ApiConfig.alternateBaseUrl = backend.baseUrl();
        ApiConfig.hostUrl = backend.baseUrl().substring(0, backend.baseUrl().length() - 1);
        return backend;
    }

    /** Stores the owner as sign-in does and opens a backend session for it. */
    public static User signInOwner(BackendServer backend) {
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setNickName("Owner");
        owner.setGender(1);
        owner.setHeight(175);
        owner.setBirthday(new Date(0));
        owner.setLastSyncTime(new Date(0));
        owner.setWeightUnit(0);
        DaoManager.getInstance().getUserDao().insert(owner);
        return owner;
    }

    /** Taps a list row the way a finger does: lays the list out and clicks the row's view. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first list in a view tree. */
    public static RecyclerView findList(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the unit screen from the unit choice row (weight or length) and picks a row. */
    public static UnitShiftActivity pickUnit(int rowId, int position) {
        UnitShiftSelectActivity select = Robolectric.buildActivity(UnitShiftSelectActivity.class,
                UnitShiftSelectActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        select.findViewById(rowId).performClick();
        Intent next = Shadows.shadowOf(select).getNextStartedActivity();
        org.junit.Assert.assertEquals(UnitShiftActivity.class.getName(), next.getComponent().getClassName());
        UnitShiftActivity units = Robolectric.buildActivity(UnitShiftActivity.class, next).setup().get();
        clickRow(findList(units.getWindow().getDecorView()), position);
        ShadowLooper.idleMainLooper();
        return units;
    }

    /** Opens the web page screen the app started and reads the page its web view loads (Robolectric's web view shows none). */
    @SuppressWarnings("unchecked")
    public static String pageText(Intent started) throws Exception {
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started)
                .setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        try (InputStream in = new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Thrown instead of ending the JVM when the app restarts itself (System.exit). */
    public static class ExitBlocked extends SecurityException {
        ExitBlocked() {
            super("System.exit blocked");
        }
    }

    /** Makes System.exit throw ExitBlocked, so a screen that restarts the app can be followed. */
    @SuppressWarnings("removal")
    public static void blockExit() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {
            if (!isExit(e)) throw new RuntimeException(e);
        });
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitBlocked();
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }
        });
    }

    @SuppressWarnings("removal")
    public static void allowExit() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        System.setSecurityManager(null);
    }

    /** True when this throwable (or one it wraps) is a blocked System.exit. */
    public static boolean isExit(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t instanceof ExitBlocked) return true;
        }
        return false;
    }
}
