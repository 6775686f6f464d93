/*
 * Shows one table of an Android app: it reads the table's definition and rows from an SQL
 * database, wraps each cell and header to a limited number of text rows, and fills the `_tbldato`
 * table view. `onCreate` polls with `WaitForLayout` until the layout has a width, then
 * `afterFirstLayout` builds `activityBA` and runs `_globals`, `activity_create` and
 * `activity_resume` in that order. Every resume calls `_mostrartabla` with main's `_gnidtabla`.
 * `_mostrartabla` merges per-orientation settings saved under "Configuración tabla" in the
 * starter's `_kvs` with the chosen variant's defaults, and wraps text through `_ajustartexto` and
 * `_procesarfila`. The toolbar item opens a dialog that edits those same saved settings and
 * redraws the table. The static `mostCurrent` carries all shared state, so every static event sub
 * acts on whichever instance is currently in front.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields are shared by every instance in the process. Instance fields such as `layout`,
 * `activityBA` and `_activity` belong to the instance that `mostCurrent` points to when the static
 * subs run.
 */
public class tabla extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume`, and cleared in `onPause` unless `dontPause` is set; the
	 * static subs below read every view and module through it.
	 */
	public static tabla mostCurrent;
	/**
	 * Cleared in each `onCreate` and set by `WaitForLayout` once the layout has a width, so
	 * `afterFirstLayout` runs at most once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first `activity_create` of the process has been raised; its value is
	 * passed as that event's first-time flag.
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
    /**
     * Weakly holds a paused instance that was not finishing, so a later `onCreate` can finish it;
     * `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, `onPause` still raises `activity_pause` but keeps `mostCurrent` and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
    /**
     * Menu item id: 0 until `_process_globals` sets it to 1. The same value is used when adding
     * the item and when matching it in `_actionbar_menuitemclick`.
     */
    public static byte _id_accion_configurar_tabla = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The toolbar's colour, title, insets and popup theme are set in `_activity_create`,
 * `_activity_resume` and `_mostrartabla`.
 */
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatusbar = null;
/**
 * Table view that `_mostrartabla` reinitializes and refills with headers, alignments, heights and
 * rows on each call.
 */
public bridalio.normastcp2020.table _tbldato = null;
public flm.b4a.betterdialogs.BetterDialogs _bdlg = null;
/**
 * Only its width and height are used, as the body size of the configuration dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnldialog = null;
/**
 * The three edit texts hold text size, data rows and header rows while the configuration dialog is
 * open; they are filled before it opens and parsed after it closes.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txttamañotexto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcntfiladato = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcntfilaencabezado = null;
public b4a.example.dateutils _dateutils = null;
/**
 * `_main` supplies `_gnidtabla`, the colour array `_gancolor` and `_gnidesquemacolor`; `_starter`
 * supplies the key-value store `_kvs` and the database `_osql`.
 */
public bridalio.normastcp2020.main _main = null;
public bridalio.normastcp2020.oficina _oficina = null;
public bridalio.normastcp2020.norma _norma = null;
public bridalio.normastcp2020.lista _lista = null;
public bridalio.normastcp2020.configuracion _configuracion = null;
public bridalio.normastcp2020.starter _starter = null;
public bridalio.normastcp2020.comentario _comentario = null;
public bridalio.normastcp2020.util _util = null;
public bridalio.normastcp2020.modelo _modelo = null;
	/**
	 * Posted from `onResume` so that `activity_resume` runs after `onResume` returns. The weak
	 * reference lets a message for a replaced instance do nothing.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			final tabla mc = mostCurrent;
			// Drops the message if another instance became current, or if this one is gone, before
			// the post ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (tabla) Resume **");
    		// Checks `mostCurrent` again before raising, so the event never goes to an instance
    		// that is no longer in front.
    		if (mc != mostCurrent)
    			return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first, so that static code run by hooks and events during creation sees this
        // instance.
        mostCurrent = this;
		// `processBA` is built once per process. A later create only finishes a lingering previous
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.tabla");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density so that layout scaling matches the device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different, still-reachable instance is finished; a recreation of the same
			// object is left alone.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tabla).");
				p.finish();
			}
		}
        // Stays marked as paused until `afterFirstLayout` has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity reference so nothing uses the previous instance's
        // `activityBA` before `afterFirstLayout` stores a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When `startFromActivity` returns true, the layout poll starts here 5 ms later; otherwise
        // this method schedules nothing for `wl`.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);
	}
	 private void afterFirstLayout() {
        // A newer instance may have been created while the layout was pending; the stale one then
        // skips setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.tabla");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter at 0 before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.tabla", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals (run through main) come before this activity's `_globals`, and both come
        // before `activity_create`, whose layout loading relies on the wrappers that `_globals`
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tabla) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first raise, so later creations in the same process receive false.
		isFirst = false;
		// If `activity_create` led to another instance becoming current, resume is not raised for
		// this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tabla) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the options menu is rebuilt once create has run; a
				// failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 /**
	  * The list is created on first use; items keep the order they were added in, and duplicates
	  * are not filtered.
	  */
	 public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
           try {
                // The home button is enabled through reflection only when an
                // `activity_actionbarhomeclick` sub exists; any failure is printed and menu
                // building goes on.
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       
        // With no items, false is returned and no menu is shown.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Items flagged `addToBar` get `setShowAsAction(1)` through reflection on
                        // API 11 and later.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with `BA.cul`, and a click raises `<name>_click` with
            // the item title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only an item with this fixed id raises `activity_actionbarhomeclick` and is consumed; all
    // other items go to the superclass.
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
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so no lookup failure occurs for activities
       // that lack it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return tabla.class;
	}
    /**
     * Caches of `subExists`, filled on the first key event and reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and `activity_keypress` runs
            // later from a posted `HandleKeyDelayed`, which finishes the activity if the sub
            // returns false. Other keys run synchronously, and a false result falls through to the
            // default handling.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                if (hk.runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event); 
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result or true consumes the key; only an explicit false reaches the
			// superclass.
			if (res == null || res == true)
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later `getIntent` calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // `_activity` is null until `afterFirstLayout` has run, so a pause that comes before
        // layout raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before `activity_pause` is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tabla) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tabla) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears `mostCurrent` and marks the process paused; `dontPause` keeps
        // both.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a later `onCreate` can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly; `ResumeMessage` drops it if another
        	// instance takes over first.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to `processBA`; the hook receives only the request and result codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Each permission is raised separately with a flag that is true when its grant result
		// equals 0. The loop assumes both arrays have the same length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);

        }
    }
    
public static void initializeProcessGlobals() {
             try {
                // Runs main's `initializeProcessGlobals` through reflection; any failure is
                // rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Handles the toolbar item. `switchObjectToInt` gives 0 only when the id equals
 * `_id_accion_configurar_tabla`. Nothing happens unless a table is selected (`_gnidtabla > 0`) and
 * the settings map already exists in `_kvs`.
 */
