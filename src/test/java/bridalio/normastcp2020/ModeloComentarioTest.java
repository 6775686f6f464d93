/*
 * Checks two screens reached from a norm's details. Tapping the detail linked to a model opens it
 * in a WebView loaded from the app's assets, and a long press on a detail opens the comment
 * editor. The comment test follows one comment through saving, display under its detail, the count
 * in the preferences, and removal when it is saved empty. Along the way it pauses and resumes the
 * norm controller by hand so that the norm screen rebuilds its rows, as it does when the editor
 * has covered it.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The model screen (modelo) opened from its detail, and the comment editor (comentario) opened by a long press on a detail. */
@RunWith(RobolectricTestRunner.class)
public class ModeloComentarioTest {
	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	/**
	 * Long-presses the item holding panel i by clicking the panel's parent view, then lets the
	 * resulting navigation run through Host.idle.
	 */
	static void longPress(b4a.example3.customlistview lv, int i) throws Exception {
		((View) lv._getpanel(i).getObject().getParent()).performLongClick();
		Host.idle();
	}

	/**
	 * The toolbar's navigation button is an ImageButton child. Every ImageButton found is clicked,
	 * so this relies on the bar holding only that one.
	 */
	static void navigationIcon(androidx.appcompat.widget.Toolbar tb) {
		for (int i = 0; i < tb.getChildCount(); i++)
			if (tb.getChildAt(i) instanceof ImageButton)
				tb.getChildAt(i).performClick();
		Host.idle();
	}

	@Test
	public void aModelOpenedFromItsDetailShowsItsDocument() throws Exception {
		main m = Host.launch(main.class).get();
		Host.tap(m._lvdato, 0);
		norma n = Host.follow(norma.class).get();
		Host.tap(n._lvdato, 6); // QUINTO: ... el modelo que aparece en el Anexo No. 5
		modelo mo = Host.follow(modelo.class).get();
		assertEquals("modelo01", mo.getSupportActionBar().getTitle().toString());
		WebView wv = mo._wvmodelo.getObject();
		// The model id shown as the title also names the HTML asset that is loaded.
		assertEquals("file:///android_asset/modelo01.html", shadowOf(wv).getLastLoadedUrl());
		// its designer script sets the bar's height (the layout's scaling alone leaves 55 here)
		assertEquals(56, mo._actionbar.getObject().getHeight());
		// the document reaches down to the screen's bottom (Robolectric lays no WebView out)
		AbsoluteLayout.LayoutParams doc = (AbsoluteLayout.LayoutParams) wv.getLayoutParams();
		assertEquals(((View) wv.getParent()).getHeight(), doc.y + doc.height);
		try (InputStream in = mo.getAssets().open("modelo01.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Modelo 01"));
		}
		// Both the back key and the navigation icon close the model screen, so the row is tapped
		// again to reopen it for the second check.
		mo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertTrue(mo.isFinishing());

		Host.tap(n._lvdato, 6);
		mo = Host.follow(modelo.class).get();
		navigationIcon(mo._actionbar.getObject());
		assertTrue(mo.isFinishing());
	}

	@Test
	public void aCommentIsWrittenShownInTheNormEditedToEmptyAndGone() throws Exception {
		ActivityController<main> mc = Host.launch(main.class);
		main m = mc.get();
		// Comments appear under their details only while this setting is on, so it is set before
		// the norm opens.
		starter._kvs._put("MostrarComentarioNorma", true);
		// norm 2: detail Id 10 is its IdDetalle 2, the comment's key is "2:2"
		Host.tap(m._lvdato, 1);
		ActivityController<norma> nc = Host.follow(norma.class);
		norma n = nc.get();
		longPress(n._lvdato, 1);
		// The long press stores the detail's IdDetalle, not its row Id, in the static that the
		// editor reads.
		assertEquals(2, main._gnidnormadetalle);
		ActivityController<comentario> cc = Host.follow(comentario.class);
		comentario co = cc.get();
		assertEquals("Detalle 2:2", co.getSupportActionBar().getSubtitle().toString());
		assertEquals("", co._txtcomentario.getText());
		// the designer script puts the text panel under the bar, down to the bottom
		View bar = co._actionbar.getObject(), panel = co._pnldato.getObject();
		assertEquals(bar.getBottom(), panel.getTop());
		assertEquals(((View) panel.getParent()).getHeight(), panel.getBottom());

		co._txtcomentario.getObject().setText("  Falta el modelo de inscripción ");
		// The norm screen is paused before saving so that resuming it after the editor closes
		// rebuilds its rows with the new comment.
		nc.pause();
		// Menu item 1 of the editor saves the comment and closes the editor.
		co._actionbar.getObject().getMenu().performIdentifierAction(1, 0);
		Host.idle();
		assertTrue(co.isFinishing());
		assertEquals("Comentario guardado", ShadowToast.getTextOfLatestToast());
		Map.MyMap comentarios = (Map.MyMap) starter._kvs._get("Lista comentario");
		assertEquals(1, comentarios.size());
		// Surrounding spaces are trimmed before the text is stored under key "2:2".
		assertEquals("Falta el modelo de inscripción", comentarios.get("2:2"));
		cc.pause().stop().destroy();
		nc.resume();
		Host.idle();
		String texto = Host.texts(n._lvdato._getpanel(1).getObject());
		assertTrue(texto, texto.contains("documento de identidad y la autorización emitida.\nComentario:\nFalta el modelo de inscripción"));
		// Only the commented detail gains the comment block.
		assertFalse(Host.texts(n._lvdato._getpanel(0).getObject()).contains("Comentario:"));

		// the preferences count it
		nc.pause();
		navigationIcon(m._actionbar.getObject()); // the side menu
		// Entry 1 of main's side menu leads to the preferences screen.
		Host.tap(m._lvmenu, 1);
		configuracion cf = Host.follow(configuracion.class).get();
		String filas = Host.texts(cf._lvdato._sv);
		// The preference row that deletes all comments shows how many there are, here 1.
		assertTrue(filas, filas.contains("Eliminar todos los comentarios\n1\n"));
		cf.finish();
		nc.resume();
		Host.idle();

		// opened again it shows the comment; saved empty, the comment is gone
		longPress(n._lvdato, 1);
		cc = Host.follow(comentario.class);
		co = cc.get();
		assertEquals("Falta el modelo de inscripción", co._txtcomentario.getText());
		// A text of only spaces counts as empty, so saving it removes the key instead of storing
		// an empty comment.
		co._txtcomentario.getObject().setText(" ");
		nc.pause();
		co._actionbar.getObject().getMenu().performIdentifierAction(1, 0);
		Host.idle();
		assertFalse(((Map.MyMap) starter._kvs._get("Lista comentario")).containsKey("2:2"));
		cc.pause().stop().destroy();
		nc.resume();
		Host.idle();
		assertFalse(Host.texts(n._lvdato._getpanel(1).getObject()).contains("Comentario:"));
	}
}
