/*
 * Shows the offices stored in the Oficina table of starter's database as a scrolling list of
 * cards, optionally filtered by a two-digit province code, and lets the user e-mail or phone an
 * office from a popup menu. Android lifecycle callbacks are passed into the B4A runtime as named
 * events such as activity_create, activity_resume and activity_pause, which reach the static
 * underscore methods further down. The province filter and the list position live in static fields
 * that outlive any one instance. The province is also saved to starter's key-value store on pause
 * and read back on resume. Longer flows run as resumable state machines that suspend on Sleep,
 * WaitFor or a dialog and are resumed later by the runtime.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class oficina extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume, cleared by a real
	 * pause, and read by the static event methods to reach the views.
	 */
	public static oficina mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It is reset on each onCreate, so
	 * a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; activity_create
	 * receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answers of subExists, filled on the first key event; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Menu item id of the filter action. _process_globals sets it to 1, and the same value is used
     * when the item is added and when a click is matched.
     */
    public static byte _id_accion_filtrar_dpa = 0;
/**
 * Index in the office list to scroll to after a reload. -1 asks _mostraroficinas to start at the
 * top (it is turned into 0), and _activity_pause overwrites it with the first visible index.
 */
public static int _gnidseleccionado = 0;
/**
 * Province filter: 0 shows every office, otherwise a code from 21 to 35 or 40 that is compared
 * with the first two characters of DPA.
 */
public static int _gnprovincia = 0;
/**
 * DPA of the office whose popup was opened last; the e-mail branch of the popup handler looks the
 * address up by it.
 */
public static String _gsdpa = "";
public static int _mnnada = 0;
public Common __c = null;
/**
 * A tiny mutable bitmap and its canvas, used only to measure glyph widths; they are initialized
 * once and reused by later reloads.
 */
