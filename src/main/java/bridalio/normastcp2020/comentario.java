/*
 * Lets the user write, change or clear the free-text comment for the norm detail currently
 * selected in main's static ids. The activity code here follows the runtime's usual path: onCreate
 * builds or reuses the static processBA, WaitForLayout polls until the root layout has a size, and
 * afterFirstLayout runs the process globals, then _globals, activity_create and activity_resume,
 * in that order. activity_create fills the text box from the map that the starter's key-value
 * store holds under "Lista comentario". The save menu item writes the trimmed text back, or
 * removes the entry when the text is blank, and then finishes. Back and the toolbar's navigation
 * icon finish without saving.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Edits the comment of one norm detail, kept in the store's map "Lista comentario" under
 * "<IdNorma>:<IdDetalle>".
 */
public class comentario extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that lifecycle callbacks and the static event subs act on. onCreate and
	 * onResume set it, and onPause clears it unless dontPause is set. Static subs such as _globals
	 * and _activity_create dereference it, so it must be non-null whenever they run.
	 */
	public static comentario mostCurrent;
	/**
	 * Reset to false by every onCreate, so each new instance waits for its own layout. Once a pass
	 * has completed it, any WaitForLayout run still pending returns at once.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide and static, so it outlives single instances. Every lifecycle callback raises
	 * its events or hooks through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout creates it. onResume uses that null to tell a resume
	 * during create from a later one.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read by onCreateOptionsMenu. While it is null, onCreateOptionsMenu
	 * returns false and no menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak reference, so a paused instance that is not finishing can still be garbage-collected.
     * onPause sets it, the next onCreate finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means not yet checked; the first key
     * down fills it.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ACToolbarLightWrapper _actionbar = null;
public ACActionBar _abhelper = null;
public dateutils _dateutils = null;
/**
 * Module references left null in this class. Reads such as _main._gnidnorma reach static fields of
 * main, which Java resolves from the declared type without reading the reference, so the null is
 * never dereferenced for them.
 */
public main _main = null;
public oficina _oficina = null;
public norma _norma = null;
public tabla _tabla = null;
public lista _lista = null;
public configuracion _configuracion = null;
public starter _starter = null;
public util _util = null;
public modelo _modelo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldato = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcomentario = null;
/**
 * Set to 1 in _process_globals. The same value is the save item's id in _activity_createmenu and
 * the id tested in _actionbar_menuitemclick, so the two always agree.
 */
