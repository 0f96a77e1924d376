package renvaTra;

import android.content.Context;

/** The baby growth-record screen as BabyRecordPresenterImpl sees it. */
public interface BabyRecordView {

    Context getContext();

    /** The record was stored (on the backend and here, or only here). */
    void onSaveSuccess();

    /** The backend refused the record or could not be reached. */
    void onSaveFailed();
}