public CanvasWrapper.BitmapWrapper _bmp = null;
public CanvasWrapper _cvs = null;
public ACToolbarLightWrapper _actionbar = null;
public ACActionBar _abhelper = null;
public RuntimePermissions _rp = null;
public PanelWrapper _pnldato = null;
public customlistview _lvdato = null;
public PanelWrapper _pnlstatusbar = null;
public dateutils _dateutils = null;
public main _main = null;
public norma _norma = null;
public tabla _tabla = null;
public lista _lista = null;
public configuracion _configuracion = null;
public starter _starter = null;
public comentario _comentario = null;
public util _util = null;
public modelo _modelo = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built once per process. A later creation instead finishes
		// an earlier instance that previousOne still holds.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.oficina");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (oficina).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The old activity-level BA is dropped until the new one exists after the first layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once, guarded by
 * the static flag; it gives up silently if no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// Poll until the layout has been measured
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured size into the layout params, so the root keeps those pixel
		// dimensions for the layouts loaded into it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A newer instance may have become current while this one waited for its layout; the stale one
    // then does nothing.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.oficina");
    
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.oficina", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (reached through main) and then this activity's globals must be set
        // before activity_create, because _activity_create uses the wrappers that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (oficina) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed during activity_create; no resume is raised for this
		// instance then.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (oficina) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu now that the event subs are ready, calling the
        // method by name.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected lazily; onCreateOptionsMenu turns each one into a native item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu, and the collected items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
		    return false;
	    for (B4AMenuItem bmi : menuItems) {
		    MenuItem mi = menu.add(bmi.title);
		    if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
		    if (Build.VERSION.SDK_INT >= 11) {
			    try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
		        } catch (Exception e) {
			            e.printStackTrace();
		        }
            }
		    // The event name is lower-cased with the runtime culture, so a click raises
		    // <name>_click in lower case.
		    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button raises activity_actionbarhomeclick; any other item gets the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one native menu item to its event name and reports every click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return oficina.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
         if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
             return true;
		// The subExists lookup is done once and cached for later keys.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later a back press is handled on a later pass of the message loop and
			// reported as consumed at once; the posted handler may then finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the keypress event right away, and only a consumed result stops
				// the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * kc is set before the object is posted. run forwards to runDirectly and drops its result,
	 * because the key was already reported as consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true means the event consumed the key. False for the back key
			// closes the activity; false for any other key falls through to the default.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
			
		}
		
	}
    @Override
 	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as for key presses: null or true consumes the key, false lets the default
			// run.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped for an instance that never finished its first layout or that is no longer
        // current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event runs while the activity stays active, and
        // mostCurrent and the paused flag are left as they are.
        if (!dontPause)
            BA.LogInfo("** Activity (oficina) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (oficina) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly; ResumeMessage drops it if another
        	// instance became current in between.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity reachable.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Only the instance that posted the message, and only while it is still current,
			// raises activity_resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (oficina) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      Intent data) {
		// Results go to the runtime first; hooks then receive the codes without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission raises its own activity_permissionresult event. Grant code 0 is
    // PackageManager.PERMISSION_GRANTED, so it maps to true. The popup handler's WaitFor resumes
    // on this event.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public static void initializeProcessGlobals() {
    try {
        // main is found by name within the package, and any failure to find or run it is rethrown
        // as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Starts the filter dialog flow. resume runs at once up to the first WaitFor and returns, and the
 * runtime resumes the same object when inputlist_result arrives.
 */
public static void  _actionbar_menuitemclick(final ACMenuItemWrapper _item) throws Exception{
ResumableSub_ActionBar_MenuItemClick rsub = new ResumableSub_ActionBar_MenuItemClick(null,_item);
rsub.resume(processBA, null);
}
// Resumable state machine: "break" moves on to the next state, "return" suspends until resumed.
public static class ResumableSub_ActionBar_MenuItemClick extends BA.ResumableSub {
/**
 * parent is passed as null here; every member read through it is static, which Java resolves by
 * type without dereferencing it.
 */
public ResumableSub_ActionBar_MenuItemClick(oficina parent,ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
oficina parent;
ACMenuItemWrapper _item;
/**
 * Index preselected in the dialog, derived from the current province.
 */
int _nidprovincia = 0;
List _lst = null;
/**
 * Index the user picked, or the cancel response.
 */
int _nid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_nidprovincia = (int) (0);
_lst = new List();
_nid = (int) (0);
if (true) break;

case 1:
this.state = 28;
// switchObjectToInt yields 0 when the id equals the filter action id and -1 otherwise. -1 falls
// through to state 28 and the flow ends.
switch (BA.switchObjectToInt(_item.getId(),(int) (parent._id_accion_filtrar_dpa))) {
case 0: {
this.state = 3;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
// Index 0 means all provinces, indexes 1 to 15 hold codes 21 to 35 in order, and index 16 holds
// code 40; both mappings below rely on this order.
_lst.Initialize();
_lst.Add((Object)("Todos"));
_lst.Add((Object)("21- Pinar del Río"));
_lst.Add((Object)("22- Artemisa"));
_lst.Add((Object)("23- La Habana"));
_lst.Add((Object)("24- Mayabeque"));
_lst.Add((Object)("25- Matanzas"));
_lst.Add((Object)("26- Villa Clara"));
_lst.Add((Object)("27- Cienfuegos"));
_lst.Add((Object)("28- Sancti Spíritus"));
_lst.Add((Object)("29- Ciego de Ávila"));
_lst.Add((Object)("30- Camagüey"));
_lst.Add((Object)("31- Las Tunas"));
_lst.Add((Object)("32- Holguín"));
_lst.Add((Object)("33- Granma"));
_lst.Add((Object)("34- Santiago de Cuba"));
_lst.Add((Object)("35- Guantánamo"));
_lst.Add((Object)("40- Isla de la Juventud"));
if (true) break;

case 4:
this.state = 11;
// Maps the current code to the index to preselect. For example, code 25 is case 4 and becomes
// index 5, code 40 is case 15 and becomes 16, and 0 or any other value selects 0.
switch (BA.switchObjectToInt(parent._gnprovincia,(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34),(int) (35),(int) (40))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
this.state = 6;
break;
case 15: 
this.state = 8;
break;
default: 
this.state = 10;
break;
}
if (true) break;

case 6:
this.state = 11;
// List index of the province: code minus 20
_nidprovincia = (int) (parent._gnprovincia-20);
 if (true) break;

case 8:
this.state = 11;
_nidprovincia = (int) (16);
 if (true) break;

case 10:
this.state = 11;
_nidprovincia = (int) (0);
 if (true) break;

case 11:
this.state = 12;
// Shows the list with the current province preselected. The answer arrives as inputlist_result,
// and state 29 reads its first argument.
Common.InputListAsync(_lst,BA.ObjectToCharSequence("Seleccionar territorio"),_nidprovincia,processBA,false);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 12;
// The chosen index, or DialogResponse.CANCEL if the dialog was dismissed.
_nid = (Integer) result[0];
if (true) break;

case 12:
this.state = 27;
// A cancelled dialog leaves the filter unchanged and reloads nothing.
if (_nid!=DialogResponse.CANCEL) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 26;
// Picking the index that was already selected also skips the reload.
if (_nid!=_nidprovincia) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 25;
// Reverse mapping: index 5 (case 4) gives code 25, index 16 gives 40, and index 0 gives 0, meaning
// all provinces.
switch (BA.switchObjectToInt(_nid,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
this.state = 20;
break;
case 15: 
this.state = 22;
break;
default: 
this.state = 24;
break;
}
if (true) break;

case 20:
this.state = 25;
parent._gnprovincia = (int) (_nid+20);
 if (true) break;

case 22:
this.state = 25;
parent._gnprovincia = (int) (40);
 if (true) break;

case 24:
this.state = 25;
parent._gnprovincia = (int) (0);
 if (true) break;

case 25:
this.state = 26;
// -1 makes the reload start at the first row, because the old position belonged to another filter.
parent._gnidseleccionado = (int) (-1);
_mostraroficinas();
 if (true) break;

case 26:
this.state = 27;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = -1;
if (true) break;

            }
        }
    
}
}
/**
 * The toolbar's navigation button closes the activity.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Has no body; the inputlist_result event is taken by the WaitFor in the filter flow, which
 * receives the chosen index.
 */
public static void  _inputlist_result(int _nid) throws Exception{
}
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
// Loads layout principal, then loads layout lv into _pnldato. The order matters, because the
// second load targets a panel that comes from the first.
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._pnldato.LoadLayout("lv",mostCurrent.activityBA);
// Turns on the up indicator on the action bar helper.
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(Common.True);
_jo = new JavaObject();
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
// Calls two Android Toolbar setters by name on the underlying view, narrowing the start insets to
// 5 dip.
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
return "";
}
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
XmlLayoutBuilder _x = null;
BitmapDrawable _ic = null;
ACMenuItemWrapper _mnuitem = null;
// Rebuilds the menu each time: it is cleared, and one item is added with id
// _id_accion_filtrar_dpa, order 1 and the filter_bank drawable, always shown in the toolbar.
_menu.Clear();
_x = new XmlLayoutBuilder();
_ic = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_x.GetDrawable("filter_bank"))));
_mnuitem = _menu.Add2(_id_accion_filtrar_dpa,(int) (1),BA.ObjectToCharSequence("Filtrar por provincia"),(android.graphics.drawable.Drawable)(_ic.getObject()));
_mnuitem.setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
mostCurrent._actionbar.InitMenuListener();
return "";
}
/**
 * Back always finishes the activity and reports the key as handled. Other keys return false and
 * get the default handling through HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _bhandle = false;
_bhandle = Common.False;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_bhandle = Common.True;
mostCurrent._activity.Finish();
 }
return _bhandle;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Saves the province filter under key Provincia on every pause, whether or not the user closed the
// activity.
mostCurrent._starter._kvs._put("Provincia",(Object)(_gnprovincia));
// switchObjectToInt gives 0 only when UserClosed is false. The first visible index is then kept so
// the next reload returns there, and 0 is used if reading it throws.
switch (BA.switchObjectToInt(_userclosed,Common.False)) {
case 0: {
try {
_gnidseleccionado = mostCurrent._lvdato._getfirstvisibleindex();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
_gnidseleccionado = (int) (0);
 }
 break; }
default: {
 break; }
}
return "";
}
public static String  _activity_resume() throws Exception{
JavaObject _jo = null;
XmlLayoutBuilder _x = null;
// Each resume applies orientation and colors again from main's settings (toolbar from palette
// entry 8, status bar from entry 9), so values changed while paused show up here.
mostCurrent._util._establecerorientacionpantalla(mostCurrent.activityBA,mostCurrent._main._gnorientacionpantalla);
mostCurrent._actionbar.setColor(mostCurrent._main._gancolor[8]);
mostCurrent._pnlstatusbar.setColor(mostCurrent._main._gancolor[9]);
_jo = new JavaObject();
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
_x = new XmlLayoutBuilder();
// The popup theme is found by style name from the color scheme id; for example, scheme 3 gives
// style ToolbarMenu3.
_jo.RunMethod("setPopupTheme",new Object[]{(Object)(_x.GetResourceId("style","ToolbarMenu"+BA.NumberToString(mostCurrent._main._gnidesquemacolor)))});
// The filter is taken from the store and overrides the static field, then the list is rebuilt with
// it.
_gnprovincia = (int) (BA.ObjectToNumber(mostCurrent._starter._kvs._get("Provincia")));
_mostraroficinas();
return "";
}
/**
 * Creates fresh, uninitialized wrappers for this instance; _activity_create loads the layouts, and
 * _mostraroficinas initializes the bitmap and canvas on first use.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ACToolbarLightWrapper();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._pnlstatusbar = new PanelWrapper();
mostCurrent._rp = new RuntimePermissions();
mostCurrent._pnldato = new PanelWrapper();
mostCurrent._lvdato = new customlistview();
_mnnada = (int) (0);
mostCurrent._bmp = new CanvasWrapper.BitmapWrapper();
mostCurrent._cvs = new CanvasWrapper();
return "";
}
/**
 * The value is the DPA string that _mostraroficinas stored with the row.
 */
