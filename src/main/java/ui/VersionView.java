package ui;

import android.content.Context;

/** The screen VersionPresenter reports to: it gives the context and shows the new-version mark. */
public interface VersionView {

    Context getContext();

    void showNewVersion(boolean visible);
}
