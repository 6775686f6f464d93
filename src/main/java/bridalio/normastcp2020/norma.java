/*
 * Shows the detail rows of one norm from the database as a scrollable list of styled text, with
 * search highlighting, optional per-detail comments, an adjustable font size and links to related
 * screens. The Android lifecycle methods in the upper part forward to the BA runtime, which raises
 * the activity_create, activity_resume, activity_pause, key and menu events handled by the
 * underscore-prefixed subs further down. Each resume, search or font change runs _mostrarnorma, a
 * resumable state machine that clears the list, queries NormaDetalle, adds one measured panel per
 * row and then sets the toolbar title and scroll position. Labels are removed after measuring and
 * are created again by _lvdato_visiblerangechanged only for rows near the visible range. The
 * static search text and font size carry state between these calls and across activity instances.
 */
package bridalio.normastcp2020;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class norma extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance the BA runtime currently drives; set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The static subs below reach views only through this field,
	 * so they must run while it is non-null.
	 */
	public static norma mostCurrent;
	/**
	 * True once WaitForLayout has seen a laid-out view and called afterFirstLayout; reset in every
	 * onCreate so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it becomes false after the first create
	 * raised in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and shared by every later instance; it is
	 * null only before that first call.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that a single instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
public static byte _id_buscar = 0;
public static byte _id_cancelar_busqueda = 0;
public static byte _id_aumentar_tamaño_letra = 0;
public static byte _id_disminuir_tamaño_letra = 0;
public static byte _id_restablecer_tamaño_letra = 0;
/**
 * Current font size for the list labels; -1 means it has not yet been copied from main. Being
 * static, it survives activity recreation such as a rotation.
 */
public static int _gntamañoletra = 0;
/**
 * Current search text; an empty string means no search is active and rows are shown unhighlighted.
 */
public static String _gstextobuscar = "";
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldato = null;
public b4a.example3.customlistview _lvdato = null;
public b4a.example.dateutils _dateutils = null;
public bridalio.normastcp2020.main _main = null;
public bridalio.normastcp2020.oficina _oficina = null;
public bridalio.normastcp2020.tabla _tabla = null;
public bridalio.normastcp2020.lista _lista = null;
public bridalio.normastcp2020.configuracion _configuracion = null;
public bridalio.normastcp2020.starter _starter = null;
public bridalio.normastcp2020.comentario _comentario = null;
public bridalio.normastcp2020.util _util = null;
public bridalio.normastcp2020.modelo _modelo = null;

/**
 * Calls main's initializeProcessGlobals through reflection; any failure, including a missing
 * method, is rethrown unchecked so that activity creation stops instead of running with unset
 * globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
        /**
         * Caches whether the activity_keypress sub exists; null means it has not been checked yet,
         * so subExists runs at most once per instance.
         */
        private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // First instance in the process: builds the process-wide BA, loads its subs and records
        // the display density used for dip conversions.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.norma");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (norma).");
				p.finish();
			}
		}
        // The process BA stays marked as paused until afterFirstLayout has raised activity_create
        // and is about to raise activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity BA so it is not used until afterFirstLayout
        // installs the one bound to this layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet, so creation continues in WaitForLayout, which is posted here
        // only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins that size in its
	 * layout params and runs afterFirstLayout exactly once per instance.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Builds the activity BA and wrapper, then runs process globals, activity globals,
     * activity_create and activity_resume in that order, because the event subs rely on the
     * wrappers created by _globals.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bridalio.normastcp2020", "bridalio.normastcp2020.norma");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted from zero again for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised before the wrapper is reinitialised
        // for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.norma", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (norma) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A newer instance may have become mostCurrent while activity_create ran; in that case
		// this one does not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (norma) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu now that activity_create has run; reflection
        // keeps the call off API levels below 11.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A registered oncreateoptionsmenu hook can take over the whole menu; otherwise each item
	 * collected by addMenuItem becomes a native menu item that raises its eventName_click event.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
				        // appear in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the runtime culture because sub lookup uses
			// lowercase names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick and consumes the selection; every
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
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
	 /**
	  * The focus event is raised only when the sub is defined, so there is no lookup cost when
	  * nobody listens.
	  */
	 public void onWindowFocusChanged(boolean hasFocus) {
	       super.onWindowFocusChanged(hasFocus);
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
		return norma.class;
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true) 
                return true;
        }
        
		return super.onKeyUp(keyCode, event);
	}
    /**
     * Raises activity_keypress for a key code. If the sub returns false for the back key, the
     * activity is finished here; other unhandled keys fall back to Android.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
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
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // With a keypress sub present, the back key on API 18 and later is handled on a later
            // message-loop pass and reported as consumed at once; other keys are dispatched
            // synchronously.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses of an instance that never finished its first layout, or that is no longer
        // current, raise no events.
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // dontPause only changes the log text and keeps the process BA unpaused with mostCurrent
        // still set.
        if (!dontPause) {
			BA.LogInfo("** Activity (norma) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
			BA.LogInfo("** Activity (norma) Pause event (activity is not paused). **");
        }
        // activity_pause receives isFinishing as its user-closed flag, which _activity_pause uses
        // to reset the search and the font size.
        if (norma.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message-loop pass, and only if the activity that posted it
     * is still mostCurrent; the weak reference keeps the message from holding the activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	public void run() {
    		norma mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (norma) Resume **");
    		// Checked again after the state change, in case another instance took over in between.
    		if (mc != mostCurrent)
    			return;
    	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final Intent data) {
        // Results go to the BA first, then to any onactivityresult hook, which gets only the two
        // codes and not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission; a grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so the flag is true only for granted permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Starts the list rebuild from state 0 with a null parent; the parent.mostCurrent reads in the sub
 * still work because mostCurrent is a static field.
 */
