/*
 * Shows one of two lists of activities read from a database and lets the user narrow it by
 * activity, by entity or by free text. Android lifecycle callbacks forward into processBA, which
 * raises the named subs such as activity_create, activity_resume and activity_createmenu; those
 * subs load the layout, style the toolbar, add the filter menu and call _mostrarlista. _gnidlista
 * selects which table is shown, and _gsfiltro holds a SQL suffix that the filter actions write and
 * the list builders append to their query. Filter dialogs and list building run as resumable state
 * machines that return while waiting and continue when resume is called again.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A single screen whose state lives mostly in static fields, so the chosen list and filter outlive
 * a recreated instance while processBA stays the same for the whole process.
 */
public class lista extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently in front; set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and compared by the posted runnables so they act only on the live
	 * instance.
	 */
	public static lista mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width and the create sequence has run;
	 * each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first create in the process; passed to activity_create and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate and reused afterwards; every event and hook
	 * in this class goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up activity_keypress; null until the first key press, then reused
     * for every later key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Menu ids for the three filter actions; _process_globals sets them to 1, 2 and 3,
 * _activity_createmenu adds items with these ids, and _actionbar_menuitemclick matches on them.
 */
public static byte _id_accion_filtrar_actividad = 0;
public static byte _id_accion_filtrar_entidad = 0;
public static byte _id_accion_filtrar_texto = 0;
/**
 * Ids of the two lists, set to 1 and 2 in _process_globals; _gnidlista takes one of them in
 * activity_create, and its start value 0 matches neither, so _mostrarlista does nothing until
 * then.
 */
public static byte _id_lista_res104_mtss_alcance_actividad = 0;
public static byte _id_lista_res104_mtss_organismo_rector_actividad = 0;
public static byte _gnidlista = 0;
/**
 * SQL suffix placed between the table name and ORDER BY when the list is built; empty means every
 * row. Only the filter actions and a user-closed pause change it.
 */
