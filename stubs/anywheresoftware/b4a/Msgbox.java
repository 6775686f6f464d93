// Stand-in for the toolkit runtime's message-box machinery: dialogs shown by the app are dismissed
// when their activity pauses; modal dialogs run a nested message loop on the main thread until a
// button is pressed, as on a device.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<WeakReference<Dialog>> open = new ArrayList<WeakReference<Dialog>>();

	public static void track(Dialog d) {
		open.add(new WeakReference<Dialog>(d));
	}

	public static void dismiss(boolean onlyTracked) {
		isDismissing = true;
		for (WeakReference<Dialog> w : open) {
			Dialog d = w.get();
			if (d != null && d.isShowing())
				d.dismiss();
		}
		open.clear();
	}

	/** Button listener for showModal: records DialogInterface's button value. */
	public static class Result implements DialogInterface.OnClickListener {
		public int which;

		public void onClick(DialogInterface d, int which) {
			this.which = which;
		}
	}

	/** The toolkit's buttons: cancel is the neutral one (DialogResponse.CANCEL); an empty text shows none. */
	public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
			DialogInterface.OnClickListener l) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		return b;
	}

	/** Shows the dialog and dispatches the main thread's messages until a button is pressed. */
	public static int showModal(Dialog dialog, Result result) {
		track(dialog);
		dialog.show();
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			while (result.which == 0) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (InvocationTargetException e) {
			throw BA.rethrow(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		if (dialog.isShowing())
			dialog.dismiss();
		return result.which;
	}
}