public static void _mostrarnorma() throws Exception{
new ResumableSub_MostrarNorma(null).resume(processBA, null);
}
/**
 * Each case of resume is one step of the rebuild, and the fields keep the locals alive while the
 * sub waits in Sleep. state -1 ends it, and states 74 and 75 form the loop over the cursor rows.
 */
public static class ResumableSub_MostrarNorma extends BA.ResumableSub {
public ResumableSub_MostrarNorma(bridalio.normastcp2020.norma parent) {
this.parent = parent;
}
bridalio.normastcp2020.norma parent;
SQL.CursorWrapper _ocursor = null;
String _ssql = "";
String _stextobd = "";
String _stextobdminusculas = "";
String _stextobuscar = "";
String _stexto = "";
int _nanchotexto = 0;
int _naltoitem = 0;
int _nindice = 0;
int _nindiceencontrado = 0;
int _npos = 0;
int _nlongitud = 0;
int _ncntencontrado = 0;
int _ncolortexto = 0;
int _ncolorfondo = 0;
int _ncolortextobusqueda = 0;
boolean _bmostrarcomentario = false;
StringUtils _su = null;
RichStringBuilder.RichString _rs = null;
RichStringBuilder.RichStringFormatter _rsf = null;
PanelWrapper _p = null;
LabelWrapper _lbltexto = null;
Map _mapcomentario = null;
int _nfila = 0;
int step1;
int limit1;
starter._udtelemento _udelemento = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ocursor = new SQL.CursorWrapper();
_ssql = "";
_stextobd = "";
_stextobdminusculas = "";
_stextobuscar = "";
_stexto = "";
// Text width is the list width minus a 3 dip margin on each side, matching the left offset of 3
// dip used when the label is placed.
_nanchotexto = (int) (parent.mostCurrent._lvdato._asview().getWidth()-Common.DipToCurrent((int) (3*2)));
_naltoitem = 0;
_nindice = 0;
_nindiceencontrado = (int) (-1);
_npos = (int) (0);
_nlongitud = (int) (0);
_ncntencontrado = (int) (0);
_ncolortexto = 0;
_ncolorfondo = 0;
_ncolortextobusqueda = 0;
_bmostrarcomentario = false;
_su = new StringUtils();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rsf = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichStringFormatter();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltexto = new anywheresoftware.b4a.objects.LabelWrapper();
if (true) break;

case 1:
this.state = 6;
// Activities narrower than 600 pixels get the shorter loading title.
if (parent.mostCurrent._activity.getWidth()<600) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando..."));
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Cargando datos..."));
 if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
parent.mostCurrent._lvdato._clear();
// Sleep(0) returns to the message loop and resumes at state 73, so the cleared list and loading
// title are drawn before the query runs.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 73;
return;
case 73:
this.state = 7;
// Comments are appended only when the MostrarComentarioNorma setting is true; a missing setting
// counts as false.
_bmostrarcomentario = BA.ObjectToBoolean(parent.mostCurrent._starter._kvs._getdefault("MostrarComentarioNorma",(Object)(false)));
_mapcomentario = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 7:
this.state = 12;
// The stored comment map is used when present; otherwise an empty map is initialised, so later
// ContainsKey calls always find it ready.
if (parent.mostCurrent._starter._kvs._containskey("Lista comentario")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_mapcomentario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(parent.mostCurrent._starter._kvs._get("Lista comentario")));
 if (true) break;

case 11:
this.state = 12;
_mapcomentario.Initialize();
 if (true) break;

case 12:
this.state = 13;
_ncolortexto = Common.Colors.Black;
_ncolorfondo = Common.Colors.White;
_ncolortextobusqueda = Common.Colors.Black;
// markup tokens: bold, underline, colours, strikeout, style, typeface and background colour
_rsf.Initialize("{}");
_rsf.AddToken("{B}",4,BA.NumberToString(1));
_rsf.AddToken("{U}",8,BA.ObjectToString(Common.Null));
_rsf.AddToken("{C1}",1,BA.NumberToString(parent.mostCurrent._main._gncolortextorealzado));
_rsf.AddToken("{C2}",1,BA.NumberToString(parent.mostCurrent._main._gancolor[7]));
_rsf.AddToken("{T}",3,BA.ObjectToString(Common.Null));
_rsf.AddToken("{K}",4,BA.NumberToString(2));
_rsf.AddToken("{FA}",7,"fontawesome");
_rsf.AddToken("{BC}",0,BA.NumberToString(parent.mostCurrent._main._gncolorfondotitulo));
_rsf.AddToken("{CT}",1,BA.NumberToString(_ncolortextobusqueda));
 if (true) break;

case 13:
this.state = 18;
// When main asks for the selected detail only, the query is limited to that IdDetalle; otherwise
// every detail of the norm is loaded in IdDetalle order.
if (parent.mostCurrent._main._gbmostrarseleccionado) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_ssql = "SELECT Id,IdDetalle,Texto FROM NormaDetalle WHERE IdNorma="+BA.NumberToString(parent.mostCurrent._main._gnidnorma)+" AND IdDetalle="+BA.NumberToString(parent.mostCurrent._main._gnidnormadetalle)+" ORDER BY IdDetalle";
 if (true) break;

case 17:
this.state = 18;
_ssql = "SELECT Id,IdDetalle,Texto FROM NormaDetalle WHERE IdNorma="+BA.NumberToString(parent.mostCurrent._main._gnidnorma)+" ORDER BY IdDetalle";
 if (true) break;

case 18:
this.state = 19;
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._osql.ExecQuery(_ssql));
if (true) break;

