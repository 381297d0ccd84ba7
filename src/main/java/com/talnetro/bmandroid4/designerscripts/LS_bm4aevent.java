/*
 * Widens the event title, dates and venue to the width less 75*Scale. eventscroller gets the width
 * less 20*Scale and the height less 140*Scale. At 360x592 with Scale 1 that is 285, 340 and 452
 * px.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4aevent 
{
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("eventtitle").vw.setWidth((int) (PWidth*1.0-Scale*75.0));
vwlist.get("eventdates").vw.setWidth((int) (PWidth*1.0-Scale*75.0));
vwlist.get("eventvenue").vw.setWidth((int) (PWidth*1.0-Scale*75.0));
vwlist.get("eventscroller").vw.setWidth((int) (PWidth*1.0-20.0*Scale));
vwlist.get("eventscroller").vw.setHeight((int) (PHeight*1.0-140.0*Scale));
}
}
