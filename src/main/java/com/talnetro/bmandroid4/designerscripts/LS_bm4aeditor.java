/*
 * Widens edittitle to the screen width less 20*Scale, for example 340 px at PWidth 360 and Scale
 * 1, and leaves its left unchanged.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4aeditor 
{
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("edittitle").vw.setWidth((int) (PWidth*1.0-20.0*Scale));
}
}
