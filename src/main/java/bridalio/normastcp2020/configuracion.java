/*
 * Runs the user preferences screen: font size, color scheme, screen orientation, two show/hide
 * flags and two delete actions appear as rows of a custom list, each row opens a dialog, and the
 * save action writes the values to the starter's key-value store and to main's fields. The Android
 * lifecycle methods at the top bridge into the B4A runtime. onCreate polls until the first layout
 * pass, then afterFirstLayout builds the activity's BA, runs the globals setup and raises
 * activity_create and activity_resume by name through processBA, which reaches the
 * underscore-prefixed handlers below. Working values live in static fields shared by every
 * instance, and a font size of -1 marks them as still to be loaded from main. mostCurrent names
 * the instance whose views the static handlers draw into. Colors come from the cEsquemaColor table
 * through the starter's SQL object, ten per scheme, and _mostrar rebuilds the whole list after
 * each change.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import de.amberhome.objects.appcompat.ACMenuWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to drive the screen at a time: mostCurrent, previousOne and the
 * static flags are shared by all instances. A new instance created while an older one still exists
 * takes over the shared state, and onCreate finishes the older one.
 */
public class configuracion extends AppCompatActivity implements B4AActivity {

	public static final boolean fullScreen = false;
   	public static final boolean includeTitle = true;

    /**
     * Weak reference to the last instance that paused without finishing. onCreate finishes it when
     * a different instance starts, and onDestroy clears it; being weak, it does not keep a dead
     * screen in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as running and
     * keeps mostCurrent, and the log line says the activity is not really paused.
     */
    public static boolean dontPause;
    /**
     * Instance whose views the static event handlers use. It is set in onCreate and onResume and
     * cleared in onPause, and afterFirstLayout, onPause and ResumeMessage compare it with the
     * calling instance to ignore callbacks from an instance that has been replaced.
     */
    public static configuracion mostCurrent;
    /**
     * Static so the static WaitForLayout task can read it. It is reset to false in each onCreate
     * and set once the layout has a nonzero width, after which any further poll returns at once.
     */
    static boolean afterFirstLayout;
	    
	/**
	 * Cached answers to whether the activity_keypress and activity_keyup subs exist; null means
	 * not asked yet, so the lookup runs only on the first key event of each instance.
	 */
	private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    
	private static boolean processGlobalsRun;
    
	/**
	 * Process-wide runtime object, built by the first onCreate in the process and reused by later
	 * instances; every event in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object, null until afterFirstLayout builds it; onResume uses that null
     * to tell the first creation from a later resume.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null onCreateOptionsMenu adds nothing and returns
     * false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * True until the first activity_create has run; passed as that event's first-time flag and
	 * used to raise SHELL only once.
	 */
	static boolean isFirst = true;
    //region Events
   public boolean _onCreateOptionsMenu(Menu menu){
       // Returns false, so no menu is shown, when the activity_createmenu sub is missing;
       // otherwise that sub fills the menu through an ACMenuWrapper and true is returned.
       boolean res = true;
       if (processBA.subExists("activity_createmenu")) {
           processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
       }
       else {
            res = false;
       }
       return res;
   }
    //endregion Events
	    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mostCurrent is set before anything else so that a pending WaitForLayout poll or resume
		// message of an older instance sees it has been replaced.
		mostCurrent = this;
		