case 19:
this.state = 47;
step1 = 1;
// limit1 is the last row index, so an empty result gives -1 and the loop body never runs, going
// straight to the title step at 47.
limit1 = (int) (_ocursor.getRowCount()-1);
_nfila = (int) (0) ;
this.state = 74;
if (true) break;

case 21:
this.state = 22;
// One panel and label wrapper are reused for every row; Initialize gives each row new native
// views.
_ocursor.setPosition(_nfila);
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(_ncolorfondo);
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.LEFT));
_lbltexto.setTextSize((float) (_gntamañoletra));
_lbltexto.setTextColor(_ncolortexto);
if (true) break;

case 22:
this.state = 35;
// With a search active the text is rebuilt with highlight tokens; otherwise the stored text is
// used unchanged.
if (_gstextobuscar.length()>0) { 
this.state = 24;
}else {
this.state = 34;
}if (true) break;

case 24:
this.state = 25;
_stexto = "";
_stextobd = _ocursor.GetString("Texto");
_stextobdminusculas = _stextobd.toLowerCase();
_stextobuscar = _gstextobuscar.toLowerCase();
// Matching is done on lowercased copies while substrings are cut from the original, so highlighted
// text keeps its case.
_nlongitud = _gstextobuscar.length();
_npos = _stextobdminusculas.indexOf(_stextobuscar);
if (true) break;

