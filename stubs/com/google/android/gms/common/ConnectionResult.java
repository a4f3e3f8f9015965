/*
 * Stand-in of Google Play services' ConnectionResult: only the constant that the app reads.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	private ConnectionResult() {}
}
