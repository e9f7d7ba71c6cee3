/*
 * Holds one image's measurements and head pose and stores them as key=value lines in a text file.
 * saveToFile writes pd, pm and pe multiplied by 10, and parseFromFile divides them by 10, so a
 * round trip restores the stored values. parseFromFile also derives id and imagePath from the file
 * name. frameNum and confidence are not touched by either method.
 */
package com.mivero.staticglasses;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ImageProp {
	public float focus;
	public float pd;
	public float pm;
	public float pe;
	
	/**
	 * Indices 0 to 2 are position X, Y, Z and 3 to 5 are Euler X, Y, Z, matching the file keys.
	 */
	public double vpose[]= new double[6];
	
	public int frameNum;
	public float confidence;
	
	public int id;
	public String imagePath;
	
	public void saveToFile(String filename){
		try {
			// I/O errors are only printed, so the caller cannot tell whether the file was written.
			BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
			StringBuilder sb = new StringBuilder();
			sb.append("fFocusLength=").append(focus).append("\n");
			// For example, pd 6.3 is written as pd=63.0.
			sb.append("pd=").append(pd*10).append("\n");
			sb.append("pm=").append(pm*10).append("\n");
			sb.append("pe=").append(pe*10).append("\n");
			sb.append("positionX=").append(vpose[0]).append("\n");
			sb.append("positionY=").append(vpose[1]).append("\n");
			sb.append("positionZ=").append(vpose[2]).append("\n");
			sb.append("eulerX=").append(vpose[3]).append("\n");
			sb.append("eulerY=").append(vpose[4]).append("\n");
			sb.append("eulerZ=").append(vpose[5]).append("\n");
			bw.write(sb.toString());
			bw.flush();
			bw.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void parseFromFile(String filename) throws IOException{
		BufferedReader br = new BufferedReader(new FileReader(filename));
		try {
		
		// For "/a/b/12.txt", loc and epos bracket "12", so id becomes 12 and imagePath becomes
		// "/a/b/12.jpg". A non-numeric name throws NumberFormatException.
		int loc = filename.lastIndexOf("/");
		int epos = filename.lastIndexOf(".");
		if(loc!=-1&&epos!=-1){
			id = Integer.parseInt(filename.substring(loc+1, epos));
			imagePath = filename.substring(0, loc) + "/" + id + ".jpg";
		}else{
			// Without a slash and a dot, no fields are read; the finally block still closes the
			// reader.
			return;
		}
		
		
		String l;
		while((l=br.readLine())!=null){
			
			if(l.isEmpty()||l.startsWith("#"))
				continue;
			int elocation = l.indexOf("=");
			if(elocation==-1){
				continue;
			}
			
			// Only the key is trimmed. Float.parseFloat ignores surrounding whitespace in the
			// value, and a malformed value throws out of the method.
			String key = l.substring(0, elocation).trim();
			String valueStr = l.substring(elocation+1);
			
			if("fFocusLength".equals(key)){
				focus = Float.parseFloat(valueStr);
			}else if("pd".equals(key)){
				pd = Float.parseFloat(valueStr)/10;
			}else if("pm".equals(key)){
				pm = Float.parseFloat(valueStr)/10;
			}else if("pe".equals(key)){
				pe = Float.parseFloat(valueStr)/10;
			}else if("positionX".equals(key)){
				// Pose values are parsed as float before being widened to double, so they keep
				// only float precision. Unknown keys are skipped, and missing keys leave the
				// earlier values in place.
				vpose[0] = Float.parseFloat(valueStr);
			}else if("positionY".equals(key)){
				vpose[1] = Float.parseFloat(valueStr);
			}else if("positionZ".equals(key)){
				vpose[2] = Float.parseFloat(valueStr);
			}else if("eulerX".equals(key)){
				vpose[3] = Float.parseFloat(valueStr);
			}else if("eulerY".equals(key)){
				vpose[4] = Float.parseFloat(valueStr);
			}else if("eulerZ".equals(key)){
				vpose[5] = Float.parseFloat(valueStr);
			}
		}
		} finally {
			br.close();
		}
	}
	
}
