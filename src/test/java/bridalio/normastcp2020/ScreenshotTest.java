/*
 * Launches main in a fresh process, draws its whole window into a bitmap with native graphics and
 * saves it as a PNG. It then checks sample pixels against main's colour scheme: the bar's colour
 * near its right end, dark text inside the first list row, and the background colour in that row's
 * corner.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start as a user sees it: main's first screen, written to target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
	@Before
	public void freshProcess() throws Exception {
		Host.newProcess();
	}

	@Test
	public void firstScreenShowsTheNormsInTheSchemeColours() throws Exception {
		main a = Host.launch(main.class).get();
		View decor = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		// The folder comes from the screenshot.dir system property and defaults to target; it must
		// already exist, or the stream cannot be opened.
		File f = new File(System.getProperty("screenshot.dir", "target"), "main.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			assertTrue(b.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("wrote " + f.getAbsolutePath());

		int[] bar = new int[2];
		a._actionbar.getObject().getLocationInWindow(bar);
		// The pixel is sampled two pixels in from the window's right edge and two below the bar's
		// top.
		assertEquals(main._gancolor[8], b.getPixel(decor.getWidth() - 2, bar[1] + 2));
		View row = (View) a._lvdato._getpanel(0).getObject();
		int[] at = new int[2];
		row.getLocationInWindow(at);
		int ink = 0;
		// Counts the pixels in the row's area whose RGB value, read as one number, is below
		// 0x404040.
		for (int y = at[1]; y < at[1] + row.getHeight(); y++)
			for (int x = at[0]; x < at[0] + row.getWidth(); x++)
				if ((b.getPixel(x, y) & 0xFFFFFF) < 0x404040)
					ink++;
		assertTrue("the first norm's text is drawn", ink > 100);
		// The row's bottom-right corner, two pixels in, must show the background colour and not
		// text.
		assertEquals(main._gncolorfondo, b.getPixel(at[0] + row.getWidth() - 2, at[1] + row.getHeight() - 2));
	}
}
