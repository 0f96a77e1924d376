/*
 * Exposes Bluetooth Low Energy operations of the fitness service as Task-returning calls on a
 * GoogleApi client. One BleApi implementation is chosen when the class loads, from
 * DeviceCheck.isBleSupported(), and every device and address call passes asGoogleApiClient() and
 * its argument to it, then converts the pending result into a Task. Starting and stopping a scan
 * go through listener registration instead. startBleScan registers the callback with a register
 * call (enerOOoo0o_2) and an unregister call (enero00O0oO0_2), and stopBleScan removes it by the
 * same key. Both scan methods fail at once with an ApiException when BLE is unsupported.
 */
package com.google.android.gms.fitness;

import DeviceCheck.DeviceCheck;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.internal.OooO00o_2;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.BleScanCallback;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.o0O00;
import com.google.android.gms.internal.fitness.o0OO0oO0;
import com.google.android.gms.internal.fitness.oenerOOo0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import androidx.annotation.RequiresPermission;
import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public class BleClient extends GoogleApi<Api.ApiOptions.enerPribeLix_2> {
   // Falls back to the o0O00 implementation where BLE is not supported
   private static final BleApi enerSyvaNixO = DeviceCheck.isBleSupported() ? new oenerOOo0_2() : new o0O00();

   /**
    * Both constructors bind to the same Api key, o0OO0oO0.o00Ooo0O, with default settings; this
    * one attaches to an Activity.
    */
   BleClient(@NonNull Activity activity, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      super(activity, o0OO0oO0.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @OooO00o_2
   protected BleClient(@NonNull Context context, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      super(context, o0OO0oO0.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @RequiresPermission("android.permission.BLUETOOTH")
   @NonNull
   public Task<Void> OooOOo(@NonNull BleDevice device) {
      // The returned Task carries no value: it succeeds when the pending result succeeds and fails
      // with its status otherwise.
      return PendingResultUtil.toVoidTask(enerSyvaNixO.enerOener00o(this.asGoogleApiClient(), device));
   }

   @RequiresPermission("android.permission.BLUETOOTH")
   @NonNull
   public Task<Void> OooOOoo(@NonNull String deviceAddress) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.enerPribeLix(this.asGoogleApiClient(), deviceAddress));
   }

   @RequiresPermission("android.permission.BLUETOOTH")
   @NonNull
   public Task<Void> OooOo(@NonNull String deviceAddress) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.enerIxnoRia(this.asGoogleApiClient(), deviceAddress));
   }

   @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
   @NonNull
   public Task<Void> startBleScan(@NonNull List<DataType> dataTypes, int timeout, @NonNull BleScanCallback callback) {
      // Checked on every call, so on a device without BLE a failed Task comes back and no listener
      // is registered at all.
      if (!DeviceCheck.isBleSupported()) {
         return Tasks.forException(new ApiException(o0O00.ener0Oenerenero));
      } else {
         // The key is built from the callback plus the simple name of BleScanCallback, and
         // stopBleScan must rebuild exactly this key to find and remove the registration.
         ListenerHolder listenerHolder = this.registerListener(callback, BleScanCallback.class.getSimpleName());
         // The register step sends the scan request for the given data types and timeout; the
         // unregister step gets the same holder, so it stops the scan for the same callback.
         return this.doRegisterEventListener(RegistrationMethods.builder().withHolder(listenerHolder).register(new enerOOoo0o_2(this, listenerHolder, dataTypes, timeout)).unregister(new enero00O0oO0_2(this, listenerHolder)).build());
      }
   }

   @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
   @NonNull
   public Task<List<BleDevice>> OooOo00() {
      // The BleDevicesResult is mapped to its claimed-device list before the Task completes.
      return PendingResultUtil.toTask(enerSyvaNixO.listClaimedBleDevices(this.asGoogleApiClient()), BleDevicesResult::getClaimedBleDevices);
   }

   @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
   @NonNull
   public Task<Boolean> stopBleScan(@NonNull BleScanCallback callback) {
      if (!DeviceCheck.isBleSupported()) {
         return Tasks.forException(new ApiException(o0O00.ener0Oenerenero));
      } else {
         // The Boolean result tells whether a registration under this callback's key was removed.
         return this.doUnregisterEventListener(ListenerHolders.createListenerKey(callback, BleScanCallback.class.getSimpleName()));
      }
   }

   @RequiresPermission("android.permission.BLUETOOTH")
   @NonNull
   public Task<Void> OooOo0o(@NonNull BleDevice device) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.enerRentenia(this.asGoogleApiClient(), device));
   }
}