        // processBA is null only for the first instance in the process: the runtime object is
        // built, this class's event subs are loaded, and the display density is stored for layout
        // scaling.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.configuracion");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// An older instance is still alive while this one starts; it is finished so that only
			// this one drives the shared static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configuracion).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create, and
        // the shared activityBA reference is cleared so nothing reaches the old instance's BA in
        // between.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The root layout has zero width until Android measures it, so creation continues in
		// WaitForLayout. The starter helper is given the same task, and only when it returns true
		// is the first poll posted here, 5 ms later.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then continues creation in
	 * afterFirstLayout. It returns early when creation already finished or no instance is current,
	 * so a second post of the task does nothing.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured width and height are copied into the layout params, fixing the root at
			// that size for the views laid out next.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while it waited for its layout stops here, so only the current one
        // builds a BA and raises events.
        if (this != mostCurrent)
			return;
        // The activity BA takes the root layout as parent and is published through a weak
        // reference in the shared process BA, which onCreate had cleared.
        activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.configuracion");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity, with SHELL raised only for the
        // first one, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.configuracion", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: the process globals come from main's initializeProcessGlobals, then the
        // globals event creates this instance's view wrappers in _globals, and only then can
        // activity_create load layouts into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configuracion) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared right after the event, so every later instance gets false.
		// activity_create may replace or finish this instance, so the current check is repeated
		// before resuming.
		isFirst = false;
		if (this != mostCurrent)
			return;
        // On this first pass the resume event is raised here, because onResume ran earlier while
        // activityBA was still null and so posted nothing.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configuracion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so onCreateOptionsMenu
        // runs again now that the activity is created; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, and items are kept in the order they were added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When an activity_actionbarhomeclick sub exists, the action bar home button is
            // enabled by reflection; any failure is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        // A hook that returns true takes over the menu entirely, and none of the stored items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title and optional icon; items flagged
		// for the bar are shown as actions by reflection on API 11 and later, and a click raises
		// the item's event name in lower case with _click appended.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item id compared here raises activity_actionbarhomeclick and is consumed; every
    // other id goes to the superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}

@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) { 
    super.onPrepareOptionsMenu(menu);
    // The hook is told about the menu but its answer is ignored, and true is always returned so
    // the menu stays visible.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 } 
 
 /**
  * onStart and onStop only pass the event on to the registered hooks.
  */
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
       // The focus change is raised only when the handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
    /**
     * Forwards a menu click to the runtime as the stored event name plus _click, with the item
     * title as sender, and always reports it as consumed.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets the runtime reach this activity's class.
     */
    public static Class<?> getObject() {
		return configuracion.class;
	}
	/**
	 * Returns a Boolean where null means not handled, so onKeyDown falls back to the superclass,
	 * and true means consumed. A hook that returns true wins over the activity_keypress sub.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and activity_keypress is raised
			// on a later pass of the message loop through HandleKeyDelayed. Other keys are raised
			// directly and consumed only when runDirectly returns true.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		return null;
	}
	/**
	 * Raises activity_keypress for one key code. A null or true answer counts as consumed; a false
	 * answer to the back key finishes the activity here, and a false answer to any other key
	 * returns false. Here _activity_keypress finishes on back itself and returns true, so this
	 * finish is not reached for back.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-null result from the handler is the final answer; null gives the key to the
		// superclass.
		Boolean res = onKeyDownHandler(keyCode, event);
        if (res != null)
            return res;
        else
            return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same order as key down: a hook that returns true consumes the key, then activity_keyup
		// is raised if its sub exists, and a null or true result also consumes it.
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
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the instance pauses before its first layout finished, so no pause
        // event is raised for a screen that never got activity_create; a replaced instance is
        // skipped as well.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event. The event receives isFinishing,
		// which _activity_pause uses to drop the working values when the user closed the screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configuracion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configuracion) Pause event (activity is not paused). **");
        if (configuracion.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, so
        // pending ResumeMessage and WaitForLayout tasks of this instance stop.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it if a
        // different instance appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference here keeps a destroyed instance from being finished again by a
		// later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted instead of raised directly, so it runs after this lifecycle
        // call returns, and ResumeMessage checks again that this instance is still current.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if it is still mostCurrent when
     * the message runs; mostCurrent is read again after logging, and the event is skipped if it
     * changed.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			configuracion mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (configuracion) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime handles the result first; the hooks receive only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * The globals event runs _globals, which builds this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, paired with a boolean that
        // is true when its grant code is 0. Both arrays are read at the same index, so they must
        // have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * main's initializeProcessGlobals is found by reflection from the package name; any failure,
     * including a missing class or method, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	//VARIABLES DEL FORMULARIO
@SuppressWarnings("UnusedDeclaration")
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Toolbar and its helper; the toolbar takes the scheme color and the save action, the helper shows
 * the up arrow.
 */
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
/**
 * Status bar strip colored from scheme slot 9, and the host panel that the "lv" layout is loaded
 * into.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatusbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldato = null;
/**
 * Ids assigned in _process_globals. The save action uses 1 as a toolbar menu item id, and the
 * seven option ids 1 to 7 are the values stored with the list rows, which _lvdato_itemclick
 * matches to pick a dialog. Save and font size share the value 1, but one is a menu id and the
 * other a list value.
 */
public static byte _id_accion_guardar = (byte)0;
public static byte _id_opcion_tamaño_letra = (byte)0;
public static byte _id_opcion_esquema_color = (byte)0;
public static byte _id_opcion_orientacion_pantalla = (byte)0;
public static byte _id_opcion_mostrar_norma_opcional = (byte)0;
public static byte _id_opcion_mostrar_comentarios_norma = (byte)0;
public static byte _id_opcion_eliminar_favoritos = (byte)0;
public static byte _id_opcion_eliminar_comentarios = (byte)0;
/**
 * Custom list that _mostrar fills with one row per option.
 */
public b4a.example3.customlistview _lvdato = null;
/**
 * Working copy of the font size, edited on this screen and reaching main and the store only on
 * save. It is also the load marker: _process_globals and _activity_pause set it to -1, and
 * _activity_resume reloads every working value from main when it sees that.
 */
public static int _gntamañoletra = 0;
/**
 * 1 is vertical and 2 horizontal; _mostrar shows any other value, including the starting 0, as
 * free. The list dialog stores the chosen index plus one.
 */
public static byte _gnorientacionpantalla = 0;
/**
 * Ten colors of the active scheme, filled from columns Color1 to Color10 by _cargarcolores; slots
 * 0, 2, 7, 8 and 9 are the ones read.
 */
public static int[] _gancolor = null;
public static int _gnidesquemacolor = 0;
public static boolean _gbmostrarcomentario = false;
public static boolean _gbmostrarnormaopcional = false;
/**
 * Text, row background and row divider colors, set by _establecercolores from black and scheme
 * slots 0 and 7, and used for every row _mostrar builds.
 */
public static int _gncolortexto = 0;
public static int _gncolorfondo = 0;
public static int _gncolordivisorfila = 0;
/**
 * The number dialog edits the font size; the custom dialog hosts the color scheme picker.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _dlgnumero = null;
public flm.b4a.betterdialogs.BetterDialogs _bdlg = null;
/**
 * The 19 swatches of the color picker; _mostrarseleccioncolor paints swatch n from scheme row n -
 * 1 and tags it with n.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor10 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor11 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor12 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor13 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor14 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor15 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor16 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor17 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor18 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlesquemacolor19 = null;
/**
 * The ten preview panels of the picker, painted with the Color1 to Color10 of the scheme under
 * consideration.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlejemplocolor10 = null;
/**
 * Its current width and height give the size of the picker dialog's body.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnldialog = null;
/**
 * Index 0 to 18 of the highlighted swatch, which is also the scheme id under consideration; it is
 * -1 after _globals, and _mostrarbordepanel ignores any value outside 0 to 18.
 */
public static int _mnesquemacolorseleccionado = 0;
/**
 * Swatch panel currently highlighted; _mostrarbordepanel draws on whichever panel this holds.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlseleccionado = null;
/**
 * Color9 of each of the 19 schemes, indexed by swatch position, used to paint the border drawable
 * of the highlighted swatch.
 */
public static int[] _mancolormuestra = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public oficina _oficina = null;
public norma _norma = null;
public tabla _tabla = null;
public lista _lista = null;
public starter _starter = null;
public comentario _comentario = null;
public util _util = null;
public modelo _modelo = null;
public static String  _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
// Saving writes five keys to the starter's store and copies four values into main; the
// show-comment flag goes only to the store, which is where _activity_resume reads it back from.
if (_item.getId()==_id_accion_guardar) { 
mostCurrent._starter._kvs._put("TamañoLetra",(Object)(_gntamañoletra));
mostCurrent._starter._kvs._put("EsquemaColor",(Object)(_gnidesquemacolor));
mostCurrent._starter._kvs._put("OrientacionPantalla",(Object)(_gnorientacionpantalla));
mostCurrent._starter._kvs._put("MostrarComentarioNorma",(Object)(_gbmostrarcomentario));
mostCurrent._starter._kvs._put("MostrarNormaOpcional",(Object)(_gbmostrarnormaopcional));
mostCurrent._main._gntamañoletra = _gntamañoletra;
mostCurrent._main._gnidesquemacolor = _gnidesquemacolor;
mostCurrent._main._gnorientacionpantalla = _gnorientacionpantalla;
mostCurrent._main._gbmostrarnormaopcional = _gbmostrarnormaopcional;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Preferencias de usuario guardadas"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
// The toolbar's navigation arrow closes the screen without saving; after Finish, isFinishing is
// true, so _activity_pause treats it as a user close and discards the working values.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Both layouts load into wrappers that _globals has just created for this instance.
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._pnldato.LoadLayout("lv",mostCurrent.activityBA);
// The width is compared with 320 dip converted to pixels; at or below it the shorter title is
// used.
if (mostCurrent._activity.getWidth()<=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320))) { 
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Preferencias usuario"));
 }else {
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Preferencias de usuario"));
 };
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The toolbar's start inset next to the navigation arrow and the title's start margin are both set
// to 5 dip by calling the native toolbar methods through JavaObject.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._actionbar.getObject()));
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
mostCurrent._activity.setColor((int) (0xffe3f2fd));
return "";
}
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _bb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _imenuitem = null;
_bb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_imenuitem = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
// The menu is cleared first so that repeated calls, such as the one after invalidateOptionsMenu,
// do not add the save item twice.
_menu.Clear();
_bmp.setObject((android.graphics.drawable.BitmapDrawable)(_bb.GetDrawable("ic_save_white_24dp")));
// The save item gets the id _id_accion_guardar, which _actionbar_menuitemclick compares against,
// order 1, and a drawable resource looked up by name.
_imenuitem = _menu.Add2(_id_accion_guardar,(int) (1),BA.ObjectToCharSequence("Guardar datos"),(android.graphics.drawable.Drawable)(_bmp.getObject()));
_imenuitem.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_IF_ROOM);
mostCurrent._actionbar.InitMenuListener();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the screen and returns true, which the key handler takes as consumed so it does
// not finish a second time; any other key returns false and goes to the default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// switchObjectToInt returns 0 only when the closed flag equals True. When the screen is only sent
// to the background or recreated, the flag is false, the working values survive, and
// _activity_resume reapplies them.
switch (BA.switchObjectToInt(_userclosed,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
//inicializo el valor
_gntamañoletra = (int) (-1);
 break; }
}
;
return "";
}
public static String  _activity_resume() throws Exception{
// After a -1 marker the values come from main, except the comment flag, which is read from the
// store with False as default. Otherwise the edits are kept and only the colors held in _gancolor
// are applied again.
if (_gntamañoletra==-1) { 
_gntamañoletra = mostCurrent._main._gntamañoletra;
_gnidesquemacolor = mostCurrent._main._gnidesquemacolor;
_gnorientacionpantalla = mostCurrent._main._gnorientacionpantalla;
_cargarcolores();
_gbmostrarcomentario = BA.ObjectToBoolean(mostCurrent._starter._kvs._getdefault("MostrarComentarioNorma",(Object)(anywheresoftware.b4a.keywords.Common.False)));
_gbmostrarnormaopcional = mostCurrent._main._gbmostrarnormaopcional;
 }else {
_establecercolores();
 };
// The list is rebuilt on every resume, so the rows always show the current working values and the
// current sizes of the stored maps.
_mostrar();
return "";
}
public static boolean  _bdlg_backkeypressed() throws Exception{
//deshabilitar cerrar el dialog con la tecla atrás
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _cargarcolores() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _sql = "";
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
_i = 0;
// Reads the row of the active scheme and copies Color1 to Color10 into _gancolor slots 0 to 9: for
// i = 1 the column is Color1 and the slot 0, for i = 10 it is Color10 and slot 9. Only the first
// row of the result is read, and the cursor is closed before the colors are applied.
_sql = "SELECT * FROM cEsquemaColor WHERE Id="+BA.NumberToString(_gnidesquemacolor);
_cursor.setObject((android.database.Cursor)(mostCurrent._starter._osql.ExecQuery(_sql)));
_cursor.setPosition((int) (0));
{
final int step4 = 1;
final int limit4 = (int) (10);
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_gancolor[_i-1] = _cursor.GetInt("Color"+BA.NumberToString(_i));
 }
};
_cursor.Close();
_establecercolores();
return "";
}
public static String  _establecercolores() throws Exception{
anywheresoftware.b4j.object.JavaObject _joobject = null;
_joobject = new anywheresoftware.b4j.object.JavaObject();
// Text is always black; the row background, row divider, toolbar and status bar take slots 0, 7, 8
// and 9 of the scheme.
_gncolortexto = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gncolorfondo = _gancolor[(int) (0)];
_gncolordivisorfila = _gancolor[(int) (7)];
mostCurrent._actionbar.setColor(_gancolor[(int) (8)]);
mostCurrent._pnlstatusbar.setColor(_gancolor[(int) (9)]);
// The toolbar's popup theme is picked by style name, ToolbarMenu followed by the scheme id, so
// scheme 3 uses ToolbarMenu3; the resource id is looked up at run time and set through JavaObject.
_joobject = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._actionbar.getObject()));
_joobject.RunMethod("setPopupTheme",new Object[]{(Object)(new anywheresoftware.b4a.object.XmlLayoutBuilder().GetResourceId("style","ToolbarMenu"+BA.NumberToString(_gnidesquemacolor)))});
return "";
}
public static String  _globals() throws Exception{
// Runs through the globals event once per new activity instance, so every view wrapper here is
// fresh and empty until a layout or Initialize fills it; the static values set in _process_globals
// are left as they are.
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnlstatusbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldato = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lvdato = new b4a.example3.customlistview();
mostCurrent._dlgnumero = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
mostCurrent._bdlg = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._pnlesquemacolor1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor11 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor12 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor13 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor14 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor15 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor16 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor17 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor18 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlesquemacolor19 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlejemplocolor10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldialog = new anywheresoftware.b4a.objects.PanelWrapper();
// -1 keeps _mostrarbordepanel from drawing until the picker sets a real index.
_mnesquemacolorseleccionado = (int) (-1);
mostCurrent._pnlseleccionado = new anywheresoftware.b4a.objects.PanelWrapper();
// One slot per swatch panel, 19 in all.
_mancolormuestra = new int[(int) (19)];
;
return "";
}
public static void  _lvdato_itemclick(int _index,Object _value) throws Exception{
// A row tap starts a resumable routine so its dialogs can wait without blocking the UI thread. The
// parent passed is null; the routine reaches only static members through it, which Java resolves
// from the declared type without an object.
ResumableSub_lvDato_ItemClick rsub = new ResumableSub_lvDato_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * State machine for one row tap: each case is a step and state holds the next one. A step that
 * shows an async dialog registers with WaitFor, stores the state to come back to, 75 to 79, and
 * returns; the runtime later calls resume again with the dialog result in result[0]. State 74 sets
 * -1, which ends the loop.
 */
public static class ResumableSub_lvDato_ItemClick extends BA.ResumableSub {
public ResumableSub_lvDato_ItemClick(configuracion parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
configuracion parent;
int _index;
Object _value;
/**
 * Locals live as fields so their values survive between resumes.
 */
String _stitulo = "";
int _nresp = 0;
int _nidesquemacolor = 0;
int _nid = 0;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _omap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_stitulo = "";
_nresp = 0;
if (true) break;

case 1:
//select
this.state = 74;
// The row value is matched against the seven option ids; the position found, 0 to 6, selects the
// first step of font size, scheme, orientation, optional norms, comments, delete favorites or
// delete comments. A value matching none leaves state 74, and the routine ends on the next pass.
switch (BA.switchObjectToInt(_value,parent._id_opcion_tamaño_letra,parent._id_opcion_esquema_color,parent._id_opcion_orientacion_pantalla,parent._id_opcion_mostrar_norma_opcional,parent._id_opcion_mostrar_comentarios_norma,parent._id_opcion_eliminar_favoritos,parent._id_opcion_eliminar_comentarios)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 21;
if (true) break;
}
case 3: {
this.state = 27;
if (true) break;
}
case 4: {
this.state = 45;
if (true) break;
}
case 5: {
this.state = 63;
if (true) break;
}
case 6: {
this.state = 69;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 4;
_stitulo = "";
// The number dialog allows two whole digits without sign, so sizes 0 to 99 can be entered, and it
// starts at the current size.
parent.mostCurrent._dlgnumero.setShowSign(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._dlgnumero.setDecimal((int) (0));
parent.mostCurrent._dlgnumero.setDigits((int) (2));
parent.mostCurrent._dlgnumero.setNumber(parent._gntamañoletra);
if (true) break;

case 4:
//if
this.state = 9;
// An activity width below 800 pixels picks the shorter title.
if (parent.mostCurrent._activity.getWidth()<800) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
_stitulo = "Seleccione tamaño letra";
 if (true) break;

case 8:
//C
this.state = 9;
_stitulo = "Seleccione tamaño de letra";
 if (true) break;

case 9:
//C
this.state = 10;
// Show returns the button pressed once the dialog closes, so this branch needs no WaitFor.
_nresp = parent.mostCurrent._dlgnumero.Show(_stitulo,"Aceptar","Cancelar","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
if (true) break;

case 10:
//if
this.state = 13;
// Only Aceptar applies the number; the list is redrawn with the new size at once, though the size
// is stored only through the save action.
if (_nresp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
parent._gntamañoletra = parent.mostCurrent._dlgnumero.getNumber();
_mostrar();
 if (true) break;

case 13:
//C
this.state = 74;
 if (true) break;

case 15:
//C
this.state = 16;
_nidesquemacolor = (int) (0);
// The picker returns the chosen id, or the id that was active before on cancel, so an unchanged id
// skips reloading the colors.
_nidesquemacolor = _mostrarseleccioncolor();
if (true) break;

case 16:
//if
this.state = 19;
if (_nidesquemacolor!=parent._gnidesquemacolor) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
parent._gnidesquemacolor = _nidesquemacolor;
_cargarcolores();
_mostrar();
 if (true) break;

case 19:
//C
this.state = 74;
if (true) break;

case 21:
//C
this.state = 22;
// Stored orientations 1 to 3 become list indexes 0 to 2 for the preselected entry; the starting 0
// gives -1.
_nid = (int) (parent._gnorientacionpantalla-1);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Vertical","Horizontal","Libre"}));
// The list dialog is async: WaitFor registers this routine for inputlist_result, state 75 is where
// it continues, and the return frees the UI thread meanwhile.
anywheresoftware.b4a.keywords.Common.InputListAsync(_lst,BA.ObjectToCharSequence("Seleccionar orientación pantalla"),_nid,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 75;
return;
case 75:
//C
this.state = 22;
_nid = (Integer) result[0];
;
if (true) break;

case 22:
//if
this.state = 25;
// CANCEL means the dialog was dismissed; any other result is the tapped index, stored plus one, so
// choosing Libre at index 2 stores 3.
if (_nid!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
parent._gnorientacionpantalla = (byte) (_nid+1);
_mostrar();
 if (true) break;

case 25:
//C
this.state = 74;
if (true) break;

case 27:
//C
this.state = 28;
_nid = (int) (0);
_lst = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 28:
//if
this.state = 33;
// Sí is index 0 and No index 1, so the current flag chooses the preselected entry.
if (parent._gbmostrarnormaopcional) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
//C
this.state = 33;
_nid = (int) (0);
if (true) break;

case 32:
//C
this.state = 33;
_nid = (int) (1);
if (true) break;

case 33:
//C
this.state = 34;
_lst.Initialize();
_lst.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Sí","No"}));
anywheresoftware.b4a.keywords.Common.InputListAsync(_lst,BA.ObjectToCharSequence("Mostrar normas opcionales"),_nid,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 76;
return;
case 76:
//C
this.state = 34;
_nid = (Integer) result[0];
;
if (true) break;

case 34:
//if
this.state = 43;
// Index 0 sets the flag and any other answer clears it; state 43 redraws the list whether or not
// the dialog was cancelled.
if (_nid!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 42;
if (_nid==0) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
//C
this.state = 42;
parent._gbmostrarnormaopcional = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 41:
//C
this.state = 42;
parent._gbmostrarnormaopcional = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 42:
//C
this.state = 43;
;
 if (true) break;

case 43:
//C
this.state = 74;
_mostrar();
 if (true) break;

case 45:
//C
this.state = 46;
_nid = (int) (0);
_lst = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 46:
//if
this.state = 51;
// Same pattern as the optional-norms branch, for the flag that shows comments inside a norm; state
// 61 redraws the list in every case.
if (parent._gbmostrarcomentario) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
//C
this.state = 51;
_nid = (int) (0);
if (true) break;

case 50:
//C
this.state = 51;
_nid = (int) (1);
if (true) break;

case 51:
//C
this.state = 52;
_lst.Initialize();
_lst.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Sí","No"}));
anywheresoftware.b4a.keywords.Common.InputListAsync(_lst,BA.ObjectToCharSequence("Mostrar comentario dentro de la norma"),_nid,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 77;
return;
case 77:
//C
this.state = 52;
_nid = (Integer) result[0];
;
if (true) break;

case 52:
//if
this.state = 61;
if (_nid!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
if (true) break;

case 55:
//if
this.state = 60;
if (_nid==0) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
//C
this.state = 60;
parent._gbmostrarcomentario = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 59:
//C
this.state = 60;
parent._gbmostrarcomentario = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 60:
//C
this.state = 61;
;
 if (true) break;

case 61:
//C
this.state = 74;
_mostrar();
 if (true) break;

case 63:
//C
this.state = 64;
// The confirmation is async like the list dialogs; the answer comes back in state 78 as result[0].
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Está realmente seguro de que desea eliminar todos los favoritos?"),BA.ObjectToCharSequence("Confirmar eliminación"),"Sí","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 78;
return;
case 78:
//C
this.state = 64;
_nresp = (Integer) result[0];
;
if (true) break;

case 64:
//if
this.state = 67;
if (_nresp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 66;
}if (true) break;

case 66:
//C
this.state = 67;
// All favorites are deleted at once by storing an empty map under "Lista favorito", without
// waiting for the save action; _mostrar then reads its size and shows 0.
_omap = new anywheresoftware.b4a.objects.collections.Map();
_omap.Initialize();
parent.mostCurrent._starter._kvs._put("Lista favorito",(Object)(_omap.getObject()));
_mostrar();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Favoritos eliminados"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 67:
//C
this.state = 74;
if (true) break;

case 69:
//C
this.state = 70;
// Same confirmation flow as for favorites, continuing in state 79.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Está realmente seguro de que desea eliminar todos los comentarios?"),BA.ObjectToCharSequence("Confirmar eliminación"),"Sí","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 79;
return;
case 79:
//C
this.state = 70;
_nresp = (Integer) result[0];
;
if (true) break;

case 70:
//if
this.state = 73;
if (_nresp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 72;
}if (true) break;

case 72:
//C
this.state = 73;
// Storing an empty map under "Lista comentario" deletes every comment immediately; the redraw then
// shows a count of 0.
_omap = new anywheresoftware.b4a.objects.collections.Map();
_omap.Initialize();
parent.mostCurrent._starter._kvs._put("Lista comentario",(Object)(_omap.getObject()));
_mostrar();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Comentarios eliminados"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 73:
//C
this.state = 74;
;
 if (true) break;
;

case 74:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}public static void  _inputlist_result(int _nid) throws Exception{
}
/**
 * _inputlist_result and _msgbox_result have empty bodies; the dialog results reach the routine
 * that waits on those event names.
 */
public static void  _msgbox_result(int _nid) throws Exception{
}
/**
 * Rebuilds all seven rows from the working values. Each row is a panel holding a title label, a
 * bold value label and a 1 dip divider, and its list value is the option id that _lvdato_itemclick
 * matches.
 */
public static String  _mostrar() throws Exception{
int _nbase = 0;
int _ntam = 0;
float _ny = 0f;
anywheresoftware.b4a.objects.collections.Map _omap = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _llabel = null;
anywheresoftware.b4a.objects.LabelWrapper _elabel = null;
anywheresoftware.b4a.objects.LabelWrapper _flabel = null;
// Label width is the list width less 10 dip, which leaves a 5 dip margin on each side of the 5 dip
// left offset.
_nbase = (int) (mostCurrent._lvdato._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_ntam = 0;
_ny = 0f;
_omap = new anywheresoftware.b4a.objects.collections.Map();
_su = new anywheresoftware.b4a.objects.StringUtils();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_llabel = new anywheresoftware.b4a.objects.LabelWrapper();
// Clearing first makes each call replace the rows instead of appending to them.
mostCurrent._lvdato._clear();
//Fila tamaño letra
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Tamaño de letra"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Each label is added 20 dip high, then resized to its measured text height plus 1 dip, and the
// next view goes below it. With a measured 30 px line and 1 dip = 2 px: the title is 32 px, the
// value spans y 32 to 64, the divider 64 to 66, and the panel is 66 px high.
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
// Initialize gives the wrapper a new label; the one already added stays in the panel, so a single
// wrapper serves every line.
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_llabel.setText(BA.ObjectToCharSequence(_gntamañoletra));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_tamaño_letra);
//Fila esquema color
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
// _ny restarts at 0 for each row because positions are relative to that row's panel.
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Esquema de color"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
// Instead of a value, the color row shows two swatches, scheme slots 9 and 2, each a label holding
// one space so that its height follows the font size.
_elabel = new anywheresoftware.b4a.objects.LabelWrapper();
_elabel.Initialize(mostCurrent.activityBA,"");
_elabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_elabel.setTextSize((float) (_gntamañoletra));
_elabel.setColor(_gancolor[(int) (9)]);
_elabel.setText(BA.ObjectToCharSequence(" "));
_p.AddView((android.view.View)(_elabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_elabel.getObject()),BA.ObjectToCharSequence(_elabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_elabel.setHeight(_ntam);
_flabel = new anywheresoftware.b4a.objects.LabelWrapper();
_flabel.Initialize(mostCurrent.activityBA,"");
_flabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_flabel.setTextSize((float) (_gntamañoletra));
_flabel.setColor(_gancolor[(int) (2)]);
_flabel.setText(BA.ObjectToCharSequence(" "));
_p.AddView((android.view.View)(_flabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_flabel.getObject()),BA.ObjectToCharSequence(_flabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_flabel.setHeight(_ntam);
// An extra 4 dip gap separates the swatches from the divider in this row only.
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_esquema_color);
//Fila orientacion pantalla
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Orientación de la pantalla"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// 1 shows Vertical, 2 Horizontal, and any other value the free label; the list dialog stores 3 for
// free, and the starting 0 also lands there.
switch (BA.switchObjectToInt(_gnorientacionpantalla,(byte) (1),(byte) (2))) {
case 0: {
_llabel.setText(BA.ObjectToCharSequence("Vertical"));
 break; }
case 1: {
_llabel.setText(BA.ObjectToCharSequence("Horizontal"));
 break; }
default: {
_llabel.setText(BA.ObjectToCharSequence("Libre (vertical / horizontal)"));
 break; }
}
;
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_orientacion_pantalla);
//Fila mostrar norma opcional
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Mostrar normas opcionales"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
if (_gbmostrarnormaopcional) { 
_llabel.setText(BA.ObjectToCharSequence("Sí"));
 }else {
_llabel.setText(BA.ObjectToCharSequence("No"));
 };
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_mostrar_norma_opcional);
//Fila mostrar comentario de la norma
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Mostrar comentario en la norma"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
if (_gbmostrarcomentario) { 
_llabel.setText(BA.ObjectToCharSequence("Sí"));
 }else {
_llabel.setText(BA.ObjectToCharSequence("No"));
 };
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_mostrar_comentarios_norma);
//Fila eliminar favoritos
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Eliminar todos los favoritos"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The value shown is the number of entries in the map stored under "Lista favorito"; the stored
// object is cast to the map type, so the key must hold one.
_omap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._starter._kvs._get("Lista favorito")));
_llabel.setText(BA.ObjectToCharSequence(_omap.getSize()));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_eliminar_favoritos);
//Fila eliminar comentarios
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_gncolorfondo);
_ny = (float) (0);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setText(BA.ObjectToCharSequence("Eliminar todos los comentarios"));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_llabel.setTextSize((float) (_gntamañoletra));
_llabel.setTextColor(_gncolortexto);
_llabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Same count for the map under "Lista comentario", which the delete-comments action replaces with
// an empty one.
_omap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._starter._kvs._get("Lista comentario")));
_llabel.setText(BA.ObjectToCharSequence(_omap.getSize()));
_p.AddView((android.view.View)(_llabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_ny),_nbase,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ntam = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+_ntam);
_llabel.setHeight(_ntam);
_llabel.Initialize(mostCurrent.activityBA,"");
_llabel.setColor(_gncolordivisorfila);
_p.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_ny),mostCurrent._lvdato._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ny = (float) (_ny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.setHeight((int) (_ny));
mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_id_opcion_eliminar_comentarios);
return "";
}
/**
 * Highlights or clears the highlight of the swatch held in _pnlseleccionado, using its sample
 * color from _mancolormuestra.
 */
public static String  _mostrarbordepanel(boolean _bpulsado) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_mnesquemacolorseleccionado<0 || _mnesquemacolorseleccionado>18) { 
if (true) return "";};
//panel seleccionado: borde redondeado y elevado; sin seleccionar: plano
if (_bpulsado) { 
// Pressed: the corner radius is half the panel width, so an 80 px wide swatch gets radius 40 and a
// square one becomes round, with a 1 px border of the same color and elevation 12. Released:
// radius 6, transparent border and no elevation.
_cd.Initialize2(_mancolormuestra[_mnesquemacolorseleccionado],(int) (mostCurrent._pnlseleccionado.getWidth()/(double)2),(int) (1),_mancolormuestra[_mnesquemacolorseleccionado]);
mostCurrent._pnlseleccionado.setElevation((float) (12));
 }else {
_cd.Initialize2(_mancolormuestra[_mnesquemacolorseleccionado],(int) (6),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlseleccionado.setElevation((float) (0));
 };
mostCurrent._pnlseleccionado.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
public static int  _mostrarseleccioncolor() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.PanelWrapper _psel = null;
int _ir = 0;
flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams _ccp = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only Color9 is read for each scheme, ordered by Id; that is the color _cargarcolores puts in
// slot 8 for the toolbar, so each swatch shows its scheme's toolbar color.
_cursor.setObject((android.database.Cursor)(mostCurrent._starter._osql.ExecQuery("SELECT Color9 FROM cEsquemaColor ORDER BY Id")));
_psel = new anywheresoftware.b4a.objects.PanelWrapper();
_psel.Initialize(mostCurrent.activityBA,"");
// The "color" layout is loaded into a new panel that becomes the dialog body; the swatch and
// preview panel fields are painted after it loads.
_psel.LoadLayout("color",mostCurrent.activityBA);
{
final int step3 = 1;
final int limit3 = (int) (19);
_ir = (int) (1) ;
for (;_ir <= limit3 ;_ir = _ir + step3 ) {
// Cursor row ir - 1 feeds swatch ir: its color, a tag holding ir for the click handler, and the
// selection when ir - 1 equals the active scheme id, so scheme 4 selects swatch 5. This ties
// scheme ids to row positions 0 to 18, so the table needs 19 rows with those ids in that order.
_cursor.setPosition((int) (_ir-1));
_mancolormuestra[_ir-1] = _cursor.GetInt2((int) (0));
switch (BA.switchObjectToInt(_ir,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19))) {
case 0: {
mostCurrent._pnlesquemacolor1.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor1.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor1;
 };
 break; }
case 1: {
mostCurrent._pnlesquemacolor2.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor2.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor2;
 };
 break; }
case 2: {
mostCurrent._pnlesquemacolor3.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor3.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor3;
 };
 break; }
case 3: {
mostCurrent._pnlesquemacolor4.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor4.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor4;
 };
 break; }
case 4: {
mostCurrent._pnlesquemacolor5.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor5.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor5;
 };
 break; }
case 5: {
mostCurrent._pnlesquemacolor6.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor6.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor6;
 };
 break; }
case 6: {
mostCurrent._pnlesquemacolor7.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor7.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor7;
 };
 break; }
