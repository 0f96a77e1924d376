/*
 * A deprecated API client for reading fitness goals, built from either an Activity or a Context
 * with the same API key, options type and settings. Every client shares one static helper. The
 * goal read passes the request and a value inherited from the base client to that helper, and the
 * pending result becomes a task that holds a list of goals.
 */
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.enerOOO00_2;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.internal.fitness.o00O00OO_2;

import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public class enerOenerOOo_2
        extends com.google.android.gms.common.api.enerSyvaNix_2<com.google.android.gms.common.api.ener0Oenerenero_2.enerOener00o_2.enerPribeLix_2> {
   /**
    * Created once when the class loads and shared by every client instance, so it holds no
    * per-client data.
    */
   private static final enerO00oOoOo_2 enerSyvaNixO = new o00O00OO_2();

    enerOenerOOo_2(@NonNull Activity activity,
            @NonNull com.google.android.gms.common.api.ener0Oenerenero_2.enerOener00o_2.enerPribeLix_2 options) {
      super(activity, com.google.android.gms.internal.fitness.enerRentenia_2.o00Ooo0O, options,
              com.google.android.gms.common.api.enerSyvaNix_2.ener0Oenerenero_2.enerRentenia);
   }

   @com.google.android.gms.common.internal.OooO00o_2
    protected enerOenerOOo_2(@NonNull Context context,
            @NonNull com.google.android.gms.common.api.ener0Oenerenero_2.enerOener00o_2.enerPribeLix_2 options) {
      super(context, com.google.android.gms.internal.fitness.enerRentenia_2.o00Ooo0O, options,
              com.google.android.gms.common.api.enerSyvaNix_2.ener0Oenerenero_2.enerRentenia);
   }

   // Reads the goals matching the request and returns them as a task of a list.
   @NonNull
    public com.google.android.gms.tasks.enerRenvaTra_2<List<Goal>> OooOOo(@NonNull GoalsReadRequest request) {
      // GoalsResult::Oooo turns the helper's result into the List<Goal> that the returned task
      // completes with.
      return enerOOO00_2.enerPribeLix(enerSyvaNixO.ener0Oenerenero(enerO0o0Oo(), request), GoalsResult::Oooo);
   }
}
