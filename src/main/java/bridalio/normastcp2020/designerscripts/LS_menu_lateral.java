/*
 * Scales all views at rate 0.3, then puts "lvmenu" directly under "pnlcabecera" and stretches it
 * to the bottom of the layout.
 */
package bridalio.normastcp2020.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_lateral {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Menu list fills the space below the header panel
views.get("lvmenu").vw.setTop((int)((views.get("pnlcabecera").vw.getTop()+views.get("pnlcabecera").vw.getHeight())));
// Height is the layout height minus the header's bottom edge, for example 1280 - 200 = 1080.
views.get("lvmenu").vw.setHeight((int)((1d*height-(views.get("pnlcabecera").vw.getTop()+views.get("pnlcabecera").vw.getHeight()))));
 
    }
     

}