public static String _gsfiltro = "";
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatusbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldato = null;
public b4a.example3.customlistview _lvdato = null;
public static int _mnnada = 0;
public b4a.example.dateutils _dateutils = null;
public bridalio.normastcp2020.main _main = null;
public bridalio.normastcp2020.oficina _oficina = null;
public bridalio.normastcp2020.norma _norma = null;
public bridalio.normastcp2020.tabla _tabla = null;
public bridalio.normastcp2020.configuracion _configuracion = null;
public bridalio.normastcp2020.starter _starter = null;
public bridalio.normastcp2020.comentario _comentario = null;
public bridalio.normastcp2020.util _util = null;
public bridalio.normastcp2020.modelo _modelo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applies the saved state before anything else and records this instance as current.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The runtime is built once per process; later creates reuse it and instead finish any
        // older instance still alive, so only one lista stays on the stack.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.lista");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (lista).");
                previous.finish();
            }
        }
        // Keeps the runtime paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No activity runtime exists until afterFirstLayout builds one after the first layout
        // pass.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true; otherwise this
        // method does not post it and the helper, which received it as an argument, holds it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs the create and resume events once the layout has a real size; does nothing if a newer
     * instance has replaced this one meanwhile.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        // The activity runtime is tied to this instance's layout and reaches the process runtime
        // through a weak link, so it does not keep a destroyed activity alive.
        activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.lista");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives extra SHELL and CREATE events with the objects it
        // needs, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.lista", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the per-activity globals and before activity_create,
        // which reads them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (lista) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared right after this call, so only the first create in the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start a newer instance or finish this one, so resume is skipped when
        // this is no longer current.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (lista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu through reflection, so the menu reflects what
        // the create and resume subs set up.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily; with no items added it stays null and onCreateOptionsMenu
        // returns false.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a sub handles its click, looked up through
            // reflection on the framework ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Returning false tells Android not to show a menu.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem b4aItem : menuItems) {
            MenuItem menuItem = menu.add(b4aItem.title);
            if (b4aItem.drawable != null) {
                menuItem.setIcon(b4aItem.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (b4aItem.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so bar items go on the bar
                        // when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with the runtime's locale so the click event matches the
            // sub name.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(b4aItem.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is consumed; any other item goes
        // to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hooks may change the menu here; the result is always true, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The event is raised only when the sub exists, avoiding a lookup failure on every focus
        // change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Lets runtime code reach this class without an instance.
     */
    public static Class<?> getObject() {
        return lista.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks see keys first; a true result consumes the key before any sub is raised.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        // The sub lookup runs once and is cached for all later keys.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // The back key is handled asynchronously on newer devices.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys are raised at once; if activity_keypress does not consume them they fall
            // through to the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        // Same caching as for key down, for activity_keyup.
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result, where the event produced no value, counts as consumed, as does true;
            // only an explicit false falls through.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that started
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has run, or on an instance that is no longer current,
        // raises nothing.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        // Open message boxes are closed before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause) {
            // isFinishing is passed as the UserClosed value of activity_pause, which clears the
            // filter when it is true.
            BA.LogInfo("** Activity (lista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (lista) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause set the runtime stays active and mostCurrent is kept; otherwise both are
        // released.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is only pausing, not finishing, is remembered so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The remembered instance is dropped on any destroy, whichever instance it pointed to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resumed instance becomes current again before the resume message is posted.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself; posting only when it exists avoids raising the event twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the runtime first; the hook gets only the request and result codes,
        // not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which recreates the per-activity view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted
        // permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Raises activity_createmenu with the menu wrapped for the toolbar library and returns true, but
 * only when that sub exists; otherwise it returns false.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
            return true;
        }
return false;
}
/**
 * Starts a new state machine per click with a null parent; resume runs synchronously up to the
 * first wait, the list dialog, and then returns.
 */
public static void  _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
ResumableSub_ActionBar_MenuItemClick rsub = new ResumableSub_ActionBar_MenuItemClick(null, _item);
rsub.resume(processBA, null);
}
/**
 * State machine for a toolbar menu click: it builds a choice list from the database, waits for the
 * user's pick, sets _gsfiltro and rebuilds the list. Each case sets the next state and breaks, and
 * a return suspends until the wait calls resume again.
 */
public static class ResumableSub_ActionBar_MenuItemClick extends BA.ResumableSub {
public ResumableSub_ActionBar_MenuItemClick(bridalio.normastcp2020.lista parent, ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
bridalio.normastcp2020.lista parent;
ACMenuItemWrapper _item;
/**
 * Loop bounds for the two cursor loops, kept as fields so they survive across states.
 */
int limitActividades;
int stepActividades;
int limitEntidades;
int stepEntidades;

/**
 * Locals of the sub are fields because they must keep their values across the dialog wait.
 */
SQL.CursorWrapper _ocursor = null;
String _ssql = "";
int _nid = 0;
List _lst = null;
int _nfila = 0;

@Override
public void resume(BA _ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
_ocursor = new SQL.CursorWrapper();
_ssql = "";
_nid = 0;
_lst = new List();
if (true) break;

case 1:
state = 63;
// switchObjectToInt gives the position of the matching id, 0 to 2, or -1 when none matches, which
// leaves state 63 and ends the sub.
switch (BA.switchObjectToInt(_item.getId(),(int) _id_accion_filtrar_actividad,(int) _id_accion_filtrar_entidad,(int) _id_accion_filtrar_texto)) {
case 0:
state = 3;
break;
case 1:
state = 25;
break;
case 2:
state = 62;
break;
}
if (true) break;

case 3:
// filter by activity
state = 4;
// The list is reset and "Todas" put at index 0, so picking the first entry clears the filter.
_lst.Initialize();
_lst.Add("Todas");
if (true) break;

case 4:
state = 9;
// Each list reads its activities from its own table.
switch (BA.switchObjectToInt(_gnidlista,_id_lista_res104_mtss_alcance_actividad,_id_lista_res104_mtss_organismo_rector_actividad)) {
case 0:
state = 6;
break;
case 1:
state = 8;
break;
}
if (true) break;

case 6:
state = 9;
_ssql = "SELECT Numero,Actividad FROM ActividadAlcance WHERE Numero IS NOT NULL ORDER BY Numero";
if (true) break;

case 8:
state = 9;
_ssql = "SELECT Numero,Actividad FROM ActividadOrganismo WHERE Numero IS NOT NULL ORDER BY Numero";
if (true) break;

case 9:
state = 10;
// The query runs on the shared connection held by starter.
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._osql.ExecQuery(_ssql));
if (true) break;

case 10:
//for
state = 13;
stepActividades = 1;
// Rows run from 0 to rowCount-1; with no rows the limit is -1, the loop body never runs and the
// dialog shows only "Todas".
limitActividades = _ocursor.getRowCount()-1;
_nfila = 0;
state = 64;
if (true) break;

case 12:
state = 65;
_ocursor.setPosition(_nfila);
// Each entry reads "Numero. Actividad", for example "12. " followed by the activity name, so a
// row's position in the list is its cursor row plus one.
_lst.Add(BA.NumberToString(_ocursor.GetInt("Numero"))+". "+_ocursor.GetString("Actividad"));
if (true) break;

case 13:
state = 14;
_ocursor.Close();
// The cursor is closed before the dialog opens; InputListAsync shows the choices with index 0
// checked, WaitFor registers this sub for inputlist_result and the return suspends until the pick
// arrives in state 66.
Common.InputListAsync(_lst,BA.ObjectToCharSequence("Seleccionar actividad"),0,processBA,false);
Common.WaitFor("inputlist_result", processBA, this, null);
state = 66;
return;

case 14:
state = 23;
// A cancelled dialog skips the filter change but still reaches state 23, so the list is rebuilt
// either way.
if (_nid != DialogResponse.CANCEL) {
state = 16;
}
if (true) break;

case 16:
state = 17;
if (true) break;

case 17:
state = 22;
// Index 0 is the "Todas" entry and clears the filter; any other index is used directly as the
// activity number.
if (_nid == 0) {
state = 19;
} else {
state = 21;
}
if (true) break;

case 19:
state = 22;
_gsfiltro = "";
if (true) break;

case 21:
state = 22;
// Picking index 2 gives " WHERE (Numero IS NULL AND 2 BETWEEN NumeroInicial AND NumeroFinal) OR
// (Numero=2)", which keeps group rows whose range covers 2 together with activity 2 itself.
_gsfiltro = " WHERE (Numero IS NULL AND "+BA.NumberToString(_nid)+" BETWEEN NumeroInicial AND NumeroFinal) OR (Numero="+BA.NumberToString(_nid)+")";
if (true) break;

case 22:
state = 23;
if (true) break;

case 23:
state = 63;
// The list is rebuilt with whatever filter is now set.
_mostrarlista();
if (true) break;

case 25:
// filter by entity
state = 26;
_lst.Initialize();
if (true) break;

case 26:
state = 31;
switch (BA.switchObjectToInt(_gnidlista,_id_lista_res104_mtss_alcance_actividad,_id_lista_res104_mtss_organismo_rector_actividad)) {
case 0:
state = 28;
break;
case 1:
state = 30;
break;
}
if (true) break;

case 28:
state = 31;
_lst.Add("Todas");
// Entities come from a catalogue table per list, ordered by Id.
_ssql = "SELECT * FROM cEntidadAlcance ORDER BY Id";
if (true) break;

case 30:
state = 31;
_lst.Add("Todos");
_ssql = "SELECT * FROM cEntidadOrganismo ORDER BY Id";
if (true) break;

case 31:
state = 32;
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._osql.ExecQuery(_ssql));
if (true) break;

case 32:
//for
state = 35;
stepEntidades = 1;
// Same bounds as the activity loop; no rows means only the first entry is offered.
limitEntidades = _ocursor.getRowCount()-1;
_nfila = 0;
state = 67;
if (true) break;

case 34:
state = 68;
_ocursor.setPosition(_nfila);
// Each entry shows the entity's Abreviatura; its list index is later used as the entity id in the
// filter.
_lst.Add(_ocursor.GetString("Abreviatura"));
if (true) break;

case 35:
state = 60;
_ocursor.Close();
// The cursor is closed, then each list asks with its own dialog title; the two branches differ
// only in that title.
switch (BA.switchObjectToInt(_gnidlista,_id_lista_res104_mtss_alcance_actividad,_id_lista_res104_mtss_organismo_rector_actividad)) {
case 0:
state = 37;
break;
case 1:
state = 49;
break;
}
if (true) break;

case 37:
state = 38;
Common.InputListAsync(_lst,BA.ObjectToCharSequence("Seleccionar entidad"),0,processBA,false);
// Suspends here until the pick arrives; state 69 stores it.
Common.WaitFor("inputlist_result", processBA, this, null);
state = 69;
return;

case 38:
state = 47;
if (_nid != DialogResponse.CANCEL) {
state = 40;
}
if (true) break;

case 40:
state = 41;
if (true) break;

case 41:
state = 46;
// Index 0 clears the filter and any other index filters by entity id.
if (_nid == 0) {
state = 43;
} else {
state = 45;
}
if (true) break;

case 43:
state = 46;
_gsfiltro = "";
if (true) break;

case 45:
state = 46;
// IdEntidad is a ';'-separated id list; wrapping it in ';' lets a whole id match, so for index 3
// the value "1;3;5" becomes ";1;3;5;" and contains ";3;", while "13" becomes ";13;" and does not.
_gsfiltro = " WHERE ';' || IdEntidad || ';' LIKE '%;"+BA.NumberToString(_nid)+";%'";
if (true) break;

case 46:
state = 47;
if (true) break;

case 47:
state = 60;
if (true) break;

case 49:
state = 50;
Common.InputListAsync(_lst,BA.ObjectToCharSequence("Seleccionar organismo/entidad"),0,processBA,false);
// Same wait as for the first list, resumed in state 70.
Common.WaitFor("inputlist_result", processBA, this, null);
state = 70;
return;

case 50:
state = 59;
if (_nid != DialogResponse.CANCEL) {
state = 52;
}
if (true) break;

case 52:
state = 53;
if (true) break;

case 53:
state = 58;
if (_nid == 0) {
state = 55;
} else {
state = 57;
}
if (true) break;

case 55:
state = 58;
_gsfiltro = "";
if (true) break;

case 57:
state = 58;
// Same whole-id match as for the first list.
_gsfiltro = " WHERE ';' || IdEntidad || ';' LIKE '%;"+BA.NumberToString(_nid)+";%'";
if (true) break;

case 58:
state = 59;
if (true) break;

case 59:
state = 60;
if (true) break;

case 60:
state = 63;
// Both entity branches meet here, including after a cancel, and rebuild the list.
_mostrarlista();
if (true) break;

case 62:
// filter by text
state = 63;
// Text filtering opens its own dialog and rebuilds the list itself.
_buscartexto();
if (true) break;

case 63:
// State -1 makes the next loop pass return and ends the sub.
state = -1;
if (true) break;

case 64:
state = 13;
// The loop test handles either step sign; here the step is always 1, so it runs while _nfila is at
// most limit.
if ((stepActividades > 0 && _nfila <= limitActividades) || (stepActividades < 0 && _nfila >= limitActividades)) {
state = 12;
}
if (true) break;

case 65:
state = 64;
// Advances one row and goes back to the test.
_nfila = 0 + _nfila + stepActividades;
if (true) break;

case 66:
state = 14;
// result[0] is the index chosen in the dialog or the cancel response.
_nid = (Integer) result[0];
if (true) break;

case 67:
state = 35;
if ((stepEntidades > 0 && _nfila <= limitEntidades) || (stepEntidades < 0 && _nfila >= limitEntidades)) {
state = 34;
}
if (true) break;

case 68:
state = 67;
_nfila = 0 + _nfila + stepEntidades;
if (true) break;

case 69:
state = 38;
// Stores the entity pick for the first list.
_nid = (Integer) result[0];
if (true) break;

case 70:
state = 50;
// Stores the entity pick for the second list.
_nid = (Integer) result[0];
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * The back key closes the screen and is reported as consumed; any other key is left to the default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a pause where the user closed the screen clears the filter; a pause for rotation or going
// to background keeps it.
switch (BA.switchObjectToInt(_userclosed,Common.True)) {
case 0:
_gsfiltro = "";
 break;
}
;
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume reapplies orientation and colours from main, so changes made in other screens show
// when returning here.
mostCurrent._util._establecerorientacionpantalla(mostCurrent.activityBA,mostCurrent._main._gnorientacionpantalla);
// Slots 8 and 9 of main's colour array colour the toolbar and the status-bar panel.
mostCurrent._actionbar.setColor(mostCurrent._main._gancolor[8]);
mostCurrent._pnlstatusbar.setColor(mostCurrent._main._gancolor[9]);
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._actionbar.getObject());
XmlLayoutBuilder _builder = new XmlLayoutBuilder();
// The popup theme is looked up by name from the colour scheme id, so scheme 2 uses the style
// "ToolbarMenu2".
_jo.RunMethod("setPopupTheme",new Object[]{_builder.GetResourceId("style","ToolbarMenu"+BA.NumberToString(mostCurrent._main._gnidesquemacolor))});
// The list is rebuilt on every resume, not only after create.
_mostrarlista();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// "principal" is loaded first because it provides pnldato, into which "lv" is then loaded.
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._pnldato.LoadLayout("lv",mostCurrent.activityBA);
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(true);
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._actionbar.getObject());
// Both insets are 5 dip so the title sits close to the up arrow.
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{Common.DipToCurrent(5)});
_jo.RunMethod("setTitleMarginStart",new Object[]{Common.DipToCurrent(5)});
// main._gsidlista names the list to show; a name matching neither leaves _gnidlista unchanged.
switch (BA.switchObjectToInt(mostCurrent._main._gsidlista,"Res 104/19 MTSS- Alcance actividad","Res 104/19 MTSS- Organismo rector actividad")) {
case 0:
_gnidlista = _id_lista_res104_mtss_alcance_actividad;
 break;
case 1:
_gnidlista = _id_lista_res104_mtss_organismo_rector_actividad;
 break;
}
;
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
// The toolbar's navigation button closes the screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for a piece of activity text with a modal dialog and, when one is given, filters both
 * activities and their group rows by it.
 */
