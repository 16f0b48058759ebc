/*
 * Does double arithmetic through BigDecimal values built from Double.toString, so each input keeps
 * its printed decimal value: multiply(0.1, 3) yields 0.3 rather than 0.30000000000000004.
 */
package com.bridetra.platform.ui.helper;

import java.math.BigDecimal;

public class DecimalMath {
	//1.乘
	public static double multiply(double v1,double v2){
		BigDecimal b1= new BigDecimal(Double.toString(v1));
		BigDecimal b2= new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
	
	//2.减
	public static double sub(double v1,double v2){
		BigDecimal b1= new BigDecimal(Double.toString(v1));
		BigDecimal b2= new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}
	
	//3.四舍五入,保留n为小树，mode为BigDecimal中定义的模式
	public static double round(double v, int scale,int mode){
		// Worked case: round(2.345, 2, BigDecimal.ROUND_HALF_UP) returns 2.35, because the string
		// form 2.345 is rounded rather than the binary value of the double.
		BigDecimal b = new BigDecimal(Double.toString(v));
		return b.setScale(scale, mode).doubleValue();
	}
}
