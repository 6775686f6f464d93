/*
 * Drives the table screen through main and norma in a fresh process for each test, and reads what
 * it shows: the wrapped texts of header and body rows, their alignment, sizes and colours, the
 * shown width, and the settings entry saved in starter._kvs for each table and orientation.
 * Helpers open a table by its detail id, go back, read rows by index with -1 for the header, and
 * work the settings dialog from the bar's menu. Robolectric qualifiers set the screen size, which
 * selects the table variant and the V or H key.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TablaTest {
	/**
	 * Header texts sit at the bottom of their cells and body texts in the vertical centre; text
	 * columns align left and number columns right.
	 */
	static final int HEAD_LEFT = Gravity.LEFT | Gravity.BOTTOM, HEAD_RIGHT = Gravity.RIGHT | Gravity.BOTTOM;
	static final int CELL_LEFT = Gravity.LEFT | Gravity.CENTER_VERTICAL, CELL_RIGHT = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	/** main, norm 1, then its detail with that IdDetalle (5: table 1, 6: table 2). */
	private static tabla open(int idDetalle) throws Exception {
		main m = Host.launch(main.class).get();
		// Row 0 of main's list is norm 1.
		Host.tap(m._lvdato, 0);
		return openFrom(Host.follow(norma.class).get(), idDetalle);
	}

	private static tabla openFrom(norma n, int idDetalle) throws Exception {
		// Details are tapped by list position, so IdDetalle 5 is row 4; the helper relies on
		// details being listed in id order from 1.
		Host.tap(n._lvdato, idDetalle - 1);
		return Host.follow(tabla.class).get();
	}

	private static void back(tabla t) {
		// Back is sent to the activity as a key event; the activity must be finishing afterwards
		// so that norma is current again for openFrom.
		t.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertTrue(t.isFinishing());
	}

	/** The grid's row as shown: -1 is the header. */
	private static ViewGroup row(tabla t, int r) {
		// Body rows are the children of _body, counted from 0; the header is a separate view.
		return r < 0 ? t._tbldato._headerrow : (ViewGroup) t._tbldato._body.getChildAt(r);
	}

	private static TextView cell(tabla t, int r, int c) {
		return (TextView) row(t, r).getChildAt(c);
	}

	private static String texts(tabla t, int r) {
		StringBuilder sb = new StringBuilder();
		for (int c = 0; c < row(t, r).getChildCount(); c++)
			sb.append(c == 0 ? "" : " | ").append(cell(t, r, c).getText());
		return sb.toString();
	}

	private static int[] gravities(tabla t, int r) {
		int[] g = new int[row(t, r).getChildCount()];
		for (int c = 0; c < g.length; c++)
			g[c] = cell(t, r, c).getGravity();
		return g;
	}

	private static int shownWidth(tabla t) {
		int w = 0;
		for (int c = 0; c < row(t, -1).getChildCount(); c++)
			w += ((ViewGroup.MarginLayoutParams) cell(t, -1, c).getLayoutParams()).rightMargin + cell(t, -1, c).getWidth();
		return w;
	}

	private static int bg(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	private static String cfg(String key) throws Exception {
		// The store keeps one map of _udtcfgtabla values keyed by table number and V or H. The
		// entry reads back as size/data rows/header rows, for example 16/3/3, or null when it is
		// missing.
		Map.MyMap m = (Map.MyMap) starter._kvs._get("Configuración tabla");
		Object v = m.get(key);
		if (v == null)
			return null;
		tabla._udtcfgtabla u = (tabla._udtcfgtabla) v;
		return u.TamañoTexto + "/" + u.CntFilaDato + "/" + u.CntFilaEncabezado;
	}

	/**
	 * Taps "Configurar tabla"; in the dialog, reads what the three boxes show, types the values and
	 * presses the button. Returns what the boxes showed.
	 */
	private static String settings(tabla t, final int button, final String... typed) {
		// An array, so that the posted lambda can hand the shown text back.
		final String[] shown = {null};
		// The check is posted before the menu action and runs only once the looper runs; by then
		// the dialog opened by the action is the latest one.
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			View body = d.getWindow().getDecorView();
			String[] tags = {"txtTamañoTexto", "txtCntFilaDato", "txtCntFilaEncabezado"};
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 3; i++) {
				EditText e = (EditText) body.findViewWithTag(tags[i]);
				ViewGroup form = (ViewGroup) e.getParent();
				AbsoluteLayout.LayoutParams box = (AbsoluteLayout.LayoutParams) e.getLayoutParams(),
						label = (AbsoluteLayout.LayoutParams) form.getChildAt(form.indexOfChild(e) - 1).getLayoutParams();
				assertTrue(tags[i], label.y + label.height <= box.y); // each label ends above its box
				sb.append(i == 0 ? "" : "/").append(e.getText());
				// typed needs three values, in the order of tags.
				e.setText(typed[i]);
			}
			shown[0] = sb.toString();
			d.getButton(button).performClick();
		});
		assertTrue(t._actionbar.getObject().getMenu().performIdentifierAction(tabla._id_accion_configurar_tabla, 0));
		Host.idle();
		// Any of the three buttons must close the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shown[0];
	}

	@Test
	public void narrowScreenShowsTheNarrowVariantWrappedAlignedAndSpread() throws Exception {
		tabla t = open(5);
		assertEquals("Resolución 104 MTSS", t.getSupportActionBar().getTitle().toString());
		assertEquals("Anexo No. 3. Cuota mensual por actividad", t.getSupportActionBar().getSubtitle().toString());
		// This is Robolectric's default screen; the other tests set wider ones by qualifier.
		assertEquals(320, t._activity.getWidth());
		// variant Ancho 1200 (the narrowest one at least 320 wide): 3 data rows, 3 header rows;
		// every data text of a column wrapped at one width, headers longer than it rewrapped
		assertEquals("Actividad | Cuota\nmensual\nen pesos | Máx.\ntrab.", texts(t, -1));
		assertEquals("Elaborador-vendedor de\nalimentos y bebidas no\nalcohólicas | 1\u00a0250.00 | 12", texts(t, 0));
		assertEquals("Reparador de equipos\neléctricos y\nelectrónicos | 350.00 | 3", texts(t, 1));
		assertEquals("Peluquero | 200.00 | 2", texts(t, 2));
		assertEquals("Transportista de\npasajeros en vehículo\nligero | 1\u00a0100.00 | 1", texts(t, 3));
		// There are five body rows, 0 to 4; row 4 is used for the cell alignment below.
		assertEquals(5, t._tbldato._body.getChildCount());
		// TEXT columns left, NUMBER right; headers on the bottom, cells centred vertically
		assertEquals(java.util.Arrays.toString(new int[] {HEAD_LEFT, HEAD_RIGHT, HEAD_RIGHT}), java.util.Arrays.toString(gravities(t, -1)));
		assertEquals(java.util.Arrays.toString(new int[] {CELL_LEFT, CELL_RIGHT, CELL_RIGHT}), java.util.Arrays.toString(gravities(t, 4)));
		// every text fits its cell: no line wrapped again, all lines inside the row height
		for (int r = -1; r < 5; r++)
			for (int c = 0; c < 3; c++) {
				TextView v = cell(t, r, c);
				// A line count equal to the number of explicit breaks means the view wrapped
				// nothing by itself.
				assertEquals(v.getText().toString(), v.getText().toString().split("\n").length, v.getLayout().getLineCount());
				assertTrue(v.getText().toString(), v.getLayout().getHeight() <= v.getHeight());
				assertEquals(16f, v.getTextSize(), 0.01f);
			}
		// narrower than the screen: the spare width is spread, the grid fills the width
		assertEquals(320, shownWidth(t));
		// layout: the grid fills the screen below the bar; colours of the scheme
		int[] k = main._gancolor;
		assertEquals(t._actionbar.getObject().getBottom(), t._tbldato._base.getTop());
		assertEquals(t._activity.getHeight(), t._tbldato._base.getBottom());
		assertEquals(k[8], bg(t._actionbar.getObject()));
		assertEquals(k[9], bg(t._pnlstatusbar.getObject()));
		assertEquals(k[7], bg(cell(t, -1, 0)));
		assertEquals(0xFFFFFFFF, cell(t, -1, 0).getCurrentTextColor());
		assertEquals(k[0], bg(cell(t, 1, 0)));
		assertEquals(k[5], bg(row(t, 1)));
		// a tap marks its row and cell
		cell(t, 2, 1).performClick();
		// After the tap on row 2, column 1, the row's other cells take k[2] and the tapped cell
		// takes k[3].
		assertEquals(k[2], bg(cell(t, 2, 0)));
		assertEquals(k[3], bg(cell(t, 2, 1)));
		// the first display in portrait stored the variant's defaults under "1:V"
		assertEquals("16/3/3", cfg("1:V"));
		assertEquals(null, cfg("1:H"));

		// table 2 is wider than the screen: automatic widths kept, the grid scrolls sideways
		norma n = norma.mostCurrent;
		back(t);
		t = openFrom(n, 6);
		assertEquals("Provincia | Inmueble | Mínima | Máxima", texts(t, -1));
		assertEquals("La Habana | Habitación con baño\nindependiente | 800.00 | 3\u00a0600.00", texts(t, 1));
		assertEquals(java.util.Arrays.toString(new int[] {CELL_LEFT, CELL_LEFT, CELL_RIGHT, CELL_RIGHT}), java.util.Arrays.toString(gravities(t, 0)));
		// The grid is wider than the 320 screen, so the horizontal scroll view can move right.
		assertTrue(shownWidth(t) > 320);
		assertTrue(t._tbldato._hsv.canScrollHorizontally(1));
		// Table 2 got its own entry, and table 1's is unchanged.
		assertEquals("16/2/3", cfg("2:V"));
		assertEquals("16/3/3", cfg("1:V"));
	}

	@Test
	@Config(qualifiers = "w1300dp-h700dp")
	public void widerScreensTakeTheVariantThatFitsOrElseTheWidest() throws Exception {
		String[] wide = {"Actividad autorizada | Cuota mensual\n(CUP) | Cantidad máxima de\ntrabajadores contratados",
				"Elaborador-vendedor de alimentos y bebidas no alcohólicas | 1\u00a0250.00 | 12"};
		tabla t = open(5);
		assertEquals(1300, t._activity.getWidth());
		// Ancho 2000 is the narrowest one at least 1300 wide: 1 data row, 2 header rows
		assertEquals(wide[0], texts(t, -1));
		assertEquals(wide[1], texts(t, 0));
		assertEquals(1300, shownWidth(t));
		// landscape: its own entry
		assertEquals("16/1/2", cfg("1:H"));
		assertEquals(null, cfg("1:V"));

		// none is 2100 wide: the widest one
		norma n = norma.mostCurrent;
		back(t);
		// The new qualifiers apply to the next activity opened from the same norma.
		RuntimeEnvironment.setQualifiers("w2100dp-h800dp");
		t = openFrom(n, 5);
		assertEquals(2100, t._activity.getWidth());
		assertEquals(wide[0], texts(t, -1));
		assertEquals(wide[1], texts(t, 0));
		// The widest variant is also spread to fill 2100.
		assertEquals(2100, shownWidth(t));
	}

	@Test
	public void acceptedSettingsAreClampedStoredAndKeptAcrossRuns() throws Exception {
		tabla t = open(5);
		// the dialog shows the entry in use; size above 40, rows text that doesn't parse, header rows 0
		assertEquals("16/3/3", settings(t, DialogInterface.BUTTON_POSITIVE, "50", "x", "0"));
		assertEquals("40/3/1", cfg("1:V"));
		// redrawn: one header row, data still wrapped in three, size 40, rows scroll down too
		assertEquals("Actividad | Cuota mensual en pesos | Máx. trab.", texts(t, -1));
		assertEquals("Elaborador-vendedor de\nalimentos y bebidas no\nalcohólicas | 1\u00a0250.00 | 12", texts(t, 0));
		assertEquals(40f, cell(t, 0, 0).getTextSize(), 0.01f);
		assertTrue(cell(t, 0, 0).getLayout().getHeight() <= cell(t, 0, 0).getHeight());
		// At size 40 the grid is taller and wider than the screen, so both scroll views can move.
		assertTrue(t._tbldato._sv.canScrollVertically(1));
		assertTrue(t._tbldato._hsv.canScrollHorizontally(1));

		// a new run of the app shows the table with the stored settings
		Host.newProcess();
		t = open(5);
		assertEquals("40/3/1", cfg("1:V"));
		assertEquals("Actividad | Cuota mensual en pesos | Máx. trab.", texts(t, -1));
		assertEquals(40f, cell(t, 0, 0).getTextSize(), 0.01f);
		// size below 8, decimals truncated
		assertEquals("40/3/1", settings(t, DialogInterface.BUTTON_POSITIVE, "7.9", "1.5", "2"));
		assertEquals("8/1/2", cfg("1:V"));
		// With one data row, the long text stays on a single line.
		assertEquals("Elaborador-vendedor de alimentos y bebidas no alcohólicas | 1\u00a0250.00 | 12", texts(t, 0));
		assertEquals(8f, cell(t, 0, 0).getTextSize(), 0.01f);
	}

	@Test
	public void cancelKeepsTheSettingsAndResetGoesBackToTheVariant() throws Exception {
		tabla t = open(5);
		settings(t, DialogInterface.BUTTON_POSITIVE, "20", "1", "1");
		assertEquals("20/1/1", cfg("1:V"));
		// BUTTON_NEUTRAL cancels: the typed 30/2/2 is neither stored nor shown.
		assertEquals("20/1/1", settings(t, DialogInterface.BUTTON_NEUTRAL, "30", "2", "2"));
		assertEquals("20/1/1", cfg("1:V"));
		assertEquals(20f, cell(t, 0, 0).getTextSize(), 0.01f);
		assertEquals("Actividad | Cuota mensual en pesos | Máx. trab.", texts(t, -1));
		// "Restablecer" drops the entry; the redraw stores the variant's defaults again
		assertEquals("20/1/1", settings(t, DialogInterface.BUTTON_NEGATIVE, "30", "2", "2"));
		assertEquals("16/3/3", cfg("1:V"));
		assertEquals(16f, cell(t, 0, 0).getTextSize(), 0.01f);
		assertEquals("Actividad | Cuota\nmensual\nen pesos | Máx.\ntrab.", texts(t, -1));
	}
}
