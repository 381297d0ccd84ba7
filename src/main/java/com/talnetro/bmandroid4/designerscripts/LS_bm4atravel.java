/*
 * Widens the travel heading, travel status and check-in status views to the screen width less
 * 20*Scale, which is 340 px at PWidth 360 and Scale 1.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4atravel 
{
public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("travelhead").vw.setWidth((int) (PWidth*1.0-Scale*20.0));
vwlist.get("travelstatus").vw.setWidth((int) (PWidth*1.0-Scale*20.0));
vwlist.get("checkinstatus").vw.setWidth((int) (PWidth*1.0-Scale*20.0));
}
}