public static String  _lvdato_itemclick(int _position,Object _value) throws Exception{
_mostrarmenucontextual(_position,BA.ObjectToString(_value));
return "";
}
/**
 * Opens the popup for one row. It reads name, phone and e-mail of the office with this DPA, then
 * shows a disabled styled title, an e-mail entry if there is an address and one call entry per
 * phone number. Clicks are raised as popupOpcion events.
 */
public static String  _mostrarmenucontextual(int _position,String _sdpaoficina) throws Exception{
SQL.CursorWrapper _ocursor = null;
ACPopupMenuWrapper _opopupmenu = null;
XmlLayoutBuilder _x = null;
BitmapDrawable _ic = null;
PanelWrapper _p = null;
String _ssql = "";
String _stelefonos = "";
String _scorreo = "";
String _snombre = "";
RichStringBuilder.RichString _rs = null;
StringBuilderWrapper _sb = null;
int _nlongitud = 0;
int _nmenu = 0;
int _nipos = 0;
int _i = 0;
_ocursor = new SQL.CursorWrapper();
_opopupmenu = new ACPopupMenuWrapper();
_x = new XmlLayoutBuilder();
_ic = new BitmapDrawable();
_p = new PanelWrapper();
// The list item is the outer background panel; its first child is the card panel, which anchors
// the popup.
_p = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._lvdato._getpanel(_position).getObject())));
// _gsdpa is set before the query, even when no row is found.
_gsdpa = _sdpaoficina;
_ssql = "SELECT Nombre,Telefono,Correo FROM Oficina WHERE DPA=?";
_ocursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._osql.ExecQuery2(_ssql, new String[]{_gsdpa})));
// No matching office: the cursor is closed and no popup is shown.
if (_ocursor.getRowCount()<=0) { 
_ocursor.Close();
return "";
 }