public static String  _buscartexto() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
anywheresoftware.b4a.objects.IME _oime = null;
int _nres = 0;
String _stexto = "";
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_oime = new anywheresoftware.b4a.objects.IME();
_id.setHint("Texto buscado");
_id.setInput("");
// Show returns the pressed button; only the positive button goes on.
_nres = _id.Show("Parte de la actividad","Actividades a filtrar","Aceptar","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
_oime.Initialize("");
// The keyboard is hidden whatever was pressed, so it does not stay open after the dialog.
_oime.HideKeyboard(mostCurrent.activityBA);
if (_nres==DialogResponse.POSITIVE) { 
try {
// A failure reading the input counts as empty text, which leaves the filter and list unchanged.
_stexto = _id.getInput().trim();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
_stexto = ""; }
;
// Blank or whitespace-only text changes nothing and the list is not rebuilt.
if (_stexto.length()>0) { 
// quotes are doubled so the text stays inside the SQL literal
String _stextosql = _stexto.replace("'", "''");
switch (BA.switchObjectToInt(_gnidlista,_id_lista_res104_mtss_alcance_actividad,_id_lista_res104_mtss_organismo_rector_actividad)) {
case 0:
// Appended after "SELECT * FROM ActividadAlcance", this keeps group rows, those with no Numero,
// whose IdEntidad has a matching activity, united with the matching activities; the builder's
// ORDER BY Id then sorts the combined result.
_gsfiltro = " WHERE Numero IS NULL AND IdEntidad IN (SELECT DISTINCT IdEntidad FROM ActividadAlcance WHERE Actividad LIKE '%"+_stextosql+"%')	UNION SELECT * FROM ActividadAlcance WHERE Actividad LIKE '%"+_stextosql+"%'";
 break;
case 1:
// The same pattern against the second table.
_gsfiltro = " WHERE Numero IS NULL AND IdEntidad IN (SELECT DISTINCT IdEntidad FROM ActividadOrganismo WHERE Actividad LIKE '%"+_stextosql+"%')	UNION SELECT * FROM ActividadOrganismo WHERE Actividad LIKE '%"+_stextosql+"%'";
 break;
}
;
_mostrarlista();
 };
 };
return "";
}
public static String  _globals() throws Exception{
// New wrappers are created for the views before the layouts are loaded in activity_create.
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnlstatusbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldato = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lvdato = new b4a.example3.customlistview();
_mnnada = 0;
return "";
}
public static String  _mostrarlista() throws Exception{
// Picks the builder for the current list; with _gnidlista 0 neither runs and the list is left as
// it is.
switch (BA.switchObjectToInt(_gnidlista,_id_lista_res104_mtss_alcance_actividad,_id_lista_res104_mtss_organismo_rector_actividad)) {
case 0:
_mostrarlistares104_19_mtss_alcanceactividad();
 break;
case 1:
_mostrarlistares104_19_mtss_organismoactividad();
 break;
}
;
return "";
}
public static void  _mostrarlistares104_19_mtss_alcanceactividad() throws Exception{
// Started with a null parent; parent is used only to reach static members, which Java resolves
// without touching the instance.
ResumableSub_MostrarListaRes104_19_MTSS_AlcanceActividad rsub = new ResumableSub_MostrarListaRes104_19_MTSS_AlcanceActividad(null);
rsub.resume(processBA, null);
}
/**
 * Rebuilds the list view from the first table: a row with a non-empty Entidad becomes a group
 * header, any other row an activity card. It shows a loading title, yields once so the cleared
 * list can draw, then adds one panel per row.
 */
