/*
 * Starts the app and owns the process-wide settings and selection that the other screens read.
 * After the shared lifecycle path (onCreate, WaitForLayout, afterFirstLayout), it runs each
 * module's _process_globals once. _activity_create then loads the layouts, builds the side menu,
 * writes default preferences missing from the starter's key-value store and copies the stored ones
 * into static fields. Each resume reapplies the orientation, reloads the colour scheme and, when
 * util._comprobarbd returns true, rebuilds the norm list. Tapping a norm stores its id and opens
 * norma; the side menu opens oficina or configuracion.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Launcher activity: lists the norms and opens one; its side menu opens the offices and the
 * preferences. Holds the globals the other modules read and runs every module's process globals.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Static subs such as _globals, _activity_create and _mostrarnormas reach views through this
	 * instance, so they need it non-null.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Set inside initializeProcessGlobals, which every activity's afterFirstLayout calls, so the
     * module globals are set only once per process.
     */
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
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Text size of the norm rows. Defaults to 16 and is replaced by the stored TamañoLetra in
 * _activity_create.
 */
public static int _gntamañoletra = 0;
/**
 * Row id in cEsquemaColor, and the suffix of the ToolbarMenu<id> popup style.
 */
public static int _gnidesquemacolor = 0;
/**
 * 1 portrait, 2 landscape, 3 either (util._establecerorientacionpantalla).
 */
public static byte _gnorientacionpantalla = 0;
/**
 * While false, _mostrarnormas adds "WHERE Opcional=0".
 */
public static boolean _gbmostrarnormaopcional = false;
public static boolean _gbmostrarseleccionado = false;
public static boolean _gbdebug = false;
/**
 * Color1..Color10 of the scheme _gnidesquemacolor in cEsquemaColor.
 */
public static int[] _gancolor = null;
/**
 * Set by _cargarcolores from _gancolor, so they are only meaningful after the first resume.
 */
public static int _gncolortexto = 0;
public static int _gncolorfondo = 0;
public static int _gncolorfondotitulo = 0;
public static int _gncolordivisorfila = 0;
public static int _gncolortextorealzado = 0;
public static int _gncolortextorealzadotitulo = 0;
public static int _gncolortextotitulo = 0;
/**
 * Selection passed between screens through statics. _lvdato_itemclick sets the norm and resets the
 * detail to 0; comentario builds its key from both.
 */
public static int _gnidnorma = 0;
public static int _gnidnormadetalle = 0;
public static int _gnidtabla = 0;
public static String _gsidlista = "";
public static String _gsidmodelo = "";
/**
 * Values stored with the side-menu rows and matched in _lvmenu_itemclick.
 */
public static byte _id_menu_oficinas = 0;
public static byte _id_menu_configuracion = 0;
public Common __c = null;
public ACToolbarLightWrapper _actionbar = null;
public ACActionBar _abhelper = null;
public PanelWrapper _pnldato = null;
public PanelWrapper _pnlstatusbar = null;
/**
 * One item per norm, each with its Id as the item value.
 */
public customlistview _lvdato = null;
public PanelWrapper _pnlmenu = null;
public PanelWrapper _pnlcabecera = null;
public customlistview _lvmenu = null;
public dateutils _dateutils = null;
public oficina _oficina = null;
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
        // Set before anything else, so every static sub reached from here on acts on this
        // instance.
        mostCurrent = this;
		// processBA is static and built once per process. Later instances reuse it and finish a
		// previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until the layout is measured and the create and resume events have
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Until afterFirstLayout publishes the new activity BA, the shared slot holds nothing from
		// an older instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is started only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Reads only static fields, so it continues whichever instance is current when it runs.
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
		// Fixes the root layout params to the first measured size.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A newer instance may have replaced this one while the layout wait ran. Only the current
    // instance continues.
    if (this != mostCurrent)
		return;
    // Created only after the layout has a size, which _activity_create needs for the side menu's
    // width and position.
    activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.main");
    
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // main is the only module that runs the process globals directly. They must be set before
        // _activity_create, which reads _id_menu_oficinas and the default preference values.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst as its firsttime argument; the resume follows only if
        // this instance is still current.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in the process.
		isFirst = false;
		// The create event may have finished this instance or started another. In that case the
		// resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu now that the create event has run; the reflective call's
        // failure is only printed.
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
		    // Each click raises "<eventname>_click" in lower case with the item title as the
		    // sender.
		    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
         // The hook can consume the key before any event sub sees it.
         if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
             return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is handled in a posted runnable and reported as
			// consumed at once.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on back finishes the
			// activity.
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
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips instances that never completed create or that another instance has replaced.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent keeps this instance, so later resume messages still
        // match it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared regardless of the instance it points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is deferred to a posted message that checks mostCurrent again before raising
        	// activity_resume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume when another instance became current after the message was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      Intent data) {
		// processBA handles the result first; the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Runs _globals, which gives mostCurrent fresh view wrappers before the layouts are loaded.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // 0 is PackageManager.PERMISSION_GRANTED. One event is raised for each permission.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * The flag is set before the calls, so a second call does nothing even after a failure. main runs
 * first, so its defaults exist before any other module's globals run.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            oficina._process_globals();
            norma._process_globals();
            tabla._process_globals();
            lista._process_globals();
            configuracion._process_globals();
            comentario._process_globals();
            util._process_globals();
            modelo._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
