/*
 * Takes the same steps as the matching LS_bm4amessages methods, without the profile labels, for
 * the scroller, composer and send image in three variants. sendimage is right-aligned 10*Scale
 * from the edge, and the composer's width is sendimage's left less 20*Scale. sendimage's left must
 * therefore be set first.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4aulvmsg 
{
/**
 * Makes the scroller fill the width less 20*Scale and the height less 220*Scale. At 360x592 with
 * Scale 1 that is 340 by 372.
 */
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("messagescroller").vw.setHeight((int) (PHeight*1.0-220.0*Scale));
// Sets the composer's top to 90% of the height less 62*Scale, which is (int)(532.8-62)=470 at
// PHeight 592, and sendimage shares it.
vwlist.get("messagecomposer").vw.setTop((int) (PHeight*0.90-62.0*Scale));
vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop());
vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(Scale*20.0)));
}
/**
 * The scroller, sendimage and composer are each set twice, and the later lines win. The scroller
 * ends up PWidth-130*Scale by 150*Scale, which is 462 by 150 at PWidth 592 and Scale 1.
 */
public static void LS_592x360_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(125.0*Scale)));
vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
vwlist.get("messagecomposer").vw.setTop((int) (PHeight*0.90-65.0*Scale));
vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop());
vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(130.0*Scale)));
vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
}
/**
 * Keeps the composer's top unchanged and only derives sendimage's top from it.
 */
public static void LS_480x320_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(130.0*Scale)));
vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
// align the send image with the bottom of the composer
vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop()+vwlist.get("messagecomposer").vw.getHeight()-vwlist.get("sendimage").vw.getHeight());
vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
}
}
