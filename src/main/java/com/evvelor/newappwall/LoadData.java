/*
 * Loads six app entries from a web endpoint into BackGroundData. The constructor advances a
 * counter in the default SharedPreferences, which rotates the endpoint on each construction. If
 * ConnectionDetector reports a connection, it then starts LoadBackendData. That task requests rows
 * 1 to 6 one after another with a GET that carries rowId, and stores each row as a name, image,
 * url array in the matching block.
 */
package com.evvelor.newappwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadData {
	
	BackGroundData myApp;
	Context myContext;
	SharedPreferences pref;
	int i;
public LoadData(Context context){
	
	
	
	pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 1 when the key is absent. The stored value cycles 1, 2, 3, 1; for example, a
		// stored 2 selects the second endpoint below and saves 3 for the next construction.
		i = pref.getInt("url",1);
		
		// A stored value outside 1 to 3 matches no branch, which leaves url2 at its initial value
		// and the counter unchanged.
		if (i==1){
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("url",2);
			// commit writes synchronously, so the next value is saved before the request starts.
			editor.commit();
			url2 = "https://appwall.example/WallApi/AddWallNew3.php";
		}else{
			if (i==2){
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("url",3);
				editor.commit();
				url2 = "https://appwall.example/WallApi/AddWallNew4.php";
			}else{
				if(i==3){
					SharedPreferences.Editor editor = pref.edit();
					editor.putInt("url",1);
					editor.commit();
					url2 = "https://appwall.example/WallApi/AddWallNew2.php";
				}
			}
		}
		
	ConnectionDetector cd = new ConnectionDetector(context);
	
	Boolean isInternetPresent = cd.isConnectingToInternet();
    if (isInternetPresent) {
    	new LoadBackendData().execute();
	    
    } else {
	    Log.d ("TAG", "Internet not available");		    }

	
}

/**
 * Although it is declared after the constructor, this initializer runs before the constructor
 * body, so it does not overwrite the endpoint chosen there.
 */
String url2="";

public class LoadBackendData extends AsyncTask<Void,Void,Void> {
	
	@Override
	protected Void doInBackground(Void... params) {
		
		
		
		
		// Rows are fetched one at a time on the task's worker thread; rowId is i as text, so row 1
		// fills blockOne, row 2 fills blockTwo, and so on.
		for(int i=1;i<=6;i++){
			String rowId=null;
			if(i==1)
				rowId="1";
			else if(i==2)
				rowId="2";
			else if(i==3)
				rowId="3";
			else if(i==4)
				rowId="4";
			else if(i==5)
				rowId="5";
			else if(i==6)
				rowId="6";
			
		BackGroundMethod(rowId , i);
		}
		
		
		return null;
	}
	

	
	/**
	 * Stores data only when success is 1. If information has several entries, each one overwrites
	 * the block, so the last one stays. A JSONException, for example from a missing name, image or
	 * url key, is printed and leaves the block as it was before the failing entry; a block that
	 * stays null keeps its strip on the spinner.
	 */
	void BackGroundMethod (String rowId,int block){
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		        param.add(new BasicNameValuePair("rowId",rowId));
		        
		        
			try {
				JSONObject json2 = new JParser().makeHttpRequest(url2, "GET", param);
				
				
				if(json2.getInt("success")==1){
					JSONArray array2 = json2.getJSONArray("information");
					
					for(int i=0; i < array2.length(); i++){
						JSONObject jsonobject = array2.getJSONObject(i);
						String name = jsonobject.getString("name");
	     				String image = jsonobject.getString("image");
	     				String url = jsonobject.getString("url");
	     				
	     				String dataarray[] ={name,image,url};
	     			
	     				if(block==1){
	     					
	     					BackGroundData.blockOne=dataarray;
	     				}else if(block==2)
	     					BackGroundData.blockTwo=dataarray;
	     				else if(block==3)
	     					BackGroundData.blockThree=dataarray;
	     				else if(block==4)
	     					BackGroundData.blockFour=dataarray;
	     				else if(block==5)
	     					BackGroundData.blockFive=dataarray;
	     				else if(block==6)
	     					BackGroundData.blockSix=dataarray;
					}
				}
			} catch (JSONException e) {
								e.printStackTrace();
			}
			
	}
	
}	
}
