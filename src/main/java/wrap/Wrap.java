/*
 * Lets B4A activity code change the status bar: Initialize stores the BA and creates a
 * StatusBarCompat, then each method passes the stored activity to that helper.
 */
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
 public void Initialize(BA ba){
  _initialize(ba,null);
 }
 /**
  * Hidden from B4A code; Initialize calls it with a null dummy.
  */
 @BA.Hide
 public void _initialize(BA ba,Object dummy){
  this.ba = ba;
     statusBar = new StatusBarCompat();
 }

 /**
  * Call Initialize first; until then ba is null and this throws NullPointerException.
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
