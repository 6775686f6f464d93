// Stand-in for the XmlLayoutBuilder library: drawables and resource ids by resource name.
package anywheresoftware.b4a.object;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	public int GetResourceId(String type, String name) {
		return BA.applicationContext.getResources().getIdentifier(name, type, BA.applicationContext.getPackageName());
	}

	public Object GetDrawable(String name) {
		return BA.applicationContext.getResources().getDrawable(GetResourceId("drawable", name), BA.applicationContext.getTheme());
	}
}
