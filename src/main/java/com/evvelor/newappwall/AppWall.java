/*
 * Builds and shows a full-screen dialog that lists six app entries, each with a name, a Base64
 * image and a link read from the static arrays in BackGroundData. showDialog calls Original, which
 * calls CreateDialogLayout to build the views through ParentLayout and then posts one polling
 * Runnable per strip on mHandler. Each Runnable shows a spinner and reposts itself until its block
 * is filled, then draws the image and name once and stops. Tapping a strip opens that entry's
 * link. The close button cancels all pending polls, dismisses the dialog, finishes the Activity
 * and goes to the home screen.
 */
package com.evvelor.newappwall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class AppWall{

TextView Top;
LinearLayout strip2,strip1,strip3,strip4,strip5,strip6,parent,toplayout;
TextView text_strip2,text_strip1,text_strip3,text_strip4,text_strip5,text_strip6;
ImageView image_strip2,image_strip1,image_strip3,image_strip4,image_strip5,image_strip6;
Button close,close2;
ProgressBar bar1,bar2,bar3,bar4,bar5,bar6;
ParentLayout pl;
Context mContext;
Dialog dialog;

Activity mActivity;

/**
 * Created with no Looper argument, so it posts to the Looper of the thread that constructs
 * AppWall; the strip Runnables change views, so that thread has to be the UI thread.
 */
final Handler mHandler = new Handler();

/**
 * Delay in milliseconds between two polls of an empty block: 10000 ms is 10 seconds.
 */
long INTERVAL=10000;

/**
 * One Runnable per strip, in strip order; they are assigned in CreateDialogLayout and first posted
 * by Original.
 */
Runnable runnable;
Runnable runnable2;
Runnable runnable3;
Runnable runnable4;
Runnable runnable5;
Runnable runnable6;

/**
 * Defines the six polling Runnables, then creates the title row and the six strips with their
 * image, text and spinner views, and returns the vertical parent. The Runnables use strip fields
 * that are assigned further down, which works only because nothing posts them until this method
 * has returned.
 */
LinearLayout CreateDialogLayout(Context context){
			
			// Reads blockOne on each run. When it is filled, index 0 is the name and index 1 the
			// Base64 image. When it is still null, the strip shows the spinner and the Runnable
			// reschedules itself, so polling ends at the first run that finds data.
			runnable = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockOne!=null){
			    	   	// Of the six Runnables, only this one marks its strip selected.
			    	   	strip1.setSelected(true);
					    // Clearing first is needed because a view can have only one parent; adding
					    // image_strip1 or bar1 while it is still attached would throw
					    // IllegalStateException.
					    strip1.removeAllViews();
					    text_strip1.setText(BackGroundData.blockOne[0]);
					    // images decodes the Base64 text; if the bytes are not an image, the
					    // ImageView receives null and shows nothing.
					    image_strip1.setImageBitmap(images(BackGroundData.blockOne[1]));
						strip1.addView(image_strip1);
						strip1.addView(text_strip1);
				} else {
					    strip1.removeAllViews();
						strip1.addView(bar1);
						Log.d("THREAD_TAG","values not yet received");
						// Reposting from inside run keeps the poll going every INTERVAL until
						// blockOne is set or the close button clears the handler.
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			 // Same steps as runnable, for strip 2 and blockTwo but without the selected state;
			 // runnable3 to runnable6 repeat this for strips 3 to 6.
			 runnable2 = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockTwo!=null){
			    	   strip2.removeAllViews();
					    text_strip2.setText(BackGroundData.blockTwo[0]);
					    image_strip2.setImageBitmap(images(BackGroundData.blockTwo[1]));
						strip2.addView(image_strip2);
						strip2.addView(text_strip2);
				} else {
					    strip2.removeAllViews();
						strip2.addView(bar2);
						Log.d("THREAD_TAG","values not yet received");
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			 runnable3 = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockThree!=null){
			    	   strip3.removeAllViews();
					    text_strip3.setText(BackGroundData.blockThree[0]);
					    image_strip3.setImageBitmap(images(BackGroundData.blockThree[1]));
						strip3.addView(image_strip3);
						strip3.addView(text_strip3);
				} else {
					    strip3.removeAllViews();
						strip3.addView(bar3);
						Log.d("THREAD_TAG","values not yet received");
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			 runnable4 = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockFour!=null){
			    	   strip4.removeAllViews();
					    text_strip4.setText(BackGroundData.blockFour[0]);
					    image_strip4.setImageBitmap(images(BackGroundData.blockFour[1]));
						strip4.addView(image_strip4);
						strip4.addView(text_strip4);
				} else {
					    strip4.removeAllViews();
						strip4.addView(bar4);
						Log.d("THREAD_TAG","values not yet received");
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			 runnable5 = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockFive!=null){
			    	   strip5.removeAllViews();
					    text_strip5.setText(BackGroundData.blockFive[0]);
					    image_strip5.setImageBitmap(images(BackGroundData.blockFive[1]));
						strip5.addView(image_strip5);
						strip5.addView(text_strip5);
				} else {
					    strip5.removeAllViews();
						strip5.addView(bar5);
						Log.d("THREAD_TAG","values not yet received");
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			 runnable6 = new Runnable() {
			    public void run() {
			       Log.v("TAG", "gps thread is running");
			       if(BackGroundData.blockSix!=null){
			    	   strip6.removeAllViews();
					    text_strip6.setText(BackGroundData.blockSix[0]);
					    image_strip6.setImageBitmap(images(BackGroundData.blockSix[1]));
						strip6.addView(image_strip6);
						strip6.addView(text_strip6);
				} else {
					    strip6.removeAllViews();
						strip6.addView(bar6);
						Log.d("THREAD_TAG","values not yet received");
						mHandler.postDelayed(this,INTERVAL);
						}
			    }
			};
			
			
		// A single ParentLayout builds every view, and each of its calls returns a new widget, so
		// every strip gets its own image, text and spinner.
		pl = new ParentLayout();
			
	//*******************INITIALIZE ALL ELEMENTS***********************************
		toplayout = pl.secondaryLayout(context);
		Top = pl.TopTextView(context);
		close =pl.CloseButton(context);
		
		// Title first, then close button, left to right in the horizontal secondary layout.
		toplayout.addView(Top);
		toplayout.addView(close);
		
		
		strip1 = pl.layout_strip(context);
		strip2 = pl.layout_strip(context);
		strip3 = pl.layout_strip(context);
		strip4 = pl.layout_strip(context);
		strip5 = pl.layout_strip(context);
		strip6 = pl.layout_strip(context);
		
		image_strip1 = pl.image_strip(context);
		image_strip2 = pl.image_strip(context);
		image_strip3 = pl.image_strip(context);
		image_strip4 = pl.image_strip(context);
		image_strip5 = pl.image_strip(context);
		image_strip6 = pl.image_strip(context);
				
		text_strip1 = pl.textView_Strip(context);
		text_strip2 = pl.textView_Strip(context);
		text_strip3 = pl.textView_Strip(context);
		text_strip4 = pl.textView_Strip(context);
		text_strip5 = pl.textView_Strip(context);
		text_strip6 = pl.textView_Strip(context);
		
		bar1 = pl.bar(context);
		bar2 = pl.bar(context);
		bar3 = pl.bar(context);
		bar4 = pl.bar(context);
		bar5 = pl.bar(context);
		bar6 = pl.bar(context);
		
		parent = pl.layout(context);
//**************************ADD ALL THE LAYOUTS IN ORDER TO PARENT***********************************
		parent.addView(toplayout);
		
		// The order of addView sets the order on screen: the title row on top, then strips 1 to 6.
		// The Runnables fill the strips by field, not by position.
		parent.addView(strip1);
		parent.addView(strip2);
		parent.addView(strip3);
		parent.addView(strip4);
		parent.addView(strip5);
		parent.addView(strip6);
		
		
		return parent;
		
	}

/**
 * Wraps the strip list in a ScrollView so that all six strips can be reached on short screens. It
 * puts the ScrollView inside a full-size LinearLayout with a background bitmap and starts all six
 * polls. setBackground exists only from API 16 (JELLY_BEAN), so older devices take
 * setBackgroundDrawable, and the NewApi lint check is suppressed for that branch.
 */
@SuppressLint("NewApi")
LinearLayout Original(Context context){
	
	ScrollView scroll = new ScrollView(context);
	scroll.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	// CreateDialogLayout runs here, so the strip, close and Runnable fields are set only after
	// Original has been called.
	scroll.addView(CreateDialogLayout(context));
	
	LinearLayout layout = new LinearLayout(context);
	layout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	int CurrentApiVersion =  android.os.Build.VERSION.SDK_INT;
	
	BitmapDrawable d = new BitmapDrawable(null,Backgrounds.layoutBackGroundOne());
	if(CurrentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
		layout.setBackgroundDrawable(d);
	} else {
		layout.setBackground(d);
	}
	
	layout.addView(scroll);
	
	// A delay of 0 still queues each Runnable instead of running it inline; on the UI thread, the
	// first check comes after the current work, including showDialog, has finished.
	mHandler.postDelayed(runnable,0);
	mHandler.postDelayed(runnable2,0);
	mHandler.postDelayed(runnable3,0);
	mHandler.postDelayed(runnable4,0);
	mHandler.postDelayed(runnable5,0);
	mHandler.postDelayed(runnable6,0);
	
	return layout;
}
	
/**
 * Entry point: stores the context, shows the built layout in a full-screen Light NoTitleBar dialog
 * and wires up the clicks. c must be an Activity, because the close handler casts it to one.
 */
void showDialog(Context c){
		
		
mContext = c;
dialog = new Dialog(c,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
// Original must run before the listeners below, since it assigns strip1 to strip6 and close;
// setting the listeners first would hit null fields.
dialog.setContentView(Original(c));
// Back does not dismiss the dialog; the close button is the exit wired here.
dialog.setCancelable(false);

// Each strip opens index 2 of its block as a URI with ACTION_VIEW. Before the data arrives, the
// block is null and a tap does nothing. Strips 2 to 6 follow the same pattern with their own
// blocks.
strip1.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockOne!=null){
		// An ACTION_VIEW intent that no installed app can handle makes startActivity throw
		// ActivityNotFoundException.
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockOne[2])));
		Log.d("button tag","clicked");
		}
	}
});

