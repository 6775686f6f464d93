/*
 * Runs main in a fresh Robolectric process for each test and checks the start screen: the norm
 * list, the bar's colour and menu icon, and the store's defaults. It also checks the intent that a
 * row tap sends to norma, the database check's three failing cases with their alerts, and values
 * put into starter._kvs that must survive a new process.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	@Test
	public void startListsTheNormsAndATapOpensOne() throws Exception {
		main a = Host.launch(main.class).get();
		// The default settings list two norms; the last test shows a third once
		// MostrarNormaOpcional is stored as true.
		assertEquals(2, a._lvdato._getsize());
		String first = Host.texts((android.view.View) a._lvdato._getpanel(0).getObject());
		assertTrue(first, first.contains("Resolución 104") && first.contains("09/07/2019"));
		assertEquals(a._gancolor[8], ((android.graphics.drawable.ColorDrawable) a._actionbar.getObject().getBackground()).getColor());
		// the navigation icon that opens the side menu is the menu sign, not a back arrow
		assertTrue(a._actionbar.getObject().getNavigationIcon() instanceof androidx.appcompat.graphics.drawable.DrawerArrowDrawable);
		// the store holds the defaults the other screens read without a check
		assertEquals(16, starter._kvs._get("TamañoLetra"));
		assertEquals(0, starter._kvs._get("Provincia"));
		assertEquals(0, ((Map.MyMap) starter._kvs._get("Lista comentario")).size());

		((android.view.View) a._lvdato._getpanel(1).getObject().getParent()).performClick();
		// The tap's effects are read only after Host.idle; Robolectric records a started activity
		// as an intent instead of showing it.
		Host.idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(norma.class.getName(), i.getComponent().getClassName());
		// Row index 1 leaves id 2 in the static _gnidnorma.
		assertEquals(2, main._gnidnorma);
	}

	@Test
	public void databaseCheckAcceptsOnlyVersionOneOfAnExistingFile() throws Exception {
		main a = Host.launch(main.class).get();
		assertTrue(util._comprobarbd(a.activityBA));
		assertNull(Host.latestAlert());

		// Each failing case changes the stored database in place, so the cases must run in this
		// order: wrong version, then a missing Configuracion table, then no file at all.
		starter._osql.ExecNonQuery("UPDATE Configuracion SET Version='0.9'");
		assertFalse(util._comprobarbd(a.activityBA));
		Host.idle();
		assertTrue(shadowOf(Host.latestAlert()).getMessage().toString().startsWith("Versión incorrecta"));
		Host.latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

		// A missing table gives the same message as a wrong version.
		starter._osql.ExecNonQuery("DROP TABLE Configuracion");
		assertFalse(util._comprobarbd(a.activityBA));
		Host.idle();
		assertTrue(shadowOf(Host.latestAlert()).getMessage().toString().startsWith("Versión incorrecta"));
		Host.latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

		// Deleting the file must succeed for the last case, and its message differs from the other
		// two.
		assertTrue(new java.io.File(starter._gscarpetabd, starter._gsnombrebd).delete());
		assertFalse(util._comprobarbd(a.activityBA));
		Host.idle();
		assertTrue(shadowOf(Host.latestAlert()).getMessage().toString().startsWith("No existe la base de datos"));
	}

	@Test
	public void theStoreKeepsNumbersBooleansAndMapsOfUserTypesAcrossProcesses() throws Exception {
		// Values are written after one launch and read after Host.newProcess and a second launch,
		// so they must come back from the store, not from fields set earlier.
		Host.launch(main.class);
		tabla._udtcfgtabla cfg = new tabla._udtcfgtabla();
		cfg.Initialize();
		cfg.CntFilaDato = 3;
		cfg.CntFilaEncabezado = 2;
		cfg.TamañoTexto = 20;
		Map m = new Map();
		m.Initialize();
		// A user-type value keyed by table and orientation, the way the table screen reads it
		// under Configuración tabla.
		m.Put("1:V", cfg);
		starter._kvs._put("Configuración tabla", m.getObject());
		starter._kvs._put("TamañoLetra", 22);
		starter._kvs._put("MostrarNormaOpcional", true);

		Host.newProcess();
		main a = Host.launch(main.class).get();
		// main has the stored TamañoLetra and MostrarNormaOpcional in its static fields at start.
		assertEquals(22, main._gntamañoletra);
		assertTrue(main._gbmostrarnormaopcional);
		assertEquals(3, a._lvdato._getsize()); // the optional norm is listed too
		tabla._udtcfgtabla back = (tabla._udtcfgtabla) ((Map.MyMap) starter._kvs._get("Configuración tabla")).get("1:V");
		assertTrue(back.IsInitialized);
		assertEquals(3, back.CntFilaDato);
		assertEquals(2, back.CntFilaEncabezado);
		assertEquals(20, back.TamañoTexto);
		assertNull(starter._kvs._get("no existe"));
		assertEquals("x", starter._kvs._getdefault("no existe", "x"));
	}
}