_ocursor.setPosition((int) (0));
try {
// Each column is read in its own try, so a failing read becomes an empty string without losing the
// other columns.
_stelefonos = _ocursor.GetString("Telefono").trim();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
_stelefonos = "";
 }
try {
_scorreo = _ocursor.GetString("Correo").trim();
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
_scorreo = "";
 }
// Records the clicked position as the list position.
_gnidseleccionado = _position;
_opopupmenu.Initialize(mostCurrent.activityBA,"popupOpcion", _p.GetView((int) (0)).getObject());
try {
_snombre = _ocursor.GetString("Nombre").trim();
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
_snombre = "";
 }
_ocursor.Close();
// The title is cut or padded to 27 characters
if (_snombre.length()>27) { 
// For example, a 30-character name keeps its first 24 characters, trimmed, plus three dots, so it
// ends up at most 27 long. A 20-character name gets 7 spaces appended.
_snombre = (_snombre.substring((int) (0),(int) (24))).trim()+"...";
 }else if(_snombre.length()<27) { 
_sb = new StringBuilderWrapper();
_sb.Initialize();
{
final int step25 = 1;
final int limit25 = (int) (27-_snombre.length());
// Runs 27 minus length times; for a length of 20, i goes from 1 to 7.
for (_i = 1 ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
_sb.Append(" ");
 }
}
_snombre = _snombre+_sb.ToString();
 }
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_snombre));
_nlongitud = _rs.getLength();
// Palette entry 1, underline and bold cover the whole padded title, so the underline spans the
// added spaces too.
_rs.Color(mostCurrent._main._gancolor[(int) (1)],(int) (0),_nlongitud);
_rs.Underscore((int) (0),_nlongitud);
_rs.Style(Typeface.BOLD,(int) (0),_nlongitud);
_ic = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_x.GetDrawable("logo"))));
// The title has id 0 and is disabled, so it cannot be clicked.
_opopupmenu.AddMenuItem((int) (0),BA.ObjectToCharSequence(_rs.getObject()),(android.graphics.drawable.Drawable)(_ic.getObject())).setEnabled(Common.False);
// Id 1 is the e-mail entry's, whether or not it is shown; the phone entries count up from 2 in the
// order added.
_nmenu = (int) (1);
if (_scorreo.length()>0) { 
_ic = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_x.GetDrawable("mail"))));
_opopupmenu.AddMenuItem(_nmenu,BA.ObjectToCharSequence("Enviar correo electrónico"),(android.graphics.drawable.Drawable)(_ic.getObject()));
 }
if (_stelefonos.length()>0) { 
_ic = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_x.GetDrawable("ic_phone_white_24dp"))));
// One "call" entry per comma-separated phone number
_nipos = _stelefonos.indexOf(",");
// For example, "555 1234, 555 5678" adds "Llamar a 555 1234" with id 2 in the loop and "Llamar a
// 555 5678" with id 3 after it.
while (_nipos!=-1) {
_nmenu = (int) (_nmenu+1);
_opopupmenu.AddMenuItem(_nmenu,BA.ObjectToCharSequence("Llamar a "+_stelefonos.substring((int) (0),_nipos).trim()),(android.graphics.drawable.Drawable)(_ic.getObject()));
_stelefonos = _stelefonos.substring((int) (_nipos+1));
_nipos = _stelefonos.indexOf(",");
 }
// What is left after the last comma, or the whole string when there is no comma; a trailing comma
// leaves it empty and adds nothing.
if (_stelefonos.length()>0) { 
_nmenu = (int) (_nmenu+1);
_opopupmenu.AddMenuItem(_nmenu,BA.ObjectToCharSequence("Llamar a "+_stelefonos.trim()),(android.graphics.drawable.Drawable)(_ic.getObject()));
 }
 }
