/*
 * Drives the list screen (lista) end to end under Robolectric and reaches it the way a user would:
 * the main screen's first norm, then the detail whose IdDetalle links to one of the two lists.
 * Each test starts from Host.newProcess, opens a list through open or openFrom, and reads the
 * shown rows back from the labels of the custom list's panels. Filters are applied through the
 * action bar menu. pick answers the pick lists, filterText answers the modal text dialog, and the
 * record count is read from the latest toast. Row counts include one group row per entity or body,
 * while the toast counts only the records.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two lists of Res 104/19 and their filters, opened from norm 1's details 3 and 4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListaTest {
	/**
	 * openFrom matches these against each detail's Id, not against its position in the norm's
	 * list.
	 */
	static final int SCOPE = 3, BODY = 4; // IdDetalle of the details linked to each list
	/**
	 * Menu item ids of the three filters, passed to performIdentifierAction.
	 */
	static final int BY_ACTIVITY = 1, BY_ENTITY = 2, BY_TEXT = 3;

	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	/** main → norm 1 → the detail with that IdDetalle → lista. */
	private static ActivityController<lista> open(int idDetalle) throws Exception {
		// Always taps row 0 of the main list, so every test here works on the first norm.
		main m = Host.launch(main.class).get();
		Host.tap(m._lvdato, 0);
		norma n = Host.follow(norma.class).get();
		return openFrom(n, idDetalle);
	}

	private static ActivityController<lista> openFrom(norma n, int idDetalle) throws Exception {
		// Looks for the row whose element Id equals idDetalle, so the tests do not depend on the
		// order of the details. With no match, the AssertionError ends the test.
		for (int i = 0; i < n._lvdato._getsize(); i++)
			if (((starter._udtelemento) n._lvdato._getvalue(i)).Id == idDetalle) {
				Host.tap(n._lvdato, i);
				return Host.follow(lista.class);
			}
		throw new AssertionError("no detail " + idDetalle);
	}

	/** The user closes the screen with the back key; the host then pauses and destroys it. */
	private static void close(ActivityController<lista> c) {
		c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertTrue(c.get().isFinishing());
		// Robolectric moves the activity through no lifecycle step on its own. Once finishing is
		// confirmed, the controller drives pause, stop and destroy, and after that the list's
		// filter is expected to be cleared.
		c.pause().stop().destroy();
		Host.idle();
	}

	private static TextView label(lista a, int row) throws Exception {
		// Each row's panel holds its label as child 0, and rows and the height checks read text
		// and layout from it.
		return (TextView) ((ViewGroup) a._lvdato._getpanel(row).getObject()).getChildAt(0);
	}

	private static ArrayList<String> rows(lista a) throws Exception {
		ArrayList<String> r = new ArrayList<>();
		for (int i = 0; i < a._lvdato._getsize(); i++)
			r.add(label(a, i).getText().toString());
		return r;
	}

	private static void menu(lista a, int id) {
		// performIdentifierAction returns false when no item has that id, so the assertion catches
		// a menu that lacks the filter.
		assertTrue(a._actionbar.getObject().getMenu().performIdentifierAction(id, 0));
		Host.idle();
	}

	/** Opens the pick list of that menu item and picks the entry at that position. */
	private static ArrayList<String> pick(lista a, int id, int position) {
		menu(a, id);
		AlertDialog d = Host.latestAlert();
		assertNotNull(d);
		ArrayList<String> entries = new ArrayList<>();
		for (int i = 0; i < d.getListView().getAdapter().getCount(); i++)
			entries.add(String.valueOf(d.getListView().getAdapter().getItem(i)));
		// A negative position stands for the user dismissing the list without choosing. The
		// entries are captured first so callers can check what was offered as well as the result.
		if (position < 0)
			d.cancel();
		else
			d.getListView().performItemClick(null, position, position);
		Host.idle();
		return entries;
	}

	/** Types the text into the modal text-filter dialog and presses that button. */
	private static void filterText(lista a, final String text, final int button) {
		// The text dialog is modal, so menu() only returns once it closes. The typing and the
		// button press are therefore posted to the handler before the menu opens the dialog, and
		// they run while it waits for input.
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			Host.find(d.getWindow().getDecorView(), EditText.class).setText(text);
			d.getButton(button).performClick();
		});
		menu(a, BY_TEXT);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	private static <T> T span(Spanned s, String part, Class<T> kind) {
		// Looks only at the first occurrence of part and returns the span of that kind covering
		// exactly that stretch, or null. A span reaching beyond it does not count.
		int at = s.toString().indexOf(part);
		assertTrue(part, at >= 0);
		for (T o : s.getSpans(at, at + part.length(), kind))
			if (s.getSpanStart(o) == at && s.getSpanEnd(o) == at + part.length())
				return o;
		return null;
	}

	@Test
	public void scopeListShowsEntitiesAndStyledActivities() throws Exception {
		lista a = open(SCOPE).get();
		assertEquals("Resolución 104/2019 MTSS", a.getSupportActionBar().getTitle().toString());
		assertTrue(a.getSupportActionBar().getSubtitle().toString().startsWith("Denominación, alcance"));
		ArrayList<String> r = rows(a);
		// 11 rows: the 8 records the toast reports plus 3 entity group rows.
		assertEquals(11, r.size());
		assertEquals("Dirección Municipal de Trabajo (DMT)", r.get(0));
		// Group rows are left-aligned in this list and drawn in the title text colour.
		assertEquals(Gravity.LEFT, label(a, 0).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(main._gncolortextotitulo, label(a, 0).getCurrentTextColor());
		assertEquals("Cant. de registros: 8", toast());
		for (int i = 0; i < r.size(); i++) // no row cuts its text: each label as tall as the TextView's own layout
			assertTrue(r.get(i), label(a, i).getLayout().getHeight() + label(a, i).getTotalPaddingTop()
					+ label(a, i).getTotalPaddingBottom() <= label(a, i).getHeight());

		// 1. <u><b>name</b></u> \n <i>previous</i> \n (i) scope, {CRLF} as line breaks
		Spanned s = (Spanned) label(a, 1).getText();
		String name = "Elaborador-vendedor de alimentos y bebidas no alcohólicas";
		assertEquals("1. " + name + "\nElaborador-vendedor de alimentos ligeros\n\uf05a Elabora y vende alimentos y bebidas no alcohólicas"
				+ " en su vivienda o en un punto fijo.\nPuede contratar hasta doce trabajadores.\nNo incluye la venta de bebidas alcohólicas.", s.toString());
		// Bold and underline must each cover exactly the name, not the number before it.
		assertEquals(Typeface.BOLD, span(s, name, StyleSpan.class).getStyle());
		assertNotNull(span(s, name, UnderlineSpan.class));
		assertEquals(Typeface.ITALIC, span(s, "Elaborador-vendedor de alimentos ligeros", StyleSpan.class).getStyle());
		// The marker glyph gets the highlight colour and a typeface span of its own, separate from
		// the rest of the text.
		assertEquals(main._gncolortextorealzado, span(s, "\uf05a", ForegroundColorSpan.class).getForegroundColor());
		assertNotNull(span(s, "\uf05a", TypefaceSpan.class));
		// no previous activity: no italic line
		Spanned s3 = (Spanned) label(a, 2).getText();
		assertTrue(s3.toString().startsWith("2. Reparador de equipos eléctricos y electrónicos\n\uf05a Repara"));
		// Row 2 has no previous activity, so every style span left in it must be the bold of its
		// name.
		for (StyleSpan st : s3.getSpans(0, s3.length(), StyleSpan.class))
			assertEquals(Typeface.BOLD, st.getStyle());
	}

	@Test
	public void bodyListShowsCentredBodiesAndNumbersOnlyAboveZero() throws Exception {
		lista a = open(BODY).get();
		assertEquals("Organismos rectores por actividad", a.getSupportActionBar().getSubtitle().toString());
		ArrayList<String> r = rows(a);
		// 12 rows: 9 records plus 3 body group rows.
		assertEquals(12, r.size());
		assertEquals("Ministerio del Comercio Interior (MINCIN)", r.get(0));
		// Unlike the scope list, this list centres its group rows.
		assertEquals(Gravity.CENTER_HORIZONTAL, label(a, 0).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("1. Elaborador-vendedor de alimentos y bebidas no alcohólicas", r.get(1));
		assertEquals(Gravity.LEFT, label(a, 1).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// Numero NULL: the activity without a number
		assertEquals("Otras actividades de atención a personas que apruebe el MINSAP", r.get(11));
		assertEquals("Cant. de registros: 9", toast());
	}

	@Test
	public void filterByActivity() throws Exception {
		ActivityController<lista> c = open(SCOPE);
		lista a = c.get();
		ArrayList<String> entries = pick(a, BY_ACTIVITY, 4);
		// 9 entries: "Todas" at index 0, then the 8 activities, so position 4 is activity 4.
		assertEquals(9, entries.size());
		assertEquals("Todas", entries.get(0));
		assertEquals("4. Transportista de pasajeros en vehículo ligero", entries.get(4));
		ArrayList<String> r = rows(a);
		// The filtered list keeps the group row of the activity's entity: 1 header plus 1 record.
		assertEquals(2, r.size());
		assertEquals("Dirección Municipal de Transporte (DMTR)", r.get(0));
		assertTrue(r.get(1).startsWith("4. Transportista"));
		assertEquals("Cant. de registros: 1", toast());
		// a cancelled pick keeps the filter
		pick(a, BY_ACTIVITY, -1);
		// Comparing with r shows the cancelled pick left the rows as they were.
		assertEquals(r, rows(a));
		// "Todas" clears it
		pick(a, BY_ACTIVITY, 0);
		assertEquals(11, a._lvdato._getsize());
		assertEquals("Cant. de registros: 8", toast());

		// the body list offers its own numbered activities; its unnumbered row in range 6..8 comes along
		close(c);
		lista b = open(BODY).get();
		entries = pick(b, BY_ACTIVITY, 6);
		assertEquals(9, entries.size());
		assertEquals("6. Elaborador de productos de higiene personal", entries.get(6));
		assertEquals(java.util.Arrays.asList("Ministerio de Salud Pública (MINSAP)", "6. Elaborador de productos de higiene personal",
				"Otras actividades de atención a personas que apruebe el MINSAP"), rows(b));
		assertEquals("Cant. de registros: 2", toast());
	}

	@Test
	public void filterByEntityOrBody() throws Exception {
		ActivityController<lista> c = open(SCOPE);
		lista a = c.get();
		ArrayList<String> entries = pick(a, BY_ENTITY, 2);
		// The entity pick list shows abbreviations with "Todas" first, so position 2 is the second
		// entity.
		assertEquals(java.util.Arrays.asList("Todas", "DMT", "DMTR", "DMS"), entries);
		ArrayList<String> r = rows(a);
		// 3 rows: the chosen entity's header plus its 2 records.
		assertEquals(3, r.size());
		assertEquals("Dirección Municipal de Transporte (DMTR)", r.get(0));
		assertEquals("Cant. de registros: 2", toast());
		pick(a, BY_ENTITY, 0);
		assertEquals(11, a._lvdato._getsize());

		close(c);
		lista b = open(BODY).get();
		entries = pick(b, BY_ENTITY, 3);
		assertEquals(java.util.Arrays.asList("Todos", "MINCIN", "MITRANS", "MINSAP"), entries);
		r = rows(b);
		assertEquals(5, r.size());
		assertEquals("Ministerio de Salud Pública (MINSAP)", r.get(0));
		assertEquals("Cant. de registros: 4", toast());
		pick(b, BY_ENTITY, 0);
		assertEquals(12, b._lvdato._getsize());
	}

	@Test
	public void filterByText() throws Exception {
		ActivityController<lista> c = open(SCOPE);
		lista a = c.get();
		// Surrounding spaces and letter case do not stop the match with the activity named
		// Mensajero.
		filterText(a, "  mensajero ", DialogInterface.BUTTON_POSITIVE);
		ArrayList<String> r = rows(a);
		assertEquals(2, r.size());
		assertEquals("Dirección Municipal de Transporte (DMTR)", r.get(0));
		assertTrue(r.get(1).startsWith("5. Mensajero\n"));
		assertEquals("Cant. de registros: 1", toast());
		// empty text and Cancelar change nothing
		ShadowToast.reset();
		filterText(a, "   ", DialogInterface.BUTTON_POSITIVE);
		// The neutral button is the dialog's Cancelar.
		filterText(a, "peluquero", DialogInterface.BUTTON_NEUTRAL);
		assertEquals(r, rows(a));
		assertNull(ShadowToast.getLatestToast());
		// a quote stays inside the SQL literal: nothing matches, nothing else is selected
		filterText(a, "x' OR '1'='1", DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, a._lvdato._getsize());
		// An empty result still reports its count, 0.
		assertEquals("Cant. de registros: 0", toast());

		close(c);
		lista b = open(BODY).get();
		// The text also matches the unnumbered activity, which is shown under its body header.
		filterText(b, "atención", DialogInterface.BUTTON_POSITIVE);
		assertEquals(java.util.Arrays.asList("Ministerio de Salud Pública (MINSAP)",
				"Otras actividades de atención a personas que apruebe el MINSAP"), rows(b));
		assertEquals("Cant. de registros: 1", toast());
	}

	@Test
	public void filterSurvivesPauseAndClearsWhenUserCloses() throws Exception {
		main m = Host.launch(main.class).get();
		Host.tap(m._lvdato, 0);
		norma n = Host.follow(norma.class).get();
		// openFrom is used on one norma instance so that the list can be reopened from the same
		// norm screen after the first list has gone.
		ActivityController<lista> c = openFrom(n, SCOPE);
		// Position 3 picks the third entity: 1 header plus 3 records, 4 rows.
		pick(c.get(), BY_ENTITY, 3);
		assertEquals(4, c.get()._lvdato._getsize());
		// After a pause and resume the list is built again with the filter still applied, and the
		// toast reports the 3 records again.
		c.pause().resume();
		Host.idle();
		assertEquals(4, c.get()._lvdato._getsize());
		assertEquals("Cant. de registros: 3", toast());

		close(c);
		// Closing with back clears the static filter, so the next list opened shows all 11 rows
		// unfiltered.
		assertEquals("", lista._gsfiltro);
		lista again = openFrom(n, SCOPE).get();
		assertEquals(11, again._lvdato._getsize());
		assertFalse(rows(again).isEmpty());
	}
}
