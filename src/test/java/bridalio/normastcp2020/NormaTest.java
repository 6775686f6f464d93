/*
 * Exercises the norm screen of the first norm: its rows, the links each detail opens, the text
 * search with its highlighting, the font-size menu, and the comments shown under details. openNorm
 * reaches the screen from main, and menu triggers action-bar items by id. search answers the modal
 * search dialog, while row, highlights and size read back each row's label. Navigation is observed
 * through the next started intent and through the statics that main holds and the norm sets before
 * starting a linked screen.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The norm screen (norma): details, links, search, font size, comments. Real text layout for the row heights. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class NormaTest {
	/**
	 * Action bar menu item ids, used with findItem and performIdentifierAction.
	 */
	private static final int BUSCAR = 2, CANCELAR = 3, MAS = 4, MENOS = 5, RESTABLECER = 6;

	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	/**
	 * Kept across calls so that a second openNorm in the same test taps the same main screen again
	 * instead of launching another.
	 */
	private main m;

	/** Starts the app and taps the first norm (Resolución 104). */
	private ActivityController<norma> openNorm() throws Exception {
		if (m == null)
			m = Host.launch(main.class).get();
		Host.tap(m._lvdato, 0);
		return Host.follow(norma.class);
	}

	static TextView row(norma n, int i) throws Exception {
		ViewGroup p = (ViewGroup) n._lvdato._getpanel(i).getObject();
		// Returns null for a panel that has no label child.
		return p.getChildCount() == 0 ? null : (TextView) p.getChildAt(0);
	}

	static MenuItem item(norma n, int id) {
		return n._actionbar.getObject().getMenu().findItem(id);
	}

	static void menu(norma n, int id) {
		n._actionbar.getObject().getMenu().performIdentifierAction(id, 0);
		Host.idle();
	}

	/** Opens the search dialog, types the text and presses the button (the dialog is modal). */
	static void search(norma n, final String text, final int button) {
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			Host.find(d.getWindow().getDecorView(), EditText.class).setText(text);
			d.getButton(button).performClick();
		});
		menu(n, BUSCAR);
	}

	/** The highlighted stretches of a row. */
	static String highlights(TextView t) {
		StringBuilder sb = new StringBuilder();
		CharSequence s = t.getText();
		if (s instanceof Spanned)
			for (BackgroundColorSpan span : ((Spanned) s).getSpans(0, s.length(), BackgroundColorSpan.class)) {
				// Every highlight must use the title background colour. Each highlighted stretch
				// is written out with '|' after it, so "Anexo|" means exactly one highlighted
				// stretch.
				assertEquals(main._gncolorfondotitulo, span.getBackgroundColor());
				sb.append(s.subSequence(((Spanned) s).getSpanStart(span), ((Spanned) s).getSpanEnd(span))).append('|');
			}
		return sb.toString();
	}

	static float size(norma n, int i) throws Exception {
		// Dividing by scaledDensity turns the pixel size back into sp, the unit the assertions
		// use, e.g. 16.
		return row(n, i).getTextSize() / n.getResources().getDisplayMetrics().scaledDensity;
	}

	static Intent started() {
		// Pops the next intent recorded as started, or null when none was, so each tap is checked
		// against its own intent.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void showsTheDetailsInOrderAndOpensTheirLinks() throws Exception {
		ActivityController<norma> c = openNorm();
		norma n = c.get();
		assertEquals("Resolución 104/19 MTSS", n.getSupportActionBar().getTitle().toString());
		assertEquals("Denominación y alcance de las actividades del trabajo por cuenta propia (datos de ejemplo)", n.getSupportActionBar().getSubtitle().toString());
		assertEquals(8, n._lvdato._getsize());
		for (int i = 0; i < 8; i++) {
			// Rows follow the detail Ids 1 to 8 in order.
			assertEquals(i + 1, ((starter._udtelemento) n._lvdato._getvalue(i)).Id);
			// each row got its label in range, and the item is as tall as its wrapped text
			TextView t = row(n, i);
			// The label must show the Texto stored for that Id in the database, unchanged.
			String texto = (String) starter._osql.ExecQuerySingleResult2("SELECT Texto FROM NormaDetalle WHERE Id=?", new String[] {"" + (i + 1)});
			assertEquals(texto, t.getText().toString());
			assertEquals(t.getLayout().getHeight(), ((View) t.getParent().getParent()).getLayoutParams().height);
		}
		// Row 0 wraps over more than three lines and row 1 fits on one, so the height check covers
		// both cases.
		assertTrue(row(n, 0).getLineCount() > 3 && row(n, 1).getLineCount() == 1);
		assertFalse(item(n, CANCELAR).isVisible());

		Host.tap(n._lvdato, 0); // no link
		// Tapping a detail without a link starts nothing.
		assertNull(started());
		Host.tap(n._lvdato, 2);
		assertEquals(lista.class.getName(), started().getComponent().getClassName());
		// Before starting a linked screen the norm sets the statics it reads: the list id and
		// IdDetalle for lista, the model id for modelo, and the table number and IdDetalle for
		// tabla.
		assertEquals("Res 104/19 MTSS- Alcance actividad", main._gsidlista);
		assertEquals(3, main._gnidnormadetalle);
		Host.tap(n._lvdato, 6);
		assertEquals(modelo.class.getName(), started().getComponent().getClassName());
		assertEquals("modelo01", main._gsidmodelo);
		Host.tap(n._lvdato, 4);
		assertEquals(tabla.class.getName(), started().getComponent().getClassName());
		assertEquals(1, main._gnidtabla);
		assertEquals(5, main._gnidnormadetalle);

		// back from the table: the list is rebuilt and returns to the detail that was opened
		c.pause().resume();
		Host.idle();
		assertEquals(8, n._lvdato._getsize());
		assertEquals(4, n._lvdato._getfirstvisibleindex());
		assertTrue(n._lvdato._sv.getScrollY() > 0);
	}

	@Test
	public void searchHighlightsJumpsCountsAndIsCancelled() throws Exception {
		norma n = openNorm().get();
		// The search ignores case. ANEXO is counted 5 times and highlighted as it is written in
		// the text.
		search(n, "ANEXO", DialogInterface.BUTTON_POSITIVE);
		assertEquals("El texto ANEXO se encontró 5 veces", ShadowToast.getTextOfLatestToast());
		assertEquals("", highlights(row(n, 0)));
		assertEquals("Anexo|", highlights(row(n, 2)));
		// The list jumps to the first row with a match, row 2.
		assertEquals(2, n._lvdato._getfirstvisibleindex());
		// the shown text keeps the original one
		assertTrue(row(n, 2).getText().toString().contains("en el Anexo No. 1 de la presente"));
		// The Cancelar item only shows while a search is active, and it carries the search term in
		// its title.
		assertTrue(item(n, CANCELAR).isVisible());
		assertEquals("Cancelar búsqueda de 'ANEXO'", item(n, CANCELAR).getTitle().toString());

		search(n, "de", DialogInterface.BUTTON_POSITIVE); // several in one row, first in row 0
		// More than nine matches give a two-digit count. Row 0 holds several matches, so the jump
		// goes to row 0.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("El texto de se encontró \\d\\d veces"));
		assertEquals(0, n._lvdato._getfirstvisibleindex());
		assertTrue(highlights(row(n, 0)).startsWith("de|de|de|"));

		search(n, "resuelvo", DialogInterface.BUTTON_POSITIVE);
		// A single match uses the singular "vez", and the new search replaces the old highlights.
		assertEquals("El texto resuelvo se encontró 1 vez", ShadowToast.getTextOfLatestToast());
		assertEquals("RESUELVO|", highlights(row(n, 1)));
		assertEquals("", highlights(row(n, 2)));

		menu(n, CANCELAR);
		assertFalse(item(n, CANCELAR).isVisible());
		for (int i = 0; i < 8; i++)
			assertEquals("", highlights(row(n, i)));

		search(n, "xyz", DialogInterface.BUTTON_POSITIVE);
		// A search with no match still counts as active, so the Cancelar item takes its term.
		assertEquals("No se encontró el texto xyz", ShadowToast.getTextOfLatestToast());
		assertEquals("Cancelar búsqueda de 'xyz'", item(n, CANCELAR).getTitle().toString());
		menu(n, CANCELAR);

		// the dialog's Cancelar leaves things as they are
		int toasts = ShadowToast.shownToastCount();
		search(n, "Anexo", DialogInterface.BUTTON_NEUTRAL);
		// The neutral button is the dialog's Cancelar: it gives no toast and sets no search state.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(item(n, CANCELAR).isVisible());
		assertEquals("", highlights(row(n, 2)));
	}

	@Test
	public void fontSizeStepsStopAtTheBoundsAndBackResetsSizeAndSearch() throws Exception {
		ActivityController<norma> c = openNorm();
		norma n = c.get();
		assertEquals(16f, size(n, 0), 0.01);
		int h16 = row(n, 0).getLayout().getHeight();
		// From 16 each MAS step adds 2, so 13 steps reach the upper bound of 42. The extra steps
		// must leave it there, and every row follows the size.
		for (int i = 0; i < 15; i++)
			menu(n, MAS);
		assertEquals(42f, size(n, 0), 0.01);
		assertEquals(42f, size(n, 7), 0.01);
		assertTrue(row(n, 0).getLayout().getHeight() > 2 * h16);
		// Twenty MENOS steps cover the 17 needed to go from 42 down to the lower bound of 8.
		for (int i = 0; i < 20; i++)
			menu(n, MENOS);
		assertEquals(8f, size(n, 0), 0.01);
		menu(n, RESTABLECER);
		assertEquals(16f, size(n, 0), 0.01);

		// opening a link and coming back keeps size and search
		menu(n, MAS);
		search(n, "Anexo", DialogInterface.BUTTON_POSITIVE);
		// Row 4 links to the table. The pause and resume of the way back keep the one MAS step
		// (18) and the search highlight.
		Host.tap(n._lvdato, 4);
		c.pause().resume();
		Host.idle();
		assertEquals(18f, size(n, 0), 0.01);
		assertEquals("Anexo|", highlights(row(n, 2)));

		// back closes the screen and the next opening starts plain
		n.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertTrue(n.isFinishing());
		c.pause().stop().destroy();
		// The main screen is reused, so this reopening starts a new norm screen at 16 with no
		// search.
		n = openNorm().get();
		assertEquals(16f, size(n, 0), 0.01);
		assertEquals("", highlights(row(n, 2)));
		assertFalse(item(n, CANCELAR).isVisible());
	}

	@Test
	public void commentsShowOnlyWhenTheSettingIsOn() throws Exception {
		m = Host.launch(main.class).get();
		Map.MyMap comentarios = new Map.MyMap();
		// Comment keys join the norm and the IdDetalle, so "1:5" belongs to detail 5 of this norm
		// and "2:6" to another norm.
		comentarios.put("1:5", "Revisar la cuota");
		comentarios.put("2:6", "De otra norma");
		starter._kvs._put("Lista comentario", comentarios);
		starter._kvs._put("MostrarComentarioNorma", true);
		ActivityController<norma> c = openNorm();
		norma n = c.get();
		String texto = row(n, 4).getText().toString();
		assertTrue(texto, texto.contains("de ellas. Las cuotas se abonan dentro de los primeros veinte días del mes siguiente.\nComentario:\nRevisar la cuota"));
		// The item height with the comment shown, compared below after the setting is turned off.
		int conComentario = ((View) row(n, 4).getParent()).getLayoutParams().height;
		for (int i = 0; i < 8; i++)
			if (i != 4)
				assertFalse(row(n, i).getText().toString().contains("Comentario:"));

		starter._kvs._put("MostrarComentarioNorma", false);
		// The setting is read again when the screen resumes, and the row shrinks once the comment
		// block is gone.
		c.pause().resume();
		Host.idle();
		assertFalse(row(n, 4).getText().toString().contains("Comentario:"));
		assertTrue(((View) row(n, 4).getParent()).getLayoutParams().height < conComentario);
	}
}