mostCurrent._actionbar.InitMenuListener();
// Shows the popup anchored to the row's card.
_opopupmenu.Show();
return "";
}
public static void  _mostraroficinas() throws Exception{
// Each call starts a new, independent run. resume returns at the first Sleep, and the runtime
// continues it later.
ResumableSub_MostrarOficinas rsub = new ResumableSub_MostrarOficinas(null);
rsub.resume(processBA, null);
}
// Resumable state machine: "break" moves on to the next state, "return" suspends until resumed.
public static class ResumableSub_MostrarOficinas extends BA.ResumableSub {
public ResumableSub_MostrarOficinas(oficina parent) {
this.parent = parent;
}
oficina parent;
/**
 * Bounds of the row loop: rows 0 to rowCount - 1, stepping by 1.
 */
int limit88;
int step88;
SQL.CursorWrapper _ocursor = null;
String _ssql = "";
String _sprovincia = "";
String _sfiltro = "";
int _naltoitem = 0;
int _naltototal = 0;
StringUtils _su = null;
boolean _bgrupo = false;
int _nanchoicono = 0;
int _naltoicono = 0;
int _naltoaux = 0;
int _nancholv = 0;
int _nanchotexto = 0;
PanelWrapper _p = null;
PanelWrapper _pfondo = null;
LabelWrapper _lbltexto = null;
LabelWrapper _lblicono = null;
ColorDrawable _cdwcolormunicipio = null;
ColorDrawable _cdwcolorprovincia = null;
long _ntiempo = 0L;
int _nfila = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ocursor = new SQL.CursorWrapper();
_ssql = "";
_sprovincia = "";
_sfiltro = "";
_naltoitem = 0;
_naltototal = 0;
_su = new StringUtils();
_bgrupo = Common.False;
_nanchoicono = (int) (0);
_naltoicono = (int) (0);
_naltoaux = (int) (0);
// Width of the list view, used to size every card; it is 0 if the list has not been laid out yet.
_nancholv = parent.mostCurrent._lvdato._asview().getWidth();
_nanchotexto = (int) (0);
_p = new PanelWrapper();
_pfondo = new PanelWrapper();
_lbltexto = new LabelWrapper();
_lblicono = new LabelWrapper();
_cdwcolormunicipio = new ColorDrawable();
_cdwcolorprovincia = new ColorDrawable();
// Card backgrounds. Initialize2 takes a color, corner radius 8, border width 1 and the border
// color from palette entry 0. Group cards use the title background, other cards the plain
// background.
_cdwcolormunicipio.Initialize2(parent.mostCurrent._main._gncolorfondo,(int) (8),(int) (1),parent.mostCurrent._main._gancolor[(int) (0)]);
_cdwcolorprovincia.Initialize2(parent.mostCurrent._main._gncolorfondotitulo,(int) (8),(int) (1),parent.mostCurrent._main._gancolor[(int) (0)]);
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando datos..."));
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
parent.mostCurrent._lvdato._clear();
// Sleep(0) hands control back to the message loop, so the loading title and the cleared list are
// drawn before the query runs; the timer starts after it.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 89;
return;
case 89:
this.state = 1;
_ntiempo = DateTime.getNow();
if (true) break;

case 1:
this.state = 4;
// Only the first run creates the 2 dip bitmap and canvas; later runs reuse them.
if (parent.mostCurrent._bmp.IsInitialized()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._bmp.InitializeMutable(Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (2)));
parent.mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(parent.mostCurrent._bmp.getObject()));
if (true) break;

case 4:
this.state = 5;
// Icon column width and row height are measured once before building the rows
_nanchoicono = (int) (Common.Ceil(parent.mostCurrent._cvs.MeasureStringWidth(("\uf19c "),TypefaceWrapper.getFONTAWESOME(),parent.mostCurrent._main._gntamañoletra)));
// For example, a 400 px list with a 30 px icon column leaves 400 - 30 px minus 10 dip for the text
// column.
_nanchotexto = (int) (_nancholv-_nanchoicono-Common.DipToCurrent((int) (10)));
_p.Initialize(mostCurrent.activityBA,"");
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setText(BA.ObjectToCharSequence("Mg"));
_lbltexto.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_p.AddView((android.view.View)(_lbltexto.getObject()),(int) (0),(int) (0),(int) (_nanchoicono+Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
// The same label is measured once with the icon typeface and once with the default typeface. The
// larger height, chosen in states 5 to 7, becomes the height of every icon cell.
_naltoicono = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
// The measuring panel is emptied before the second measurement, so the label can be added again.
_p.RemoveAllViews();
_lbltexto.setTypeface(TypefaceWrapper.DEFAULT);
_p.AddView((android.view.View)(_lbltexto.getObject()),(int) (0),(int) (0),(int) (_nanchoicono+Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
_naltoaux = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (true) break;

case 5:
this.state = 8;
if (_naltoaux>_naltoicono) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_naltoicono = _naltoaux;
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Oficinas de la ONAT"));
if (true) break;

case 9:
this.state = 44;
// Sets the subtitle from the province code in the same code order as the filter list; 0 or any
// unknown code clears it.
switch (BA.switchObjectToInt(parent._gnprovincia,(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34),(int) (35),(int) (40))) {
case 0: {
this.state = 11;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
case 3: {
this.state = 17;
if (true) break;
}
case 4: {
this.state = 19;
if (true) break;
}
case 5: {
this.state = 21;
if (true) break;
}
case 6: {
this.state = 23;
if (true) break;
}
case 7: {
this.state = 25;
if (true) break;
}
case 8: {
this.state = 27;
if (true) break;
}
case 9: {
this.state = 29;
if (true) break;
}
case 10: {
this.state = 31;
if (true) break;
}
case 11: {
this.state = 33;
if (true) break;
}
case 12: {
this.state = 35;
if (true) break;
}
case 13: {
this.state = 37;
if (true) break;
}
case 14: {
this.state = 39;
if (true) break;
}
case 15: {
this.state = 41;
if (true) break;
}
default: {
this.state = 43;
if (true) break;
}
}
if (true) break;

case 11:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Pinar del Río"));
 if (true) break;

case 13:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Artemisa"));
 if (true) break;

case 15:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("La Habana"));
 if (true) break;

case 17:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Mayabeque"));
 if (true) break;

case 19:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Matanzas"));
 if (true) break;

case 21:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Villa Clara"));
 if (true) break;

case 23:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Cienfuegos"));
 if (true) break;

case 25:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Sancti Spíritus"));
 if (true) break;

case 27:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Ciego de Ávila"));
 if (true) break;

case 29:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Camagüey"));
 if (true) break;

case 31:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Las Tunas"));
 if (true) break;

case 33:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Holguín"));
 if (true) break;

case 35:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Granma"));
 if (true) break;

case 37:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Santiago de Cuba"));
 if (true) break;

case 39:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Guantánamo"));
 if (true) break;

case 41:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Isla de la Juventud"));
 if (true) break;

case 43:
this.state = 44;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
 if (true) break;

case 44:
this.state = 49;
if (parent._gnprovincia==0) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
_sfiltro = "";
 if (true) break;

case 48:
this.state = 49;
// For example, code 25 gives WHERE SUBSTR(DPA, 1, 2) = '25', matching offices whose DPA starts
// with 25.
_sfiltro = (" WHERE SUBSTR(DPA, 1, 2) = '"+BA.NumberToString(parent._gnprovincia)+"'");
 if (true) break;

case 49:
this.state = 50;
// Rows are ordered by DPA, so the offices of one province come together, which the group check
// below depends on.
_ssql = ("SELECT SUBSTR(DPA, 1, 2) AS Provincia,DPA,Nombre,Direccion,Telefono,Correo FROM Oficina"+_sfiltro+" ORDER BY DPA");
_ocursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql))));
 if (true) break;