case 7: {
mostCurrent._pnlesquemacolor8.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor8.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor8;
 };
 break; }
case 8: {
mostCurrent._pnlesquemacolor9.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor9.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor9;
 };
 break; }
case 9: {
mostCurrent._pnlesquemacolor10.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor10.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor10;
 };
 break; }
case 10: {
mostCurrent._pnlesquemacolor11.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor11.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor11;
 };
 break; }
case 11: {
mostCurrent._pnlesquemacolor12.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor12.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor12;
 };
 break; }
case 12: {
mostCurrent._pnlesquemacolor13.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor13.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor13;
 };
 break; }
case 13: {
mostCurrent._pnlesquemacolor14.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor14.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor14;
 };
 break; }
case 14: {
mostCurrent._pnlesquemacolor15.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor15.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor15;
 };
 break; }
case 15: {
mostCurrent._pnlesquemacolor16.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor16.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor16;
 };
 break; }
case 16: {
mostCurrent._pnlesquemacolor17.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor17.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor17;
 };
 break; }
case 17: {
mostCurrent._pnlesquemacolor18.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor18.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor18;
 };
 break; }
case 18: {
mostCurrent._pnlesquemacolor19.setColor(_cursor.GetInt2((int) (0)));
mostCurrent._pnlesquemacolor19.setTag((Object)(_ir));
if (_ir-1==_gnidesquemacolor) { 
mostCurrent._pnlseleccionado = mostCurrent._pnlesquemacolor19;
 };
 break; }
}
;
 }
};
_cursor.Close();
// The id active before the dialog is kept to be returned on cancel, and the picker starts
// highlighted and previewed on it.
int _nidesquemacolor = _gnidesquemacolor;
_mnesquemacolorseleccionado = _gnidesquemacolor;
_seleccionarcolor();
_ccp = new flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams();
_ccp.Initialize();
if (mostCurrent._activity.getWidth()<800) { 
_ccp.setTitle("Seleccione esquema colores");
 }else {
_ccp.setTitle("Seleccione esquema de colores");
 };