strip2.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockTwo!=null){
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockTwo[2])));
		Log.d("button tag","clicked");
		}
	}
});

strip3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockThree!=null){
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockThree[2])));
		Log.d("button tag","clicked");
		}
	}
});

strip4.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockFour!=null){
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockFour[2])));
		Log.d("button tag","clicked");
		}
	}
});

strip5.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockFive!=null){
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockFive[2])));
		Log.d("button tag","clicked");
		}
	}
});

strip6.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		if(BackGroundData.blockSix!=null){
		Log.d("button tag","clicked");
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackGroundData.blockSix[2])));
		}
	}
});

close.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// A null token removes every pending callback, so no strip that is still polling touches
		// views after the dialog is gone.
		mHandler.removeCallbacksAndMessages(null);
		// Dismissing before finishing keeps the dialog's window from outliving its Activity; the
		// next line casts c to Activity.
		dialog.dismiss();
		((Activity) c).finish();
		// MAIN with category HOME brings up the home screen after the Activity has finished.
		Intent intent = new Intent ("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		c.startActivity(intent);
	}
});

// Shown only after the content and all listeners are in place.
dialog.show();
}
	
/**
 * Turns a Base64 string, decoded with DEFAULT flags, into a Bitmap. Base64.decode throws
 * IllegalArgumentException on malformed input, and decodeByteArray returns null when the bytes are
 * not a supported image format.
 */
public Bitmap images(String result){
	
	byte[] image1 = Base64.decode(result, Base64.DEFAULT);
	
	return BitmapFactory.decodeByteArray(image1, 0 , image1.length);
}
}
