/*
 * Contract for a view: context, layout id, two activity-start calls and finish.
 */
package view;

import android.content.Context;
import android.content.Intent;

public interface ActivityView {
    Context getContext();

    int getLayoutId();

    void startActivity2(Intent intent);

    void startActivity3(Intent intent);

    void finish();
}
