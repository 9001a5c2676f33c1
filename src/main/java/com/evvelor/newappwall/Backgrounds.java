package com.evvelor.newappwall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

//Placeholder art: each background is a small solid-colour PNG shipped beside this class.
public class Backgrounds {

public static Bitmap layoutBackGroundOne(){
	return decode("wall.png");
}

public static Bitmap closeSymbolOnLayout(){
	return decode("close.png");
}

public static Bitmap layout_strip(){
	return decode("strip.png");
}

static Bitmap decode(String name){
	// The name resolves against this class's package, so each PNG must sit in the
	// com/evvelor/newappwall resources.
	return BitmapFactory.decodeStream(Backgrounds.class.getResourceAsStream(name));
}
}
