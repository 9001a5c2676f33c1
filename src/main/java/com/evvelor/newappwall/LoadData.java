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
public LoadData(Context cc){
	
	
	
	pref = PreferenceManager.getDefaultSharedPreferences(cc);
		i = pref.getInt("url",1);
		
		if (i==1){
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("url",2);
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
		
	ConnectionDetector cd = new ConnectionDetector(cc);
	
	Boolean isInternetPresent = cd.isConnectingToInternet();
    if (isInternetPresent) {
    	new LoadBackendData().execute();
	    
    } else {
	    Log.d ("TAG", "Internet not available");		    }

	
}

String url2="";

public class LoadBackendData extends AsyncTask<Void,Void,Void> {
	
	@Override
	protected Void doInBackground(Void... params) {
		
		
		
		
		for(int i=1;i<=6;i++){
			String x=null;
			if(i==1)
				x="1";
			else if(i==2)
				x="2";
			else if(i==3)
				x="3";
			else if(i==4)
				x="4";
			else if(i==5)
				x="5";
			else if(i==6)
				x="6";
			
		BackGroundMethod(x , i);
		}
		
		
		return null;
	}
	

	
	void BackGroundMethod (String x,int savedData){
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		        param.add(new BasicNameValuePair("rowId",x));
		        
		        
			try {
				JParser newjparser = new JParser();
				JSONObject json2 = newjparser.makeHttpRequest(url2, "GET", param);
				
				
				if(json2.getInt("success")==1){
					JSONArray array2 = json2.getJSONArray("information");
					
					for(int i=0; i < array2.length(); i++){
						JSONObject jsonobject = array2.getJSONObject(i);
						String name = jsonobject.getString("name");
	     				String image = jsonobject.getString("image");
	     				String url = jsonobject.getString("url");
	     				
	     				String dataarray[] ={name,image,url};
	     			
	     				if(savedData==1){
	     					
	     					BackGroundData.blockOne=dataarray;
	     				}else if(savedData==2)
	     					BackGroundData.blockTwo=dataarray;
	     				else if(savedData==3)
	     					BackGroundData.blockThree=dataarray;
	     				else if(savedData==4)
	     					BackGroundData.blockFour=dataarray;
	     				else if(savedData==5)
	     					BackGroundData.blockFive=dataarray;
	     				else if(savedData==6)
	     					BackGroundData.blockSix=dataarray;
					}
				}
			} catch (JSONException e) {
								e.printStackTrace();
			}
			
	}
	
}	
}