public static String _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
		  switch (BA.switchObjectToInt(_item.getId(),(int) _id_accion_configurar_tabla)) {
		  	case 0: { 
		  		  
		  		if (mostCurrent._main._gnidtabla > 0) { 
		  			 
		  			anywheresoftware.b4a.objects.collections.Map _mapcfgtabla = new anywheresoftware.b4a.objects.collections.Map(); 
		  			 
		  			if (mostCurrent._starter._kvs._containskey("Configuración tabla")) { 
		  				 
		  				_mapcfgtabla = new anywheresoftware.b4a.objects.collections.Map();
		  				_mapcfgtabla = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mapcfgtabla, (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._starter._kvs._get("Configuración tabla")))); 
		  				// The dialog body is a new panel built from the "cfg_tabla" layout.
		  				anywheresoftware.b4a.objects.PanelWrapper _pnldlg = new anywheresoftware.b4a.objects.PanelWrapper(); 
		  				 
		  				_pnldlg.Initialize(mostCurrent.activityBA,"");
		  				_pnldlg.LoadLayout("cfg_tabla",mostCurrent.activityBA); 
		  				String _sllave = ""; 
		  				// Settings are kept per table and orientation, keyed the same way as in
		  				// `_mostrartabla`. Table 7 on a portrait screen gives "7:V"; a square or
		  				// landscape screen gives "7:H".
		  				if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
		  					_sllave = BA.NumberToString(mostCurrent._main._gnidtabla)+":V"; 
		  				}else {
		  					_sllave = BA.NumberToString(mostCurrent._main._gnidtabla)+":H"; 
		  				} 
		  				bridalio.normastcp2020.tabla._udtcfgtabla _udcfgtabla = new bridalio.normastcp2020.tabla._udtcfgtabla();  
		  				// Reads the entry stored for this key, either by `_mostrartabla` or by an
		  				// earlier accept.
		  				_udcfgtabla = (bridalio.normastcp2020.tabla._udtcfgtabla)(_mapcfgtabla.Get(_sllave)); 
		  				 
		  				mostCurrent._txttamañotexto.setText(BA.ObjectToCharSequence(_udcfgtabla.TamañoTexto)); 
		  				mostCurrent._txtcntfiladato.setText(BA.ObjectToCharSequence(_udcfgtabla.CntFilaDato)); 
		  				mostCurrent._txtcntfilaencabezado.setText(BA.ObjectToCharSequence(_udcfgtabla.CntFilaEncabezado)); 
		  				 
		  				// The original values are kept so that a field whose text fails to parse
		  				// reverts to its previous value.
		  				int _ntamañotextooriginal = _udcfgtabla.TamañoTexto; 
		  				int _ncntfiladatooriginal = _udcfgtabla.CntFilaDato; 
		  				int _ncntfilaencabezadooriginal = _udcfgtabla.CntFilaEncabezado; 
		  				 
		  				flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams _cdparams = new flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams();  
		  				_cdparams.Initialize(); 
		  				_cdparams.setTitle("Configuración tabla"); 
		  				// Title height is 56 dip and the duration is 0; the body takes
		  				// `_pnldialog`'s size.
		  				_cdparams.setTitleHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))); 
		  				_cdparams.setDialogBody(_pnldlg.getObject()); 
		  				_cdparams.setBodyWidth(mostCurrent._pnldialog.getWidth()); 
		  				_cdparams.setBodyHeight(mostCurrent._pnldialog.getHeight()); 
		  				_cdparams.setDuration((int) (0)); 
		  				_cdparams.setPositiveButton("Aceptar"); 
		  				_cdparams.setCancelButton("Cancelar"); 
		  				_cdparams.setNegativeButton("Restablecer"); 
		  				 
		  				// Positive and negative map to cases 0 and 1. Cancel or any other result leaves
		  				// the settings unchanged.
		  				switch (BA.switchObjectToInt(flm.b4a.betterdialogs.BetterDialogs.CustomDialog(_cdparams,"bdlg",mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
		  					case 0:
		  							{ 
		  							// response positive 
		  							 
		  							try { 
		  								// Parsing as a double and then truncating turns "12.7"
		  								// into 12. The result is clamped to 8..40, so "5" becomes
		  								// 8 and "55" becomes 40; unparseable text restores the
		  								// original and records the exception.
		  								_udcfgtabla.TamañoTexto = (int) (Double.parseDouble(mostCurrent._txttamañotexto.getText())); 
		  								if (_udcfgtabla.TamañoTexto<8) { 
		  									_udcfgtabla.TamañoTexto = (int) (8); 
		  								}else if(_udcfgtabla.TamañoTexto>40) { 
		  									_udcfgtabla.TamañoTexto = (int) (40); 
		  								} 
		  							} 
		  							catch (Exception e53) { 
		  								 
		  								mostCurrent.processBA.setLastException(e53); 
		  								_udcfgtabla.TamañoTexto = (int) (_ntamañotextooriginal); 
		  							}
		  							 
		  							try { 
		  								// Data rows have a lower bound of 1 and no upper bound, so
		  								// "0" becomes 1 and "-3" becomes 1.
		  								_udcfgtabla.CntFilaDato = (int) (Double.parseDouble(mostCurrent._txtcntfiladato.getText())); 
		  								if (_udcfgtabla.CntFilaDato<1) { 
		  									_udcfgtabla.CntFilaDato = (int) (1); 
		  								} 
		  							} 
		  							catch (Exception e58) { 
		  								 
		  								mostCurrent.processBA.setLastException(e58); 
		  								_udcfgtabla.CntFilaDato = (int) (_ncntfiladatooriginal); 
		  							}
		  							 
		  							try { 
		  								// Header rows follow the same rule: at least 1, and the
		  								// original value if the text is unparseable.
		  								_udcfgtabla.CntFilaEncabezado = (int) (Double.parseDouble(mostCurrent._txtcntfilaencabezado.getText())); 
		  								if (_udcfgtabla.CntFilaEncabezado<1) { 
		  									_udcfgtabla.CntFilaEncabezado = (int) (1); 
		  								} 
		  							} 
		  							catch (Exception e63) { 
		  								 
		  								mostCurrent.processBA.setLastException(e63); 
		  								_udcfgtabla.CntFilaEncabezado = (int) (_ncntfilaencabezadooriginal); 
		  							}
		  							 
		  							// The updated entry is put back and the whole map is written
		  							// to `_kvs` again before the table is redrawn with the new
		  							// settings.
		  							_mapcfgtabla.Put(_sllave,(Object)(_udcfgtabla)); 
		  							mostCurrent._starter._kvs._put("Configuración tabla",(Object)(_mapcfgtabla.getObject())); 
		  							_mostrartabla((byte) (mostCurrent._main._gnidtabla)); 
		  							break; }
		  					case 1:
		  							{ 
		  							// response negative 
		  							 
		  							_mapcfgtabla.Remove(_sllave); 
		  							mostCurrent._starter._kvs._put("Configuración tabla",(Object)(_mapcfgtabla.getObject())); 
		  							_mostrartabla((byte) (mostCurrent._main._gnidtabla)); 
		  							break; } 
		  				}	 
		  			} 
		  		}  
		  	break; }
		default: {
		break; }
		}
		return "";
	}
