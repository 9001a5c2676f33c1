/*
 * Reports whether an active network is connected, asking the system connectivity service afresh on
 * each call.
 */
package com.evvelor.newappwall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	Context mContext;

	public ConnectionDetector(Context context){
		mContext = context;
	}

	public boolean isConnectingToInternet(){
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, as when offline, gives false.
		return info != null && info.isConnected();
	}
}
