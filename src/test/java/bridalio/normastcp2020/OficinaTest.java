/*
 * Tests the offices screen (oficina), reached from main's side menu, which shows one card per
 * office grouped by province. The province filter is a single-choice pick list in the action bar.
 * Tapping a card opens a popup menu with the office's e-mail and one call entry per phone, and
 * those entries start send and call intents, the call only once CALL_PHONE is granted. Popup menus
 * live in their own window, so popup finds their list through the window manager, and choose taps
 * an entry by its title.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class OficinaTest {
	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** main → navigation button → side menu → "Oficinas de la ONAT". */
	private static ActivityController<oficina> open() throws Exception {
		main m = Host.launch(main.class).get();
		Toolbar tb = m._actionbar.getObject();
		// The navigation button is the toolbar's ImageButton child, and clicking it shows the side
		// menu panel.
		for (int i = 0; i < tb.getChildCount(); i++)
			if (tb.getChildAt(i) instanceof ImageButton)
				tb.getChildAt(i).performClick();
		Host.idle();
		assertTrue(m._pnlmenu.getVisible());
		// Entry 0 of the side menu must be the offices entry before it is tapped.
		assertTrue(Host.texts((View) m._lvmenu._getpanel(0).getObject()).contains("Oficinas de la ONAT"));
		Host.tap(m._lvmenu, 0);
		return Host.follow(oficina.class);
	}

	private static String card(oficina o, int i) throws Exception {
		return Host.texts((View) o._lvdato._getpanel(i).getObject());
	}

	private static int cardColor(oficina o, int i) throws Exception {
		// A card's colour is the fill of the GradientDrawable behind the panel's first child.
		View p = ((ViewGroup) o._lvdato._getpanel(i).getObject()).getChildAt(0);
		return ((GradientDrawable) p.getBackground()).getColor().getDefaultColor();
	}

	/** Taps "Filtrar por provincia" and returns the pick list it shows. */
	private static AlertDialog filter(oficina o) {
		// The filter item id comes from the oficina class itself, and the assertion fails if the
		// menu lacks it.
		assertTrue(o._actionbar.getObject().getMenu().performIdentifierAction(oficina._id_accion_filtrar_dpa, 0));
		Host.idle();
		AlertDialog d = Host.latestAlert();
		assertNotNull(d);
		return d;
	}

	private static void pick(AlertDialog d, int i) {
		d.getListView().performItemClick(null, i, i);
		Host.idle();
	}

	/** The list of the popup menu shown last (androidx PopupMenu's window). */
	private static ListView popup() throws Exception {
		// WindowManagerGlobal is a hidden platform class, so its instance and its mViews list of
		// attached root views are reached by reflection.
		Class<?> g = Class.forName("android.view.WindowManagerGlobal");
		Object wmg = g.getMethod("getInstance").invoke(null);
		Field f = g.getDeclaredField("mViews");
		f.setAccessible(true);
		List<?> views = (List<?>) f.get(wmg);
		// Scans backwards from the last view added, so the newest popup wins. A list whose adapter
		// is androidx's MenuAdapter is a popup menu rather than a dialog or the activity's own
		// list.
		for (int i = views.size() - 1; i >= 0; i--) {
			ListView lv = Host.find((View) views.get(i), ListView.class);
			if (lv != null && lv.getAdapter() instanceof androidx.appcompat.view.menu.MenuAdapter)
				return lv;
		}
		throw new AssertionError("no popup menu shown");
	}

	private static List<MenuItem> entries(ListView lv) {
		List<MenuItem> l = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add((MenuItem) lv.getAdapter().getItem(i));
		return l;
	}

	/** Taps the popup entry with that title. */
	private static void choose(String title) throws Exception {
		ListView lv = popup();
		List<MenuItem> e = entries(lv);
		for (int i = 0; i < e.size(); i++)
			if (e.get(i).getTitle().toString().equals(title)) {
				// The click passes a view built by the adapter for that position rather than null.
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				Host.idle();
				return;
			}
		throw new AssertionError(title + " not in " + e);
	}

	@Test
	public void cardsGroupedByProvinceAndTheFilterKeptInTheStore() throws Exception {
		ActivityController<oficina> c = open();
		oficina o = c.get();
		// 8 cards: offices of provinces 23 (cards 0 to 3), 25 (cards 4 to 6) and 40 (card 7), that
		// is 4 + 3 + 1.
		assertEquals(8, o._lvdato._getsize());
		assertEquals("Oficinas de la ONAT", o.getSupportActionBar().getTitle().toString());
		// With no province chosen, the subtitle is empty.
		assertEquals("", o.getSupportActionBar().getSubtitle().toString());
		String c0 = card(o, 0);
		assertTrue(c0, c0.contains("\nONAT Provincial La Habana\n") && c0.contains("Calle 23 No. 1055")
				&& c0.contains("7 555 0100, 7 555 0101, 7 555 0102") && c0.contains("provincial.habana@onat.example"));
		assertTrue(card(o, 1), card(o, 1).contains("\n01- Playa\n"));
		// the first office of each province (23, 25, 40) opens a group with the title colour
		for (int i = 0; i < 8; i++)
			assertEquals("card " + i, i == 0 || i == 4 || i == 7 ? main._gncolorfondotitulo : main._gncolorfondo, cardColor(o, i));

		AlertDialog d = filter(o);
		assertEquals(17, d.getListView().getCount());
		assertEquals(0, d.getListView().getCheckedItemPosition());
		pick(d, 5); // 25- Matanzas
		assertEquals(3, o._lvdato._getsize());
		assertEquals("Matanzas", o.getSupportActionBar().getSubtitle().toString());
		assertTrue(card(o, 0).contains("ONAT Provincial Matanzas") && card(o, 2).contains("07- Cárdenas"));

		// the current province is preselected; choosing it again or cancelling leaves the list as it is
		Object first = o._lvdato._getpanel(0).getObject();
		d = filter(o);
		// The checked entry follows the current province.
		assertEquals(5, d.getListView().getCheckedItemPosition());
		pick(d, 5);
		// assertSame on the first panel proves the list was not rebuilt.
		assertSame(first, o._lvdato._getpanel(0).getObject());
		filter(o).cancel();
		Host.idle();
		assertSame(first, o._lvdato._getpanel(0).getObject());
		// The chosen province is kept in a static as its code, 25.
		assertEquals(25, oficina._gnprovincia);

		pick(filter(o), 16); // 40- Isla de la Juventud
		assertEquals(1, o._lvdato._getsize());
		assertEquals("Isla de la Juventud", o.getSupportActionBar().getSubtitle().toString());
		pick(filter(o), 0); // Todos
		assertEquals(8, o._lvdato._getsize());
		assertEquals("", o.getSupportActionBar().getSubtitle().toString());

		// a pause keeps the scroll position
		o._lvdato._sv.scrollTo(0, ((View) o._lvdato._getpanel(2).getObject().getParent()).getTop());
		Host.idle();
		assertEquals(2, o._lvdato._getfirstvisibleindex());
		c.pause().stop();
		Host.idle();
		c.start().resume();
		Host.idle();
		assertEquals(8, o._lvdato._getsize());
		assertEquals(2, o._lvdato._getfirstvisibleindex());

		// the province chosen is saved on pause and read back by the next process
		pick(filter(o), 5);
		o.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertTrue(o.isFinishing());
		c.pause().stop().destroy();
		assertEquals(25, starter._kvs._get("Provincia"));
		Host.newProcess();
		o = open().get();
		// The restored filter shows the same 3 cards and the province's name as subtitle.
		assertEquals(3, o._lvdato._getsize());
		assertEquals("Matanzas", o.getSupportActionBar().getSubtitle().toString());
	}

	@Test
	public void popupListsTheEMailAndOneCallPerPhone() throws Exception {
		oficina o = open().get();
		Host.tap(o._lvdato, 1); // 2301 Playa: e-mail and two phones
		List<MenuItem> e = entries(popup());
		assertEquals(4, e.size());
		// The first entry is the office's name padded to 27 characters and disabled, so it acts as
		// a heading rather than an action.
		assertEquals(String.format("%-27s", "Playa"), e.get(0).getTitle().toString());
		assertFalse(e.get(0).isEnabled());
		assertEquals("Enviar correo electrónico", e.get(1).getTitle().toString());
		assertEquals("Llamar a 7 555 0110", e.get(2).getTitle().toString());
		assertEquals("Llamar a 7 555 0111", e.get(3).getTitle().toString());

		// 2310 has no e-mail: its one phone entry places a call, not an e-mail
		app().grantPermissions(Manifest.permission.CALL_PHONE);
		Host.tap(o._lvdato, 3);
		e = entries(popup());
		assertEquals(2, e.size());
		assertEquals("Llamar a 7 555 0150", e.get(1).getTitle().toString());
		choose("Llamar a 7 555 0150");
		Intent i = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		// The tel: URI carries only the digits, and the spaces of the shown number are dropped.
		assertEquals("tel:75550150", i.getData().toString());
	}

	@Test
	public void eMailEntrySendsToTheOffice() throws Exception {
		oficina o = open().get();
		Host.tap(o._lvdato, 1);
		choose("Enviar correo electrónico");
		Intent i = app().getNextStartedActivity();
		assertNotNull(i);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		// The office's address goes to EXTRA_EMAIL and two fixed addresses go to BCC. The subject
		// is the app's label in brackets followed by "Consulta".
		assertArrayEquals(new String[] {"playa@onat.example"}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"consulta1@correo.example", "consulta2@correo.example"}, i.getStringArrayExtra(Intent.EXTRA_BCC));
		assertEquals("[" + RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager()) + "] Consulta",
				i.getStringExtra(Intent.EXTRA_SUBJECT));
		// the version line is the message's text, not a file
		assertEquals("Versión: 1.0", i.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(i.hasExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void callAsksThePermissionAndDialsTheDigits() throws Exception {
		oficina o = open().get();
		// refused: the message, no call
		Host.tap(o._lvdato, 2); // 2303: "7 555 0130 ext. 12, 7 555 0131"
		choose("Llamar a 7 555 0130 ext. 12");
		// Without the permission, choosing a call first asks for CALL_PHONE.
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(o).getLastRequestedPermission().requestedPermissions[0]);
		// Consumed here so that the later checks of started activities see only a call.
		app().getNextStartedActivity(); // the system's permission request
		// The result -1 is PERMISSION_DENIED, and the screen answers with a message naming the
		// string it would dial.
		o.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE}, new int[] {-1});
		Host.idle();
		AlertDialog d = Host.latestAlert();
		assertNotNull(d);
		assertTrue(Host.texts(d.getWindow().getDecorView()).contains(
				"Ud. no ha dado permiso para que la aplicación haga una llamada telefónica al número 75550130;12"));
		// No call is started after the refusal.
		assertNull(app().getNextStartedActivity());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();

		// granted: a call to the digits, the extension after ';'
		Host.tap(o._lvdato, 2);
		choose("Llamar a 7 555 0130 ext. 12");
		app().getNextStartedActivity();
		// The result 0 is PERMISSION_GRANTED, after which the pending number is dialled.
		o.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE}, new int[] {0});
		Host.idle();
		Intent i = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		// The extension written as "ext. 12" is dialled after ';', following the digits.
		assertEquals("75550130;12", i.getData().getSchemeSpecificPart());
	}
}
