/*
 * Scales every view in this layout by a scale rate of 0.3 and applies no further size or position
 * rules.
 */
package bridalio.normastcp2020.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_color {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    	LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
 
    }
     

}