_ccp.setTitleHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_ccp.setDialogBody((android.view.ViewGroup)(_psel.getObject()));
// The dialog body takes the current width and height of pnldialog.
_ccp.setBodyWidth(mostCurrent._pnldialog.getWidth());
_ccp.setBodyHeight(mostCurrent._pnldialog.getHeight());
_ccp.setDuration((int) (0));
_ccp.setPositiveButton("Aceptar");
_ccp.setCancelButton("Cancelar");
// CustomDialog returns the button pressed: Aceptar returns the swatch last tapped, and any other
// way out returns the kept id.
if (mostCurrent._bdlg.CustomDialog(_ccp,"bdlg",mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return _mnesquemacolorseleccionado;
 }else {
if (true) return _nidesquemacolor;
 };
return 0;
}
/**
 * Shared click handler of all 19 swatches: the sender's tag is its 1-based position, so tapping
 * swatch 7 selects scheme index 6. The old swatch is flattened before the index moves, because
 * _mostrarbordepanel draws whichever panel _pnlseleccionado holds; tapping the swatch already
 * selected does nothing.
 */
public static String  _pnlesquemacolor_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _ir = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ir = 0;
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ir = (int)(BA.ObjectToNumber(_p.getTag()));
if (_ir-1!=_mnesquemacolorseleccionado) { 
_mostrarbordepanel(anywheresoftware.b4a.keywords.Common.False);
_mnesquemacolorseleccionado = _ir-1;
// The sender is wrapped as the new selected panel, then _seleccionarcolor previews its scheme and
// raises the swatch.
mostCurrent._pnlseleccionado = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_seleccionarcolor();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Sets the process-wide starting values; they outlive single screens, which is why _activity_pause
// resets the font size itself when the user leaves.
_id_accion_guardar = (byte) (1);
_id_opcion_tamaño_letra = (byte) (1);
_id_opcion_esquema_color = (byte) (2);
_id_opcion_orientacion_pantalla = (byte) (3);
_id_opcion_mostrar_norma_opcional = (byte) (4);
_id_opcion_mostrar_comentarios_norma = (byte) (5);
_id_opcion_eliminar_favoritos = (byte) (6);
_id_opcion_eliminar_comentarios = (byte) (7);
//-1 indica valor sin cargar
_gntamañoletra = (int) (-1);
_gnorientacionpantalla = (byte) (0);
// Ten color slots, one per ColorN column of a scheme row.
_gancolor = new int[(int) (10)];
;
// -1 also marks the scheme id as not loaded; _activity_resume replaces it from main together with
// the font size.
_gnidesquemacolor = (int) (-1);
_gbmostrarcomentario = anywheresoftware.b4a.keywords.Common.False;
_gbmostrarnormaopcional = anywheresoftware.b4a.keywords.Common.False;
_gncolortexto = (int) (0);
_gncolorfondo = (int) (0);
_gncolordivisorfila = (int) (0);
return "";
}
public static String  _seleccionarcolor() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _sql = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
// Loads the row of the swatch under consideration, not the saved scheme, and paints the ten
// preview panels with Color1 to Color10, so the preview follows each tap before Aceptar is
// pressed.
_sql = "SELECT * FROM cEsquemaColor WHERE Id="+BA.NumberToString(_mnesquemacolorseleccionado);
_cursor.setObject((android.database.Cursor)(mostCurrent._starter._osql.ExecQuery(_sql)));
_cursor.setPosition((int) (0));
mostCurrent._pnlejemplocolor1.setColor(_cursor.GetInt("Color1"));
mostCurrent._pnlejemplocolor2.setColor(_cursor.GetInt("Color2"));
mostCurrent._pnlejemplocolor3.setColor(_cursor.GetInt("Color3"));
mostCurrent._pnlejemplocolor4.setColor(_cursor.GetInt("Color4"));
mostCurrent._pnlejemplocolor5.setColor(_cursor.GetInt("Color5"));
mostCurrent._pnlejemplocolor6.setColor(_cursor.GetInt("Color6"));
mostCurrent._pnlejemplocolor7.setColor(_cursor.GetInt("Color7"));
mostCurrent._pnlejemplocolor8.setColor(_cursor.GetInt("Color8"));
mostCurrent._pnlejemplocolor9.setColor(_cursor.GetInt("Color9"));
mostCurrent._pnlejemplocolor10.setColor(_cursor.GetInt("Color10"));
_cursor.Close();
// The highlight is drawn last, on the panel now held in _pnlseleccionado.
_mostrarbordepanel(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
