/*
 * A factory for the app wall's widgets: each method builds a new view with fixed layout
 * parameters, margins and styling, and AppWall assembles these views into the dialog. Sizes and
 * margins are raw pixel values, while setTextSize calls without a unit use scaled pixels.
 * Background bitmaps come from Backgrounds and are applied with setBackground on API 16 and up and
 * with setBackgroundDrawable below that.
 */
package com.evvelor.newappwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ParentLayout {

/**
 * layout and layout_strip overwrite this with the context they receive; the other methods use
 * their parameter directly.
 */
public Context mContext;


//****************************PARENT LAYOUT************************************************
@SuppressLint("NewApi")
public LinearLayout layout(Context context){

	// A full-size vertical container that stacks the title row and the strips; its background
	// bitmap is wrapped with this context's resources.
	mContext = context;
	
	LinearLayout layout = new LinearLayout(mContext);
	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	
	layout.setLayoutParams(params);
	layout.setOrientation(LinearLayout.VERTICAL);
		
		int CurrentApiVersion =  android.os.Build.VERSION.SDK_INT;
		  
		BitmapDrawable d = new BitmapDrawable(mContext.getResources(),Backgrounds.layoutBackGroundOne());
		if(CurrentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			layout.setBackgroundDrawable(d);
		} else {
			layout.setBackground(d);
		}
		
	return layout;
}


public TextView TopTextView(Context context){
	
	TextView tv = new TextView(context);

    LayoutParams paramTextView=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
           // Margins are left 20, top 20, right 0 and bottom 5 pixels.
           paramTextView.setMargins(20, 20, 0, 5);
     tv.setLayoutParams(paramTextView);
     tv.setGravity(Gravity.CENTER);
     tv.setText("Top Apps Of The Day");
     // 25 scaled pixels, because no unit is given.
     tv.setTextSize(25);
     tv.setTextColor(Color.parseColor("#E5DBCF"));
     tv.setTypeface(Typeface.SANS_SERIF);
	
	return tv;
}

//*****************************CLOSE BUTTON************************************************
@SuppressLint("NewApi")
public Button CloseButton(Context context){
	
 Button button = new Button(context);
 
 // A 30 by 30 pixel button with a close-symbol bitmap as its background; the label is drawn over
 // the bitmap at 9 raw pixels.
 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
 params.setMargins(20, 25, 0, 0);
 button.setLayoutParams(params);
 // Aligns the label toward the end edge inside the button.
 button.setGravity(Gravity.END);


 BitmapDrawable d = new BitmapDrawable(null,Backgrounds.closeSymbolOnLayout());
 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	 button.setBackgroundDrawable(d);
 } else {
	 button.setBackground(d);
 }
 button.setText("Close");
 // Keeps the label in mixed case; setAllCaps needs API 14 and is also covered by the NewApi
 // suppression.
 button.setAllCaps(false);
 button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9);
 button.setTextColor(Color.WHITE);
 button.setPadding(0, 0, 0, 0);
 
 return button;
}

//*****************************LAYOUT STRIP************************************************
@SuppressLint("NewApi")
public LinearLayout layout_strip(Context context){

	// One horizontal row per app entry, full width and as tall as its content, with 5 pixels above
	// and below. AppWall swaps its children between the spinner and the image plus name.
	mContext = context;
	
	Log.d("TASG", "entered layout code");
	
	LinearLayout layout = new LinearLayout(mContext);
	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	params.setMargins(0,5,0,5);
	
	layout.setLayoutParams(params);
	layout.setOrientation(LinearLayout.HORIZONTAL);
	
		
		int CurrentApiVersion =  android.os.Build.VERSION.SDK_INT;
		  
		BitmapDrawable d1 = new BitmapDrawable(mContext.getResources(),Backgrounds.layout_strip());
		if(CurrentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
		layout.setBackgroundDrawable(d1);
		} else {
		 layout.setBackground(d1);
		}
	
	return layout;
	}

//***********************************IMAGE STRIP****************************************************
public ImageView image_strip(Context context){
    
    ImageView iv2 = new ImageView(context);
  
      // A fixed 90 by 90 pixel image slot with margins of 30, 12, 10 and 10 pixels (left, top,
      // right, bottom).
      LayoutParams imagep  = new LayoutParams(90,90);
      imagep.setMargins(30, 12, 10, 10);
      iv2.setLayoutParams(imagep);
  	
	return iv2;
    }

//*******************************TEXT VIEW FOR STRIP*****************************************

public TextView textView_Strip(Context context){
	
    // Fills the row's height and centers its text vertically, so the name lines up with the image;
    // AppWall replaces the placeholder text when the block loads.
    TextView tv2 = new TextView(context);
  
      LayoutParams p=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
         p.setMargins(10, 0, 20, 0);
  
      tv2.setLayoutParams(p);
      tv2.setText("Alex is great");
      tv2.setTextSize(20);
      tv2.setTypeface(Typeface.SERIF);
      tv2.setGravity(Gravity.CENTER_VERTICAL);
      tv2.setTextColor(Color.BLACK);
  
  return tv2;
    }

//*************************PROGRESS BAR*************************************************************
public ProgressBar bar(Context context){

	// The default ProgressBar constructor gives an indeterminate spinner, which a strip shows
	// while its data is missing.
	ProgressBar progress = new ProgressBar(context);

	LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
      params.setMargins(30, 30, 0, 0);
      
      
      progress.setLayoutParams(params);
	
	
	
	return progress;
}

//***********************SECONDARY LAYOUT*************************************************
public LinearLayout secondaryLayout(Context context){
	
	// Row that holds the title and the close button side by side, centered in the vertical parent
	// with 15 pixels below it.
	LinearLayout layout = new LinearLayout(context);
	LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	
	params.gravity =Gravity.CENTER;
	params.setMargins(0,0,0,15);
	layout.setLayoutParams(params);
	layout.setOrientation(LinearLayout.HORIZONTAL);
	
	return layout;
	}

}
