/*
 * Static Java bridge to the native "sequence_maker" library, which is loaded when the class is
 * first initialized. The public makeSequence fixes the size at 720 and passes the mirror flag
 * current at call time, so setMirror must be called first. Negative results match the ERROR_
 * constants.
 */
package com.mivero.staticglasses;

public class SequenceMaker {
	
	public static final int ERROR_OPEN_VIDEO = -1;
	
	public static final int ERROR_FIND_STREAM_INFO = -2;
	
	public static final int ERROR_FIND_VIDEO_STREAM = -3;
	
	public static final int ERROR_FIND_DECODER = -4;
	
	public static final int ERROR_OPEN_DECODER = -5;
	
	public static final int ERROR_IMAGE_TOO_FEW = -6;
	
	static{
		System.loadLibrary("sequence_maker");
	}
	

	
	/**
	 * Shared by all callers; each makeSequence call reads the value at that moment.
	 */
	private static boolean isSetMirror = false;
	
	public static int makeSequence(String in, String out,float fFocus){
		return makeSequence(in, out, fFocus, 720,isSetMirror);
	}
	
	
	private static native int makeSequence(String in, String out,float fFocus, int size,boolean isMirror);
	
	public static native void setBeautifyParams(float[] values);
	
	
	public static void setMirror(boolean isSet){
		isSetMirror = isSet;
	}
	
	private static native void setDebug(boolean isSet);
	
	public static void setIsSetDebug(boolean isSet){
		setDebug(isSet);
	}

}
