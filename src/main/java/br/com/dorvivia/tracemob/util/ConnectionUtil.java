/*
 * Answers device-state questions for the rest of the app: whether a data network is up, whether
 * mobile or Wi-Fi is connected, and whether the GPS provider is on. Each check asks the system
 * service afresh and keeps no state. The network checks catch exceptions and report them as no
 * connection.
 */
package br.com.dorvivia.tracemob.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.util.Log;

public class ConnectionUtil
{
	private static String	TAG	= "CONNECTION_UTIL";

	/**
	 * Método que verifica se o aparelho possui acesso a internet indiferente da
	 * tecnologia.
	 */
	public static boolean hasInternet(Activity pscontext)
	{
		boolean hasInternet = false;
		try
		{
			ConnectivityManager conMgr = (ConnectivityManager) pscontext.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected())
			{
				hasInternet = true;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return hasInternet;
	}

	/**
	 * Runs the same test as the Activity overload, for callers that hold only a Context.
	 */
	public static boolean hasInternet(Context pscontext)
	{
		boolean hasInternet = false;
		try
		{
			ConnectivityManager conMgr = (ConnectivityManager) pscontext.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected())
			{
				hasInternet = true;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return hasInternet;
	}

	public static boolean isActiveGPS(Activity pscontext)
	{
		LocationManager locationManager = (LocationManager) pscontext.getSystemService(Context.LOCATION_SERVICE);
		// Reports only whether the GPS provider is enabled in settings, not whether a location fix
		// is available.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Checks mobile first, then Wi-Fi, and logs whichever is connected. The result starts as true
	 * and turns false only when neither is connected or an exception is thrown, for example when
	 * the device returns no Wi-Fi network info.
	 */
	public static boolean connected(Context pscontext)
	{

		Boolean connected = true;
		try
		{
			// Verifica a conexao ativa
			ConnectivityManager cm = (ConnectivityManager) pscontext.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
			{
				Log.d(TAG, "Status de conexão 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
			}
			else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
			{
				Log.d(TAG, "Status de conexão Wifi: " + cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
			}
			else
			{
				Log.e(TAG, "Status de conexão Wifi: " + cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
				Log.e(TAG, "Status de conexão 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());

				connected = false;
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, String.valueOf(e.getMessage()));
			connected = false;
		}
		return connected;

	}
}
