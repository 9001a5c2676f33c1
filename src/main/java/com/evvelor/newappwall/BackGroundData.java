/*
 * Static arrays shared by LoadData, which fills blockOne to blockSix from a worker thread, and
 * AppWall, which polls them on its handler.
 */
package com.evvelor.newappwall;

public class BackGroundData {

	public static String[] dialog1;
	public static String[] dialog2;
	public static String[] dialog3;
	public static String[] dialog4;
	public static String[] dialog5;
	public static String[] dialog6;
	
	/**
	 * Each block is null until its row loads; after that it holds name, Base64 image and link at
	 * indexes 0, 1 and 2.
	 */
	public static String[] blockOne = null;
	public static String[] blockTwo = null;
	public static String[] blockThree = null;
	public static String[] blockFour = null;
	public static String[] blockFive = null;
	public static String[] blockSix = null;
	
	
	public static String[] Banner1;
	public static String[] Banner2;
	public static String[] Banner3;
	public static String[] Banner4;
	public static String[] Banner5;
	public static String[] Banner6;
	
	public static String[] fullBanner;


}