public static String _actionbar_navigationitemclick() throws Exception{
		  
		// The navigation arrow closes the activity.
		mostCurrent._activity.Finish();  
		return "";
	}
public static String _activity_create(boolean _firsttime) throws Exception{
		  
		// The "tabla" layout is loaded first, because the toolbar, panels and table wrappers used
		// below and on resume are its views.
		mostCurrent._activity.LoadLayout("tabla",mostCurrent.activityBA);
		  
		mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
		mostCurrent._abhelper.setShowUpIndicator(true);
		 
		anywheresoftware.b4j.object.JavaObject _joactionbar = new anywheresoftware.b4j.object.JavaObject(); 
		_joactionbar = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_joactionbar, (mostCurrent._actionbar.getObject())));
		// Both the title margin and the inset next to the navigation icon are set to 5 dip through
		// reflection.
		_joactionbar.RunMethod("setContentInsetStartWithNavigation",new Object[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
		_joactionbar.RunMethod("setTitleMarginStart",new Object[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))}); 
		return "";
	}
public static String _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xlb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrwable = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _mi = null;
		  
		// The menu is cleared and rebuilt on each call, so it always holds exactly one item: the
		// settings item, with order 1 and its icon taken from a drawable resource, shown always.
		_menu.Clear();  	 	
		Object _oicono = null;  	  			
		 	
		_xlb = new anywheresoftware.b4a.object.XmlLayoutBuilder();  		   
		_bmpdrwable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();  	
		_mi = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
	    _oicono = _xlb.GetDrawable("ic_settings_white_24dp");  			 
		_bmpdrwable = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_bmpdrwable, (android.graphics.drawable.BitmapDrawable)(_oicono))); 
		_mi = _menu.Add2(_id_accion_configurar_tabla,(int)1,BA.ObjectToCharSequence("Configurar tabla"),(android.graphics.drawable.Drawable)(_bmpdrwable.getObject()));
		_mi.setShowAsAction(_mi.SHOW_AS_ACTION_ALWAYS);
		 
		// The menu listener is initialized after the item has been added.
		mostCurrent._actionbar.InitMenuListener();      
		return "";
	}
public static boolean _activity_keypress(int _keycode) throws Exception{
		  
		// Back closes the activity and is consumed; any other key returns false, so
		// `HandleKeyDelayed` lets default handling continue.
		if (_keycode == anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
			mostCurrent._activity.Finish(); 
			return true; 
		}  
		return false;
	}
public static String _activity_pause(boolean _userclosed) throws Exception{
		  
		return "";
	}
public static String _activity_resume() throws Exception{
		  
		// Colour indexes 8 and 9 of main's palette go to the toolbar and the status bar panel.
		mostCurrent._actionbar.setColor(mostCurrent._main._gancolor[8]); 
		mostCurrent._pnlstatusbar.setColor(mostCurrent._main._gancolor[9]); 
		 
		anywheresoftware.b4j.object.JavaObject _joactionbar = new anywheresoftware.b4j.object.JavaObject(); 
		_joactionbar = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_joactionbar, (mostCurrent._actionbar.getObject()))); 
		anywheresoftware.b4a.object.XmlLayoutBuilder _xlb = new anywheresoftware.b4a.object.XmlLayoutBuilder(); 
		// The popup theme is looked up by name from the colour scheme id; scheme 2 gives style
		// "ToolbarMenu2".
		_joactionbar.RunMethod("setPopupTheme",new Object[]{_xlb.GetResourceId("style","ToolbarMenu"+BA.NumberToString(mostCurrent._main._gnidesquemacolor))}); 
		 
		// The table is rebuilt on every resume, so changes to the selected table, the colours or
		// the settings show up.
		_mostrartabla((byte) (mostCurrent._main._gnidtabla)); 
		return "";
	}
/**
 * Wraps every string to at most `_ncntfila` rows, all with one shared row width. A positive
 * `_nmaxlongfila` is the starting width. Otherwise the start is the longest string length divided
 * by the row count and truncated: a longest string of 25 with 2 rows starts at 12. Every returned
 * entry carries the final width in `LongitudFilaMax`.
 */
public static bridalio.normastcp2020.tabla._udttextoajustado[] _ajustartexto(String[] _astexto,int _ncntfila,int _nmaxlongfila) throws Exception{
bridalio.normastcp2020.tabla._udttextoajustado[] _audtextoajustado = null;
		  
bridalio.normastcp2020.tabla._udtfilatexto _udfila = new bridalio.normastcp2020.tabla._udtfilatexto(); 
boolean _lbtexto = false; 
String _sfilaajustada = "";
		  
		_audtextoajustado = new bridalio.normastcp2020.tabla._udttextoajustado[_astexto.length]; 
		for (int _i = 0; _i < _audtextoajustado.length; _i++) { 
			_audtextoajustado[_i] = new bridalio.normastcp2020.tabla._udttextoajustado(); 
		}  
		if (_nmaxlongfila > (int) (0)) { 
			_lbtexto = true; 
		}else { 
			_nmaxlongfila = 0; 
			int _ni = _astexto.length - 1; 
			for (int _i = 0; _i <= _ni; _i++) { 
				if (_nmaxlongfila<_astexto[_i].length()) { 
					_nmaxlongfila = _astexto[_i].length(); 
				} 
			} 
			// The division happens in double and is then truncated toward zero, so 25/2 gives 12.
			_nmaxlongfila = (int) (_nmaxlongfila/(double) _ncntfila); 
			_lbtexto = true; 
		} 
		// repeat with a wider row until every text fits in the allowed number of rows
		while (_lbtexto) { 
			// Whenever any string needs a wider row, the whole pass restarts from the first
			// string, so that every entry is wrapped to the same final width.
			_lbtexto = false; 
			int _ni = _astexto.length - 1; 
			for (int _i = 0; _i <= _ni; _i++) { 
				// Entries are reset on each pass, so nothing from an abandoned pass survives.
				_audtextoajustado[_i].Initialize(); 
				_udfila = new bridalio.normastcp2020.tabla._udtfilatexto();  
				_udfila = _procesarfila(_astexto[_i],_ncntfila,_nmaxlongfila); 
				// `_procesarfila` never returns a width below the one it was given; a larger value
				// means this width was too narrow.
				if (_udfila.LongitudFilaMax>_nmaxlongfila) { 
					_nmaxlongfila = _udfila.LongitudFilaMax; 
					_lbtexto = true; 
					break; 
				} 
				else { 
					// The wrapped rows are joined with "\n" into one cell text.
					_sfilaajustada = BA.ObjectToString(_udfila.Filas.Get((int) (0))); 
					int _nj = _udfila.Filas.getSize() - 1; 
					for (int _j = (int) (1); _j <= _nj; _j++) { 
						_sfilaajustada = _sfilaajustada+"\n"+BA.ObjectToString(_udfila.Filas.Get(_j)); 
					} 
					_audtextoajustado[_i].Texto = _sfilaajustada; 
					_audtextoajustado[_i].LongitudFilaMax = _udfila.LongitudFilaMax; 
				} 
			} 
		}  
		return _audtextoajustado;
	}