case 25:
// each occurrence of the searched text is wrapped in highlight tokens
this.state = 32;
// This while only chooses the next state: a further match goes to 27, and when none remains the
// state stays 32.
while (_npos!=-1) {
this.state = 27;
if (true) break;
}
if (true) break;

case 27:
this.state = 28;
// Example with search "ley" and text "La Ley y la ley": the match at 3 gives "La
// {BC}{CT}Ley{CT}{BC}" and leaves " y la ley", where the next match at 6 adds " y la
// {BC}{CT}ley{CT}{BC}".
_stexto = _stexto+_stextobd.substring((int) (0),_npos)+"{BC}"+"{CT}"+_stextobd.substring(_npos,(int)(_npos+_nlongitud))+"{CT}"+"{BC}";
_stextobd = _stextobd.substring((int)(_npos+_nlongitud));
_stextobdminusculas = _stextobd.toLowerCase();
_npos = _stextobdminusculas.indexOf(_stextobuscar);
_ncntencontrado = (int) (_ncntencontrado+1);
if (true) break;

case 28:
this.state = 31;
// The count runs across all rows, so only the first match in the whole norm records a scroll
// target.
if (_ncntencontrado==1) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
// The size is read before this row is added, so it equals the index the row will get; for example,
// with two rows already added it is 2.
_nindiceencontrado = parent.mostCurrent._lvdato._getsize();
 if (true) break;

case 31:
this.state = 25;
 if (true) break;

case 32:
this.state = 35;
_stexto = _stexto+_stextobd;
 if (true) break;

case 34:
this.state = 35;
_stexto = _ocursor.GetString("Texto");
 if (true) break;

case 35:
this.state = 42;
if (_bmostrarcomentario) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
// Comments are keyed as "IdNorma:IdDetalle", for example "12:3" for detail 3 of norm 12.
if (_mapcomentario.ContainsKey(BA.NumberToString(parent.mostCurrent._main._gnidnorma)+":"+BA.NumberToString(_ocursor.GetInt("IdDetalle")))) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_stexto = _stexto+"\n{C2}{U}Comentario:\n{K}{FA}"+BA.ObjectToString(_mapcomentario.Get(BA.NumberToString(parent.mostCurrent._main._gnidnorma)+":"+BA.NumberToString(_ocursor.GetInt("IdDetalle"))))+"{K}{FA}{U}{C2}\n\n";
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
// The marked-up text is turned into a formatted rich string stored with the row's NormaDetalle Id,
// which the click handlers later use to query the row.
_rs.Initialize(BA.ObjectToCharSequence(_stexto));
_udelemento = new starter._udtelemento();
_udelemento.Initialize();
_udelemento.Texto = _rsf.Format(_rs.getObject(),18);
_udelemento.Id = _ocursor.GetInt("Id");
_lbltexto.setText(BA.ObjectToCharSequence(_udelemento.Texto.getObject()));
// the label is added only to measure the item height
_p.AddView(_lbltexto.getObject(),Common.DipToCurrent((int) (3)),(int) (0),_nanchotexto,Common.DipToCurrent((int) (20)));
// Height comes from laying the label out at the list text width, so a larger font or a longer text
// gives a taller item.
_naltoitem = _su.MeasureMultilineTextHeight(_lbltexto.getObject(),BA.ObjectToCharSequence(_lbltexto.getText()));
_p.RemoveAllViews();
_p.SetLayout(Common.DipToCurrent((int) (3)),(int) (0),_nanchotexto,_naltoitem);
// The empty panel is added at the measured height; its label is created again by
// _lvdato_visiblerangechanged when the row comes near the screen.
parent.mostCurrent._lvdato._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), _udelemento);
if (true) break;

case 43:
this.state = 46;
// Remembers the list index of the detail last selected in main, so the list can scroll back to it.
if (parent.mostCurrent._main._gnidnormadetalle==_ocursor.GetInt("IdDetalle")) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_nindice = (int) (parent.mostCurrent._lvdato._getsize()-1);
 if (true) break;