public static class ResumableSub_MostrarListaRes104_19_MTSS_AlcanceActividad extends BA.ResumableSub {
public ResumableSub_MostrarListaRes104_19_MTSS_AlcanceActividad(bridalio.normastcp2020.lista parent) {
this.parent = parent;
}
bridalio.normastcp2020.lista parent;
int limit;
int step;

anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _ssql = "";
String _stexto = "";
int _naltoitem = 0;
int _ncnt = 0;
int _nancholv = 0;
int _nanchofiladato = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
boolean _bgrupo = false;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltexto = null;
int _nfila = 0;

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:

_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
state = 1;
_ssql = "";
_stexto = "";
_naltoitem = 0;
_ncnt = 0;
// The text width is the list width less 6 dip, as the label starts 3 dip in; at density 3 a
// 1080-pixel list gives 1080 - 18 = 1062.
_nancholv = parent.mostCurrent._lvdato._asview().getWidth();
_nanchofiladato = _nancholv-Common.DipToCurrent(6);
_su = new anywheresoftware.b4a.objects.StringUtils();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_bgrupo = false;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltexto = new anywheresoftware.b4a.objects.LabelWrapper();
if (true) break;

case 1:
//if
state = 6;
// A width under 600 pixels gets the shorter loading title.
if (parent.mostCurrent._activity.getWidth()<600) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando..."));
 if (true) break;

case 5:
state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando datos..."));
 if (true) break;

case 6:
state = 7;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
// Clears the list and sleeps 0 ms so the loading title and empty list draw before the query runs;
// the sub continues in state 46.
parent.mostCurrent._lvdato._clear();
Common.Sleep(mostCurrent.activityBA,this,0);
state = 46;
return;
case 46:
state = 7;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Resolución 104/2019 MTSS"));
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Denominación, alcance y entidades que emiten la autorización del ejercicio del trabajo por cuenta propia"));
// With an empty filter this runs "SELECT * FROM ActividadAlcance ORDER BY Id".
_ssql = "SELECT * FROM ActividadAlcance"+parent._gsfiltro+" ORDER BY Id";
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
if (true) break;

case 7:
//for
state = 41;
step = 1;
// With no rows the limit is -1 and the loop goes straight to closing the cursor.
limit = _ocursor.getRowCount()-1;
_nfila = 0;
this.state = 47;
if (true) break;

case 9:
state = 10;
_ocursor.setPosition(_nfila);
if (true) break;

case 10:
//try
state = 21;
// Reading Entidad is guarded: if it throws, catch state 20 marks the row as an activity row
// instead of stopping the sub.
this.catchState = 20;
this.state = 12;
if (true) break;

case 12:
state = 13;
this.catchState = 20;
 if (true) break;

case 13:
//if
state = 18;
// A non-empty Entidad marks a group header row.
if (_ocursor.GetString("Entidad").length()>0) { 
state = 15;
}else {
state = 17;
}if (true) break;

case 15:
state = 18;
_bgrupo = true;
 if (true) break;

case 17:
state = 18;
_bgrupo = false;
 if (true) break;

case 18:
state = 21;
 if (true) break;

case 20:
state = 21;
// The handler clears catchState so later failures are raised again.
this.catchState = 0;
_bgrupo = false;
 if (true) break;

case 21:
state = 40;
this.catchState = 0;
if (_bgrupo) { 
state = 23;
}else {
state = 29;
}if (true) break;

case 23:
// group header row
state = 24;
_p.Initialize(parent.mostCurrent.activityBA,"");
_p.setColor(parent.mostCurrent._main._gncolorfondotitulo);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
// Headers here are left-aligned and use the title colours from main.
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize(parent.mostCurrent._main._gntamañoletra);
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortextotitulo);
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Entidad")));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent(3),0,_nanchofiladato,Common.DipToCurrent(20));
// The label's height is measured from its text at the given width.
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (true) break;

