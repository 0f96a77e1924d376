package com.samsung.android.sdk.healthdata;

public final class BuildConfig {
	public static final String BUILD_TYPE = "release"; //$NON-NLS-1$
	public static final boolean DEBUG = false;
	public static final String FLAVOR = ""; //$NON-NLS-1$
	public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.sdk.healthdata"; //$NON-NLS-1$
	public static final String RELEASE_STAGE = "final";
	public static final int VERSION_CODE = 100000;
	public static final String VERSION_NAME = "1.0.0"; //$NON-NLS-1$
}
