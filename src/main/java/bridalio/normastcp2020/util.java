/*
 * Provides static helpers that other modules call: checking the bundled database, reformatting
 * date strings, setting screen orientation, building comma lists from map keys and formatting
 * elapsed time. The database check reads the folder, file name and open connection held as static
 * fields in starter. Methods that show dialogs or change orientation take a BA argument and use
 * ba.processBA when it is not null. None of the helpers keep state between calls.
 */
package bridalio.normastcp2020;

import anywheresoftware.b4a.BA;

public class util {
/**
 * This instance is only a path to starter's static fields.
 */
private static util mostCurrent = new util();
public static Object getObject() {
    // Always throws; the module is used only through its static methods.
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public bridalio.normastcp2020.main _main = null;
public bridalio.normastcp2020.oficina _oficina = null;
public bridalio.normastcp2020.norma _norma = null;
public bridalio.normastcp2020.tabla _tabla = null;
public bridalio.normastcp2020.lista _lista = null;
public bridalio.normastcp2020.configuracion _configuracion = null;
public bridalio.normastcp2020.starter _starter = null;
public bridalio.normastcp2020.comentario _comentario = null;
public bridalio.normastcp2020.modelo _modelo = null;
/**
 * Returns true only if the file exists, the Configuracion table has at least one row, and the
 * first row's Version is exactly "1.0". Every other outcome shows an error dialog and returns
 * false.
 */
public static boolean  _comprobarbd(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscursor = null;
boolean _blvalido = false;
_rscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_blvalido = false;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._gscarpetabd,mostCurrent._starter._gsnombrebd)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("No existe la base de datos. Tiene que importarla (Menú / Base de datos / Importar)"),BA.ObjectToCharSequence("Error"),"Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),(ba.processBA == null ? ba : ba.processBA),false);
_blvalido = anywheresoftware.b4a.keywords.Common.False;
 }else {
try {
_rscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If the query fails, for example because the table is missing, the catch block handles it the
// same way as a wrong version.
_rscursor.setObject((android.database.Cursor)(mostCurrent._starter._osql.ExecQuery("SELECT Version FROM Configuracion")));
if (_rscursor.getRowCount()>0) { 
_rscursor.setPosition((int) (0));
// Only database version 1.0 is accepted
_blvalido = (_rscursor.GetString2(0).equals("1.0"));
if (_blvalido==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Versión incorrecta de la base de datos. Tiene que importar una versión más reciente (Menú / Base de datos / Importar)"),BA.ObjectToCharSequence("Error"),"Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),(ba.processBA == null ? ba : ba.processBA),false);
 };
 }else {
_blvalido = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Versión incorrecta de la base de datos. Tiene que importar una versión más reciente (Menú / Base de datos / Importar)"),BA.ObjectToCharSequence("Error"),"Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),(ba.processBA == null ? ba : ba.processBA),false);
 };