/**
 * One line's height at the given text size is taken from a short mixed-case sample and rounded up
 * with `Ceil`.
 */
public static int _alturalineatexto(int _ntamañotexto) throws Exception{
		  
		return (int) (anywheresoftware.b4a.keywords.Common.Ceil(_alturatexto("MgmG",_ntamañotexto)));
	}
/**
 * Measures text height with a throwaway label, placed in a panel as wide as the table and 10 dip
 * tall. Text containing "\n" is split, and each line's measured height is added, so each line
 * wraps against the table width on its own.
 */
public static int _alturatexto(String _stexto,int _ntamañotexto) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcontenedor = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltexto = null;
int _nalturatexto = 0;
String[] _astexto = null;
		  
		_su = new anywheresoftware.b4a.objects.StringUtils(); 
		_pnlcontenedor = new anywheresoftware.b4a.objects.PanelWrapper(); 
		_pnlcontenedor.Initialize(mostCurrent.activityBA,"p"); 
		_lbltexto = new anywheresoftware.b4a.objects.LabelWrapper(); 
		_lbltexto.Initialize(mostCurrent.activityBA,""); 
		_lbltexto.setTextSize((float) (_ntamañotexto)); 
		 
		_nalturatexto = 0; 
		 
		if (_stexto.contains("\n")) { 
			_astexto = new String[0]; 
			_astexto = anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_stexto); 
			int _ni = _astexto.length - 1; 
			for (int _i = 0; _i <= _ni; _i++) { 
				// The panel is emptied before each line, because the same label is added again for
				// every line.
				_pnlcontenedor.RemoveAllViews();  
				_lbltexto.setText(BA.ObjectToCharSequence(_astexto[_i])); 
				_pnlcontenedor.AddView((android.view.View)(_lbltexto.getObject()),(int) (0),(int) (0),mostCurrent._tbldato._getwidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))); 
				_nalturatexto = (int) (_nalturatexto+_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()))); 
			} 
		}else { 
			_lbltexto.setText(BA.ObjectToCharSequence(_stexto)); 
			_pnlcontenedor.AddView((android.view.View)(_lbltexto.getObject()),(int) (0),(int) (0),mostCurrent._tbldato._getwidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))); 
			_nalturatexto = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText())); 
		} 
		 
		return _nalturatexto;
	}
public static boolean _bdlg_backkeypressed() throws Exception{
		  
		 
		return false;
	}
/**
 * Gives unused screen width to the first `_ncntcolumna` columns. Each column except the last gains
 * an equal share, and the last takes the rest so the sum matches the activity width exactly. With
 * width 1000 and columns 300, 200, 200, the gap of 300 gives 100 each: 400, 300 and then 1000 -
 * 700 = 300. If the columns already fill the width, nothing changes.
 */
public static String _distribuiranchosobrantetabla(int _ncntcolumna) throws Exception{
int[] _ananchocolumna = null;
int _ntotalancho = 0;
int _nwidthrestante = 0;
		  
		_ananchocolumna = new int[((int) 0)]; 
		_ananchocolumna = mostCurrent._tbldato._getcolumnwidths(); 
		 
		_ntotalancho = 0; 
		int _ni = _ncntcolumna - 1; 
		for (int _i = 0; _i <= _ni; _i++) { 
			_ntotalancho = _ntotalancho+_ananchocolumna[_i]; 
		} 
		 
		if (_ntotalancho<mostCurrent._activity.getWidth()) { 
			 
			// The share is truncated, and the remainder of the division ends up in the last column
			// through the subtraction below.
			_nwidthrestante = (int) ((mostCurrent._activity.getWidth()-_ntotalancho)/(double) _ncntcolumna); 
			 
			_ntotalancho = 0; 
			_ni = _ncntcolumna - 2; 
			for (int _i = 0; _i <= _ni; _i++) { 
				_ananchocolumna[_i] = _ananchocolumna[_i]+_nwidthrestante; 
				_ntotalancho = _ntotalancho+_ananchocolumna[_i]; 
			} 
			// the last column takes whatever width is left
			_ananchocolumna[_ncntcolumna-1] = mostCurrent._activity.getWidth()-_ntotalancho; 
			 
			mostCurrent._tbldato._setcolumnswidths(_ananchocolumna); 
		} 
		 
		return "";
	}
public static String[] _dividirtexto(String _stexto,String _ssep) throws Exception{
anywheresoftware.b4a.objects.collections.List _alstexto = null;
String[] _astexto = null;
int _ns = 0;
int _nposicion = 0;
		  
		_alstexto = new anywheresoftware.b4a.objects.collections.List(); 
		_ns = _ssep.length(); 
		_alstexto.Initialize(); 
		while (_stexto.contains(_ssep)) { 
			_nposicion = _stexto.indexOf(_ssep); 
			_alstexto.Add((Object)(_stexto.substring((int) (0),_nposicion))); 
			// Cuts the text after each separator, so the loop ends once no separator remains and
			// the remainder becomes the last piece.
			_stexto = _stexto.substring((int) (_nposicion+_ns)); 
		}  
		_alstexto.Add((Object)(_stexto)); 
		 
		_astexto = new String[_alstexto.getSize()]; 
		Arrays.fill(_astexto,"");
		int _ni = _alstexto.getSize() - 1; 
		for (int _i = 0; _i <= _ni; _i++) { 
			_astexto[_i] = BA.ObjectToString(_alstexto.Get(_i)); 
		} 
		 
		return _astexto;
	}
