/*
 * Test helpers that play the host's part around the app's activities under Robolectric. newProcess
 * resets, through reflection, the static fields the B4A runtime keeps between starts, so each test
 * begins as a new process. launch and follow build activities and then call idle. idle runs the
 * main looper and creates any starter service the app asked for, because Robolectric only records
 * start requests. The remaining helpers find views, collect their texts, tap list items and press
 * dialog buttons.
 */
package bridalio.normastcp2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The host's part in tests: processes, starting activities and the starter service, the message loop, dialog buttons. */
final class Host {
	private Host() {}

	/**
	 * Every activity class whose statics newProcess resets; an activity left off this list keeps
	 * its statics from one test to the next.
	 */
	static final Class<?>[] ACTIVITIES = {main.class, norma.class, tabla.class, lista.class, oficina.class, configuracion.class, comentario.class, modelo.class};

	/**
	 * Writes a static field by name, private ones included; a missing name throws
	 * NoSuchFieldException.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** A new process: the static state a fresh one starts with (Robolectric keeps app statics across tests). */
	static void newProcess() throws Exception {
		for (Class<?> c : ACTIVITIES) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
		set(starter.class, "processBA", null);
		set(ServiceHelper.StarterHelper.class, "starterCreated", false);
		((ArrayList<?>) field(ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
		((ArrayList<?>) field(anywheresoftware.b4a.Msgbox.class, "open")).clear();
		BA.applicationContext = null;
	}

	static Object field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Runs the main looper, clock included, until nothing is left to do soon. */
	static void idle() {
		// Runs 200 ms of looper time, starts the services requested so far, then runs again so
		// that work those services post also runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		startRequestedServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Creates the starter service when the app asked the host to start it. */
	static void startRequestedServices() {
		Intent i;
		// Each recorded start request becomes a newly created starter that receives one start
		// command with flags 0 and start id 1.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			Robolectric.buildService(starter.class, i).create().startCommand(0, 1);
	}

	static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
		// setup takes the activity through create, start, resume and becoming visible.
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		idle();
		return c;
	}

	/** Launches the activity the app started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Takes the next recorded start request and fails unless it targets cls, so started
		// activities must be followed in the order they were started.
		if (i == null || !i.getComponent().getClassName().equals(cls.getName()))
			throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + i);
		ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
		idle();
		return c;
	}

	/** Presses the button of the modal dialog that the next call opens. */
	static void answerModal(final int button) {
		// Posted so that it runs once the next call has shown the dialog.
		BA.handler.post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
	}

	static AlertDialog latestAlert() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null when the latest dialog is not an AlertDialog or has been dismissed, which
		// lets tests check that a dialog closed.
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	/** Texts of the TextViews under the view, in order. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Visits depth first, parent before children; every TextView, buttons and edit fields
		// included, adds one line.
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** A user's tap on a list item. */
	static void tap(b4a.example3.customlistview lv, int i) throws Exception {
		((View) lv._getpanel(i).getObject().getParent()).performClick();
		idle();
	}

	/** The first view of that class in the tree, depth first. */
	static <T extends View> T find(View v, Class<T> cls) {
		// Returns the view itself when it matches, else the first match among its children in
		// order, or null.
		if (cls.isInstance(v))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null)
					return t;
			}
		return null;
	}
}
