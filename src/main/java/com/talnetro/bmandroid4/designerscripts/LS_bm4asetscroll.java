package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4asetscroll 
{
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("settingsscroller").vw.setWidth((int) (PWidth*1.0));
vwlist.get("settingsscroller").vw.setHeight((int) ((PHeight*0.87)));
vwlist.get("versioninfo").vw.setTop(vwlist.get("settingsscroller").vw.getTop()+vwlist.get("settingsscroller").vw.getHeight());
// Both info lines are 90% wide starting at 5%, which centres them.
vwlist.get("versioninfo").vw.setWidth((int) (PWidth*0.9));
vwlist.get("versioninfo").vw.setLeft((int) (PWidth*0.05));
vwlist.get("copyrightinfo").vw.setTop(vwlist.get("versioninfo").vw.getTop()+vwlist.get("versioninfo").vw.getHeight());
vwlist.get("copyrightinfo").vw.setWidth((int) (PWidth*0.9));
vwlist.get("copyrightinfo").vw.setLeft((int) (PWidth*0.05));
}
}
