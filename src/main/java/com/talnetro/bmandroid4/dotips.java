/*
 * Shows a step-by-step tip overlay on top of an activity. The caller adds tips in order: each has
 * a title and text, and may be tied to a view, to a screen rectangle or to neither. show then
 * builds a dimmed full-screen layer holding a frame and a text box, and presents the first tip.
 * Next moves through the list; Skip, or Next on the last tip, calls hide, which removes the layer
 * and raises <eventname>_OnHide on the caller. _initialize must run first, because it supplies the
 * BA that the buttons' clicks go through and the activity the layer is added to.
 */
package com.talnetro.bmandroid4;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dotips {
public anywheresoftware.b4a.BA ba;
/**
 * One tip. Target and Area are both null for a general tip. When Target is set it wins over Area,
 * and its position is read only when the tip is shown.
 */
public static class _tipdata{
public boolean IsInitialized;
public String Title;
public String Text;
public anywheresoftware.b4a.objects.ConcreteViewWrapper Target;
public android.graphics.Rect Area;
public void Initialize() {
IsInitialized = true;
Title = "";
Text = "";
Target = null;
Area = null;
}
}
/**
 * The OnHide event is raised through this BA on _callback, named _eventname plus "_OnHide".
 */
public anywheresoftware.b4a.BA _callerba = null;
public Object _callback = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Tips in the order they were added; _current indexes this list while the overlay is visible and
 * is reset to 0 by each show.
 */
public java.util.ArrayList<_tipdata> _tips = null;
public int _highlightcolor = 0;
public int _highlightwidth = 0;
public String _nexttext = "";
public String _skiptext = "";
public int _current = 0;
/**
 * Keeps show from building a second overlay while one is on screen, and hide from removing it or
 * reporting twice.
 */
public boolean _visible = false;
public anywheresoftware.b4a.objects.PanelWrapper _overlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _highlight = null;
public anywheresoftware.b4a.objects.PanelWrapper _box = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnskip = null;

private void innerInitialize(BA _ba) throws Exception {
// The instance gets a BA of its own so the overlay's buttons raise their clicks into this object
if (ba == null) {
ba = new BA(_ba.context, null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.dotips");
ba.eventsTarget = this;
ba.loadHtSubs(this.getClass());
}
_class_globals();
}
/**
 * Defaults: a cyan frame 3dip wide and the button labels Next and Skip. The setters below only
 * take effect on the next show, which reads these fields while building the views.
 */
public String  _class_globals() throws Exception{
_tips = new java.util.ArrayList<_tipdata>();
_highlightcolor = Common.Colors.Cyan;
_highlightwidth = Common.DipToCurrent((int) (3));
_nexttext = "Next";
_skiptext = "Skip";
_current = 0;
_visible = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,anywheresoftware.b4a.objects.ActivityWrapper _act,String _evname) throws Exception{
innerInitialize(_ba);
_callerba = _ba;
_callback = _module;
_activity = _act;
_eventname = _evname;
return "";
}
public String  _addgeneraltip(String _title,String _text) throws Exception{
return _addtip(_title,_text,null,null);
}
public String  _addtip(String _title,String _text,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,android.graphics.Rect _area) throws Exception{
_tipdata _t = null;
_t = new _tipdata();
_t.Initialize();
_t.Title = _title;
_t.Text = _text;
_t.Target = _view;
_t.Area = _area;
_tips.add(_t);
return "";
}
/**
 * The rectangle is copied, so the caller can change or reuse its own rectangle after adding
 * without moving this tip's frame.
 */
public String  _addtipforarea(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _area,String _title,String _text) throws Exception{
return _addtip(_title,_text,null,new android.graphics.Rect((android.graphics.Rect)(_area.getObject())));
}
public String  _addtipforview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _title,String _text) throws Exception{
return _addtip(_title,_text,_view,null);
}
public boolean  _getvisible() throws Exception{
return _visible;
}
public String  _hide() throws Exception{
if (_visible==Common.False) { 
return "";};
_visible = Common.False;
_overlay.RemoveView();
// Every hide is reported, whether by Skip, after the last tip or by the caller
Common.CallSubNew(_callerba,_callback,_eventname+"_OnHide");
return "";
}
public String  _sethighlightcolor(int _color) throws Exception{
_highlightcolor = _color;
return "";
}
public String  _sethighlightwidth(int _width) throws Exception{
_highlightwidth = _width;
return "";
}
public String  _setnexttext(String _text) throws Exception{
_nexttext = _text;
return "";
}
public String  _setskiptext(String _text) throws Exception{
_skiptext = _text;
return "";
}
/**
 * Does nothing with no tips or while visible. Worked layout at density 3 on a 1080-pixel-wide
 * screen: _m = 48, _bw = 984, and each button is (984 - 144) / 2 = 420 wide. Skip sits at x = 48
 * and Next at 48 + (984 - 48) / 2 = 516, which leaves a 48-pixel gap between them inside the box.
 */
public String  _show() throws Exception{
int _w = 0;
int _h = 0;
int _m = 0;
int _bw = 0;
android.graphics.drawable.GradientDrawable _frame = null;
if (_tips.size()==0 || _visible) { 
return "";};
_w = _activity.getWidth();
_h = _activity.getHeight();
_m = Common.DipToCurrent((int) (16));
_bw = (int) (_w-2*_m);
// A dimmed layer over the whole screen that takes every touch, with a frame around the target
// and a box holding the tip text and the two buttons
_overlay = new anywheresoftware.b4a.objects.PanelWrapper();
_overlay.Initialize(ba,"");
_overlay.setColor((int) (0xb0000000));
((android.view.View)(_overlay.getObject())).setClickable(Common.True);
_highlight = new anywheresoftware.b4a.objects.PanelWrapper();
_highlight.Initialize(ba,"");
_frame = new android.graphics.drawable.GradientDrawable();
_frame.setColor(Common.Colors.Transparent);
_frame.setStroke(_highlightwidth,_highlightcolor);
_highlight.setBackground((android.graphics.drawable.Drawable)(_frame));
// The frame is added with zero size; _showtip gives it the bounds of each tip.
_overlay.AddView((android.view.View)(_highlight.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_box = new anywheresoftware.b4a.objects.PanelWrapper();
_box.Initialize(ba,"");
_box.setColor(Common.Colors.DarkGray);
// The box is 250dip high. The title spans 8 to 40dip, the text 44 to 190dip, and the buttons 196
// to 242dip.
_overlay.AddView((android.view.View)(_box.getObject()),_m,(int) (0),_bw,Common.DipToCurrent((int) (250)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setTextSize((float) (20));
_lbltitle.setTextColor(_highlightcolor);
_lbltitle.setTypeface(Common.Typeface.DEFAULT_BOLD);
_box.AddView((android.view.View)(_lbltitle.getObject()),_m,Common.DipToCurrent((int) (8)),(int) (_bw-2*_m),Common.DipToCurrent((int) (32)));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext.Initialize(ba,"");
_lbltext.setTextSize((float) (16));
_lbltext.setTextColor(Common.Colors.White);
_box.AddView((android.view.View)(_lbltext.getObject()),_m,Common.DipToCurrent((int) (44)),(int) (_bw-2*_m),Common.DipToCurrent((int) (146)));
_btnskip = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnskip.Initialize(ba,"btnskip");
_btnskip.setText(BA.ObjectToCharSequence(_skiptext));
_box.AddView((android.view.View)(_btnskip.getObject()),_m,Common.DipToCurrent((int) (196)),(int) ((_bw-3*_m)/(double)2),Common.DipToCurrent((int) (46)));
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnext.Initialize(ba,"btnnext");
_btnnext.setText(BA.ObjectToCharSequence(_nexttext));
_box.AddView((android.view.View)(_btnnext.getObject()),(int) (_m+(_bw-_m)/(double)2),Common.DipToCurrent((int) (196)),(int) ((_bw-3*_m)/(double)2),Common.DipToCurrent((int) (46)));
// The layer is added last and sized to the activity's width and height as read at the start of
// show, so it covers every view already on screen.
_activity.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),_w,_h);
_visible = Common.True;
_current = (int) (0);
_showtip();
return "";
}
/**
 * Fills the box for tip _current. A target view's rectangle is taken from its left, top, width and
 * height at this moment, so a view that moved after the tip was added is still framed where it is
 * now.
 */
public String  _showtip() throws Exception{
_tipdata _t = null;
android.graphics.Rect _r = null;
int _gap = 0;
_t = _tips.get(_current);
_lbltitle.setText(BA.ObjectToCharSequence(_t.Title));
_lbltext.setText(BA.ObjectToCharSequence(_t.Text));
_gap = Common.DipToCurrent((int) (12));
_r = _t.Area;
if (_t.Target != null) { 
_r = new android.graphics.Rect(_t.Target.getLeft(),_t.Target.getTop(),(int) (_t.Target.getLeft()+_t.Target.getWidth()),(int) (_t.Target.getTop()+_t.Target.getHeight()));};
if (_r == null) { 
// A general tip has no frame and its box sits in the middle of the screen
_highlight.setVisible(Common.False);
_box.setTop((int) ((_activity.getHeight()-_box.getHeight())/(double)2));
 }else {
_highlight.setVisible(Common.True);
_highlight.setLeft(_r.left);
_highlight.setTop(_r.top);
_highlight.setWidth(_r.width());
_highlight.setHeight(_r.height());
// The box goes below a target in the upper half of the screen, above one in the lower half
if (_r.centerY()<_activity.getHeight()/(double)2) { 
_box.setTop((int) (_r.bottom+_gap));
 }else {
_box.setTop((int) (_r.top-_gap-_box.getHeight()));
 };
 };
return "";
}
/**
 * Past the last tip the overlay hides; with 3 tips, the third Next click makes _current 3 and
 * calls _hide.
 */
public String  _btnnext_click() throws Exception{
_current = (int) (_current+1);
if (_current>=_tips.size()) { 
_hide();
 }else {
_showtip();
 };
return "";
}
public String  _btnskip_click() throws Exception{
_hide();
return "";
}
}
