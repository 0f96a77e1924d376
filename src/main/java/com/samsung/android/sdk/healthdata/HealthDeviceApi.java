/*
 * Wraps the device manager obtained from a HealthDataStore's service so that callers can look up
 * devices and the ids linked to them. Each lookup rejects null string or device arguments, checks
 * that the manager can be reached, forwards one remote call, and turns any RemoteException into an
 * IllegalStateException. The four id-list lookups share one queryIds call and are told apart by a
 * fixed integer code.
 */
package com.samsung.android.sdk.healthdata;

import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.ErrorUtil;

import java.util.List;

public class HealthDeviceApi {

	/**
	 * The manager is fetched again through this store on every call and is never cached.
	 */
	private final HealthDataStore store;

	public HealthDeviceApi(HealthDataStore store) {
		this.store = store;
	}

	/**
	 * A null manager and a failed remote call both become IllegalStateException, so callers never
	 * receive null from here.
	 */
	private IDeviceManager getDeviceManager() {
		try {
			IDeviceManager manager = HealthDataStore.getService(store).getDeviceManager();
			if (manager == null) {
				throw new IllegalStateException("IDeviceManager is null");
			} else {
				return manager;
			}
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}
	}

	/**
	 * Goes through getDeviceManager, so an unreachable service shows up here as
	 * IllegalStateException before any query is sent.
	 */
	private void checkConnection() {

		if (getDeviceManager() == null) {
			throw new IllegalStateException("Illegal store connection state");
		}
	}

	public String getDeviceId(HealthDevice device) {
		// Null is rejected before the service is contacted, so a bad argument gives
		// IllegalArgumentException even when the store is disconnected.
		if (device == null) {
			throw new IllegalArgumentException(ErrorUtil.getNullArgumentMessage());
		}

		IDeviceManager dm = this.getDeviceManager();
		this.checkConnection();
		try {
			return dm.getDeviceId(device);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	public boolean isLinked(String firstId, String secondId) {
		checkNotNull(firstId);
		checkNotNull(secondId);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.isLinked(firstId, secondId);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}
	}

	public List<HealthDevice> getDevices() {

		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.getDevices();
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}
	}

	public HealthDevice getDevice(String deviceId) {
		checkNotNull(deviceId);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.getDevice(deviceId);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}
	}

	public HealthDevice findDevice(String key) {

		checkNotNull(key);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.findDevice(key);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}
	}

	public List<String> getLinkedIds(String id) {

		// The fixed code tells queryIds which lookup to run. getLinkedIdsExtended, getIdsByIndex
		// and getIdsByName pass 3, 0 and 2 through the same call.
		int queryType = 1;
		checkNotNull(id);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.queryIds(id, queryType);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	public List<String> getLinkedIdsExtended(String id) {

		int queryType = 3;
		checkNotNull(id);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.queryIds(id, queryType);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	/**
	 * The parameter is a primitive, so there is no null check. The index is sent as decimal text:
	 * 7 becomes "7" and -7 becomes "-7".
	 */
	public List<String> getIdsByIndex(int index) {
		int queryType = 0;
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();

		String indexText = Integer.toString(index);

		try {
			return dm.queryIds(indexText, queryType);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	public List<String> getIdsByName(String name) {
		int queryType = 2;
		checkNotNull(name);
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.queryIds(name, queryType);
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	public HealthDevice getLocalDevice() {
		checkConnection();
		IDeviceManager dm = this.getDeviceManager();
		try {
			return dm.getLocalDevice();
		} catch (RemoteException e) {
			throw new IllegalStateException(ErrorUtil.getRemoteExceptionMessage(e));
		}

	}

	/**
	 * Shared guard for the string arguments, giving the same message as the device check in
	 * getDeviceId.
	 */
	private static void checkNotNull(String value) {
		if (value == null) {
			throw new IllegalArgumentException(ErrorUtil.getNullArgumentMessage());
		}
	}

}
