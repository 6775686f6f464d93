// Stand-in for the toolkit runtime's layout loader: inflates res/layout/<name>.xml (an absolute
// layout whose views carry their designer name in android:tag, "name|eventName" when the event name
// differs) into the panel, runs designerscripts.LS_<name>, then binds each named view to the
// module's field _<name in lower case>, wiring its events; custom views are built in their
// placeholders. A match_parent size reaches the parent's far edge; scaling goes by the activity's
// size, whatever panel the layout is loaded into, and takes every view, named or not.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;
		final boolean fillWidth, fillHeight;
		final String eventName;

		ViewWrapperAndAnchor(View v, boolean fillWidth, boolean fillHeight, String eventName) {
			vw = new ViewWrapper<View>();
			vw.setObject(v);
			this.fillWidth = fillWidth;
			this.fillHeight = fillHeight;
			this.eventName = eventName;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Screen diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		return height >= width;
	}

	/** Scales positions, sizes and text by the activity's size against a 320 x 480 dip design. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / Common.Density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * scale));
			v.vw.setTop((int) (v.vw.getTop() * scale));
			ViewGroup p = (ViewGroup) v.vw.getObject().getParent();
			v.vw.setWidth(v.fillWidth ? Math.max(0, size(p, true) - v.vw.getLeft()) : (int) (v.vw.getWidth() * scale));
			v.vw.setHeight(v.fillHeight ? Math.max(0, size(p, false) - v.vw.getTop()) : (int) (v.vw.getHeight() * scale));
			if (v.vw.getObject() instanceof TextView) {
				TextView t = (TextView) v.vw.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	private static int size(ViewGroup v, boolean w) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : w ? lp.width : lp.height;
		return s >= 0 ? s : w ? v.getWidth() : v.getHeight();
	}

	/**
	 * The toolkit runtime reads the layout from a .bal designer file among the assets, while this
	 * stub inflates an Android XML layout resource with the same name.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		int id = ba.context.getResources().getIdentifier(name, "layout", BA.applicationContext.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		width = size(ba.vg, true);
		height = size(ba.vg, false);
		int parentWidth = size(parent, true), parentHeight = size(parent, false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
			place(v, parentWidth, parentHeight, views);
		}
		try {
			Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name);
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, parentWidth,
					parentHeight, Common.Density);
		} catch (ClassNotFoundException e) {
			// a layout without designer script
		}
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
			bind(ba, module, e.getKey(), e.getValue());
	}

	/**
	 * Turns match_parent into the room up to the parent's far edge, recursively, and records the
	 * views: named ones by name, the others under "#" and their number, which no field matches.
	 */
	private static void place(View v, int parentWidth, int parentHeight, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
		boolean fw = lp.width == ViewGroup.LayoutParams.MATCH_PARENT, fh = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
		v.setLayoutParams(new BALayout.LayoutParams(lp.x, lp.y, fw ? Math.max(0, parentWidth - lp.x) : lp.width,
				fh ? Math.max(0, parentHeight - lp.y) : lp.height));
		String[] tag = v.getTag() != null ? v.getTag().toString().split("\\|") : new String[] { "#" + views.size() };
		views.put(tag[0].toLowerCase(BA.cul), new ViewWrapperAndAnchor(v, fw, fh, (tag.length > 1 ? tag[1] : tag[0]).toLowerCase(BA.cul)));
		if (v instanceof AbsoluteLayout)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				place(((ViewGroup) v).getChildAt(i), v.getLayoutParams().width, v.getLayoutParams().height, views);
	}

	@SuppressWarnings("unchecked")
	private static void bind(BA ba, Object module, String name, ViewWrapperAndAnchor v) throws Exception {
		Field f;
		try {
			f = module.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		Class<?> type = f.getType();
		Object o = type.getDeclaredConstructor().newInstance();
		if (o instanceof AbsObjectWrapper) {
			((AbsObjectWrapper<Object>) o).setObject(v.vw.getObject());
			if (o instanceof ViewWrapper)
				((ViewWrapper<?>) o).innerInitialize(ba, v.eventName);
		} else {
			// a custom view: a class module with _initialize and _designercreateview
			type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, module, v.eventName);
			LabelWrapper lbl = new LabelWrapper();
			lbl.setObject(new TextView(ba.context));
			Map props = new Map();
			props.Initialize();
			Method create = type.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class);
			create.invoke(o, v.vw.getObject(), lbl, props);
		}
		f.set(module, o);
	}
}
