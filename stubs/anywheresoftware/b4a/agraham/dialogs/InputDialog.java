// Stand-in for the Dialogs library's InputDialog and NumberDialog: modal dialogs that return the
// button pressed (DialogResponse values).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "", hint = "";

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	static int show(BA ba, String title, String message, EditText edit, String positive, String cancel, String negative, Bitmap icon) {
		Msgbox.Result r = new Msgbox.Result();
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(edit).setCancelable(false);
		if (message.length() > 0)
			b.setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.buttons(b, positive, cancel, negative, r);
		return Msgbox.showModal(b.create(), r);
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setSingleLine();
		edit.setHint(hint);
		edit.setText(input);
		int result = show(ba, title, message, edit, positive, cancel, negative, icon);
		input = edit.getText().toString();
		return result;
	}

	public static class NumberDialog {
		private int number, digits = 1, decimal;
		private boolean showSign;

		public void setShowSign(boolean showSign) {
			this.showSign = showSign;
		}

		public void setDecimal(int decimal) {
			this.decimal = decimal;
		}

		public void setDigits(int digits) {
			this.digits = digits;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			EditText edit = new EditText(ba.context);
			edit.setSingleLine();
			edit.setInputType(InputType.TYPE_CLASS_NUMBER | (showSign ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0)
					| (decimal > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
			edit.setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(digits + decimal + (decimal > 0 ? 1 : 0) + (showSign ? 1 : 0))});
			edit.setText(String.valueOf(number));
			int result = show(ba, title, "", edit, positive, cancel, negative, icon);
			if (result == anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
				try {
					number = (int) Double.parseDouble(edit.getText().toString());
				} catch (NumberFormatException e) {
					// an empty or unreadable entry keeps the number
				}
			}
			return result;
		}
	}
}
