/*
 * Widens the profile labels and profilescroller to the width less 20*Scale. It then stretches the
 * scroller from its existing top to 30*Scale above the bottom. At PHeight 592, Scale 1 and a top
 * of 200, the height is 362.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4aprofile 
{

public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("profilelocation").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("profiledates").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("profiletitle").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("profilescroller").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("profilescroller").vw.setHeight((int) (PHeight*1.0-(30.0*Scale)-vwlist.get("profilescroller").vw.getTop()));
}
}