public static String _establecercolores() throws Exception{
		  
		// Palette indexes: 7 for the header, 0 for the second row colour, 2 for the selected row,
		// 3 for the selected cell, 5 for the table and 1 for the activity background; header text
		// is always white.
		mostCurrent._tbldato._setheadercolor(mostCurrent._main._gancolor[7]); 
		mostCurrent._tbldato._setheadertextcolor(anywheresoftware.b4a.keywords.Common.Colors.White);  
		mostCurrent._tbldato._setrowcolor2(mostCurrent._main._gancolor[0]); 
		mostCurrent._tbldato._setselectedrowcolor(mostCurrent._main._gancolor[2]); 
		mostCurrent._tbldato._setselectedcellcolor(mostCurrent._main._gancolor[3]);  
		mostCurrent._tbldato._settablecolor(mostCurrent._main._gancolor[5]); 
		 
		mostCurrent._activity.setColor(mostCurrent._main._gancolor[1]); 
		return "";
	}
public static String _globals() throws Exception{
		  
		// Fresh wrappers are created for each activity instance from `initializeGlobals`, before
		// `activity_create` loads the layout.
		mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
		mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
		mostCurrent._pnlstatusbar = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._tbldato = new bridalio.normastcp2020.table();
		 
		mostCurrent._bdlg = new flm.b4a.betterdialogs.BetterDialogs();
		 
		mostCurrent._pnldialog = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._txttamañotexto = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._txtcntfiladato = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._txtcntfilaencabezado = new anywheresoftware.b4a.objects.EditTextWrapper();
		return "";
	}
public static void _mostrartabla(byte _pnid) throws Exception{
// Starts the resumable sub with a null parent. `parent.mostCurrent` reads a static field, so the
// null is never dereferenced. The sub runs synchronously up to its `Sleep(0)` and finishes later.
ResumableSub_MostrarTabla rsub = new ResumableSub_MostrarTabla(null,_pnid);
rsub.resume(processBA, null);
}
/**
 * State machine for the table build. Locals live in fields so they survive the `Sleep`; `state`
 * selects the next block, and -1 ends the run. Each for loop uses a test state that picks the body
 * or the exit, plus an increment state that adds the step.
 */
public static class ResumableSub_MostrarTabla extends BA.ResumableSub {
public ResumableSub_MostrarTabla(bridalio.normastcp2020.tabla parent,byte _pnid) {
this.parent = parent;
this._pnid = _pnid;
}
bridalio.normastcp2020.tabla parent;
byte _pnid;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _ssql = "";
int _ncntcolumna = 0;
int _ncntfila = 0;
int _ncntfilaencabezado = 0;
int _ncntfiladato = 0;
int _nalinizq = 0;
int _nalinder = 0;
int _nalturatexto = 0;
int _nalturafila = 0;
int _ntamañotexto = 0;
anywheresoftware.b4a.objects.collections.Map _mapcfgtabla = null;
bridalio.normastcp2020.tabla._udtcfgtabla _udcfgtabla = null;
String[] _astipodato = null;
String[] _asencabezado = null;
String[][] _astabla = null;
String[] _asfila = null;
int _nfila = 0;
int _ncolumna = 0;
String _sllave = "";
String[] _astexto = null;
bridalio.normastcp2020.tabla._udttextoajustado[] _audtextoajustado = null;
int[] _anlongitudmax = null;
bridalio.normastcp2020.tabla._udttextoajustado[] _audtextoencabezadoajustado = null;
int[] _analineacion = null;
int _ni = 0;
int step19;
int limit19;
int step23;
int limit23;
int step60;
int limit60;
int step63;
int limit63;
int step67;
int limit67;
int step76;
int limit76;
int step84;
int limit84;
int step104;
int limit104;
int step111;
int limit111;
int step115;
int limit115;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Defaults: text size 16, and bottom-left or bottom-right gravity for header alignment; the row
// counts come later from the table variant.
case 0:
this.state = 1;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ssql = "";
_ncntcolumna = 0;
_ncntfila = 0;
_ncntfilaencabezado = 0;
_ncntfiladato = 0;
_nalinizq = (int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_nalinder = (int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_nalturatexto = (int) (0);
_nalturafila = (int) (0);
_ntamañotexto = (int) (16);
_mapcfgtabla = new anywheresoftware.b4a.objects.collections.Map();
_udcfgtabla = new bridalio.normastcp2020.tabla._udtcfgtabla();
if (true) break;

case 1:
//if
this.state = 6;
// Uses the saved settings map if `_kvs` has one, otherwise a new empty map that is only stored
// once an entry is added.
if (parent.mostCurrent._starter._kvs._containskey("Configuración tabla")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_mapcfgtabla = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent.mostCurrent._starter._kvs._get("Configuración tabla"))));
 if (true) break;

case 5:
this.state = 6;
_mapcfgtabla.Initialize();
 if (true) break;

case 6:
this.state = 7;
// The table row is joined with its norm, giving the title (norm title plus entity abbreviation),
// the subtitle, the column count and the type list.
_ssql = "SELECT a.*,b.Titulo AS TituloNorma,b.Fecha,b.AbreviaturaEntidad FROM Tabla a INNER JOIN Norma b ON a.IdNorma=b.Id WHERE a.Id="+BA.NumberToString(_pnid);
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
_ocursor.setPosition((int) (0));
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(_ocursor.GetString("TituloNorma")+" "+_ocursor.GetString("AbreviaturaEntidad")));
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(_ocursor.GetString("Titulo")));
_ncntcolumna = _ocursor.GetInt("CntColumna");
// Type codes are expanded and then split on "@", so "T@N@T" becomes TEXT, NUMBER, TEXT.
_astipodato = anywheresoftware.b4a.keywords.Common.Regex.Split("@",_ocursor.GetString("ListaTipoDato").replace("T","TEXT").replace("N","NUMBER"));
_ocursor.Close();
// yield once so the activity has its final size before the width is read
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 90;
return;
// Resumes here after the sleep. It picks the narrowest variant at least as wide as the activity:
// with variants of 600 and 900 and a width of 720, 900 is used.
case 90:
this.state = 7;
_ssql = "SELECT CntFilaDato,CntFilaEncabezado,ListaEncabezado FROM TablaVariante WHERE IdTabla="+BA.NumberToString(_pnid)+" AND Ancho>="+BA.NumberToString(parent.mostCurrent._activity.getWidth())+" ORDER BY Ancho LIMIT 1";
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
 if (true) break;

case 7:
//if
this.state = 10;
// No variant is wide enough, so the widest one is queried instead.
if (_ocursor.getRowCount()==0) { 
this.state = 9;
}if (true) break;