case 50:
this.state = 77;
step88 = 1;
// An empty result gives a limit of -1, so the loop exits at once and the list stays empty.
limit88 = (int) (_ocursor.getRowCount()-1);
_nfila = (int) (0) ;
this.state = 90;
if (true) break;

case 52:
this.state = 53;
_ocursor.setPosition(_nfila);
 if (true) break;

case 53:
this.state = 64;
// catchState 63 turns an exception while reading the province into a non-group row instead of
// stopping the loop.
this.catchState = 63;
this.state = 55;
if (true) break;

case 55:
this.state = 56;
this.catchState = 63;
if (true) break;

case 56:
// A new province code starts a group, drawn with the title background
this.state = 61;
// Compared with the code of the previous row; for example, DPAs 2500, 2501 and 2600 give group,
// plain, group.
if (!_ocursor.GetString("Provincia").equals(_sprovincia)) { 
this.state = 58;
}else {
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_sprovincia = _ocursor.GetString("Provincia");
_bgrupo = Common.True;
 if (true) break;

case 60:
this.state = 61;
_bgrupo = Common.False;
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
_bgrupo = Common.False;
 if (true) break;

case 64:
this.state = 65;
this.catchState = 0;
// Each card stacks four icon and text lines: name, address, phone and e-mail. _naltototal is the
// top of the next line.
_naltototal = (int) (0);
// Initializing the same wrappers again creates the views for this row, while the views of earlier
// rows stay in their own panels.
_p.Initialize(mostCurrent.activityBA,"p");
_p.setColor(Colors.Transparent);
_lblicono.Initialize(mostCurrent.activityBA,"");
_lblicono.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lblicono.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblicono.setText(BA.ObjectToCharSequence("\uf19c"));
_lblicono.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lblicono.setTextColor(parent.mostCurrent._main._gncolortextorealzadotitulo);
_p.AddView((android.view.View)(_lblicono.getObject()),Common.DipToCurrent((int) (2)),_naltototal,_nanchoicono,_naltoicono);
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
_lbltexto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
if (true) break;

case 65:
this.state = 70;
// Characters after the province code. "00" marks the province's own office, shown by name only;
// otherwise, for example, DPA 2503 puts "03- " before the name.
if (_ocursor.GetString("DPA").substring((int) (2)).equals("00")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Nombre")));
 if (true) break;

case 69:
this.state = 70;
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("DPA").substring((int) (2))+"- "+_ocursor.GetString("Nombre")));
 if (true) break;