case 46:
this.state = 75;
 if (true) break;

case 47:
this.state = 48;
_ocursor.Close();
_ssql = "SELECT Titulo,Informacion,AbreviaturaEntidad,Fecha FROM Norma WHERE Id="+BA.NumberToString(parent.mostCurrent._main._gnidnorma);
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._osql.ExecQuery(_ssql));
_ocursor.setPosition((int) (0));
// The title joins Titulo, characters 2 and 3 of Fecha and the entity abbreviation; a Fecha
// starting with 2020 contributes "20". Fecha must have at least four characters, and a Norma row
// must exist for the id.
parent.mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(_ocursor.GetString("Titulo")+"/"+_ocursor.GetString("Fecha").substring((int) (2),(int) (4))+" "+_ocursor.GetString("AbreviaturaEntidad")));
parent.mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(_ocursor.GetString("Informacion")));
_ocursor.Close();
// Yields once more so the list can lay out its items before the jump below.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 48;
if (true) break;

case 48:
this.state = 57;
// A search hit takes precedence over the previously selected detail. A selected detail at index 0
// is not jumped to because the list already starts there.
if (_nindiceencontrado>-1) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 57;
parent.mostCurrent._lvdato._jumptoitem(_nindiceencontrado);
 if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_nindice>0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent.mostCurrent._lvdato._jumptoitem(_nindice);
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 72;
// A toast reports the search result only while a search is active.
if (_gstextobuscar.length()>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 71;
if (_ncntencontrado>0) { 
this.state = 62;
}else {
this.state = 70;
}if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 68;
// A single match uses the singular "vez" and any other count the plural "veces".
switch (BA.switchObjectToInt(_ncntencontrado,(int) (1))) {
case 0: {
this.state = 65;
break; }
default: {
this.state = 67;
break; }
}
if (true) break;

case 65:
this.state = 68;
_stexto = "{B} vez";
 if (true) break;

case 67:
this.state = 68;
_stexto = "{B} veces";
 if (true) break;

case 68:
this.state = 71;
// Example: three matches of "ley" give "El texto ley se encontró 3 veces", with the markers turned
// into bold and underline below.
_stexto = "El texto {B}{U}"+_gstextobuscar+"{U}{B} se encontró {B}"+BA.NumberToString(_ncntencontrado)+_stexto;
 if (true) break;

case 70:
this.state = 71;
_stexto = "No se encontró el texto {B}{U}"+_gstextobuscar+"{U}{B}";
 if (true) break;

case 71:
this.state = 72;
_rs.Initialize(BA.ObjectToCharSequence(_stexto));
// Style2 and Underscore2 apply bold and underline to the text between each pair of markers and
// remove the markers.
_rs.Style2(_rs.STYLE_BOLD,"{B}");
_rs.Underscore2("{U}");
Common.ToastMessageShow(BA.ObjectToCharSequence(_rs.getObject()),true);
 if (true) break;

case 72:
this.state = -1;
if (true) break;

case 74:
this.state = 47;
// Continues with the body at 21 while _nfila is within the limit; otherwise leaves the loop for
// 47.
if ((step1 > 0 && _nfila <= limit1) || (step1 < 0 && _nfila >= limit1)) this.state = 21;
if (true) break;
case 75:
this.state = 74;
_nfila = ((int)(0 + _nfila + step1)) ;
if (true) break;
            }
        }
    }
}
/**
 * Sets the menu item ids and resets the shared state; -1 tells _activity_resume to take the font
 * size from main.
 */
