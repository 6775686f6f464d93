// Stand-in for the toolkit runtime's keywords (anywheresoftware.b4a.keywords.Common), written from
// the calls the app makes: constants, conversions, dialogs that raise events, Sleep and Wait For.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Bit Bit = new Bit();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final Regex Regex = new Regex();

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static void ExitApplication() {
		System.exit(0);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			b.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.activityBA() != null ? ba.activityBA().context : BA.applicationContext;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (c == BA.applicationContext)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/** Resumes the sub after the delay, from the message loop. */
	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	/**
	 * The sender argument is not used in this stub, so whoever raises the event resumes the sub;
	 * the toolkit's Wait For with a sender filter resumes only for that sender.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub);
	}

	private static AlertDialog.Builder builder(BA ba, CharSequence title) {
		BA activityBA = ba.activityBA();
		return new AlertDialog.Builder(activityBA.context).setTitle(title);
	}

	private static Object show(AlertDialog.Builder b, boolean cancelable) {
		AlertDialog d = b.setCancelable(cancelable).create();
		d.setCanceledOnTouchOutside(cancelable);
		Msgbox.track(d);
		d.show();
		return d;
	}

	/** Shows the message; the button pressed is raised as msgbox_result (DialogResponse values). */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(null, "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = builder(ba, title).setMessage(message);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.activityBA().context.getResources(), icon.getObject()));
		Msgbox.buttons(b, positive, cancel, negative, l);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(null, "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		return show(b, cancelable);
	}

	/** Shows a pick list; the index picked, or DialogResponse.CANCEL, is raised as inputlist_result. */
	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		CharSequence[] entries = new CharSequence[items.getSize()];
		for (int i = 0; i < entries.length; i++)
			entries[i] = BA.ObjectToCharSequence(items.Get(i));
		AlertDialog.Builder b = builder(ba, title).setSingleChoiceItems(entries, checkedItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				ba.raiseEvent(null, "inputlist_result", which);
			}
		});
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(null, "inputlist_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		return show(b, cancelable);
	}
}