public static byte _id_accion_guardar = 0;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static and built once per process. Later instances reuse it and finish a
		// previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.comentario");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (comentario).");
				p.finish();
			}
		}
        // Stays marked paused until the layout is measured and the create and resume events have
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Nothing can reach the previous instance's BA through the shared slot until
		// afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		// The new layout is measured later, on a separate pass, which is why WaitForLayout has to
		// poll for a non-zero width.
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is started only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Reads only static state. A run posted by an older instance therefore acts on whichever instance
 * is current when it runs.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		// Stops here once any pass has completed the layout step, so afterFirstLayout runs at most
		// once per onCreate.
		if (afterFirstLayout)
			return;
		// After onPause, mostCurrent is null. The run then ends without posting itself again.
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
		// Continues on the instance that is current now, which is not always the one that posted
		// this runnable.
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A newer instance may have replaced this one while the layout wait ran. Only the current
    // instance continues.
    if (this != mostCurrent)
		return;
    // The activity BA ties events to this instance's layout. It is published to sharedProcessBA
    // only as a weak reference, so it does not keep the activity alive.
    activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.comentario");
    
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process (isFirst), CREATE is raised for every
        // instance, and the activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.comentario", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Reaches main.initializeProcessGlobals through reflection; main's flag lets each module's
        // process globals run only once per process. _globals then creates fresh view wrappers
        // before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (comentario) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst as its firsttime argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in the process.
		isFirst = false;
		// The create event may have finished this instance or started another. In that case the
		// resume is skipped.
		if (this != mostCurrent)
			return;
        // Unpauses only after the create event has finished, then raises activity_resume directly
        // instead of posting a ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (comentario) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the menu is built again now
        // that the create event has run; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items keep their insertion order. Duplicates are not checked, so an item added twice appears
	 * twice.
	 */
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
            // The home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists; any exception on the way is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A true result from the oncreateoptionsmenu hook means the menu was built there, and the
		// stored items are skipped.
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
		    // The event name is lower-cased with the runtime's locale, so a click raises
		    // "<name>_click" in lower case.
		    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home or up button is reported as activity_actionbarhomeclick and consumed. Every other
    // item falls through to the default handling.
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
    // The hook's result is ignored, and true is returned so the menu is displayed.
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
       // Unlike the key subs, this lookup is repeated on every focus change instead of being
       // cached.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always consumes the click.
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
    /**
     * The class handle that callers pass to StartActivity, as main does with its own modules.
     */
    public static Class<?> getObject() {
		return comentario.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
				// Any other key, and back below API 18, runs the event inline, so its result
				// decides whether the system still sees the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		// Reached without an activity_keypress sub, or when runDirectly returns false for a key
		// other than back.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Used in two ways: posted, where run ignores the result, and inline through runDirectly,
	 * which returns the result to onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// With this class's _activity_keypress, back calls Finish and returns true, so the key
			// is consumed and finish is not reached a second time. Any other key returns false and
			// falls to super.onKeyDown.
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
			// Unlike key down, a false result gets no special handling for back here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return this newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance whose create never completed (_activity still null), or one that another
        // instance has replaced, skips all pause handling.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (comentario) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (comentario) Pause event (activity is not paused). **");
        // The UserClosed argument is isFinishing(), which is true, for example, after the save
        // item or back has called Finish.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs do nothing
            // until onResume sets it again.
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
		// Cleared whichever instance it points to, so the next onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current before the message is posted, so the identity check in ResumeMessage.run
        // passes for this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is deferred to a posted message. During create, afterFirstLayout
        	// raises activity_resume itself instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly, so a queued message does not keep a destroyed activity in memory.
     */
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
            BA.LogInfo("** Activity (comentario) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      Intent data) {
		// processBA receives the full result first; the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * The globals event runs _globals, which replaces every view wrapper field of mostCurrent.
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
        // Each permission produces its own activity_permissionresult event with a (name, granted)
        // pair; an empty permissions array raises none.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Looks up "<package>.main" by name, so the application package must match the package of main.
 * Any failure, including an exception inside a process-globals sub, is rethrown as an unchecked
 * exception.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Wraps the platform menu in an ACMenuWrapper for activity_createmenu. Returns true, meaning the
 * menu is built, only when that sub exists.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        return true;
    }
    return false;
}
/**
 * The toolbar's navigation icon closes the screen without saving the text.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Back is finished here and reported as handled; every other key returns false and gets the
 * default behaviour.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs once per process from main.initializeProcessGlobals, which happens before
 * _activity_createmenu can read the id.
 */
public static String  _process_globals() throws Exception{
_id_accion_guardar = (byte) (1);
return "";
}
/**
 * Runs on every create and leaves each wrapper uninitialised until LoadLayout in _activity_create
 * fills it.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ACToolbarLightWrapper();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._pnldato = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcomentario = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * The key of the detail's comment in "Lista comentario", e.g. "1:5" for detail 5 of norm 1.
 */
