// Stand-in for the toolkit runtime's StringUtils: the height the TextView itself lays the text out
// to at the view's width.
package anywheresoftware.b4a.objects;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getWidth();
		CharSequence shown = view.getText();
		boolean other = !TextUtils.equals(text, shown);
		if (other)
			view.setText(text);
		view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, width), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		if (other)
			view.setText(shown);
		return view.getMeasuredHeight();
	}
}
