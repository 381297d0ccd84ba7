/*
 * Places a screen's controls for each screen variant. Each method looks up views by name in the
 * map and sets their sizes and edges in pixels from PWidth, PHeight and Scale. Later lines read
 * values that earlier lines wrote, so the order of the lines matters. The sized variants place
 * currentview and the today and edit buttons, and LS_general sizes the tab row. A name missing
 * from the map makes get return null, and the .vw access then throws.
 */
package com.talnetro.bmandroid4.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_bm4a 
{
/**
 * Pins currentview 32*Scale above the bottom, then centres the today and edit buttons vertically
 * on it at 15% and 85% of the width. With PWidth 360 and a 40 px today button, the button's left
 * is (int)(54-20)=34.
 */
public static void LS_360x592_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist, int PWidth, int PHeight, float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("currentview").vw.setTop((int) (PHeight*1.0-32.0*Scale-vwlist.get("currentview").vw.getHeight()));
vwlist.get("todaybutton").vw.setLeft((int) (0.15*PWidth-vwlist.get("todaybutton").vw.getWidth()/2));
vwlist.get("todaybutton").vw.setTop(vwlist.get("currentview").vw.getTop()+vwlist.get("currentview").vw.getHeight()/2-vwlist.get("todaybutton").vw.getHeight()/2);
vwlist.get("editbutton").vw.setLeft((int) (0.85*PWidth-vwlist.get("editbutton").vw.getWidth()/2));
vwlist.get("editbutton").vw.setTop(vwlist.get("currentview").vw.getTop()+vwlist.get("currentview").vw.getHeight()/2-vwlist.get("editbutton").vw.getHeight()/2);
// The width must change before the next line, because the centring there reads the new width. At
// PWidth 360 the width becomes 288 and the left 180-144=36.
vwlist.get("currentview").vw.setWidth((int) (0.8*PWidth));
vwlist.get("currentview").vw.setLeft((int) (0.5*PWidth-vwlist.get("currentview").vw.getWidth()/2));
// Right-aligns getmembers 10*Scale from the edge using its current width.
vwlist.get("getmembers").vw.setLeft((int) (PWidth*1.0-10.0*Scale-vwlist.get("getmembers").vw.getWidth()));
}

/**
 * Stacks the today button, currentview and the edit button down the right edge, each right-aligned
 * 10*Scale from it.
 */
public static void LS_480x320_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist, int PWidth, int PHeight, float Scale)  {
LayoutBuilder.setScaleRate(0.3);
// Puts the today button 10*Scale below the bottom of highlightbar, so highlightbar's top and
// height must already be final.
vwlist.get("todaybutton").vw.setTop((int) (vwlist.get("highlightbar").vw.getTop()+vwlist.get("highlightbar").vw.getHeight()+Scale*10.0));
// Sets the edit button's bottom 10*Scale above 90% of the height. With PHeight 320, Scale 1 and a
// 40 px button, its top is (int)(288-10-40)=238.
vwlist.get("editbutton").vw.setTop((int) (0.9*PHeight-Scale*10.0-vwlist.get("editbutton").vw.getHeight()));
vwlist.get("todaybutton").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("todaybutton").vw.getWidth()));
vwlist.get("editbutton").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("editbutton").vw.getWidth()));
vwlist.get("currentview").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("currentview").vw.getWidth()));
// centre the current view between the today and edit buttons
vwlist.get("currentview").vw.setTop((int) (vwlist.get("todaybutton").vw.getTop()+vwlist.get("todaybutton").vw.getHeight()+(vwlist.get("editbutton").vw.getTop()-(vwlist.get("todaybutton").vw.getTop()+vwlist.get("todaybutton").vw.getHeight()))/2.0-vwlist.get("currentview").vw.getHeight()/2));
}

/**
 * Runs the same steps as LS_480x320_1, line for line, with the same dependence on highlightbar and
 * on the button tops set before currentview.
 */
public static void LS_1280x800_1(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist, int PWidth, int PHeight, float Scale)  {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("todaybutton").vw.setTop((int) (vwlist.get("highlightbar").vw.getTop()+vwlist.get("highlightbar").vw.getHeight()+Scale*10.0));
vwlist.get("editbutton").vw.setTop((int) (0.9*PHeight-Scale*10.0-vwlist.get("editbutton").vw.getHeight()));
vwlist.get("todaybutton").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("todaybutton").vw.getWidth()));
vwlist.get("editbutton").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("editbutton").vw.getWidth()));
vwlist.get("currentview").vw.setLeft((int) (PWidth*1.0-Scale*10.0-vwlist.get("currentview").vw.getWidth()));
// centre the current view between the today and edit buttons
vwlist.get("currentview").vw.setTop((int) (vwlist.get("todaybutton").vw.getTop()+vwlist.get("todaybutton").vw.getHeight()+(vwlist.get("editbutton").vw.getTop()-(vwlist.get("todaybutton").vw.getTop()+vwlist.get("todaybutton").vw.getHeight()))/2.0-vwlist.get("currentview").vw.getHeight()/2));
}

/**
 * Makes highlightbar span the width less 20*Scale directly under highlightin, and gives each get
 * and highlight view one fifth of PWidth.
 */
public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> vwlist,int PWidth,int PHeight,float Scale) {
LayoutBuilder.setScaleRate(0.3);
vwlist.get("highlightbar").vw.setWidth((int) (1.0*PWidth-20.0*Scale));
// Reads highlightin's top and height, not its width, so the width set further down does not change
// this result.
vwlist.get("highlightbar").vw.setTop(vwlist.get("highlightin").vw.getTop()+vwlist.get("highlightin").vw.getHeight());
// Widths come first because each left set below subtracts the view's own width.
vwlist.get("getinbox").vw.setWidth((int) (0.2*PWidth));
vwlist.get("getsent").vw.setWidth((int) (0.2*PWidth));
vwlist.get("getmembers").vw.setWidth((int) (0.2*PWidth));
vwlist.get("getvisitors").vw.setWidth((int) (0.2*PWidth));
vwlist.get("highlightin").vw.setWidth((int) (0.2*PWidth));
vwlist.get("highlightout").vw.setWidth((int) (0.2*PWidth));
vwlist.get("highlightvisitors").vw.setWidth((int) (0.2*PWidth));
vwlist.get("highlightonline").vw.setWidth((int) (0.2*PWidth));
// With PWidth 480 and Scale 1 each view is 96 wide. getmembers gets left 480-10-96=374,
// getvisitors is centred on 312 giving 264, and getsent is centred on 168 giving 120.
vwlist.get("getmembers").vw.setLeft((int) (1.0*PWidth-10.0*Scale-vwlist.get("getmembers").vw.getWidth()));
vwlist.get("getvisitors").vw.setLeft((int) (0.65*PWidth-vwlist.get("getvisitors").vw.getWidth()/2));
vwlist.get("getsent").vw.setLeft((int) (0.35*PWidth-vwlist.get("getsent").vw.getWidth()/2));
// Each highlight view uses the same formula and width as its get view, so it gets the same left:
// highlightonline matches getmembers, highlightvisitors matches getvisitors and highlightout
// matches getsent.
vwlist.get("highlightonline").vw.setLeft((int) (1.0*PWidth-10.0*Scale-vwlist.get("highlightonline").vw.getWidth()));
vwlist.get("highlightvisitors").vw.setLeft((int) (0.65*PWidth-vwlist.get("highlightvisitors").vw.getWidth()/2));
vwlist.get("highlightout").vw.setLeft((int) (0.35*PWidth-vwlist.get("highlightout").vw.getWidth()/2));
}
}
