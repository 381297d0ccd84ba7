/*
 * Sets the designer scale rate to 0.3 and then runs LayoutBuilder's scale-all step over the views
 * in the supplied map.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_blufcard {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist, int PWidth, int PHeight, float Scale) {
		
		LayoutBuilder.setScaleRate(0.3);
		
		LayoutBuilder.scaleAll(vwlist);
		
	}
	
}
