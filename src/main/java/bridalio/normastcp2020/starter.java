/*
 * Runs as a background service that sets up process-wide state and hands each start request to the
 * start handler. It also holds the shared database settings. The nested receiver wraps any
 * incoming broadcast in an intent for this service and passes it to StarterHelper to start the
 * service. onCreate builds processBA only while it is null, so main.initializeProcessGlobals and
 * loading the subs happen once per process. After that, onCreate raises service_create, and
 * _service_create copies the bundled database into internal storage, opens it in _osql and
 * initializes _kvs. onStartCommand either runs handleStart at once or queues it until layouts are
 * ready.
 */
package bridalio.normastcp2020;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * The received intent, when not null, travels inside the new intent as extra
	 * "b4a_internal_intent"; a null intent starts the service with no extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Points to the newest instance, since onCreate overwrites it each time.
     */
    static starter mostCurrent;
	/**
	 * Static, so it outlives any one service instance; its null check in onCreate is what limits
	 * the setup to the first creation.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "bridalio.normastcp2020", "bridalio.normastcp2020.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure, whether a missing class or method or an exception inside it, is
                // rethrown unchecked and aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Built again on every creation, unlike processBA, so handleStart uses the helper of the
        // current instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "bridalio.normastcp2020.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback reuses onStartCommand with flags and startId set to 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is deferred. The queued
    	// runnable raises service_create again, then runs handleStart, and then removes itself
    	// from the wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			@Override
			public void run() {
				processBA.setActivityPaused(false);
		        BA.LogInfo("** Service (starter) Create **");
		        processBA.raiseEvent(null, "service_create");
				handleStart(intent);
				ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless
		// start requests are still pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// If no sub is registered as service_start, the start is only logged. If the sub takes a
    	// parameter, as _service_start here does, it receives an IntentWrapper built from the
    	// intent.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; static state such as processBA and _osql is left as it is.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
/**
 * The database and config file names are fixed in _process_globals, while their folders stay empty
 * until _service_create fills them.
 */
public static String _gsnombrebd = "";
public static String _gscarpetabd = "";
public static String _gsnombrebdcfg = "";
public static String _gscarpetabdcfg = "";
/**
 * This is the shared database connection. It is created in _process_globals and opened in
 * _service_create, and other modules query it, as util does.
 */
public static anywheresoftware.b4a.sql.SQL _osql = null;
public static bridalio.normastcp2020.keyvaluestore _kvs = null;
public bridalio.normastcp2020.main _main = null;
public bridalio.normastcp2020.oficina _oficina = null;
public bridalio.normastcp2020.norma _norma = null;
public bridalio.normastcp2020.tabla _tabla = null;
public bridalio.normastcp2020.lista _lista = null;
public bridalio.normastcp2020.configuracion _configuracion = null;
public bridalio.normastcp2020.comentario _comentario = null;
public bridalio.normastcp2020.util _util = null;
public bridalio.normastcp2020.modelo _modelo = null;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _process_globals() throws Exception{
// Sets only the names and creates the objects; the file locations are not known until
// _service_create.
_gsnombrebd = "normas_tcp.db";
_gscarpetabd = "";
_gsnombrebdcfg = "normas_tcp_config.db";
_gscarpetabdcfg = "";
_osql = new anywheresoftware.b4a.sql.SQL();
_kvs = new bridalio.normastcp2020.keyvaluestore();
return "";
}
public static String  _service_create() throws Exception{
// Both databases live in the app's internal folder.
_gscarpetabd = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_gscarpetabdcfg = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Replace the working database with the copy bundled in the assets
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_gscarpetabd,_gsnombrebd)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_gscarpetabd,_gsnombrebd);
 };
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_gsnombrebd,_gscarpetabd,_gsnombrebd);
 } 
       catch (Exception e) {
			// If the delete or copy fails, the exception is stored and logged, and then
			// ExitApplication is called.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("514024738",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
try {
// If opening fails, the user gets an error dialog and execution continues, so _kvs is still
// initialized below.
_osql.Initialize(_gscarpetabd,_gsnombrebd,anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Error al inicializar la base de datos."),BA.ObjectToCharSequence("Error"),"Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),processBA,false);
 };
// The config store uses the same folder as the main database but a separate file.
_kvs._initialize(processBA,_gscarpetabdcfg,_gsnombrebdcfg);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Holds rich text with an Id and an Alto value; Initialize sets IsInitialized and resets the three
 * fields.
 */
public static class _udtelemento{
public boolean IsInitialized;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString Texto;
public int Id;
public int Alto;
public void Initialize() {
IsInitialized = true;
Texto = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
Id = 0;
Alto = 0;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
}
