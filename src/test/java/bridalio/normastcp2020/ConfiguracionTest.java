/*
 * Drives the configuracion preferences screen under Robolectric the way a user would: it opens the
 * screen from main's side menu, taps list rows, answers the dialogs they open, saves from the
 * toolbar menu and goes back. Every test starts from fresh process state through Host.newProcess.
 * Each test then checks the shown rows, the colours, starter's key-value store and the static
 * globals of main and configuracion. Dialog answers are posted to BA.handler before the tap, so
 * they run on the looper once the tap has shown the dialog.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {
	/**
	 * Row indices of the preferences list in display order; values() joins the value lines in this
	 * same order.
	 */
	private static final int SIZE = 0, SCHEME = 1, ORIENTATION = 2, OPTIONAL = 3, COMMENT = 4, FAVOURITES = 5, COMMENTS = 6;

	@Before
	public void freshProcess() throws Exception {
		// Each test begins with the statics of a newly started process, so it never sees another
		// test's activities, starter service or open dialogs.
		Host.newProcess();
	}

	// ---- the user's part ----

	/** Main's navigation button, then the side menu's "Preferencias de usuario". */
	private static ActivityController<configuracion> openFrom(ActivityController<main> mc) throws Exception {
		main m = mc.get();
		Toolbar tb = m._actionbar.getObject();
		// The first ImageButton found in the toolbar is used as the navigation button; the
		// assertion checks that its click opened the side menu.
		Host.find(tb, ImageButton.class).performClick();
		Host.idle();
		assertTrue(m._pnlmenu.getVisible());
		// Menu item 1 is expected to start configuracion; follow fails unless that is the next
		// activity the app recorded.
		Host.tap(m._lvmenu, 1);
		mc.pause().stop(); // the host covers main with the new screen
		return Host.follow(configuracion.class);
	}

	/** The value line (second text) of a row. */
	private static String value(configuracion c, int row) throws Exception {
		// Host.texts joins every TextView under the row with newlines, so element 1 is the second
		// text.
		return Host.texts((View) c._lvdato._getpanel(row).getObject()).split("\n")[1];
	}

	/** The value lines of all rows (the scheme row's are blank swatches). */
	private static String values(configuracion c) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Rows are trimmed and joined with '|', so the scheme row's blank value shows as an empty
		// field, as in "16||Vertical|No|No|0|0".
		for (int i = 0; i < c._lvdato._getsize(); i++)
			sb.append(i == 0 ? "" : "|").append(value(c, i).trim());
		return sb.toString();
	}

	/** The colours of the scheme row: background and its two sample swatches. */
	private static String schemeRow(configuracion c) throws Exception {
		ViewGroup row = (ViewGroup) c._lvdato._getpanel(SCHEME).getObject();
		return colour(row) + " " + colour(row.getChildAt(1)) + " " + colour(row.getChildAt(2));
	}

	private static int colour(View v) {
		android.graphics.drawable.Drawable d = v.getBackground();
		// Any background other than a ColorDrawable or a GradientDrawable makes the cast fail.
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor();
	}

	/** Types into the number dialog the next tap opens, then presses the button. */
	private static void answerNumber(final String text, final int button) {
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			// The first EditText in the dialog's view tree receives the text before the button is
			// pressed.
			Host.find(d.getWindow().getDecorView(), EditText.class).setText(text);
			d.getButton(button).performClick();
		});
	}

	/** Clicks a swatch of the colour dialog the next tap opens, then presses the button. */
	private static void answerScheme(final configuracion c, final int swatch, final int button) {
		BA.handler.post(() -> {
			// Swatches share _pnlesquemacolor1's parent and are numbered from 1 here, so swatch n
			// is child n-1, and child i shows scheme i.
			View sw = ((ViewGroup) c._pnlesquemacolor1.getObject().getParent()).getChildAt(swatch - 1);
			sw.performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		});
	}

	/** Picks an entry of the pick list now showing; returns the entry it had preselected. */
	private static int pick(int index) {
		AlertDialog d = Host.latestAlert();
		// Read before the click, so it reports the entry that was preselected, not the one picked.
		int checked = d.getListView().getCheckedItemPosition();
		d.getListView().performItemClick(d.getListView().getChildAt(index), index, index);
		Host.idle();
		return checked;
	}

	private static void save(configuracion c) {
		// Item id 1 is the save action; performIdentifierAction returns false if no item handled
		// that id.
		assertTrue(c._actionbar.getObject().getMenu().performIdentifierAction(1, 0));
		Host.idle();
	}

	private static void back(android.app.Activity a) {
		// Only the key-down event is sent, which is enough for the activity's back handling to
		// finish it.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
	}

	/** Back on the preferences screen, then the host brings main to the front again. */
	private static void backToMain(ActivityController<configuracion> cc, ActivityController<main> mc) {
		// Follows the framework's order for closing a finishing activity over another: pause it,
		// restart and resume main, then stop and destroy it.
		back(cc.get());
		assertTrue(cc.get().isFinishing());
		cc.pause();
		mc.restart().resume();
		cc.stop().destroy();
		Host.idle();
	}

	private static Map.MyMap stored(String key) throws Exception {
		return (Map.MyMap) starter._kvs._get(key);
	}

	private static int[] scheme(int id) {
		// Columns Color1..Color10 go to indices 0..9. Index 8 is compared with the toolbar colour,
		// and indices 0, 9 and 2 with the scheme row's background and its two swatches.
		android.database.Cursor cur = starter._osql.ExecQuery2("SELECT * FROM cEsquemaColor WHERE Id=?", new String[] {"" + id});
		cur.moveToFirst();
		int[] r = new int[10];
		for (int i = 0; i < 10; i++)
			r[i] = cur.getInt(cur.getColumnIndex("Color" + (i + 1)));
		cur.close();
		return r;
	}

	// ---- tests ----

	@Test
	public void editedPreferencesAreSavedToTheStoreAndUsedByMain() throws Exception {
		ActivityController<main> mc = Host.launch(main.class);
		main m = mc.get();
		ActivityController<configuracion> cc = openFrom(mc);
		configuracion c = cc.get();
		// Defaults on first start: size 16, a blank scheme line, vertical, both flags off, and no
		// favourites or comments.
		assertEquals("16||Vertical|No|No|0|0", values(c));
		int[] s0 = scheme(0), s4 = scheme(4);
		assertEquals(s0[0] + " " + s0[9] + " " + s0[2], schemeRow(c));

		// Each answer is queued first, and the tap that follows opens the dialog it answers.
		answerNumber("22", DialogInterface.BUTTON_POSITIVE);
		Host.tap(c._lvdato, SIZE);
		answerScheme(c, 5, DialogInterface.BUTTON_POSITIVE); // swatch 5 is scheme 4
		Host.tap(c._lvdato, SCHEME);
		Host.tap(c._lvdato, ORIENTATION);
		assertEquals(0, pick(1)); // Vertical was preselected; Horizontal
		Host.tap(c._lvdato, OPTIONAL);
		assertEquals(1, pick(0)); // No was preselected; Sí
		Host.tap(c._lvdato, COMMENT);
		assertEquals(1, pick(0));
		assertEquals("22||Horizontal|Sí|Sí|0|0", values(c));
		// 22 sp shows as 22 × scaledDensity px on the size row's value text, so the new size is
		// previewed before it is saved.
		assertEquals(22f * c.getResources().getDisplayMetrics().scaledDensity,
				((TextView) ((ViewGroup) c._lvdato._getpanel(SIZE).getObject()).getChildAt(1)).getTextSize(), 0.01f);
		assertEquals(s4[0] + " " + s4[9] + " " + s4[2], schemeRow(c));
		assertEquals(s4[8], colour(c._actionbar.getObject()));
		assertEquals(16, starter._kvs._get("TamañoLetra")); // nothing written before the save
		assertEquals(16, main._gntamañoletra);

		save(c);
		assertEquals("Preferencias de usuario guardadas", ShadowToast.getTextOfLatestToast());
		assertEquals(22, starter._kvs._get("TamañoLetra"));
		assertEquals(4, starter._kvs._get("EsquemaColor"));
		// List entry 1 (Horizontal) is stored as 2, so the stored orientation is the entry index
		// plus one.
		assertEquals(2, ((Number) starter._kvs._get("OrientacionPantalla")).intValue());
		assertEquals(true, starter._kvs._get("MostrarComentarioNorma"));
		assertEquals(true, starter._kvs._get("MostrarNormaOpcional"));
		assertEquals(22, main._gntamañoletra);
		assertEquals(4, main._gnidesquemacolor);
		assertEquals(2, main._gnorientacionpantalla);
		assertTrue(main._gbmostrarnormaopcional);

		// back on main: the new colours, orientation and size, and the optional norm listed
		backToMain(cc, mc);
		assertEquals(s4[8], colour(m._actionbar.getObject()));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m.getRequestedOrientation());
		assertEquals(3, m._lvdato._getsize());
		TextView first = Host.find((View) m._lvdato._getpanel(0).getObject(), TextView.class);
		assertEquals(22f * m.getResources().getDisplayMetrics().scaledDensity, first.getTextSize(), 0.01f);
	}

	@Test
	public void schemeDialogShowsTheSchemesRaisesTheCurrentOnePreviewsAClickAndCancelKeepsIt() throws Exception {
		configuracion c = openFrom(Host.launch(main.class)).get();
		// Swatch 7 is child 6, so this picks scheme 6.
		answerScheme(c, 7, DialogInterface.BUTTON_POSITIVE);
		Host.tap(c._lvdato, SCHEME);
		int[] s6 = scheme(6);
		String row6 = schemeRow(c);
		assertEquals(s6[0] + " " + s6[9] + " " + s6[2], row6);

		final StringBuilder seen = new StringBuilder();
		// Everything in this task runs while the scheme dialog is open; the results are gathered
		// in seen and checked after the tap returns, and the task ends by pressing Cancelar.
		BA.handler.post(() -> {
			ViewGroup body = (ViewGroup) c._pnlesquemacolor1.getObject().getParent();
			// the swatches span most of the body's width
			AbsoluteLayout.LayoutParams fifth = (AbsoluteLayout.LayoutParams) c._pnlesquemacolor5.getObject().getLayoutParams();
			// The message carries both numbers if the check fails.
			assertTrue(fifth.x + fifth.width + " of " + body.getLayoutParams().width, fifth.x + fifth.width > body.getLayoutParams().width * 0.9);
			for (int i = 0; i < 19; i++) // swatch colour and elevation, before and after a click on swatch 3
				seen.append(colour(body.getChildAt(i))).append('/').append(body.getChildAt(i).getElevation()).append(' ');
			body.getChildAt(2).performClick();
			for (int i = 0; i < 19; i++)
				seen.append(body.getChildAt(i).getElevation()).append(' ');
			for (int i = 19; i < 29; i++) // pnlEjemploColor1..10
				seen.append(colour(body.getChildAt(i))).append(' ');
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			seen.append(shadowOf(d).getTitle());
			d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // Cancelar
		});
		Host.tap(c._lvdato, SCHEME);

		StringBuilder expected = new StringBuilder();
		// 19 swatches: elevation 12 first marks the current scheme 6, and after the click it marks
		// only child 2.
		for (int i = 0; i < 19; i++) // each swatch shows its scheme's toolbar colour; the current one (6) raised
			expected.append(scheme(i)[8]).append('/').append(i == 6 ? 12f : 0f).append(' ');
		for (int i = 0; i < 19; i++)
			expected.append(i == 2 ? 12f : 0f).append(' ');
		for (int col : scheme(2)) // the preview shows the ten colours of the clicked scheme
			expected.append(col).append(' ');
		// Only the prefix is compared exactly; the dialog title follows it.
		assertEquals(expected.toString(), seen.substring(0, expected.length()));
		assertTrue(seen.toString(), seen.substring(expected.length()).startsWith("Seleccione esquema"));
		// Cancelar keeps scheme 6, unsaved
		assertEquals(6, configuracion._gnidesquemacolor);
		assertEquals(row6, schemeRow(c));
		assertEquals(s6[8], colour(c._actionbar.getObject()));
		// The store still holds the default 0, because nothing was saved.
		assertEquals(0, starter._kvs._get("EsquemaColor"));
	}

	@Test
	public void sizeOrientationAndFlagRowsKeepTheirValueWhenCancelled() throws Exception {
		configuracion c = openFrom(Host.launch(main.class)).get();
		// Cancelar on the number dialog keeps the size at 16, which values() checks at the end.
		answerNumber("30", DialogInterface.BUTTON_NEUTRAL); // Cancelar
		Host.tap(c._lvdato, SIZE);

		Host.tap(c._lvdato, ORIENTATION);
		assertEquals("Seleccionar orientación pantalla", shadowOf(Host.latestAlert()).getTitle().toString());
		// Entry 2 (Libre) sets the global to 3 at once, before any save.
		pick(2);
		assertEquals(3, configuracion._gnorientacionpantalla);
		Host.tap(c._lvdato, ORIENTATION);
		assertEquals(2, Host.latestAlert().getListView().getCheckedItemPosition()); // Libre preselected
		// Cancelling closes the list dialog without changing the value, so latestAlert then finds
		// no showing dialog.
		Host.latestAlert().cancel();
		Host.idle();
		assertNull(Host.latestAlert());

		Host.tap(c._lvdato, COMMENT);
		// Sí for the comment flag, and the dialog is reopened to check that Sí is now preselected.
		pick(0);
		Host.tap(c._lvdato, COMMENT);
		assertEquals(0, Host.latestAlert().getListView().getCheckedItemPosition());
		Host.latestAlert().cancel();
		Host.idle();
		assertEquals("16||Libre (vertical / horizontal)|No|Sí|0|0", values(c));
		assertEquals(3, configuracion._gnorientacionpantalla);
	}

	@Test
	public void deletingFavouritesOrCommentsAsksFirstAndEmptiesTheStoredMap() throws Exception {
		ActivityController<main> mc = Host.launch(main.class);
		// Two favourites and one comment are stored before the screen opens, so its last two rows
		// show 2 and 1.
		Map fav = new Map(), com = new Map();
		fav.Initialize();
		fav.Put(1, true);
		fav.Put(2, true);
		starter._kvs._put("Lista favorito", fav.getObject());
		com.Initialize();
		com.Put("1:5", "nota");
		starter._kvs._put("Lista comentario", com.getObject());
		configuracion c = openFrom(mc).get();
		assertEquals("16||Vertical|No|No|2|1", values(c));

		Host.tap(c._lvdato, FAVOURITES);
		assertTrue(shadowOf(Host.latestAlert()).getMessage().toString().contains("todos los favoritos"));
		// No leaves both the stored map and the shown count unchanged.
		Host.latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // No
		Host.idle();
		assertEquals("16||Vertical|No|No|2|1", values(c));
		assertEquals(2, stored("Lista favorito").size());

		Host.tap(c._lvdato, FAVOURITES);
		Host.latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Sí
		Host.idle();
		assertEquals("Favoritos eliminados", ShadowToast.getTextOfLatestToast());
		assertEquals("16||Vertical|No|No|0|1", values(c));
		assertEquals(0, stored("Lista favorito").size());

		Host.tap(c._lvdato, COMMENTS);
		assertTrue(shadowOf(Host.latestAlert()).getMessage().toString().contains("todos los comentarios"));
		Host.latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("Comentarios eliminados", ShadowToast.getTextOfLatestToast());
		assertEquals("16||Vertical|No|No|0|0", values(c));
		assertEquals(0, stored("Lista comentario").size());
	}

	@Test
	public void leavingWithBackDropsUnsavedEditsButAPauseKeepsThem() throws Exception {
		ActivityController<main> mc = Host.launch(main.class);
		ActivityController<configuracion> cc = openFrom(mc);
		configuracion c = cc.get();
		// The comment flag is saved; the size and scheme edits that follow are not.
		Host.tap(c._lvdato, COMMENT);
		pick(0);
		save(c);
		answerNumber("30", DialogInterface.BUTTON_POSITIVE);
		Host.tap(c._lvdato, SIZE);
		answerScheme(c, 3, DialogInterface.BUTTON_POSITIVE);
		Host.tap(c._lvdato, SCHEME);

		// a pause that is not the user closing the screen keeps the edits
		cc.pause().stop();
		cc.restart().resume();
		Host.idle();
		assertEquals("30", value(c, SIZE));
		assertEquals(scheme(2)[8], colour(c._actionbar.getObject()));

		// Back drops the unsaved size and scheme, so the store and main still hold 16.
		backToMain(cc, mc);
		assertEquals(16, starter._kvs._get("TamañoLetra"));
		assertEquals(16, main._gntamañoletra);
		c = openFrom(mc).get();
		// the saved comment flag is read back from the store; the unsaved size and scheme are gone
		assertEquals("16||Vertical|No|Sí|0|0", values(c));
		assertEquals(scheme(0)[8], colour(c._actionbar.getObject()));
	}
}
