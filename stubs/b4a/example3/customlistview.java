// Stand-in for the CustomListView class module (b4a.example3.customlistview), written from the app's calls: a vertical ScrollView of item panels, each with a value.
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class customlistview {
	public BA ba;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public Object _mcallback = null;
	public String _meventname = "";
	/** The root view: a ScrollView holding a vertical LinearLayout of item containers. */
	public ScrollView _sv = null;
	public LinearLayout _content = null;

	private static class Item {
		BALayout container;
		View panel;
		Object value;
	}

	private final ArrayList<Item> items = new ArrayList<Item>();
	private boolean rangePosted;
	private int lastFirst = -1, lastLast = -1;
	/** Scroll position asked for before the list was laid out; applied by the next layout pass. */
	private int pendingScroll = -1;

	private final Runnable rangeCheck = new Runnable() {
		public void run() {
			rangePosted = false;
			if (items.isEmpty())
				return;
			int[] r = visibleRange();
			if (r[0] == lastFirst && r[1] == lastLast)
				return;
			lastFirst = r[0];
			lastLast = r[1];
			if (ba.subExists(_meventname + "_visiblerangechanged"))
				ba.raiseEvent(customlistview.this, _meventname + "_visiblerangechanged", r[0], r[1]);
		}
	};

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		ba = _ba;
		_mcallback = _callback;
		_meventname = _eventname.toLowerCase(BA.cul);
		return "";
	}

	/** Builds the list inside the designer's placeholder, at the placeholder's size. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
		final ViewGroup base = (ViewGroup) _base;
		Context ctx = base.getContext();
		_sv = new ScrollView(ctx) {
			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				super.onLayout(changed, l, t, r, b);
				if (pendingScroll >= 0) {
					int y = pendingScroll;
					pendingScroll = -1;
					scrollTo(0, y);
				}
			}

			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				postRangeCheck();
			}
		};
		_content = new LinearLayout(ctx);
		_content.setOrientation(LinearLayout.VERTICAL);
		_sv.addView(_content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The root carries absolute layout params with its numeric size, so _asview().getWidth() is
		// right at once; a placeholder that is no absolute layout gets a filling one in between.
		ViewGroup holder = base;
		if (!(base instanceof AbsoluteLayout)) {
			holder = new BALayout(ctx);
			base.addView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		holder.addView(_sv, new BALayout.LayoutParams(0, 0, size(base, true), size(base, false)));
		base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				setSize(r - l, b - t);
			}
		});
		return "";
	}

	private static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
	}

	/** Follows the placeholder's size: the root and every item panel take the new width. */
	private void setSize(int width, int height) {
		ViewGroup.LayoutParams lp = _sv.getLayoutParams();
		if (lp.width == width && lp.height == height)
			return;
		lp.width = width;
		lp.height = height;
		_sv.setLayoutParams(lp);
		for (Item it : items) {
			ViewGroup.LayoutParams p = it.panel.getLayoutParams();
			p.width = width;
			it.panel.setLayoutParams(p);
		}
		postRangeCheck();
	}

	private int listWidth() {
		return size(_sv, true);
	}

	private int viewportHeight() {
		return size(_sv, false);
	}

	private static int itemHeight(Item it) {
		return it.container.getLayoutParams().height;
	}

	/** Adds the panel as the last item: it fills a container as wide as the list and as tall as the panel. */
	public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
		final Item it = new Item();
		it.panel = _pnl.getObject();
		it.value = _value;
		int h = size(it.panel, false);
		if (it.panel.getParent() instanceof ViewGroup)
			((ViewGroup) it.panel.getParent()).removeView(it.panel);
		it.container = new BALayout(_sv.getContext());
		it.container.addView(it.panel, new BALayout.LayoutParams(0, 0, listWidth(), h));
		it.container.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int i = items.indexOf(it);
				if (i >= 0)
					ba.raiseEvent(customlistview.this, _meventname + "_itemclick", i, it.value);
			}
		});
		if (ba.subExists(_meventname + "_itemlongclick"))
			it.container.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					int i = items.indexOf(it);
					if (i >= 0)
						ba.raiseEvent(customlistview.this, _meventname + "_itemlongclick", i, it.value);
					return true;
				}
			});
		_content.addView(it.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
		items.add(it);
		postRangeCheck();
		return "";
	}

	public String _clear() throws Exception {
		_content.removeAllViews();
		items.clear();
		lastFirst = lastLast = -1;
		pendingScroll = -1;
		_sv.scrollTo(0, 0);
		postRangeCheck();
		return "";
	}

	public int _getsize() throws Exception {
		return items.size();
	}

	public B4XViewWrapper _getpanel(int _index) throws Exception {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.get(_index).panel);
	}

	public Object _getvalue(int _index) throws Exception {
		return items.get(_index).value;
	}

	/** Sets the item's height (its container and its panel). */
	public String _resizeitem(int _index, int _itemheight) throws Exception {
		Item it = items.get(_index);
		ViewGroup.LayoutParams lp = it.container.getLayoutParams();
		lp.height = _itemheight;
		it.container.setLayoutParams(lp);
		ViewGroup.LayoutParams p = it.panel.getLayoutParams();
		p.height = _itemheight;
		it.panel.setLayoutParams(p);
		postRangeCheck();
		return "";
	}

	/** Scrolls so that the item is at the top (as far as the content allows). */
	public String _jumptoitem(int _index) throws Exception {
		if (items.isEmpty())
			return "";
		_index = Math.max(0, Math.min(_index, items.size() - 1));
		int top = 0;
		for (int i = 0; i < _index; i++)
			top += itemHeight(items.get(i));
		// before the first layout (or with items added since) the content is not tall enough yet
		// for scrollTo, so the next layout pass applies it
		if (!_sv.isLaidOut() || _sv.isLayoutRequested() || _content.isLayoutRequested()) {
			pendingScroll = top;
			_sv.requestLayout();
		} else
			_sv.scrollTo(0, top);
		postRangeCheck();
		return "";
	}

	public B4XViewWrapper _asview() throws Exception {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _sv);
	}

	public int _getfirstvisibleindex() throws Exception {
		return items.isEmpty() ? 0 : visibleRange()[0];
	}

	/**
	 * First and last item that show in the viewport, from the scroll position (or the one waiting
	 * for the next layout) and the items' layout heights, so it works before any layout pass.
	 */
	private int[] visibleRange() {
		int total = 0;
		for (Item it : items)
			total += itemHeight(it);
		int vh = viewportHeight();
		int y = pendingScroll >= 0 ? pendingScroll : _sv.getScrollY();
		y = Math.max(0, Math.min(y, total - vh));
		int first = -1, last = -1, top = 0;
		for (int i = 0; i < items.size(); i++) {
			int bottom = top + itemHeight(items.get(i));
			if (top >= y + vh && first >= 0)
				break;
			if (bottom > y || i == items.size() - 1) {
				if (first < 0)
					first = i;
				last = i;
			}
			top = bottom;
		}
		return new int[] {first, last};
	}

	private void postRangeCheck() {
		if (!rangePosted) {
			rangePosted = true;
			BA.handler.post(rangeCheck);
		}
	}
}
