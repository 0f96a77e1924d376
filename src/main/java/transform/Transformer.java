package transform;

import android.view.View;

/** Receives a clicked view to act on. */
public interface Transformer {

    void transform(View view);
}