_rscursor.Close();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Versión incorrecta de la base de datos. Tiene que importar una versión más reciente (Menú / Base de datos / Importar)"),BA.ObjectToCharSequence("Error"),"Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png"),(ba.processBA == null ? ba : ba.processBA),false);
anywheresoftware.b4a.keywords.Common.LogImpl("535913755",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 };
return _blvalido;
}
public static String  _convertirfechahoratexto(BA ba,String _sfechahora,boolean _blvercentenario) throws Exception{
String _sfecha = "";
_sfecha = "";
// Expects "yyyy-MM-dd HH:mm" at fixed positions. For example, "2020-03-15 09:30:00" gives
// "15/03/2020 09:30" with the century and "15/03/20 09:30" without it. Input shorter than 16
// characters throws StringIndexOutOfBoundsException.
_sfecha = _sfechahora.substring((int) (8),(int) (10))+"/"+_sfechahora.substring((int) (5),(int) (7))+"/";
if (_blvercentenario==anywheresoftware.b4a.keywords.Common.True) { 
_sfecha = _sfecha+_sfechahora.substring((int) (0),(int) (4));
 }else {
_sfecha = _sfecha+_sfechahora.substring((int) (2),(int) (4));
 };
_sfecha = _sfecha+_sfechahora.substring((int) (10),(int) (16));
return _sfecha;
}
public static String  _convertirfechatexto(BA ba,String _sfecha,boolean _blvercentenario) throws Exception{
String _sfechanueva = "";
_sfechanueva = "";
// Same layout without the time, so it needs at least 10 characters; "2020-03-15" becomes
// "15/03/2020" or "15/03/20".
_sfechanueva = _sfecha.substring((int) (8),(int) (10))+"/"+_sfecha.substring((int) (5),(int) (7))+"/";
if (_blvercentenario==anywheresoftware.b4a.keywords.Common.True) { 
_sfechanueva = _sfechanueva+_sfecha.substring((int) (0),(int) (4));
 }else {
_sfechanueva = _sfechanueva+_sfecha.substring((int) (2),(int) (4));
 };
return _sfechanueva;
}
public static String  _establecerorientacionpantalla(BA ba,byte _iorientacion) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
int _ilado = 0;
_phone = new anywheresoftware.b4a.phone.Phone();
// Android orientation values: 1 = portrait, 0 = landscape, -1 = unspecified
_ilado = 1;
// The value is matched against 1 and then 2. Case 0 means it equals 1 and keeps portrait, case 1
// means it equals 2 and selects landscape, and any other value falls to default.
switch (BA.switchObjectToInt(_iorientacion,(byte) 1,(byte) 2)) {
case 0: 
 break;
case 1: 
_ilado = 0;
 break;
default:
_ilado = -1;
 break;
}
;
_phone.SetScreenOrientation(ba.processBA != null ? ba.processBA : ba,_ilado);
return "";
}
public static String  _obtlistadetalle(BA ba,anywheresoftware.b4a.objects.collections.Map _coleccion,int _iidtabla) throws Exception{
String _slista = "";
String _sidcolectivo = "";
BA.IterableList _clave;
int _ivueltas = 0;
int _i = 0;
String _sclave = "";
int _ipos = 0;
_slista = "";
_sidcolectivo = BA.NumberToString(_iidtabla);
// An empty map gives "". Items come out in the order of the map's keys.
if (_coleccion.getSize()>0) { 
_clave = _coleccion.Keys();
_ivueltas = _clave.getSize();
{
final int step10 = 1;
final int limit10 = (int) (_ivueltas-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
// Keys have the form "<table id>:<detail>"
_sclave = BA.ObjectToString(_clave.Get(_i));
_ipos = _sclave.indexOf(":");
// Compares the text of the ids, so a key prefix of "03" does not match id 3. A key without ":"
// makes indexOf return -1, and substring then throws. For example, keys "3:A", "3:B" and "4:C"
// with id 3 give "A,B".
if ((_sclave.substring((int) (0),_ipos)).equals(_sidcolectivo)) { 
if (_slista.length()>0) { 
_slista = _slista+",";};
_slista = _slista+_sclave.substring((int) (_ipos+1));
 };
 }
};
 };
return _slista;
}
public static String  _obtlistanorma(BA ba,anywheresoftware.b4a.objects.collections.Map _coleccion) throws Exception{
String _slista = "";
BA.IterableList _clave;
int _ivueltas = 0;
int _i = 0;
String _sclave = "";
_slista = "";
if (_coleccion.getSize()>0) { 
_clave = _coleccion.Keys();
_ivueltas = _clave.getSize();
{
final int step5 = 1;
final int limit5 = (int) (_ivueltas-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_sclave = BA.ObjectToString(_clave.Get(_i));
if (_slista.length()>0) { 
_slista = _slista+",";};
// Keeps the part before ":" and does not drop duplicates, so keys "3:A", "3:B" and "4:C" give
// "3,3,4". A key without ":" throws.
_slista = _slista+_sclave.substring((int) (0),_sclave.indexOf(":"));
 }
};
 };
return _slista;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Whole minutes, then whole seconds, are divided out of the difference in ticks; minutes go on past
 * 59. Example: 125400 gives 2 min, 5 s and 400 left, shown as "02:05.400". The remainder is not
 * padded, so 5 left shows as ".5".
 */
public static String  _tiempotranscurrido(BA ba,long _ltiempoinicial,long _ltiempofinal) throws Exception{
long _ltiempotranscurrido = 0L;
int _iminutos = 0;
int _isegundos = 0;
long _imilesimas = 0L;
_ltiempotranscurrido = _ltiempofinal-_ltiempoinicial;
_iminutos = (int) (_ltiempotranscurrido/anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_isegundos = (int) ((_ltiempotranscurrido%anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute)/anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond);
// Subtracting the whole minutes and seconds leaves the same value as the difference modulo
// TicksPerSecond when the difference is not negative.
_imilesimas = _ltiempotranscurrido-(_iminutos*((long)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute)))-(_isegundos*((long)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond)));
// NumberFormat is called with at least two integer digits and no decimals, so 2 becomes "02".
// Minutes of 100 or more keep all their digits.
return anywheresoftware.b4a.keywords.Common.NumberFormat(_iminutos,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_isegundos,(int) (2),(int) (0))+"."+BA.NumberToString(_imilesimas);
}
}