// Defaults used until _activity_create reads the stored preferences. For example, orientation 1 is
// portrait according to the field's comment.
_gntamañoletra = (int) (16);
_gnidesquemacolor = (int) (0);
_gnorientacionpantalla = (byte) (1);
_gbmostrarnormaopcional = Common.False;
_gbmostrarseleccionado = Common.False;
_gbdebug = Common.False;
// Ten slots, one per ColorN column; _cargarcolores fills index N-1.
_gancolor = new int[(int) (10)];
_gnidnorma = (int) (0);
_gnidnormadetalle = (int) (0);
_gnidtabla = (int) (0);
_gsidlista = "";
_gsidmodelo = "";
_id_menu_oficinas = (byte) (1);
_id_menu_configuracion = (byte) (2);
return "";
}
public static String  _globals() throws Exception{
// Fresh, uninitialised wrappers on every create. The LoadLayout calls and pnlMenu's Initialize in
// _activity_create fill them.
mostCurrent._actionbar = new ACToolbarLightWrapper();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._pnldato = new PanelWrapper();
mostCurrent._pnlstatusbar = new PanelWrapper();
mostCurrent._lvdato = new customlistview();
mostCurrent._pnlmenu = new PanelWrapper();
mostCurrent._pnlcabecera = new PanelWrapper();
mostCurrent._lvmenu = new customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
// "principal" loads into the activity and "lv" loads into _pnldato, before the wrappers they fill
// are used below.
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._pnldato.LoadLayout("lv",mostCurrent.activityBA);
// The toolbar title is the application's label.
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.B4AApplication.getLabelName()));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(Common.True);
// The first screen has nothing to go back to: its navigation icon is the menu sign.
mostCurrent._abhelper.getObject().setHomeAsUpIndicator(new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(mostCurrent._actionbar.getObject().getContext()));
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
// Side menu: a panel over the list, shown by the navigation icon.
mostCurrent._pnlmenu.Initialize(mostCurrent.activityBA,"pnlMenu");
mostCurrent._pnlmenu.setColor(Colors.White);
mostCurrent._pnlmenu.setElevation(8f);
// The side menu covers three quarters of the activity width and exactly the list panel's top and
// height. On an activity 1080 px wide, for example, it is 810 px wide.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenu.getObject()),(int) (0),mostCurrent._pnldato.getTop(),(int) (mostCurrent._activity.getWidth()*0.75),mostCurrent._pnldato.getHeight());
mostCurrent._pnlmenu.LoadLayout("menu_lateral",mostCurrent.activityBA);
// Stays hidden until the navigation icon toggles it.
mostCurrent._pnlmenu.setVisible(Common.False);
// Added after "menu_lateral" has loaded, because _agregaropcionmenu uses _lvmenu and _pnlmenu's
// width.
_agregaropcionmenu("Oficinas de la ONAT",_id_menu_oficinas);
_agregaropcionmenu("Preferencias de usuario",_id_menu_configuracion);
// Preferences that other modules read without a check get their defaults on the first start.
_escribirvalorinicial("TamañoLetra",(Object)(_gntamañoletra));
_escribirvalorinicial("EsquemaColor",(Object)(_gnidesquemacolor));
_escribirvalorinicial("OrientacionPantalla",(Object)(_gnorientacionpantalla));
_escribirvalorinicial("MostrarComentarioNorma",(Object)(Common.False));
_escribirvalorinicial("MostrarNormaOpcional",(Object)(_gbmostrarnormaopcional));
_escribirvalorinicial("Provincia",(Object)(0));
// Each default is a fresh empty map. It is stored only when the key is missing, so saved
// favourites and comments survive a restart.
Map _omap = new Map();
_omap.Initialize();
_escribirvalorinicial("Lista favorito",(Object)(_omap.getObject()));
_omap = new Map();
_omap.Initialize();
_escribirvalorinicial("Lista comentario",(Object)(_omap.getObject()));
// Read back from the store, so stored choices override the _process_globals values. A stored
// TamañoLetra of 20, for example, makes the rows use 20.
_gntamañoletra = (int) (BA.ObjectToNumber(mostCurrent._starter._kvs._get("TamañoLetra")));
_gnidesquemacolor = (int) (BA.ObjectToNumber(mostCurrent._starter._kvs._get("EsquemaColor")));
// OrientacionPantalla was first stored from a byte and decodes as a Byte; ObjectToNumber converts
// either form.
_gnorientacionpantalla = (byte) (BA.ObjectToNumber(mostCurrent._starter._kvs._get("OrientacionPantalla")));
_gbmostrarnormaopcional = BA.ObjectToBoolean(mostCurrent._starter._kvs._get("MostrarNormaOpcional"));
return "";
}
/**
 * Writes only keys that are missing, so a restart never resets a value the user has already
 * changed. Uses two store calls: _containskey, then _put.
 */