case 24:
//if
state = 27;
// Headers are at least 36 dip tall; at density 1 a 30-pixel text gives 36, and taller text keeps
// its own height.
if (_naltoitem<Common.DipToCurrent(36)) { 
state = 26;
}if (true) break;

case 26:
state = 27;
_naltoitem = Common.DipToCurrent(36);
 if (true) break;

case 27:
state = 40;
_lbltexto.setHeight(_naltoitem);
// the label is reused as the row divider
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setColor(parent.mostCurrent._main._gncolordivisorfila);
// A 1-dip full-width line sits right under the text, so the panel is the text height plus 1 dip.
_p.AddView((android.view.View)(_lbltexto.getObject()),0,_naltoitem,_nancholv,Common.DipToCurrent(1));
_p.setHeight(_naltoitem+Common.DipToCurrent(1));
// Each row is added with its Id as the item value.
parent.mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_p.getObject()))),_ocursor.GetInt("Id"));
if (true) break;

case 29:
// activity row
state = 30;
// Only activity rows are counted, so the toast count leaves out headers.
_ncnt = _ncnt+1;
_p.Initialize(parent.mostCurrent.activityBA,"");
_p.setColor(parent.mostCurrent._main._gncolorfondo);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize(parent.mostCurrent._main._gntamañoletra);
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
// {U} and {B} mark the activity name for underline and bold; RichString later applies the styles
// by these markers.
_stexto = BA.NumberToString(_ocursor.GetInt("Numero"))+". {U}{B}"+_ocursor.GetString("Actividad")+"{B}{U}\n";
if (true) break;