case 9:
// no variant wide enough: take the widest one
this.state = 10;
_ocursor.Close();
_ssql = "SELECT CntFilaDato,CntFilaEncabezado,ListaEncabezado FROM TablaVariante WHERE IdTabla="+BA.NumberToString(_pnid)+" ORDER BY Ancho DESC LIMIT 1";
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
 if (true) break;

case 10:
this.state = 11;
_ocursor.setPosition((int) (0));
// The variant supplies the default data and header row counts; its header list is split on "@".
_ncntfiladato = _ocursor.GetInt("CntFilaDato");
_ncntfilaencabezado = _ocursor.GetInt("CntFilaEncabezado");
_asencabezado = anywheresoftware.b4a.keywords.Common.Regex.Split("@",_ocursor.GetString("ListaEncabezado"));
_ocursor.Close();
// Data rows come in `Orden` order. `_astabla` is indexed [column][row], so each column can later
// be wrapped as one array.
_ssql = "SELECT ListaDato FROM TablaDato WHERE IdTabla="+BA.NumberToString(_pnid)+" ORDER BY Orden";
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
_ncntfila = _ocursor.getRowCount();
_astabla = new String[_ncntcolumna][];
{
int d0 = _astabla.length;
int d1 = _ncntfila;
for (int i0 = 0;i0 < d0;i0++) {
_astabla[i0] = new String[d1];
java.util.Arrays.fill(_astabla[i0],"");
}
}
;
_asfila = new String[_ncntcolumna];
java.util.Arrays.fill(_asfila,"");
if (true) break;

case 11:
//for
this.state = 18;
step19 = 1;
limit19 = (int) (_ocursor.getRowCount()-1);
_nfila = (int) (0) ;
this.state = 91;
if (true) break;

case 13:
this.state = 14;
_ocursor.setPosition(_nfila);
// Each row's single text column is split with `_dividirtexto`, which keeps empty trailing cells,
// and its first `_ncntcolumna` pieces are copied into the grid.
_asfila = parent._dividirtexto(_ocursor.GetString2((int) (0)),"@");
if (true) break;

case 14:
//for
this.state = 17;
step23 = 1;
limit23 = (int) (_ncntcolumna-1);
_ncolumna = (int) (0) ;
this.state = 93;
if (true) break;

case 16:
this.state = 94;
_astabla[_ncolumna][_nfila] = _asfila[_ncolumna];
 if (true) break;
case 94:
this.state = 93;
_ncolumna = ((int)(0 + _ncolumna + step23));
if (true) break;
case 93:
this.state = 17;
if ((step23 > 0 && _ncolumna <= limit23) || (step23 < 0 && _ncolumna >= limit23)) this.state = 16;
if (true) break;

case 17:
this.state = 92;
 if (true) break;
case 92:
this.state = 91;
_nfila = ((int)(0 + _nfila + step19));
if (true) break;
case 91:
this.state = 18;
if ((step19 > 0 && _nfila <= limit19) || (step19 < 0 && _nfila >= limit19)) this.state = 13;
if (true) break;

case 18:
this.state = 19;
_ocursor.Close();
_sllave = "";
if (true) break;

case 19:
//if
this.state = 24;
// Builds the same orientation key as the settings dialog: width below height gives ":V", otherwise
// ":H".
if (parent.mostCurrent._activity.getWidth()<parent.mostCurrent._activity.getHeight()) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_sllave = BA.NumberToString(_pnid)+":V";
 if (true) break;

case 23:
this.state = 24;
_sllave = BA.NumberToString(_pnid)+":H";
 if (true) break;

case 24:
//if
this.state = 29;
// A saved entry overrides the variant's row counts and the text size. Without one, the current
// values are saved at once, which gives the settings dialog an entry to edit for this key.
if (_mapcfgtabla.ContainsKey((Object)(_sllave))) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
_udcfgtabla = (bridalio.normastcp2020.tabla._udtcfgtabla)(_mapcfgtabla.Get((Object)(_sllave)));
_ncntfiladato = _udcfgtabla.CntFilaDato;
_ncntfilaencabezado = _udcfgtabla.CntFilaEncabezado;
_ntamañotexto = _udcfgtabla.TamañoTexto;
 if (true) break;

case 28:
this.state = 29;
_udcfgtabla.Initialize();
_udcfgtabla.CntFilaDato = _ncntfiladato;
_udcfgtabla.CntFilaEncabezado = _ncntfilaencabezado;
_udcfgtabla.TamañoTexto = _ntamañotexto;
_mapcfgtabla.Put((Object)(_sllave),(Object)(_udcfgtabla));
parent.mostCurrent._starter._kvs._put("Configuración tabla",(Object)(_mapcfgtabla.getObject()));
 if (true) break;

case 29:
this.state = 30;
_astexto = new String[_ncntfila];
java.util.Arrays.fill(_astexto,"");
_audtextoajustado = new bridalio.normastcp2020.tabla._udttextoajustado[_ncntfila];
{
int d0 = _audtextoajustado.length;
for (int i0 = 0;i0 < d0;i0++) {
_audtextoajustado[i0] = new bridalio.normastcp2020.tabla._udttextoajustado();
}
}
;
_anlongitudmax = new int[_ncntcolumna];
if (true) break;

case 30:
//for
this.state = 41;
step60 = 1;
limit60 = (int) (_ncntcolumna-1);
_ncolumna = (int) (0) ;
this.state = 95;
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
//for
this.state = 36;
step63 = 1;
limit63 = (int) (_ncntfila-1);
_nfila = (int) (0) ;
this.state = 97;
if (true) break;

case 35:
this.state = 98;
// Collects one column's cells into a flat array for wrapping.
_astexto[_nfila] = _astabla[_ncolumna][_nfila];
 if (true) break;
case 98:
this.state = 97;
_nfila = ((int)(0 + _nfila + step63));
if (true) break;
case 97:
this.state = 36;
if ((step63 > 0 && _nfila <= limit63) || (step63 < 0 && _nfila >= limit63)) this.state = 35;
if (true) break;

case 36:
this.state = 37;
// Width -1 makes `_ajustartexto` start from the longest cell divided by the data row count.
// Because all entries share the final width, entry 0's width is the column's width.
_audtextoajustado = parent._ajustartexto(_astexto,_ncntfiladato,(int) (-1));
_anlongitudmax[_ncolumna] = _audtextoajustado[(int) (0)].LongitudFilaMax;
if (true) break;

case 37:
//for
this.state = 40;
step67 = 1;
limit67 = (int) (_ncntfila-1);
_nfila = (int) (0) ;
this.state = 99;
if (true) break;

case 39:
this.state = 100;
// The wrapped text, with "\n" between rows, replaces the cell in the grid.
_astabla[_ncolumna][_nfila] = _audtextoajustado[_nfila].Texto;
 if (true) break;