public static String  _escribirvalorinicial(String _sllave,Object _ovalor) throws Exception{
if (mostCurrent._starter._kvs._containskey(_sllave)==Common.False) { 
mostCurrent._starter._kvs._put(_sllave,_ovalor);
 };
return "";
}
/**
 * Builds one 48 dip menu row whose value is the option id. The label is inset 10 dip and is 20 dip
 * narrower than the menu; at density 1, an 810 px menu gives a 790 px label.
 */
public static String  _agregaropcionmenu(String _stexto,byte _nid) throws Exception{
PanelWrapper _p = null;
LabelWrapper _lbltexto = null;
_p = new PanelWrapper();
_lbltexto = new LabelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (18));
_lbltexto.setTextColor(Colors.Black);
_lbltexto.setText(BA.ObjectToCharSequence(_stexto));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (mostCurrent._pnlmenu.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (48)));
_p.setHeight(Common.DipToCurrent((int) (48)));
// The option id is stored as the row value that _lvmenu_itemclick receives.
mostCurrent._lvmenu._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_p.getObject()))),(Object)(_nid));
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._util._establecerorientacionpantalla(mostCurrent.activityBA,_gnorientacionpantalla);
// Must run before _mostrarnormas, because the rows take their colours from the fields it sets.
_cargarcolores();
// The list is rebuilt only when util._comprobarbd returns true; otherwise the previous rows stay.
if (mostCurrent._util._comprobarbd(mostCurrent.activityBA)) { 
_mostrarnormas();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Hides the side menu, so returning to this screen shows the list.
mostCurrent._pnlmenu.setVisible(Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the side menu first; with the menu closed the activity ends.
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._pnlmenu.getVisible()) { 
mostCurrent._pnlmenu.setVisible(Common.False);
return Common.True;
 };
// Returning false lets HandleKeyDelayed finish the activity when back is pressed with the menu
// closed.
return Common.False;
}
public static String  _actionbar_navigationitemclick() throws Exception{
// Toggles the side menu: a visible menu is hidden and a hidden one is shown.
mostCurrent._pnlmenu.setVisible(mostCurrent._pnlmenu.getVisible()==Common.False);
return "";
}
/**
 * Hides the menu before starting the chosen screen. switchObjectToInt maps the row value to its
 * position in the argument list: _id_menu_oficinas gives 0 and _id_menu_configuracion gives 1; any
 * other value matches no case.
 */
public static String  _lvmenu_itemclick(int _index,Object _value) throws Exception{
mostCurrent._pnlmenu.setVisible(Common.False);
switch (BA.switchObjectToInt(_value,_id_menu_oficinas,_id_menu_configuracion)) {
case 0: {
Common.StartActivity(processBA,oficina.getObject());
 break; }
case 1: {
Common.StartActivity(processBA,configuracion.getObject());
 break; }
}
;
return "";
}
public static String  _lvdato_itemclick(int _index,Object _value) throws Exception{
// The row value is the norm Id that _mostrarnormas stored. The detail id is reset to 0, so no
// detail from an earlier norm carries over.
_gnidnorma = (int) (BA.ObjectToNumber(_value));
_gnidnormadetalle = (int) (0);
Common.StartActivity(processBA,norma.getObject());
return "";
}
/**
 * Loads Color1..Color10 of the scheme and derives the text and background colours: dark text on
 * the scheme's light shades, so it stays readable.
 */
