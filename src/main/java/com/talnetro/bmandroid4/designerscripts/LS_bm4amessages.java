/*
 * Lays out the message screen for three variants. Each method sizes the labels and
 * messagescroller, then right-aligns sendimage and makes messagecomposer stop 20*Scale short of
 * sendimage's left. sendimage's left therefore has to be set before the composer's width. The
 * 592x360 and 480x320 variants put senderlocation in the right half and cut idlabel to half the
 * width.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4amessages 
{

   /**
    * Sets the composer's top to 90% of the height less 62*Scale, and sendimage shares that top. At
    * PWidth 360, Scale 1 and a 48 px image, sendimage's left is 302 and the composer is 282 wide.
    */
   public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("idlabel").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("profilesummarytags").vw.setWidth((int) (PWidth*1.0-(Scale*125.0)));
vwlist.get("senderlocation").vw.setWidth((int) (PWidth*1.0-(Scale*125.0)));
vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(Scale*20.0)));
vwlist.get("messagescroller").vw.setHeight((int) (PHeight*1.0-220.0*Scale));
vwlist.get("messagecomposer").vw.setTop((int) (PHeight*0.90-62.0*Scale));
vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop());
vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(Scale*20.0)));
}

   /**
    * Moves the tags under profilesmallthumb at 40*Scale high. Several sizes are written twice
    * here, and the later lines decide. The scroller ends up PWidth-130*Scale wide and 150*Scale
    * high, and senderlocation half the width less 10*Scale.
    */
   public static void LS_592x360_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
	   LayoutBuilder.setScaleRate(0.3);
	   vwlist.get("profilesummarytags").vw.setTop(vwlist.get("profilesmallthumb").vw.getTop()+vwlist.get("profilesmallthumb").vw.getHeight());
	   vwlist.get("profilesummarytags").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
	   vwlist.get("profilesummarytags").vw.setHeight((int) (40.0*Scale));
	   vwlist.get("senderlocation").vw.setWidth((int) (PWidth*1.0-(20.0*Scale)));
	   
	   vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(125.0*Scale)));
	   vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
	   vwlist.get("messagecomposer").vw.setTop((int) (PHeight*0.90-65.0*Scale));
	   vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop());
	   vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
	   vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
	   
	   // Starts senderlocation at the middle. With PWidth 592 and Scale 1 it spans 296 to 582.
	   vwlist.get("senderlocation").vw.setLeft((int) (PWidth*0.50));
	   
	   vwlist.get("senderlocation").vw.setWidth((int) (PWidth*0.50-(10.0*Scale)));
	   
	   vwlist.get("idlabel").vw.setWidth((int) (PWidth*0.50-(10.0*Scale)));
	   
	   vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(130.0*Scale)));
	   vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
	   
	   // sendimage's width is not changed in between, so this repeat gives the same left and
	   // composer width as before.
	   vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
	   vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
}
    /**
     * Leaves the composer's top as it is and derives sendimage's top from it. profilesummarytags
     * gets the same width as the composer.
     */
    public static void LS_480x320_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
	    LayoutBuilder.setScaleRate(0.3);
	    vwlist.get("senderlocation").vw.setLeft((int) (PWidth*0.50));
	    
	    vwlist.get("senderlocation").vw.setWidth((int) (PWidth*0.50-(10.0*Scale)));
	    
	    vwlist.get("idlabel").vw.setWidth((int) (PWidth*0.50-(10.0*Scale)));
	    
	    // With PWidth 480 and Scale 1 the scroller is 350 by 150 px.
	    vwlist.get("messagescroller").vw.setWidth((int) (PWidth*1.0-(130.0*Scale)));
	    vwlist.get("messagescroller").vw.setHeight((int) (150.0*Scale));
	    // align the send image with the bottom of the composer
	    vwlist.get("sendimage").vw.setTop(vwlist.get("messagecomposer").vw.getTop()+vwlist.get("messagecomposer").vw.getHeight()-vwlist.get("sendimage").vw.getHeight());
	    vwlist.get("sendimage").vw.setLeft((int) (PWidth*1.0-(10.0*Scale)-vwlist.get("sendimage").vw.getWidth()));
	    // Depends on sendimage's left from the line above. With a 48 px image that left is
	    // 480-10-48=422, so the composer and the tags are both 402 wide.
	    vwlist.get("messagecomposer").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
	    vwlist.get("profilesummarytags").vw.setWidth((int) (vwlist.get("sendimage").vw.getLeft()-(20.0*Scale)));
    }
   
}