public static String  _llavecomentario() throws Exception{
// Recomputed on every call from main's static ids. Create and save therefore use the same key only
// while those ids stay unchanged.
return BA.NumberToString(mostCurrent._main._gnidnorma)+":"+BA.NumberToString(mostCurrent._main._gnidnormadetalle);
}
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
Map _mapcomentario = null;
// The layout has to load first, because the lines below use _actionbar and _txtcomentario, which
// it fills.
mostCurrent._activity.LoadLayout("comentario",mostCurrent.activityBA);
// The up indicator is the navigation icon whose click runs _actionbar_navigationitemclick.
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(Common.True);
// JavaObject calls Toolbar methods that the wrapper does not expose, narrowing the gaps before the
// title to 5 dip.
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Comentario"));
// For example, the subtitle reads "Detalle 1:5" when main holds norm 1 and detail 5.
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Detalle "+_llavecomentario()));
// keyvaluestore._get rebuilds a stored map as a Map.MyMap, which matches this cast.
// main._activity_create stores an empty map under this key on its first run.
_mapcomentario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._starter._kvs._get("Lista comentario")));
// Without an entry, the text box keeps whatever text the layout gave it.
if (_mapcomentario.ContainsKey(_llavecomentario())) { 
mostCurrent._txtcomentario.setText(BA.ObjectToCharSequence(_mapcomentario.Get(_llavecomentario())));
 };
return "";
}
public static String  _activity_resume() throws Exception{
JavaObject _jo = null;
// Reapplied on every resume, so new values in main's globals take effect when the user comes back
// to this screen.
mostCurrent._util._establecerorientacionpantalla(mostCurrent.activityBA,mostCurrent._main._gnorientacionpantalla);
// _gancolor[8] is Color9 of the scheme that main._cargarcolores loaded, the same toolbar colour
// main uses.
mostCurrent._actionbar.setColor(mostCurrent._main._gancolor[(int) (8)]);
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(mostCurrent._actionbar.getObject())));
// The popup style is looked up by name as "ToolbarMenu" plus the scheme id, for example
// ToolbarMenu0 for scheme 0.
_jo.RunMethod("setPopupTheme",new Object[]{(Object)(new anywheresoftware.b4a.object.XmlLayoutBuilder().GetResourceId("style","ToolbarMenu"+BA.NumberToString(mostCurrent._main._gnidesquemacolor)))});
mostCurrent._pnldato.setColor(mostCurrent._main._gncolorfondo);
return "";
}
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Clearing first keeps a rebuilt menu from holding the save item twice.
_menu.Clear();
_bmp.setObject((android.graphics.drawable.BitmapDrawable)(new anywheresoftware.b4a.object.XmlLayoutBuilder().GetDrawable("ic_save_white_24dp")));
// The item's id is _id_accion_guardar, the value the click handler tests, and it is always shown
// on the toolbar.
_menu.Add2(_id_accion_guardar,(int) (1),BA.ObjectToCharSequence("Guardar comentario"),(android.graphics.drawable.Drawable)(_bmp.getObject())).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
// Makes toolbar item clicks raise the MenuItemClick event handled in _actionbar_menuitemclick.
mostCurrent._actionbar.InitMenuListener();
return "";
}
/**
 * Save: the text becomes the detail's comment; an empty text removes it.
 */
public static String  _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
Map _mapcomentario = null;
if (_item.getId()==_id_accion_guardar) { 
// Reads the map fresh from the store and changes it in memory. For example, the text "  ver art. 3
// " is stored as "ver art. 3" under "1:5", and blank text removes "1:5".
_mapcomentario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._starter._kvs._get("Lista comentario")));
if (mostCurrent._txtcomentario.getText().trim().length()>0) { 
_mapcomentario.Put((Object)(_llavecomentario()),(Object)(mostCurrent._txtcomentario.getText().trim()));
 }else {
_mapcomentario.Remove((Object)(_llavecomentario()));
 };
// Writing back is required: _get returns a newly decoded map, so changes to it alone never reach
// the database.
mostCurrent._starter._kvs._put("Lista comentario",(Object)(_mapcomentario.getObject()));
Common.ToastMessageShow(BA.ObjectToCharSequence("Comentario guardado"),Common.False);
// The toast is shown before Finish and stays visible after the activity closes.
mostCurrent._activity.Finish();
 };
return "";
}
}
