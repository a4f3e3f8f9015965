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
		boolean isActive = false;
		LocationManager locationManager = (LocationManager) pscontext.getSystemService(Context.LOCATION_SERVICE);
		isActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		return isActive;
	}

	public static boolean connected(Context pscontext)
	{

		Boolean connected = true;
		try
		{
			// Verifica a conexao ativa
			ConnectivityManager cm = (ConnectivityManager) pscontext.getSystemService(Context.CONNECTIVITY_SERVICE);
			String LogToUserTitle = null;

			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
			{
				LogToUserTitle += "Conectado a Internet 3G ";
				Log.d(TAG, "Status de conexão 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
			}
			else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
			{

				LogToUserTitle += "Conectado a Internet WIFI ";
				Log.d(TAG, "Status de conexão Wifi: " + cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
			}
			else
			{
				LogToUserTitle += "Não possui conexão com a internet!";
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
