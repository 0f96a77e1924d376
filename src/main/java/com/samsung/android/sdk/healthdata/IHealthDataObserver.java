/*
 * Defines a Binder callback that carries a data type name. Stub receives the call and dispatches
 * it to the subclass's onDataChanged, while Proxy marshals the same call for a binder in another
 * process. Both sides must agree on the descriptor string and on transaction code 1.
 */
package com.samsung.android.sdk.healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHealthDataObserver extends IInterface {

	public static abstract class Stub extends Binder implements
			IHealthDataObserver {

		static final class Proxy implements IHealthDataObserver {

			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public final IBinder asBinder() {
				return remote;
			}

			public final void onDataChanged(String dataType) throws RemoteException {

				Parcel obtain = Parcel.obtain();
				try {
					obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealthDataObserver");
					obtain.writeString(dataType);

					// FLAG_ONEWAY with a null reply makes transact return without waiting, so
					// failures inside the receiver's onDataChanged do not reach the caller.
					remote.transact(1, obtain, null, FLAG_ONEWAY);
				} finally {
					obtain.recycle();
				}
			}
		}

		public Stub() {
			attachInterface(this, "com.samsung.android.sdk.healthdata.IHealthDataObserver");
		}

		/**
		 * Returns the Stub itself when it lives in this process, because the constructor's
		 * attachInterface lets queryLocalInterface find it. Otherwise it wraps the binder in a
		 * Proxy, and null yields null.
		 */
		public static IHealthDataObserver asInterface(IBinder obj) {

			IHealthDataObserver ihds = null;

			if (obj == null) {
				ihds = null;
			} else {
				IInterface obj2 = obj
						.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealthDataObserver");
				if (obj2 != null && obj2 instanceof IHealthDataObserver) {
					ihds = (IHealthDataObserver) obj2;
				} else {
					ihds = new Proxy(obj);
				}
			}
			return ihds;

		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			String dataType = null;

			switch (code) {

			// INTERFACE_TRANSACTION: reply with the interface descriptor
			case 1598968902:
				reply.writeString("com.samsung.android.sdk.healthdata.IHealthDataObserver");
				return true;

			case 1:
				// Rejects parcels without the token that Proxy writes, then reads the string in
				// the order it was written. Nothing is written to reply because the call is
				// one-way.
				data.enforceInterface("com.samsung.android.sdk.healthdata.IHealthDataObserver");
				dataType = data.readString();
				onDataChanged(dataType);
				return true;

			default:
				return super.onTransact(code, data, reply, flags);
			}
		}
	}

	public void onDataChanged(String dataType) throws RemoteException;
}
