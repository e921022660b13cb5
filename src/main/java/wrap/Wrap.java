package wrap;

import anywheresoftware.b4a.BA;

import qiu.niorgai.StatusBarCompat;

@BA.Author("Alex_Example")
@BA.ShortName("StatusBarCompat")
@BA.Version(1.0f)
@BA.ActivityObject
public class Wrap{
 private BA ba;
 StatusBarCompat statusBar;
 public void Initialize(BA msgbox){
  _initialize(msgbox,null);
 }
 @BA.Hide
 public void _initialize(BA msgbox,Object dummy){
  // Kept so later calls act on this BA's activity.
  ba = msgbox;
     statusBar = new StatusBarCompat();
 }

 /**
  * Call Initialize first; until then statusBar is null and this throws NullPointerException.
  */
 public void setStatusBarColor(int color)
 {
   statusBar.setStatusBarColor(ba.activity,color);
 }
 public void TranslucentStatusBar()
 {
      statusBar.translucentStatusBar(ba.activity);
 }
}