public static String  _cargarcolores() throws Exception{
SQL.CursorWrapper _cursor = null;
int _i = 0;
JavaObject _jo = null;
_cursor = new SQL.CursorWrapper();
// The scheme id is bound as text, and the row's Color1..Color10 columns are read by name into
// _gancolor[0..9].
_cursor.setObject((android.database.Cursor)(mostCurrent._starter._osql.ExecQuery2("SELECT * FROM cEsquemaColor WHERE Id=?",new String[]{BA.NumberToString(_gnidesquemacolor)})));
_cursor.setPosition((int) (0));
for (_i = 1; _i <= 10; _i++) {
_gancolor[_i-1] = _cursor.GetInt("Color"+BA.NumberToString(_i));
}
_cursor.Close();
_gncolortexto = Colors.Black;
// Colours taken from the scheme: background is Color1, title background Color3, row divider and
// highlighted text Color8, toolbar and header Color9, and highlighted title and status bar
// Color10.
_gncolorfondo = _gancolor[(int) (0)];
_gncolorfondotitulo = _gancolor[(int) (2)];
_gncolordivisorfila = _gancolor[(int) (7)];
_gncolortextotitulo = Colors.Black;
_gncolortextorealzado = _gancolor[(int) (7)];
_gncolortextorealzadotitulo = _gancolor[(int) (9)];
mostCurrent._actionbar.setColor(_gancolor[(int) (8)]);
mostCurrent._pnlstatusbar.setColor(_gancolor[(int) (9)]);
mostCurrent._pnldato.setColor(_gncolorfondo);
mostCurrent._pnlcabecera.setColor(_gancolor[(int) (8)]);
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
// Picks the popup style "ToolbarMenu" plus the scheme id, for example ToolbarMenu2 for scheme 2.
_jo.RunMethod("setPopupTheme",new Object[]{(Object)(new anywheresoftware.b4a.object.XmlLayoutBuilder().GetResourceId("style","ToolbarMenu"+BA.NumberToString(_gnidesquemacolor)))});
return "";
}
/**
 * One row per norm: title, date and entity, then its information line. Optional norms only when
 * the preference shows them.
 */
public static String  _mostrarnormas() throws Exception{
SQL.CursorWrapper _ocursor = null;
String _ssql = "";
int _nfila = 0;
int _nancho = 0;
PanelWrapper _p = null;
LabelWrapper _lbltexto = null;
StringUtils _su = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
_su = new StringUtils();
// The label width is the list width less 6 dip, which covers the 3 dip left offset of each label
// and an equal margin on the right.
_nancho = (int) (mostCurrent._lvdato._asview().getWidth()-Common.DipToCurrent((int) (6)));
// Clears the list because it is rebuilt on every resume; without this, rows would repeat.
mostCurrent._lvdato._clear();
_ssql = "SELECT Id,Titulo,Fecha,AbreviaturaEntidad,Informacion FROM Norma";
// Optional norms are left out unless the preference shows them, and rows stay in Id order.
if (_gbmostrarnormaopcional==Common.False) { 
_ssql = _ssql+" WHERE Opcional=0";
 };
_ocursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._osql.ExecQuery(_ssql+" ORDER BY Id"))));
for (_nfila = 0; _nfila <= _ocursor.getRowCount()-1; _nfila++) {
_ocursor.setPosition(_nfila);
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// The title sits between {B} markers, and Style2 makes that part bold. Each row is the title, two
// spaces, the date as util formats it, the entity abbreviation, a line break, then Informacion.
_rs.Initialize(BA.ObjectToCharSequence("{B}"+_ocursor.GetString("Titulo")+"{B}  "+mostCurrent._util._convertirfechatexto(mostCurrent.activityBA,_ocursor.GetString("Fecha"),Common.True)+" "+_ocursor.GetString("AbreviaturaEntidad")+"\n"+_ocursor.GetString("Informacion")));
_rs.Style2(android.graphics.Typeface.BOLD,"{B}");
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_lbltexto = new LabelWrapper();
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setTextSize((float) (_gntamañoletra));
_lbltexto.setTextColor(_gncolortexto);
_lbltexto.setText(BA.ObjectToCharSequence(_rs.getObject()));
// The label is added with a placeholder 20 dip height and then resized to the measured height of
// its wrapped text.
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (4)),_nancho,Common.DipToCurrent((int) (20)));
_lbltexto.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText())));
// The panel is 8 dip taller than the label, 4 above and 4 below; at density 1, a 60 px text gives
// a 68 px row.
_p.setHeight((int) (_lbltexto.getHeight()+Common.DipToCurrent((int) (8))));
// The Id stored here is the value that _lvdato_itemclick receives.
mostCurrent._lvdato._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_p.getObject()))),(Object)(_ocursor.GetInt("Id")));
}
_ocursor.Close();
return "";
}
}
