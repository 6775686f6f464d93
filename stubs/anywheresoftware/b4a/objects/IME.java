// Stand-in for the toolkit runtime's IME library: hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
	/**
	 * The event name is ignored in this stub, unlike the real IME library, whose Initialize sets
	 * the prefix for its keyboard events.
	 */
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		View focus = ba.activity == null ? null : ba.activity.getCurrentFocus();
		if (focus != null)
			((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}