case 100:
this.state = 99;
_nfila = ((int)(0 + _nfila + step67));
if (true) break;
case 99:
this.state = 40;
if ((step67 > 0 && _nfila <= limit67) || (step67 < 0 && _nfila >= limit67)) this.state = 39;
if (true) break;

case 40:
this.state = 96;
 if (true) break;
case 96:
this.state = 95;
_ncolumna = ((int)(0 + _ncolumna + step60));
if (true) break;
case 95:
this.state = 41;
if ((step60 > 0 && _ncolumna <= limit60) || (step60 < 0 && _ncolumna >= limit60)) this.state = 32;
if (true) break;

case 41:
this.state = 42;
_astexto = new String[(int) (1)];
java.util.Arrays.fill(_astexto,"");
_audtextoencabezadoajustado = new bridalio.normastcp2020.tabla._udttextoajustado[(int) (1)];
{
int d0 = _audtextoencabezadoajustado.length;
for (int i0 = 0;i0 < d0;i0++) {
_audtextoencabezadoajustado[i0] = new bridalio.normastcp2020.tabla._udttextoajustado();
}
}
;
if (true) break;

case 42:
//for
this.state = 53;
step76 = 1;
limit76 = (int) (_ncntcolumna-1);
_ncolumna = (int) (0) ;
this.state = 101;
if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
//if
this.state = 52;
// A header is wrapped only if it has a space and is longer than its column's data width. For
// example, "Valor nominal" over a column width of 7 with 2 header rows becomes "Valor" and
// "nominal" on separate lines.
if (_asencabezado[_ncolumna].contains(" ")) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
//if
this.state = 51;
if (_asencabezado[_ncolumna].length()>_anlongitudmax[_ncolumna]) { 
this.state = 50;
}if (true) break;

case 50:
// wrap a header wider than its column's data
this.state = 51;
_astexto[(int) (0)] = _asencabezado[_ncolumna];
// The column's data width is the starting width and the header row count is the limit, so a header
// can still widen past the data if its words need it.
_audtextoencabezadoajustado = parent._ajustartexto(_astexto,_ncntfilaencabezado,_anlongitudmax[_ncolumna]);
_asencabezado[_ncolumna] = _audtextoencabezadoajustado[(int) (0)].Texto;
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
this.state = 102;
 if (true) break;
case 102:
this.state = 101;
_ncolumna = ((int)(0 + _ncolumna + step76));
if (true) break;
case 101:
this.state = 53;
if ((step76 > 0 && _ncolumna <= limit76) || (step76 < 0 && _ncolumna >= limit76)) this.state = 44;
if (true) break;

case 53:
this.state = 54;
// The table is reinitialized for the column count before the text size and colours are applied, so
// each redraw starts empty.
parent.mostCurrent._tbldato._initializetable(_ncntcolumna,(int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL)),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._tbldato._settextsize(_ntamañotexto);
_establecercolores();
_analineacion = new int[_ncntcolumna];
if (true) break;

case 54:
//for
this.state = 63;
step84 = 1;
limit84 = (int) (_ncntcolumna-1);
_ni = (int) (0) ;
this.state = 103;
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
//select
this.state = 62;
// TEXT columns get left alignment; every other type, including NUMBER, is aligned right.
switch (BA.switchObjectToInt(_astipodato[_ni],"TEXT")) {
case 0: {
this.state = 59;
 break; }
default: {
this.state = 61;
 break; }
}
if (true) break;

case 59:
this.state = 62;
_analineacion[_ni] = _nalinizq;
if (true) break;

case 61:
this.state = 62;
_analineacion[_ni] = _nalinder;
if (true) break;

case 62:
this.state = 104;
 if (true) break;
case 104:
this.state = 103;
_ni = ((int)(0 + _ni + step84));
if (true) break;
case 103:
this.state = 63;
if ((step84 > 0 && _ni <= limit84) || (step84 < 0 && _ni >= limit84)) this.state = 56;
if (true) break;

case 63:
this.state = 64;
parent.mostCurrent._tbldato._setheader(_asencabezado);
_nalturatexto = parent._alturalineatexto(_ntamañotexto);
// Header height is the line height times the header row count plus 1 dip, with a floor of 38 dip.
// For example, 20 px lines and 3 rows give 61 px.
_nalturafila = (int) (_nalturatexto*_ncntfilaencabezado+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
if (true) break;

case 64:
//if
this.state = 67;
if (_nalturafila<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38))) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
_nalturafila = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38));
 if (true) break;

case 67:
this.state = 68;
parent.mostCurrent._tbldato._setheaderheight(_nalturafila);
parent.mostCurrent._tbldato._setheaderalignments(_analineacion);
// Data cells are centred vertically instead of bottom-aligned like the headers.
_nalinizq = (int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nalinder = (int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
if (true) break;

case 68:
//for
this.state = 77;
step104 = 1;
limit104 = (int) (_ncntcolumna-1);
_ni = (int) (0) ;
this.state = 105;
if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
//select
this.state = 76;
switch (BA.switchObjectToInt(_astipodato[_ni],"TEXT")) {
case 0: {
this.state = 73;
 break; }
default: {
this.state = 75;
 break; }
}
if (true) break;

case 73:
this.state = 76;
_analineacion[_ni] = _nalinizq;
if (true) break;

case 75:
this.state = 76;
_analineacion[_ni] = _nalinder;
if (true) break;

case 76:
this.state = 106;
 if (true) break;
case 106:
this.state = 105;
_ni = ((int)(0 + _ni + step104));
if (true) break;
case 105:
this.state = 77;
if ((step104 > 0 && _ni <= limit104) || (step104 < 0 && _ni >= limit104)) this.state = 70;
if (true) break;

case 77:
this.state = 78;
parent.mostCurrent._tbldato._setcellalignments(_analineacion);
parent.mostCurrent._tbldato._setcolumndatatypes(_astipodato);
// Data row height uses the same rule: the line height times the data row count plus 1 dip, with a
// floor of 38 dip.
_nalturafila = (int) (_nalturatexto*_ncntfiladato+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
if (true) break;

case 78:
//if
this.state = 81;
if (_nalturafila<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38))) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_nalturafila = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38));
 if (true) break;

case 81:
this.state = 82;
parent.mostCurrent._tbldato._setrowheight(_nalturafila);
if (true) break;

case 82:
//for
this.state = 89;
step111 = 1;
limit111 = (int) (_ncntfila-1);
_nfila = (int) (0) ;
this.state = 107;
if (true) break;

case 84:
this.state = 85;
// A new array is built for every row before it is handed to `_addrow`.
_asfila = new String[_ncntcolumna];
java.util.Arrays.fill(_asfila,"");
if (true) break;

case 85:
//for
this.state = 88;
step115 = 1;
limit115 = (int) (_ncntcolumna-1);
_ncolumna = (int) (0) ;
this.state = 109;
if (true) break;

