// Stand-in for the toolkit runtime's cross-platform view wrapper (any view).
package anywheresoftware.b4a.objects;

import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
}
