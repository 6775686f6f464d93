/*
 * Calls util's static helpers directly with a null BA and checks their results. These cover date
 * and date-time text rearranged from year-month-day, comma lists of the parts of colon keys, and
 * an elapsed time; malformed input must throw.
 */
package bridalio.normastcp2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import anywheresoftware.b4a.objects.collections.Map;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private static Map keys(String... keys) {
		Map m = new Map();
		m.Initialize();
		for (String k : keys)
			m.Put(k, "x");
		return m;
	}

	/**
	 * Any Exception counts as expected; fail throws an AssertionError, which is not an Exception,
	 * so it is not caught here.
	 */
	private static void expectThrows(ThrowingRunnable r) {
		try {
			r.run();
			fail("expected an exception");
		} catch (Exception expected) {
		}
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	@Test
	public void datesAreRearrangedWithOrWithoutCentury() throws Exception {
		assertEquals("15/03/2020", util._convertirfechatexto(null, "2020-03-15", true));
		assertEquals("15/03/20", util._convertirfechatexto(null, "2020-03-15", false));
		// Seconds are dropped, whether or not the input has them.
		assertEquals("15/03/2020 14:30", util._convertirfechahoratexto(null, "2020-03-15 14:30:00", true));
		assertEquals("15/03/20 14:30", util._convertirfechahoratexto(null, "2020-03-15 14:30", false));
		expectThrows(() -> util._convertirfechatexto(null, "2020-03", true));
		expectThrows(() -> util._convertirfechahoratexto(null, "2020-03-15 14", true));
	}

	@Test
	public void keyListsSplitOnTheColon() throws Exception {
		Map m = keys("3:12", "4:7", "3:5");
		// Keys whose part before the colon is 3 give their parts after it, in the order they were
		// put.
		assertEquals("12,5", util._obtlistadetalle(null, m, 3));
		assertEquals("", util._obtlistadetalle(null, m, 9));
		assertEquals("", util._obtlistadetalle(null, keys(), 3));
		// Duplicates are kept: 3 appears twice.
		assertEquals("3,4,3", util._obtlistanorma(null, m));
		expectThrows(() -> util._obtlistanorma(null, keys("3:1", "sin-separador")));
		expectThrows(() -> util._obtlistadetalle(null, keys("sin-separador"), 3));
	}

	@Test
	public void elapsedTimeIsMinutesSecondsAndMilliseconds() throws Exception {
		// UTC, so that the difference is formatted without a zone offset.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// 126400 - 1000 = 125400 ms, which is 2 min 5.400 s.
		assertEquals("02:05.400", util._tiempotranscurrido(null, 1000, 126400));
		// 5 ms shows as .5, so the milliseconds are not padded.
		assertEquals("00:00.5", util._tiempotranscurrido(null, 0, 5));
	}
}