case 87:
this.state = 110;
_asfila[_ncolumna] = _astabla[_ncolumna][_nfila];
 if (true) break;
case 110:
this.state = 109;
_ncolumna = ((int)(0 + _ncolumna + step115));
if (true) break;
case 109:
this.state = 88;
if ((step115 > 0 && _ncolumna <= limit115) || (step115 < 0 && _ncolumna >= limit115)) this.state = 87;
if (true) break;

case 88:
this.state = 108;
parent.mostCurrent._tbldato._addrow(_asfila);
 if (true) break;
case 108:
this.state = 107;
_nfila = ((int)(0 + _nfila + step111));
if (true) break;
case 107:
this.state = 89;
if ((step111 > 0 && _nfila <= limit111) || (step111 < 0 && _nfila >= limit111)) this.state = 84;
if (true) break;

case 89:
this.state = -1;
// Column widths are computed from the content first, and then any leftover screen width is spread
// across the columns before scrolling to the first row.
parent.mostCurrent._tbldato._setautomaticwidths();
_distribuiranchosobrantetabla(_ncntcolumna);
parent.mostCurrent._tbldato._jumptorow((int) (0));
if (true) break;

            }
        }
    }
}
/**
 * One saved setting per table and orientation, kept as a value in the "Configuración tabla" map.
 * `Initialize` zeroes all three numbers.
 */
public static class _udtcfgtabla{
public boolean IsInitialized;
public int CntFilaDato;
public int CntFilaEncabezado;
public int TamañoTexto;
public void  Initialize() {
IsInitialized = true;
CntFilaDato = 0;
CntFilaEncabezado = 0;
TamañoTexto = 0;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);}
}
/**
 * Greedy word wrap on single spaces into at most `_ncntfila` rows of at most `_nmaxlongfila`
 * characters, widening until the words fit; the returned width is never below the input. For
 * example, "uno dos tres" with 2 rows and width 6 needs 3 rows, so it retries at 7 and returns
 * "uno dos" and "tres" with width 7.
 */
public static bridalio.normastcp2020.tabla._udtfilatexto  _procesarfila(String _sfila0,int _ncntfila,int _nmaxlongfila) throws Exception{
bridalio.normastcp2020.tabla._udtfilatexto _udfila = null;
String[] _astexto = null;
anywheresoftware.b4a.objects.collections.List _alscuerpo = null;
String _sfila = "";
int _nlongfila = 0;
boolean _lbtexto = false;
		  
		_astexto = new String[0]; 
		_alscuerpo = new anywheresoftware.b4a.objects.collections.List(); 
		_udfila = new bridalio.normastcp2020.tabla._udtfilatexto();  
		 
		_astexto = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_sfila0); 
		_lbtexto = true; 
		// widen the row until the words fit in the allowed number of rows
		while (_lbtexto) { 
			 
			_alscuerpo.Initialize(); 
			 
			_nlongfila = 0; 
			_sfila = ""; 
			int _ni = _astexto.length - 1; 
			for (int _i = 0; _i <= _ni; _i++) { 
				 
				if (_nlongfila==0) { 
					// A first word longer than the width sets the width to the word length plus 1
					// and stops the pass. The check below then accepts an empty row, and the
					// larger width reported back makes `_ajustartexto` start over with it.
					if (_astexto[_i].length()<=_nmaxlongfila) { 
						_sfila = _astexto[_i]; 
						_nlongfila = _sfila.length(); 
					}else { 
						_nmaxlongfila = (int) (_astexto[_i].length()+1); 
						 
						 
						break; 
					} 
				}else { 
					// The word joins the current row if the row, a space and the word still fit in
					// the width.
					if (_nlongfila+_astexto[_i].length()+1<=_nmaxlongfila) { 
						_sfila = _sfila+" "+_astexto[_i]; 
						_nlongfila = _sfila.length(); 
					}else if(_alscuerpo.getSize()<_ncntfila) { 
						_alscuerpo.Add((Object)(_sfila)); 
						_sfila = _astexto[_i]; 
						_nlongfila = _astexto[_i].length(); 
					}else { 
						// Rows are full: the width grows here, and the check below fails and grows
						// it again, so each such retry widens by 2.
						_nmaxlongfila = (int) (_nmaxlongfila+1); 
						break; 
					} 
				} 
			}  
			 
			// The last row is accepted only if there is room for it and it fits; otherwise the
			// width grows by 1 and the wrap restarts.
			if (_alscuerpo.getSize()<_ncntfila && _sfila.length()<=_nmaxlongfila) { 
				 
				_alscuerpo.Add((Object)(_sfila)); 
				_lbtexto = false; 
			}else { 
				 
				_nmaxlongfila = (int) (_nmaxlongfila+1); 
				_lbtexto = true; 
			} 
		} 
		 
		_udfila.Initialize(); 
		_udfila.LongitudFilaMax = _nmaxlongfila; 
		_udfila.Filas = _alscuerpo; 
		 
		 
		return _udfila;
	}
public static String _process_globals() throws Exception{
		 
		 
		// Gives the settings menu item its id of 1.
		_id_accion_configurar_tabla = (byte) (1); 
		return "";
	}
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
    // Raises `activity_createmenu` with the menu wrapped for the sub when that sub exists, and
    // reports whether a menu was built.
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
        return true;
    }
    else
        return false;
}
/**
 * Result of `_ajustartexto` for one string: the text with "\n" between rows and the shared row
 * width.
 */
public static class _udttextoajustado{
public boolean IsInitialized;
public String Texto;
public int LongitudFilaMax;
public void  Initialize() {
IsInitialized = true;
Texto = "";
LongitudFilaMax = 0;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);}
}
/**
 * Result of `_procesarfila`: the wrapped rows in order and the width that finally fit.
 */
public static class _udtfilatexto{
public boolean IsInitialized;
public int LongitudFilaMax;
public anywheresoftware.b4a.objects.collections.List Filas;
public void  Initialize() {
IsInitialized = true;
LongitudFilaMax = 0;
Filas = new anywheresoftware.b4a.objects.collections.List();
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);}
}
 /**
  * Re-posts itself every 5 ms until the current layout has a width. It then pins the layout params
  * to the measured size and runs `afterFirstLayout` once.
  */
 static class WaitForLayout implements Runnable {
	 public void run() {
		 if (afterFirstLayout || mostCurrent == null)
			 return;
         if (mostCurrent.layout.getWidth() == 0) {
			 BA.handler.postDelayed(this, 5);
		 }
		 else {
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			 afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
		 }
	}
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * A null or true result consumes the key; a false result on back finishes the activity; any
     * other false result returns false so the key falls through.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    
}
}
