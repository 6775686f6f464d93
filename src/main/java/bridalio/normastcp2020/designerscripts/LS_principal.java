/*
 * Scales all views at rate 0.3, sets the "actionbar" height from screen size and orientation, then
 * moves "pnldato" to the bar's bottom edge and stretches it to the bottom of the layout, reading
 * the bar height just set.
 */
package bridalio.normastcp2020.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_principal {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Action bar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("actionbar").vw.setHeight((int)((64d * scale)));
}else 
{
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("actionbar").vw.setHeight((int)((56d * scale)));
}else {
views.get("actionbar").vw.setHeight((int)((48d * scale)));
};};
// Content panel fills the space below the action bar
views.get("pnldato").vw.setTop((int)((views.get("actionbar").vw.getTop()+views.get("actionbar").vw.getHeight())));
// Example: height 1280 with the bar at top 0 and height 112 gives the panel a top of 112 and a
// height of 1168.
views.get("pnldato").vw.setHeight((int)((1d*height-(views.get("actionbar").vw.getTop()+views.get("actionbar").vw.getHeight()))));
 
    }
     

}