public static String  _process_globals() throws Exception{
_id_buscar = (byte) (2);
_id_cancelar_busqueda = (byte) (3);
_id_aumentar_tamaño_letra = (byte) (4);
_id_disminuir_tamaño_letra = (byte) (5);
_id_restablecer_tamaño_letra = (byte) (6);
_gntamañoletra = (int) (-1);
_gstextobuscar = "";
return "";
}
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
        return true;
    }
    return false;
}
/**
 * Loads the main layout and the list layout into the data panel, enables the up indicator and sets
 * a 5 dip start inset and title margin on the toolbar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("principal",mostCurrent.activityBA);
mostCurrent._pnldato.LoadLayout("lv",mostCurrent.activityBA);
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(true);
anywheresoftware.b4j.object.JavaObject _octoolbar = new anywheresoftware.b4j.object.JavaObject();
_octoolbar.setObject((java.lang.Object)(mostCurrent._actionbar.getObject()));
_octoolbar.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
_octoolbar.RunMethod("setTitleMarginStart",new Object[]{(Object)(Common.DipToCurrent((int) (5)))});
return "";
}
/**
 * Builds the five toolbar items with their ids, order and icons; clearing first keeps repeated
 * calls from adding duplicates.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
XmlLayoutBuilder _xmllb = null;
BitmapDrawable _bmpicono1 = null;
BitmapDrawable _bmpicono2 = null;
BitmapDrawable _bmpicono3 = null;
BitmapDrawable _bmpicono4 = null;
BitmapDrawable _bmpicono5 = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item1 = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item2 = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item3 = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item4 = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item5 = null;
_xmllb = new XmlLayoutBuilder();
_menu.Clear();
_bmpicono1 = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmllb.GetDrawable("search")));
_item1 = _menu.Add2(_id_buscar,(int) (2),BA.ObjectToCharSequence("Buscar texto"),_bmpicono1.getObject());
_item1.setShowAsAction(_item1.SHOW_AS_ACTION_IF_ROOM);
_bmpicono2 = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmllb.GetDrawable("search_cancel")));
_item2 = _menu.Add2(_id_cancelar_busqueda,(int) (3),BA.ObjectToCharSequence("Cancelar búsqueda"),_bmpicono2.getObject());
// Every item reads the if-room constant through _item1; the constant is the same for all wrappers.
_item2.setShowAsAction(_item1.SHOW_AS_ACTION_IF_ROOM);
// the cancel item is only shown while a search is active
if (_gstextobuscar.length()>0) { 
_item2.setTitle(BA.ObjectToCharSequence("Cancelar búsqueda de '"+_gstextobuscar+"'"));
_item2.setVisible(true);
 }else {
_item2.setVisible(false);
 };
_bmpicono3 = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmllb.GetDrawable("font_increase")));
_item3 = _menu.Add2(_id_aumentar_tamaño_letra,(int) (4),BA.ObjectToCharSequence("Aumentar tamaño de letra"),_bmpicono3.getObject());
_item3.setShowAsAction(_item1.SHOW_AS_ACTION_IF_ROOM);
_bmpicono4 = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmllb.GetDrawable("font_decrease")));
_item4 = _menu.Add2(_id_disminuir_tamaño_letra,(int) (5),BA.ObjectToCharSequence("Disminuir tamaño de letra"),_bmpicono4.getObject());
_item4.setShowAsAction(_item1.SHOW_AS_ACTION_IF_ROOM);
_bmpicono5 = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmllb.GetDrawable("font")));
_item5 = _menu.Add2(_id_restablecer_tamaño_letra,(int) (6),BA.ObjectToCharSequence("Restablecer tamaño de letra"),_bmpicono5.getObject());
_item5.setShowAsAction(_item1.SHOW_AS_ACTION_IF_ROOM);
// Hooks the toolbar menu up to its click listener after all items exist.
mostCurrent._actionbar.InitMenuListener();
return "";
}
/**
 * Back restores main's font size, clears the search and finishes the activity, so the next opening
 * starts with default settings.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = false;
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_gntamañoletra = mostCurrent._main._gntamañoletra;
_gstextobuscar = "";
mostCurrent._activity.Finish();
_handled = true;
};
return _handled;
}
/**
 * Case 0 is a user close; the next resume then reloads the font size from main. A pause for any
 * other reason keeps the search and size.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
switch (BA.switchObjectToInt(_userclosed,true)) {
case 0: {
_gntamañoletra = (int) (-1);
_gstextobuscar = "";
 break; }
}
;
return "";
}
/**
 * Applies the orientation, toolbar colour and popup theme from main, then rebuilds the list. The
 * theme name is "ToolbarMenu" plus the colour-scheme id, so scheme 2 gives "ToolbarMenu2".
 */