case 70:
this.state = 71;
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (2))+_nanchoicono,_naltototal,_nanchotexto,Common.DipToCurrent((int) (20)));
// Each text label is placed at a 20 dip starting height and then resized to its measured
// multi-line height, so long text wraps and pushes the next line down.
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
_lbltexto.setHeight(_naltoitem);
_naltototal = (int) (_naltototal+_naltoitem);
_lblicono.Initialize(mostCurrent.activityBA,"");
_lblicono.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lblicono.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblicono.setText(BA.ObjectToCharSequence("\uf277"));
_lblicono.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lblicono.setTextColor(parent.mostCurrent._main._gncolortextorealzadotitulo);
// Every icon cell uses the shared height _naltoicono, placed at the top of its text line.
_p.AddView((android.view.View)(_lblicono.getObject()),Common.DipToCurrent((int) (2)),_naltototal,_nanchoicono,_naltoicono);
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Direccion")));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (2))+_nanchoicono,_naltototal,_nanchotexto,Common.DipToCurrent((int) (20)));
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
_lbltexto.setHeight(_naltoitem);
_naltototal = (int) (_naltototal+_naltoitem);
_lblicono.Initialize(mostCurrent.activityBA,"");
_lblicono.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lblicono.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblicono.setText(BA.ObjectToCharSequence("\uf095"));
_lblicono.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lblicono.setTextColor(parent.mostCurrent._main._gncolortextorealzadotitulo);
_p.AddView((android.view.View)(_lblicono.getObject()),Common.DipToCurrent((int) (2)),_naltototal,_nanchoicono,_naltoicono);
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Telefono")));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (2))+_nanchoicono,_naltototal,_nanchotexto,Common.DipToCurrent((int) (20)));
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
_lbltexto.setHeight(_naltoitem);
_naltototal = (int) (_naltototal+_naltoitem);
_lblicono.Initialize(mostCurrent.activityBA,"");
_lblicono.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lblicono.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblicono.setText(BA.ObjectToCharSequence("@"));
_lblicono.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lblicono.setTextColor(parent.mostCurrent._main._gncolortextorealzadotitulo);
_p.AddView((android.view.View)(_lblicono.getObject()),Common.DipToCurrent((int) (2)),_naltototal,_nanchoicono,_naltoicono);
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (parent.mostCurrent._main._gntamañoletra));
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Correo")));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (2))+_nanchoicono,_naltototal,_nanchotexto,Common.DipToCurrent((int) (20)));
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
_lbltexto.setHeight(_naltoitem);
_naltototal = (int) (_naltototal+_naltoitem);
// The card is 1 dip taller than its four lines together.
_p.setHeight((int) (_naltototal+Common.DipToCurrent((int) (1))));
 if (true) break;

case 71:
this.state = 76;
if (_bgrupo) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_p.setBackground(_cdwcolorprovincia.getObject());
 if (true) break;

case 75:
this.state = 76;
_p.setBackground(_cdwcolormunicipio.getObject());
 if (true) break;

case 76:
this.state = 91;
// The card sits in an outer panel with a 4 dip margin on each side, so the list item is 8 dip
// wider and taller than the card; for example, a 100 px card gives an item of 100 px plus 8 dip.
_p.setElevation(6f);
_pfondo.Initialize(mostCurrent.activityBA,"");
_pfondo.AddView((android.view.View)(_p.getObject()),Common.DipToCurrent((int) (4)),Common.DipToCurrent((int) (4)),(int) (_nancholv-Common.DipToCurrent((int) (8))),(int) (_p.getHeight()+Common.DipToCurrent((int) (8))));
_pfondo.setHeight((int) (_p.getHeight()+Common.DipToCurrent((int) (8))));
// The DPA is stored as the item value and comes back in _lvdato_itemclick.
parent.mostCurrent._lvdato._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_pfondo.getObject()))),_ocursor.GetString("DPA"));
 if (true) break;

case 77:
this.state = 78;
_ocursor.Close();
 if (true) break;

case 78:
this.state = 81;
// -1, set at process start or after a filter change, means start at the top.
if (parent._gnidseleccionado==-1) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
parent._gnidseleccionado = (int) (0);
 if (true) break;

case 81:
this.state = 82;
// A second Sleep(0) lets the list lay out its new items before jumping to one.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 92;
return;
case 92:
this.state = 82;
if (true) break;

case 82:
this.state = 85;
// The saved index is used only while the list has more items than that index; for example, index 7
// with 5 items is ignored.
if (parent.mostCurrent._lvdato._getsize()>parent._gnidseleccionado) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
parent.mostCurrent._lvdato._jumptoitem(parent._gnidseleccionado);
 if (true) break;

case 85:
this.state = 88;
if (parent.mostCurrent._main._gbdebug) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
// The elapsed time is logged only when main's debug flag is on.
Common.LogImpl("51114382","Tiempo transcurrido (MostrarOficinas)= "+parent.mostCurrent._util._tiempotranscurrido(mostCurrent.activityBA,_ntiempo,DateTime.getNow()),0);
 if (true) break;

case 88:
this.state = -1;
if (true) break;

case 90:
this.state = 77;
if ((step88 > 0 && _nfila <= limit88) || (step88 < 0 && _nfila >= limit88)) this.state = 52;
if (true) break;

case 91:
this.state = 90;
_nfila = ((int)(0 + _nfila + step88)) ;
if (true) break;
            }
        }
        catch (Exception e) {
            
            // An exception outside a try region is rethrown. Inside one, control moves to the
            // catch state and the exception is recorded as the last exception.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
processBA.setLastException(e);}
        }
    }
}
}
/**
 * Handles a popup click; resume may suspend while the call permission is requested.
 */
