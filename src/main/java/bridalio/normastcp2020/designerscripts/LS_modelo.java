/*
 * Scales all views at rate 0.3, then sets only the "actionbar" height: 64 times scale on screens
 * larger than 6.5, otherwise 56 times scale in portrait or 48 times scale in landscape.
 */
package bridalio.normastcp2020.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_modelo {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Action bar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("actionbar").vw.setHeight((int)((64d * scale)));
}else 
{
// Example: a portrait screen of size 6.5 or less with scale 2 gets a bar height of 112.
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("actionbar").vw.setHeight((int)((56d * scale)));
}else {
views.get("actionbar").vw.setHeight((int)((48d * scale)));
};};
 
    }
     

}