case 30:
//try
state = 39;
// Reading ActividadAnterior is guarded; if it throws, catch state 38 skips that line and the card
// is built without it.
this.catchState = 38;
this.state = 32;
if (true) break;

case 32:
state = 33;
this.catchState = 38;
if (true) break;

case 33:
//if
state = 36;
// A non-empty previous name is added on its own line between {K} markers, which are styled as
// italic.
if (_ocursor.GetString("ActividadAnterior").length()>0) { 
state = 35;
}if (true) break;

case 35:
state = 36;
_stexto = _stexto+"{K}"+_ocursor.GetString("ActividadAnterior")+"{K}\n";
 if (true) break;

case 36:
state = 39;
 if (true) break;

case 38:
state = 39;
this.catchState = 0;
_mnnada = 0;
 if (true) break;

case 39:
state = 40;
this.catchState = 0;
// The Alcance text follows after a glyph in the highlight colour, and its {CRLF} markers become
// real line breaks.
_stexto = _stexto+"{C1}{FA}\uf05a{FA}{C1} "+_ocursor.GetString("Alcance").replace("{CRLF}","\n");
_rs.Initialize(BA.ObjectToCharSequence(_stexto));
// Each call applies a style to the text between a pair of markers: bold, underline, italic,
// highlight colour and the icon font.
_rs.Style2(_rs.STYLE_BOLD,"{B}");
_rs.Underscore2("{U}");
_rs.Style2(_rs.STYLE_ITALIC,"{K}");
_rs.Color2(parent.mostCurrent._main._gncolortextorealzado,"{C1}");
_rs.TypefaceCustom2(TypefaceWrapper.getFONTAWESOME(),"{FA}");
_lbltexto.setText(BA.ObjectToCharSequence(_rs.getObject()));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent(3),0,_nanchofiladato,Common.DipToCurrent(20));
// Activity cards take exactly their measured text height; no 36-dip minimum applies here.
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
_lbltexto.setHeight(_naltoitem);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setColor(parent.mostCurrent._main._gncolordivisorfila);
_p.AddView((android.view.View)(_lbltexto.getObject()),0,_naltoitem,_nancholv,Common.DipToCurrent(1));
_p.setHeight(_naltoitem+Common.DipToCurrent(1));
parent.mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_p.getObject()))),_ocursor.GetInt("Id"));
 if (true) break;

case 40:
state = 48;
 if (true) break;

case 41:
state = 42;
_ocursor.Close();
 if (true) break;

case 42:
//if
state = 45;
// After a 0 ms sleep so the new items can lay out, the list jumps back to the first item; an empty
// list skips both.
if (parent.mostCurrent._lvdato._getsize()>0) { 
state = 44;
}if (true) break;

case 44:
state = 45;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 49;
return;
case 49:
state = 45;
parent.mostCurrent._lvdato._jumptoitem(0);
 if (true) break;

case 45:
state = -1;
// The toast shows the count of activity rows, 0 when the filter matched nothing.
Common.ToastMessageShow(BA.ObjectToCharSequence("Cant. de registros: "+BA.NumberToString(_ncnt)),false);
if (true) break;

case 47:
//for condition
state = 41;
if ((step > 0 && _nfila <= limit) || (step < 0 && _nfila >= limit)) {
state = 9;
}if (true) break;

case 48:
state = 47;
_nfila = 0 + _nfila + step;
if (true) break;

