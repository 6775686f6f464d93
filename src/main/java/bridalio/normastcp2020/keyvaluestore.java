/*
 * Persists values in an SQLite table by encoding each one to a blob. _put encodes with _escribir
 * and replaces the row, and _get decodes the blob with _leer. Every value starts with a one-byte
 * tag, and maps, lists and user types recurse, so nested structures survive a round trip.
 * _initialize must run before any other method, since all of them use _sql1.
 */
package bridalio.normastcp2020;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Settings store: keys and values in one table of its own SQLite file. Values are numbers,
 * booleans, strings, maps and lists of them, and user types (their public fields), written in a
 * small tagged binary form.
 */
public class keyvaluestore {
public SQL _sql1 = null;
/**
 * The tag values are part of the stored format: changing or reordering them makes existing blobs
 * decode as other types.
 */
private static final byte T_NULL = 0, T_STRING = 1, T_INT = 2, T_LONG = 3, T_DOUBLE = 4, T_FLOAT = 5, T_BOOLEAN = 6, T_BYTE = 7, T_SHORT = 8, T_MAP = 9, T_LIST = 10, T_TYPE = 11;
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
_sql1 = new SQL();
_sql1.Initialize(_dir,_filename,anywheresoftware.b4a.keywords.Common.True);
// key is the primary key, so each key has at most one row. _put replaces that row and _containskey
// counts it.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
_escribir(new DataOutputStream(_bytes),_value);
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_key));
_args.Add((Object)(_bytes.toByteArray()));
// A second put of the same key replaces the row. Putting 16 and then 18 under TamañoLetra leaves
// only 18.
_sql1.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",_args);
return "";
}
/**
 * The stored value, or null when the key is absent.
 */
public Object  _get(String _key) throws Exception{
SQL.CursorWrapper _rs = new SQL.CursorWrapper();
_rs.setObject(_sql1.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key}));
try {
// An absent key returns null. A key stored as null (tag T_NULL) also returns null, so only
// _containskey tells the two cases apart.
if (_rs.getRowCount()==0) { 
return null;
 };
_rs.setPosition((int) (0));
return _leer(new DataInputStream(new ByteArrayInputStream(_rs.GetBlob("value"))));
} finally {
_rs.Close();
}
}
/**
 * A stored null also yields the default.
 */
public Object  _getdefault(String _key,Object _defaultvalue) throws Exception{
Object _res = _get(_key);
if (_res==null) { 
return _defaultvalue;
 };
return _res;
}
public boolean  _containskey(String _key) throws Exception{
// For a primary key the count is "0" or "1", and the single result comes back as a string.
return _sql1.ExecQuerySingleResult2("SELECT count(key) FROM main WHERE key = ?",new String[]{_key}).equals("1");
}
private static void _escribir(DataOutputStream _out,Object _o) throws IOException, IllegalAccessException{
if (_o==null) { 
_out.writeByte(T_NULL);
 }else if (_o instanceof String) { 
_out.writeByte(T_STRING);
// writeUTF writes a 2-byte length first and throws for strings longer than 65535 encoded bytes.
_out.writeUTF((String) _o);
 }else if (_o instanceof Integer) { 
_out.writeByte(T_INT);
_out.writeInt((Integer) _o);
 }else if (_o instanceof Long) { 
_out.writeByte(T_LONG);
_out.writeLong((Long) _o);
 }else if (_o instanceof Double) { 
_out.writeByte(T_DOUBLE);
_out.writeDouble((Double) _o);
 }else if (_o instanceof Float) { 
_out.writeByte(T_FLOAT);
_out.writeFloat((Float) _o);
 }else if (_o instanceof Boolean) { 
_out.writeByte(T_BOOLEAN);
_out.writeBoolean((Boolean) _o);
 }else if (_o instanceof Byte) { 
_out.writeByte(T_BYTE);
_out.writeByte((Byte) _o);
 }else if (_o instanceof Short) { 
_out.writeByte(T_SHORT);
_out.writeShort((Short) _o);
 }else if (_o instanceof java.util.Map) { 
_out.writeByte(T_MAP);
// A map is written as its size followed by alternating key and value; a list is written as its
// size followed by its items.
_out.writeInt(((java.util.Map<?, ?>) _o).size());
for (java.util.Map.Entry<?, ?> _e : ((java.util.Map<?, ?>) _o).entrySet()) {
_escribir(_out,_e.getKey());
_escribir(_out,_e.getValue());
}
 }else if (_o instanceof java.util.List) { 
_out.writeByte(T_LIST);
_out.writeInt(((java.util.List<?>) _o).size());
for (Object _item : (java.util.List<?>) _o) {
_escribir(_out,_item);
}
 }else { 
// A user type: its class and its public fields by name.
_out.writeByte(T_TYPE);
_out.writeUTF(_o.getClass().getName());
java.util.ArrayList<Field> _campos = new java.util.ArrayList<Field>();
for (Field _f : _o.getClass().getFields()) {
// Static fields are skipped. getFields returns public fields only, inherited ones included.
if (!Modifier.isStatic(_f.getModifiers())) _campos.add(_f);
}
_out.writeInt(_campos.size());
for (Field _f : _campos) {
_out.writeUTF(_f.getName());
_escribir(_out,_f.get(_o));
}
 };
}
/**
 * Reads one tagged value and recurses for containers, consuming the bytes in the same order
 * _escribir wrote them.
 */
private static Object _leer(DataInputStream _in) throws Exception{
byte _tipo = _in.readByte();
switch (_tipo) {
case T_NULL: return null;
case T_STRING: return _in.readUTF();
case T_INT: return _in.readInt();
case T_LONG: return _in.readLong();
case T_DOUBLE: return _in.readDouble();
case T_FLOAT: return _in.readFloat();
case T_BOOLEAN: return _in.readBoolean();
case T_BYTE: return _in.readByte();
case T_SHORT: return _in.readShort();
case T_MAP: {
// Maps come back as Map.MyMap, the type the callers cast to, and lists come back as ArrayList.
Map.MyMap _m = new Map.MyMap();
for (int _n = _in.readInt(); _n > 0; _n--) {
Object _k = _leer(_in);
_m.put(_k,_leer(_in));
}
return _m; }
case T_LIST: {
java.util.ArrayList<Object> _l = new java.util.ArrayList<Object>();
for (int _n = _in.readInt(); _n > 0; _n--) {
_l.add(_leer(_in));
}
return _l; }
default: {
// Every other tag is read as a user type. The class is loaded by name and needs an accessible
// no-argument constructor, and fields are set by name, so a field that no longer exists throws
// NoSuchFieldException.
Class<?> _c = Class.forName(_in.readUTF());
Object _o = _c.getDeclaredConstructor().newInstance();
for (int _n = _in.readInt(); _n > 0; _n--) {
Field _f = _c.getField(_in.readUTF());
_f.set(_o,_leer(_in));
}
return _o; }
}
}
}
