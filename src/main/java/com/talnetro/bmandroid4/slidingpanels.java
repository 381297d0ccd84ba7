package com.talnetro.bmandroid4;


public class slidingpanels {
public static class _slidingdata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper[] Panels;
public int currentPanel;
public int targetPanel;
public anywheresoftware.b4a.objects.AnimationWrapper[] LeftAnimations;
public anywheresoftware.b4a.objects.AnimationWrapper[] RightAnimations;
public void Initialize() {
IsInitialized = true;
Panels = new anywheresoftware.b4a.objects.PanelWrapper[0];
currentPanel = 0;
targetPanel = 0;
LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[0];
RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[0];
}
}

public static String  _animationend(anywheresoftware.b4a.BA _ba,com.talnetro.bmandroid4.slidingpanels._slidingdata _sd) throws Exception{
// The animations end where the panels already are; this makes sure they stay put
_placepanels(_ba,_sd);
return "";
}
public static String  _changepanel(anywheresoftware.b4a.BA _ba,com.talnetro.bmandroid4.slidingpanels._slidingdata _sd,boolean _next) throws Exception{
int _from = 0;
int _to = 0;
_from = _sd.currentPanel;
if (_next) { 
_to = (int) (_from+1);
 }else {
_to = (int) (_from-1);
 };
// No wrap-around at either end
if (_to<0 || _to>_sd.Panels.length-1) { 
return "";};
_sd.currentPanel = _to;
// The panels move to their new places at once and the animations slide them in from the old ones:
// moving to the next panel both slide left, moving back both slide right
_placepanels(_ba,_sd);
if (_from<0) { 
return "";};
// Example with width 480: moving next puts the old panel at -480 and the new one at 0, and each
// starts 480 to the right of there, so the old one appears to slide out from 0 and the new one in
// from 480.
if (_next) { 
_sd.LeftAnimations[_from].Start((android.view.View)(_sd.Panels[_from].getObject()));
_sd.LeftAnimations[_to].Start((android.view.View)(_sd.Panels[_to].getObject()));
 }else {
_sd.RightAnimations[_from].Start((android.view.View)(_sd.Panels[_from].getObject()));
_sd.RightAnimations[_to].Start((android.view.View)(_sd.Panels[_to].getObject()));
 };
return "";
}
public static String  _initialize(anywheresoftware.b4a.BA _ba,com.talnetro.bmandroid4.slidingpanels._slidingdata _sd,int _slidingduration) throws Exception{
int _i = 0;
int _w = 0;
// Panels must hold at least one panel before this call, and all are taken to share the first
// panel's width.
_w = _sd.Panels[(int) (0)].getWidth();
// One animation per panel, so Panels must not change length afterwards without calling this again.
_sd.LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[_sd.Panels.length];
_sd.RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[_sd.Panels.length];
for (_i = 0; _i < _sd.Panels.length; _i++) {
// Translations are relative to the panel's final place: from one panel width right (or left) to 0
_sd.LeftAnimations[_i] = new anywheresoftware.b4a.objects.AnimationWrapper();
_sd.LeftAnimations[_i].InitializeTranslate(_ba,"animation1",_w,0,0,0);
_sd.LeftAnimations[_i].setDuration((long) (_slidingduration));
_sd.RightAnimations[_i] = new anywheresoftware.b4a.objects.AnimationWrapper();
_sd.RightAnimations[_i].InitializeTranslate(_ba,"animation1",-_w,0,0,0);
_sd.RightAnimations[_i].setDuration((long) (_slidingduration));
}
_sd.currentPanel = 0;
_sd.targetPanel = (int) (-1);
_placepanels(_ba,_sd);
return "";
}
public static String  _placepanels(anywheresoftware.b4a.BA _ba,com.talnetro.bmandroid4.slidingpanels._slidingdata _sd) throws Exception{
int _i = 0;
int _w = 0;
// The current panel fills the screen, earlier ones wait off-screen on the left, later ones on the right
_w = _sd.Panels[(int) (0)].getWidth();
for (_i = 0; _i < _sd.Panels.length; _i++) {
if (_i<_sd.currentPanel) { 
_sd.Panels[_i].setLeft((int) (-_w));
 }else if(_i>_sd.currentPanel) { 
_sd.Panels[_i].setLeft(_w);
 }else {
_sd.Panels[_i].setLeft((int) (0));
 };
}
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