default:
if (true) break;
}
} catch (Exception e) {
// Failures outside a guarded region, where catchState is 0, are rethrown; inside one the sub jumps
// to the handler state and records the exception.
if (catchState == 0) {
throw e;
}
state = catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Same start pattern as for the first list, with a null parent.
 */
public static void  _mostrarlistares104_19_mtss_organismoactividad() throws Exception{
ResumableSub_MostrarListaRes104_19_MTSS_OrganismoActividad rsub = new ResumableSub_MostrarListaRes104_19_MTSS_OrganismoActividad(null);
rsub.resume(processBA, null);
}
/**
 * Rebuilds the list from the second table: a row with a non-empty Organismo becomes a centred
 * header and any other row a numbered activity line, both at least 36 dip tall.
 */
public static class ResumableSub_MostrarListaRes104_19_MTSS_OrganismoActividad extends BA.ResumableSub {
public ResumableSub_MostrarListaRes104_19_MTSS_OrganismoActividad(bridalio.normastcp2020.lista parent) {
this.parent = parent;
}
bridalio.normastcp2020.lista parent;
int limit;
int step;

anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _ssql = "";
String _stexto = "";
int _naltoitem = 0;
int _ncnt = 0;
int _nancholv = 0;
int _nanchofiladato = 0;
int _nnumero = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
boolean _bgrupo = false;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltexto = null;
int _nfila = 0;

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:

_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
state = 1;
_ssql = "";
_stexto = "";
_naltoitem = 0;
_ncnt = 0;
_nancholv = parent.mostCurrent._lvdato._asview().getWidth();
_nanchofiladato = _nancholv-Common.DipToCurrent(6);
_nnumero = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_bgrupo = false;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltexto = new anywheresoftware.b4a.objects.LabelWrapper();
if (true) break;

case 1:
//if
state = 6;
if (parent.mostCurrent._activity.getWidth()<600) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando..."));
 if (true) break;

case 5:
state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando datos..."));
 if (true) break;

case 6:
state = 7;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
parent.mostCurrent._lvdato._clear();
Common.Sleep(mostCurrent.activityBA,this,0);
state = 46;
return;
case 46:
state = 7;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Resolución 104/2019 MTSS"));
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("Organismos rectores por actividad"));
// With an empty filter this runs "SELECT * FROM ActividadOrganismo ORDER BY Id".
_ssql = "SELECT * FROM ActividadOrganismo"+parent._gsfiltro+" ORDER BY Id";
_ocursor.setObject((android.database.Cursor)(parent.mostCurrent._starter._osql.ExecQuery(_ssql)));
if (true) break;

case 7:
//for
state = 41;
step = 1;
limit = _ocursor.getRowCount()-1;
_nfila = 0;
this.state = 47;
if (true) break;

case 9:
state = 10;
_ocursor.setPosition(_nfila);
if (true) break;

case 10:
//try
state = 21;
// If reading Organismo throws, catch state 20 treats the row as an activity row.
this.catchState = 20;
this.state = 12;
if (true) break;

case 12:
state = 13;
this.catchState = 20;
 if (true) break;

case 13:
//if
state = 18;
// A non-empty Organismo marks a group header row.
if (_ocursor.GetString("Organismo").length()>0) { 
state = 15;
}else {
state = 17;
}if (true) break;

case 15:
state = 18;
_bgrupo = true;
 if (true) break;

case 17:
state = 18;
_bgrupo = false;
 if (true) break;

case 18:
state = 21;
 if (true) break;

case 20:
state = 21;
this.catchState = 0;
_bgrupo = false;
 if (true) break;

case 21:
state = 40;
this.catchState = 0;
if (_bgrupo) { 
state = 23;
}else {
state = 29;
}if (true) break;

case 23:
// group header row
state = 24;
_p.Initialize(parent.mostCurrent.activityBA,"");
_p.setColor(parent.mostCurrent._main._gncolorfondotitulo);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
// Headers in this list are centred horizontally, unlike the left-aligned headers of the first
// list.
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbltexto.setTextSize(parent.mostCurrent._main._gntamañoletra);
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortextotitulo);
_lbltexto.setText(BA.ObjectToCharSequence(_ocursor.GetString("Organismo")));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent(3),0,_nanchofiladato,Common.DipToCurrent(20));
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (true) break;

case 24:
//if
state = 27;
if (_naltoitem<Common.DipToCurrent(36)) { 
state = 26;
}if (true) break;

case 26:
state = 27;
_naltoitem = Common.DipToCurrent(36);
 if (true) break;

case 27:
state = 40;
_lbltexto.setHeight(_naltoitem);
// the label is reused as the row divider
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setColor(parent.mostCurrent._main._gncolordivisorfila);
_p.AddView((android.view.View)(_lbltexto.getObject()),0,_naltoitem,_nancholv,Common.DipToCurrent(1));
_p.setHeight(_naltoitem+Common.DipToCurrent(1));
parent.mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_p.getObject()))),_ocursor.GetInt("Id"));
if (true) break;

case 29:
// activity row
state = 30;
// Only activity rows are counted for the toast.
_ncnt = _ncnt+1;
_p.Initialize(parent.mostCurrent.activityBA,"");
_p.setColor(parent.mostCurrent._main._gncolorfondo);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize(parent.mostCurrent._main._gntamañoletra);
_lbltexto.setTextColor(parent.mostCurrent._main._gncolortexto);
_nnumero = _ocursor.GetInt("Numero");
if (true) break;

case 30:
//if
state = 35;
// A Numero above 0 is shown as a prefix, for example "7. " followed by the activity; 0 or less
// shows the activity text alone.
if (_nnumero>0) { 
state = 32;
}else {
state = 34;
}if (true) break;

case 32:
state = 35;
_stexto = BA.NumberToString(_nnumero)+". "+_ocursor.GetString("Actividad");
 if (true) break;

case 34:
state = 35;
_stexto = _ocursor.GetString("Actividad");
 if (true) break;

case 35:
state = 36;
_lbltexto.setText(BA.ObjectToCharSequence(_stexto));
_p.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent(3),0,_nanchofiladato,Common.DipToCurrent(20));
_naltoitem = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (true) break;

case 36:
//if
state = 39;
// Activity rows here also get the 36-dip minimum height.
if (_naltoitem<Common.DipToCurrent(36)) { 
state = 38;
}if (true) break;

