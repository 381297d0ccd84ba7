/*
 * Places bluflogo and connectlabel 10*Scale above the bottom at opposite sides. It puts
 * currentview at the right edge level with the logo, and makes msgpanel run from 60*Scale down to
 * 80*Scale above the bottom.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4a2 
{
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("bluflogo").vw.setTop((int) (1.0*PHeight-10.0*Scale-vwlist.get("bluflogo").vw.getHeight()));
vwlist.get("connectlabel").vw.setLeft((int) (1.0*PWidth-10.0*Scale-vwlist.get("connectlabel").vw.getWidth()));
vwlist.get("connectlabel").vw.setTop((int) (1.0*PHeight-10.0*Scale-vwlist.get("connectlabel").vw.getHeight()));
vwlist.get("currentview").vw.setLeft((int) (1.0*PWidth-10.0*Scale-vwlist.get("currentview").vw.getWidth()));
// Copies the logo's top, so it must come after the logo is placed.
vwlist.get("currentview").vw.setTop(vwlist.get("bluflogo").vw.getTop());
vwlist.get("msgpanel").vw.setHeight((int) (1.0*PHeight-140.0*Scale));
vwlist.get("msgpanel").vw.setTop((int) (60.0*Scale));
vwlist.get("msgpanel").vw.setWidth((int) (1.0*PWidth-20.0*Scale));
// Each of the four buttons is a fifth of the width. getvisitors starts at 55% and getsent ends at
// 45%, leaving a gap around the centre. With PWidth 360, getsent spans 90 to 162 and getvisitors
// 198 to 270.
vwlist.get("getinbox").vw.setWidth((int) (PWidth*0.2));
vwlist.get("getsent").vw.setWidth((int) (PWidth*0.2));
vwlist.get("getmembers").vw.setWidth((int) (PWidth*0.2));
vwlist.get("getvisitors").vw.setWidth((int) (PWidth*0.2));
vwlist.get("getmembers").vw.setLeft((int) (1.0*PWidth-10.0*Scale-vwlist.get("getmembers").vw.getWidth()));
vwlist.get("getvisitors").vw.setLeft((int) (PWidth*0.55));
vwlist.get("getsent").vw.setLeft((int) (PWidth*0.45-vwlist.get("getsent").vw.getWidth()));
}
}