public static String  _activity_resume() throws Exception{
XmlLayoutBuilder _xmllb = null;
mostCurrent._util._establecerorientacionpantalla(mostCurrent.activityBA,mostCurrent._main._gnorientacionpantalla);
mostCurrent._actionbar.setColor(mostCurrent._main._gancolor[(int) (8)]);
anywheresoftware.b4j.object.JavaObject _octoolbar = new anywheresoftware.b4j.object.JavaObject();
_octoolbar.setObject((java.lang.Object)(mostCurrent._actionbar.getObject()));
_xmllb = new XmlLayoutBuilder();
_octoolbar.RunMethod("setPopupTheme",new Object[]{(Object)(_xmllb.GetResourceId("style","ToolbarMenu"+BA.NumberToString(mostCurrent._main._gnidesquemacolor)))});
// -1 means the font size has not been set yet for this activity
if (_gntamañoletra!=-1) { 
 }else {
_gntamañoletra = mostCurrent._main._gntamañoletra;
 };
_mostrarnorma();
return "";
}
/**
 * Dispatches by menu id: search, cancel search, bigger, smaller or default font size. Each branch
 * that changes the state rebuilds the list.
 */
public static String  _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
switch (BA.switchObjectToInt(_item.getId(),(int) _id_buscar,(int) _id_cancelar_busqueda,(int) _id_aumentar_tamaño_letra,(int) _id_disminuir_tamaño_letra,(int) _id_restablecer_tamaño_letra)) {
case 0: {
_buscartexto();
 break; }
case 1: {
_gstextobuscar = "";
_item.setVisible(false);
_mostrarnorma();
 break; }
case 2: {
// Sizes grow in steps of 2 while at most 40, so 40 becomes 42 and stops there; they shrink while
// at least 10, so 10 becomes 8 and stops.
if (_gntamañoletra<=40) { 
_gntamañoletra = (int) (_gntamañoletra+2);
_mostrarnorma();
 };
 break; }
case 3: {
if (_gntamañoletra>=10) { 
_gntamañoletra = (int) (_gntamañoletra-2);
_mostrarnorma();
 };
 break; }
case 4: {
_gntamañoletra = mostCurrent._main._gntamañoletra;
_mostrarnorma();
 break; }
}
;
return "";
}
/**
 * Shows a dialog pre-filled with the current search; only Aceptar changes the search and rebuilds
 * the list, but the cancel item is updated in both cases.
 */
public static String  _buscartexto() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _indialog = null;
int _user_response = 0;
anywheresoftware.b4a.objects.IME _oime = null;
de.amberhome.objects.appcompat.ACMenuItemWrapper _mitemdelete = null;
_indialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_user_response = 0;
_oime = new anywheresoftware.b4a.objects.IME();
_indialog.setHint("Texto buscado");
_indialog.setInput(_gstextobuscar);
_user_response = _indialog.Show("Texto","Texto buscado","Aceptar","Cancelar","",mostCurrent.activityBA,(Bitmap)(Common.Null));
_oime.Initialize("");
// Hides the keyboard left open by the input dialog.
_oime.HideKeyboard(mostCurrent.activityBA);
if (_user_response==Common.DialogResponse.POSITIVE) { 
_gstextobuscar = _indialog.getInput();
_mostrarnorma();
 };
_mitemdelete = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
// FindItem can return null if the menu has not been built yet, so the item is updated only when
// found.
_mitemdelete = mostCurrent._actionbar.getMenu().FindItem(_id_cancelar_busqueda);
if (_mitemdelete!= null) { 
if (_gstextobuscar.length()>0) { 
_mitemdelete.setTitle(BA.ObjectToCharSequence("Cancelar búsqueda de '"+_gstextobuscar+"'"));
_mitemdelete.setVisible(true);
 }else {
_mitemdelete.setVisible(false);
 };
 };
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Gives this instance fresh toolbar, helper, panel and list wrappers before activity_create loads
 * the layouts into them.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnldato = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lvdato = new b4a.example3.customlistview();
return "";
}
/**
 * Looks up the clicked detail by the Id stored in the row and keeps only rows with a link; a row
 * without any link does nothing.
 */