case 38:
state = 39;
_naltoitem = Common.DipToCurrent(36);
 if (true) break;

case 39:
state = 40;
_lbltexto.setHeight(_naltoitem);
_lbltexto.Initialize(parent.mostCurrent.activityBA,"");
_lbltexto.setColor(parent.mostCurrent._main._gncolordivisorfila);
_p.AddView((android.view.View)(_lbltexto.getObject()),0,_naltoitem,_nancholv,Common.DipToCurrent(1));
_p.setHeight(_naltoitem+Common.DipToCurrent(1));
// Each row is added with its Id as the item value, like the headers.
parent.mostCurrent._lvdato._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_p.getObject()))),_ocursor.GetInt("Id"));
 if (true) break;

case 40:
state = 48;
 if (true) break;

case 41:
state = 42;
_ocursor.Close();
 if (true) break;

case 42:
//if
state = 45;
// The list jumps back to the top only when it has items, after a 0 ms sleep.
if (parent.mostCurrent._lvdato._getsize()>0) { 
state = 44;
}if (true) break;

case 44:
state = 45;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 49;
return;
case 49:
state = 45;
parent.mostCurrent._lvdato._jumptoitem(0);
 if (true) break;

case 45:
state = -1;
Common.ToastMessageShow(BA.ObjectToCharSequence("Cant. de registros: "+BA.NumberToString(_ncnt)),false);
if (true) break;

case 47:
//for condition
state = 41;
if ((step > 0 && _nfila <= limit) || (step < 0 && _nfila >= limit)) {
state = 9;
}if (true) break;

case 48:
state = 47;
_nfila = 0 + _nfila + step;
if (true) break;

default:
if (true) break;
}
} catch (Exception e) {
// Unguarded failures are rethrown; guarded ones jump to the handler state.
if (catchState == 0) {
throw e;
}
state = catchState;
processBA.setLastException(e);
}
}
}
}
public static String  _process_globals() throws Exception{
// The action ids must match the ids used when the menu items are added and compared in the click
// handler.
_id_accion_filtrar_actividad = (byte) (1);
_id_accion_filtrar_entidad = (byte) (2);
_id_accion_filtrar_texto = (byte) (3);
_id_lista_res104_mtss_alcance_actividad = (byte) (1);
_id_lista_res104_mtss_organismo_rector_actividad = (byte) (2);
// 0 matches neither list id, so nothing is shown until activity_create sets it.
_gnidlista = (byte) (0);
_gsfiltro = "";
return "";
}
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
XmlLayoutBuilder _builder = new XmlLayoutBuilder();
// The menu is cleared first so items are not added twice when it is rebuilt.
_menu.Clear();
BitmapDrawable _bmp = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) _builder.GetDrawable("filter_customer"));
// The two filter buttons are always on the toolbar; text search appears there only when room
// allows.
_menu.Add2(_id_accion_filtrar_actividad,1,BA.ObjectToCharSequence("Filtrar por actividad"),_bmp.getObject()).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
_bmp = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) _builder.GetDrawable("filter_bank"));
_menu.Add2(_id_accion_filtrar_entidad,2,BA.ObjectToCharSequence("Filtrar por entidad"),_bmp.getObject()).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
_bmp = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) _builder.GetDrawable("search"));
_menu.Add2(_id_accion_filtrar_texto,3,BA.ObjectToCharSequence("Filtrar por texto"),_bmp.getObject()).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_IF_ROOM);
mostCurrent._actionbar.InitMenuListener();
return "";
}
/**
 * Empty body: the InputListAsync result reaches the waiting state machine through WaitFor as
 * result[0].
 */
public static void  _inputlist_result(int _nres) throws Exception{
}

public static void initializeProcessGlobals() {
		try {
		        // Process globals are set up through main's initializeProcessGlobals, found by
		        // reflection from the package name; any failure is rethrown unchecked.
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}

    /**
     * Posted from onResume to raise activity_resume after the current message; it holds the
     * activity weakly.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            lista current = lista.mostCurrent;
            // A message for an instance that has since been replaced or paused is dropped.
            if (current == null || current != activity.get()) {
                return;
            }
            lista.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (lista) Resume **");
            // Checked again so the event goes only to the instance that is still current.
            if (current == lista.mostCurrent) {
                lista.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress for a key code, either at once or posted to the handler as done for
     * the back key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) lista.processBA.raiseEvent2(lista.this._activity, false, "activity_keypress", false,
                    keyCode);
            // Only an explicit false counts as not handled; then the back key still finishes the
            // activity and other keys go to the default handling. Null or true counts as handled.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    lista.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises the click event of a runtime menu item, named after the item's lowercased event name.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the sender and the click is always consumed.
            lista.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops if the create sequence already ran or no instance is current.
            if (lista.afterFirstLayout || lista.mostCurrent == null) {
                return;
            }
            if (lista.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout parameters to the measured size before the create events build the
            // views.
            lista.mostCurrent.layout.getLayoutParams().height = lista.mostCurrent.layout.getHeight();
            lista.mostCurrent.layout.getLayoutParams().width = lista.mostCurrent.layout.getWidth();
            lista.afterFirstLayout = true;
            lista.mostCurrent.afterFirstLayout();
        }
    }
}
