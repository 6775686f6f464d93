package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
		assertEquals(2, a._lvdato._getsize());
		String first = Host.texts((android.view.View) a._lvdato._getpanel(0).getObject());
		assertTrue(first, first.contains("Resolución 104") && first.contains("09/07/2019"));
		assertEquals(a._gancolor[8], ((android.graphics.drawable.ColorDrawable) a._actionbar.getObject().getBackground()).getColor());
		// the store holds the defaults the other screens read without a check
		assertEquals(16, starter._kvs._get("TamañoLetra"));
		assertEquals(0, starter._kvs._get("Provincia"));
		assertEquals(0, ((Map.MyMap) starter._kvs._get("Lista comentario")).size());

		((android.view.View) a._lvdato._getpanel(1).getObject().getParent()).performClick();
		Host.idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(norma.class.getName(), i.getComponent().getClassName());
		assertEquals(2, main._gnidnorma);
	}
}