public static String  _lvdato_itemclick(int _index,Object _value) throws Exception{
SQL.CursorWrapper _ocursor = null;
String _ssql = "";
_ssql = "SELECT IdDetalle,VinculoTabla,VinculoLista,VinculoModelo FROM NormaDetalle WHERE Id="+BA.NumberToString(((starter._udtelemento)(_value)).Id)+" AND IdNorma="+BA.NumberToString(mostCurrent._main._gnidnorma)+" AND (VinculoTabla > 0 OR LENGTH(VinculoLista) > 0 OR LENGTH(VinculoModelo) > 0)";
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._osql.ExecQuery(_ssql));
// opens the table, list or model linked to the selected detail
if (_ocursor.getRowCount()>0) { 
_ocursor.setPosition((int) (0));
// Stores the clicked detail in main, so the next rebuild after returning scrolls back to it.
main._gnidnormadetalle = _ocursor.GetInt("IdDetalle");
// A table link takes precedence over a list link, and a list link over a model link.
if (_ocursor.GetInt("VinculoTabla")>0) { 
main._gnidtabla = _ocursor.GetInt("VinculoTabla");
Common.StartActivity(processBA,tabla.getObject());
 }else if (_ocursor.GetString("VinculoLista").length()>0) { 
main._gsidlista = _ocursor.GetString("VinculoLista");
Common.StartActivity(processBA,lista.getObject());
 }else {
main._gsidmodelo = _ocursor.GetString("VinculoModelo");
Common.StartActivity(processBA,modelo.getObject());
 };
 };
_ocursor.Close();
return "";
}
public static String  _lvdato_itemlongclick(int _index,Object _value) throws Exception{
// The list value holds the NormaDetalle Id; the comment is kept under the detail's IdDetalle.
main._gnidnormadetalle = (int) (BA.ObjectToNumber(mostCurrent._starter._osql.ExecQuerySingleResult2("SELECT IdDetalle FROM NormaDetalle WHERE Id=?",new String[]{BA.NumberToString(((starter._udtelemento)(_value)).Id)})));
Common.StartActivity(processBA,comentario.getObject());
return "";
}
/**
 * Measures text at the same width as _mostrarnorma, so heights match those computed during the
 * rebuild.
 */
public static String  _lvdato_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
int _nanchoitem = 0;
int _nixitem = 0;
int _naltoitem = 0;
LabelWrapper _lbltexto = null;
PanelWrapper _p = null;
starter._udtelemento _udelemento = null;
StringUtils _su = null;
_nanchoitem = (int) (mostCurrent._lvdato._asview().getWidth()-Common.DipToCurrent((int) (3*2)));
_lbltexto = new LabelWrapper();
_su = new StringUtils();
{
final int step10 = 1;
// Works on the visible rows plus 10 on each side, clamped to the list; with rows 5 to 12 visible
// in a 15-item list, indexes 0 to 14 are checked.
final int limit10 = (int) (Common.Min(_lastindex+10,mostCurrent._lvdato._getsize()-1));
_nixitem = (int) (Common.Max(0,_firstindex-10)) ;
for (;_nixitem <= limit10 ;_nixitem = _nixitem + step10 ) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._lvdato._getpanel(_nixitem).getObject()));
// empty panels get their label created and the item is resized to fit the text
if (_p.getNumberOfViews()==0) { 
_udelemento = (starter._udtelemento)(mostCurrent._lvdato._getvalue(_nixitem));
_lbltexto.Initialize(mostCurrent.activityBA,"");
_lbltexto.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.LEFT));
_lbltexto.setTextSize((float) (_gntamañoletra));
_lbltexto.setTextColor(Common.Colors.Black);
_lbltexto.setText(BA.ObjectToCharSequence(_udelemento.Texto.getObject()));
_p.AddView(_lbltexto.getObject(),Common.DipToCurrent((int) (3)),(int) (0),_nanchoitem,Common.DipToCurrent((int) (20)));
_naltoitem = _su.MeasureMultilineTextHeight(_lbltexto.getObject(),BA.ObjectToCharSequence(_lbltexto.getText()));
// The label takes the measured height and the item is resized to it, so a row built at an older
// font size fits its current text.
_lbltexto.setHeight(_naltoitem);
mostCurrent._lvdato._resizeitem(_nixitem,_naltoitem);
 };
 }
};
return "";
}
}
