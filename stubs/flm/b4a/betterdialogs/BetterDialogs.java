// Stand-in for the BetterDialogs library's custom dialog: a modal dialog around the app's panel,
// returning the button pressed (DialogResponse values); back raises <event>_backkeypressed, and
// unless that sub returns true the dialog closes as cancelled.
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
	public static class CustomDlgParams {
		String title = "", positive = "", cancel = "", negative = "";
		int titleHeight, bodyWidth, bodyHeight, duration;
		View body;

		public void Initialize() {
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleHeight(int height) {
			titleHeight = height;
		}

		public void setDialogBody(View body) {
			this.body = body;
		}

		public void setBodyWidth(int width) {
			bodyWidth = width;
		}

		public void setBodyHeight(int height) {
			bodyHeight = height;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setPositiveButton(String text) {
			positive = text;
		}

		public void setCancelButton(String text) {
			cancel = text;
		}

		public void setNegativeButton(String text) {
			negative = text;
		}
	}

	public static int CustomDialog(final CustomDlgParams p, String eventName, final BA ba) {
		final Msgbox.Result r = new Msgbox.Result();
		final String backEvent = eventName.toLowerCase(BA.cul) + "_backkeypressed";
		FrameLayout frame = new FrameLayout(ba.context);
		if (p.body.getParent() != null)
			((ViewGroup) p.body.getParent()).removeView(p.body);
		frame.addView(p.body, new FrameLayout.LayoutParams(p.bodyWidth, p.bodyHeight, Gravity.CENTER_HORIZONTAL));
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(p.title).setView(frame).setCancelable(false);
		Msgbox.buttons(b, p.positive, p.cancel, p.negative, r);
		b.setOnKeyListener((d, keyCode, event) -> {
			if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP)
				return false;
			if (!Boolean.TRUE.equals(ba.raiseEvent(null, backEvent)))
				r.which = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
			return true;
		});
		final AlertDialog d = b.create();
		// the window fits the body's width (or the buttons' row, when wider), not the theme's minimum
		// share of the screen
		d.setOnShowListener(x -> {
			View decor = d.getWindow().getDecorView(), bar = (View) d.getButton(AlertDialog.BUTTON_POSITIVE).getParent();
			bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			d.getWindow().setLayout(Math.max(p.bodyWidth, bar.getMeasuredWidth()) + decor.getPaddingLeft() + decor.getPaddingRight(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		});
		return Msgbox.showModal(d, r);
	}
}