public static void  _popupopcion_itemclicked(final ACMenuItemWrapper _item) throws Exception{
ResumableSub_popupOpcion_ItemClicked rsub = new ResumableSub_popupOpcion_ItemClicked(null,_item);
rsub.resume(processBA, null);
}
// Resumable state machine: "break" moves on to the next state, "return" suspends until resumed.
public static class ResumableSub_popupOpcion_ItemClicked extends BA.ResumableSub {
public ResumableSub_popupOpcion_ItemClicked(oficina parent,ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
oficina parent;
ACMenuItemWrapper _item;
int limit17;
int step17;
Phone.Email _message = null;
String _ssql = "";
String _scorreo = "";
String _snumero = "";
String _snumeroaux = "";
String _sdigito = "";
byte _ndigito = 0;
int _ni = 0;
String _permission = "";
boolean _result = false;
Phone.PhoneCalls _ophonecalls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 30;
// Id 1 is the e-mail entry. Any other id is treated as a call entry whose title holds the number.
if (_item.getId()==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 30;
_message = new Phone.Email();
_ssql = "";
_scorreo = "";
_ssql = "SELECT Correo FROM Oficina WHERE DPA=?";
// The address is read again from the database by _gsdpa, the office whose popup was opened last.
_scorreo = parent.mostCurrent._starter._osql.ExecQuerySingleResult2(_ssql, new String[]{parent._gsdpa});
_message.To.Add(_scorreo);
// Two fixed addresses get a blind copy of every message.
_message.BCC.Add("consulta1@correo.example");
_message.BCC.Add("consulta2@correo.example");
// Subject and body carry the application's label and version name.
_message.Subject = ("["+B4AApplication.getLabelName()+"] Consulta");
_message.Body = ("Versión: "+B4AApplication.getVersionName());
// Hands the message to an external mail app through its intent.
Common.StartActivity(processBA,_message.GetIntent());
 if (true) break;

case 5:
this.state = 6;
_snumero = "";
_snumeroaux = "";
_sdigito = "";
_ndigito = (byte) (0);
// Strip the "Llamar a " prefix from the menu title
_snumeroaux = _item.getTitle();
_snumeroaux = _snumeroaux.substring((int) (9)).trim();
// For example, the title "Llamar a 7 123 4567 ext. 12" becomes "7 123 4567;12" here and
// "71234567;12" after the digit loop.
_snumeroaux = _snumeroaux.replace(" ext. ",";");
if (true) break;

case 6:
this.state = 21;
step17 = 1;
// Walks each character index from 0 to length - 1; an empty string skips the loop.
limit17 = (int) (_snumeroaux.length()-1);
_ni = (int) (0) ;
this.state = 31;
if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 20;
// catchState 19 turns a character that fails to parse into a no-op, and the loop continues with
// the next index.
this.catchState = 19;
this.state = 11;
if (true) break;

case 11:
this.state = 12;
this.catchState = 19;
_sdigito = _snumeroaux.substring(_ni,_ni+1);
 if (true) break;

case 12:
this.state = 17;
// The semicolon that replaced the extension marker is kept as it is.
if (_sdigito.equals(";")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_snumero = _snumero+_sdigito;
 if (true) break;

case 16:
// Non-digit characters throw here and are skipped by the catch state
this.state = 17;
_ndigito = (byte) (Double.parseDouble(_sdigito));
// A single digit parsed into a byte and printed again gives back the same digit character.
_snumero = _snumero+BA.NumberToString(_ndigito);
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
_ndigito = (byte) (0);
 if (true) break;

case 20:
this.state = 32;
this.catchState = 0;
 if (true) break;

case 21:
this.state = 22;
// The permission is requested even when the number came out empty. The answer arrives as
// activity_permissionresult, with the permission name and a granted flag in that order.
parent.mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CALL_PHONE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 22;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 22:
this.state = 25;
if (_result==Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
Common.Msgbox2Async(BA.ObjectToCharSequence("Ud. no ha dado permiso para que la aplicación haga una llamada telefónica al número "+_snumero),BA.ObjectToCharSequence("Información"),"Aceptar","","",Common.LoadBitmap(File.getDirAssets(),"logo.png"),processBA,Common.False);
// Without the permission the sub ends here and no call is placed
return;

case 25:
this.state = 26;
_ophonecalls = new Phone.PhoneCalls();
if (true) break;

case 26:
this.state = 29;
// An empty number, such as a title with no digits, places no call.
if (_snumero.length()>0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Starts the system call activity for the cleaned number.
Common.StartActivity(processBA,Phone.PhoneCalls.Call(_snumero));
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = -1;
if (true) break;

case 31:
this.state = 21;
if ((step17 > 0 && _ni <= limit17) || (step17 < 0 && _ni >= limit17)) this.state = 8;
if (true) break;

case 32:
this.state = 31;
_ni = ((int)(0 + _ni + step17)) ;
if (true) break;
            }
        }
        catch (Exception e) {
            
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
processBA.setLastException(e);}
        }
    }
}
}
/**
 * Has no body; the permission result is taken by the WaitFor in the popup handler.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Starting values for the process: filter action id 1, no saved position (-1), all provinces, no
 * selected office.
 */
public static String  _process_globals() throws Exception{
_id_accion_filtrar_dpa = (byte) (1);
_gnidseleccionado = (int) (-1);
_gnprovincia = (int) (0);
_gsdpa = "";
return "";
}
/**
 * Raises activity_createmenu with the native menu wrapped; when that sub does not exist it returns
 * false, and Android shows no menu.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
		{   
            boolean result = true;
            if (processBA.subExists("activity_createmenu")) {
                processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
            }else
            {
                result = false;
            }    
            return result;
        } 
}
}
