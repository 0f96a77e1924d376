/*
 * Gives access to the fitness configuration service as Task-returning calls. Every method hands
 * asGoogleApiClient() and its argument to one ConfigApi instance shared by all clients, then
 * converts the pending result. The two data-type calls map the result to a DataType through a
 * converter object, and the remaining call yields a Task<Void>.
 */
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.OooO00o_2;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.internal.fitness.o00O00_2;
import com.google.android.gms.internal.fitness.o0oener0;
import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

@Deprecated
public class ConfigClient extends GoogleApi<Api.ApiOptions.enerPribeLix_2> {
   public static final int enerOener0oOo = 0;
   /**
    * Created when the class loads and shared by every ConfigClient, because each call passes its
    * own client explicitly.
    */
   private static final ConfigApi enerSyvaNixO = new o00O00_2();

   ConfigClient(@NonNull Activity activity, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      super(activity, o0oener0.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @OooO00o_2
   protected ConfigClient(@NonNull Context context, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      super(context, o0oener0.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @Deprecated
   @NonNull
   public Task<DataType> createCustomDataType(@NonNull DataTypeCreateRequest request) {
      // The converter held in enerOoOO0o0_2.ener0Oenerenero turns the pending result into the
      // DataType the Task completes with.
      return PendingResultUtil.toTask(enerSyvaNixO.createCustomDataType(this.asGoogleApiClient(), request), enerOoOO0o0_2.ener0Oenerenero);
   }

   @NonNull
   public Task<Void> OooOOoo() {
      // Only success or failure of disableFit comes through, because the Task has no value.
      return PendingResultUtil.toVoidTask(enerSyvaNixO.disableFit(this.asGoogleApiClient()));
   }

   @Deprecated
   @NonNull
   public Task<DataType> readDataType(@NonNull String dataTypeName) {
      // Uses a converter separate from createCustomDataType's, held in
      // enerOo0OoO0_2.ener0Oenerenero.
      return PendingResultUtil.toTask(enerSyvaNixO.readDataType(this.asGoogleApiClient(), dataTypeName), enerOo0OoO0_2.ener0Oenerenero);
   }
}
