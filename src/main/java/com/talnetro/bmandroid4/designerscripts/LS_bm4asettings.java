/*
 * Gives the option labels the width less 90*Scale, and the panels and reset buttons the width less
 * 20*Scale. It places locfoursquare and homeonline at the middle less 20*Scale, with their labels
 * starting at their right edges.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4asettings 
{
public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("l_pin").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_autoconnect").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_fastthumbs").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_slowthumbs").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_roaming").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_image5").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_image10").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("l_image20").vw.setWidth((int) (PWidth*1.0-(90.0*Scale)));
vwlist.get("locpanel").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
vwlist.get("locfoursquare").vw.setLeft((int) ((PWidth*0.5)-(20.0*Scale)));
// Reads locfoursquare's left from the line above plus its unchanged width.
vwlist.get("l_locf").vw.setLeft(vwlist.get("locfoursquare").vw.getLeft()+vwlist.get("locfoursquare").vw.getWidth());
vwlist.get("homepanel").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
vwlist.get("homeonline").vw.setLeft((int) ((PWidth*0.5)-(20.0*Scale)));
vwlist.get("l_homeonline").vw.setLeft(vwlist.get("homeonline").vw.getLeft()+vwlist.get("homeonline").vw.getWidth());
// Makes l_homeonline fill from homeonline's right edge to 10*Scale from the screen edge. At PWidth
// 360, Scale 1 and a 32 px homeonline at 160, it is 360-10-192=158 wide.
vwlist.get("l_homeonline").vw.setWidth((int) (PWidth*1.0-10.0*Scale-(vwlist.get("homeonline").vw.getLeft()+vwlist.get("homeonline").vw.getWidth())));
// Makes l_homeinbox stop 5*Scale short of homeonline, measured from its own current left. With a
// left of 10 it is 160-10-5=145 wide.
vwlist.get("l_homeinbox").vw.setWidth((int) (vwlist.get("homeonline").vw.getLeft()-vwlist.get("l_homeinbox").vw.getLeft()-(5.0*Scale)));
vwlist.get("resetdatabase").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
vwlist.get("resetauth").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
}
}
