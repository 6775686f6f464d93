/*
 * Builds a scrollable grid of TextView cells inside a placeholder view and keeps its look in step
 * with the public style fields. _initialize builds the view tree once, and _designercreateview
 * attaches it to the placeholder and follows the placeholder's size. _initializetable must run
 * before the header, rows or widths are set, because it sizes every per-column array. Each setter
 * stores its value and calls refresh, which lays out the header and every body row again through
 * layoutRow, while _addrow lays out only its new row. cellClick writes the selection indices that
 * layoutRow reads when it picks colours.
 */
package bridalio.normastcp2020;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * Class module "table": the grid that tabla shows (custom view built by the layout loader in the
 * placeholder tblDato). A header row stays at the top and scrolls sideways with the body; the data
 * rows scroll both ways (a vertical ScrollView inside a HorizontalScrollView). Each cell is a
 * TextView. A column width is the pitch of the grid: the cell plus the line to its right; a row
 * height likewise includes the line below it. Lines between cells show the table colour. Rows
 * alternate: even rows (0, 2, ...) a lighter variant of the row colour (halfway to white), odd
 * rows the row colour itself. A tap marks its row with the selected row colour and its cell with
 * the selected cell colour.
 */
@SuppressWarnings("deprecation")
public class table {
public BA _ba = null;
public ViewGroup _base = null;
public LinearLayout _root = null;
public HorizontalScrollView _hsv = null;
public LinearLayout _content = null;
public LinearLayout _headerrow = null;
public ScrollView _sv = null;
public LinearLayout _body = null;
/**
 * Length of every per-column array and of each stored row once _initializetable has run; it is
 * zero before that, so a row added earlier gets no cells.
 */
public int _numberofcolumns = 0;
/**
 * Passed unchanged to TextView.setTextSize, which reads it as sp, both for every cell and for the
 * width probe.
 */
public float _textsize = 14;
public int _textcolor = Color.BLACK;
public int _headercolor = Color.GRAY;
public int _headertextcolor = Color.WHITE;
public int _rowcolor1 = Color.WHITE;
public int _rowcolor2 = Color.LTGRAY;
public int _selectedrowcolor = 0xFF94BDE6;
public int _selectedcellcolor = 0xFF5B9BD5;
public int _tablecolor = Color.DKGRAY;
/**
 * Rebuilt with length _numberofcolumns by _initializetable; the setters copy into these arrays, so
 * extra values are dropped and a short array leaves the remaining columns as they were.
 */
public String[] _header = new String[0];
public int[] _headeralignments = new int[0];
public int[] _cellalignments = new int[0];
public int[] _columnwidths = new int[0];
public int _headerheight = 0;
public int _rowheight = 0;
/**
 * Grid line thickness in px, at least 1; it is the right and bottom margin of each cell, and the
 * row's table-coloured background shows through it.
 */
public int _linewidth = 1;
public int _padding = 0;
/**
 * One padded String[] per added row, kept in the same order as the children of _body, so a row
 * index means the same in both.
 */
public ArrayList<String[]> _rows = new ArrayList<String[]>();
/**
 * -1 for no selection, otherwise a child index into _body; _selectedcolumn is a child index into
 * that row.
 */
public int _selectedrow = -1;
public int _selectedcolumn = -1;

/**
 * Nesting is _root > _hsv > _content (vertical: _headerrow above _sv), with _sv > _body; header
 * and body share one horizontally scrolled column, and only _sv scrolls vertically.
 */
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
	this._ba = _ba;
	float density = _ba.context.getResources().getDisplayMetrics().density;
	// With density 2.625 this gives a 3 px line, 11 px padding and 79 px rows; with density 0.75
	// the line is still 1 px.
	_linewidth = Math.max(1, Math.round(density));
	_padding = Math.round(4 * density);
	_headerheight = _rowheight = Math.round(30 * density);
	_root = new LinearLayout(_ba.context);
	_hsv = new HorizontalScrollView(_ba.context);
	// Stretches _content to at least the scroll view's width when the columns are narrower than
	// it.
	_hsv.setFillViewport(true);
	_content = new LinearLayout(_ba.context);
	_content.setOrientation(LinearLayout.VERTICAL);
	_headerrow = new LinearLayout(_ba.context);
	_sv = new ScrollView(_ba.context);
	_body = new LinearLayout(_ba.context);
	_body.setOrientation(LinearLayout.VERTICAL);
	_sv.addView(_body, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	_content.addView(_headerrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _headerheight));
	// A zero height with weight 1 gives _sv all the height left below the header, so the body
	// scrolls inside it instead of growing.
	_content.addView(_sv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
	_hsv.addView(_content, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	_root.addView(_hsv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	return "";
}

public String _designercreateview(Object _base, anywheresoftware.b4a.objects.LabelWrapper _lbl, anywheresoftware.b4a.objects.collections.Map _props) throws Exception {
	// Accepts either the placeholder view or a B4A wrapper around it.
	if (_base instanceof AbsObjectWrapper)
		_base = ((AbsObjectWrapper<?>) _base).getObject();
	this._base = (ViewGroup) _base;
	// _root goes at the top-left with the placeholder's current size, which can be 0 before the
	// first layout (see _getwidth).
	this._base.addView(_root, new AbsoluteLayout.LayoutParams(_getwidth(), baseHeight(), 0, 0));
	// The designer script may size the placeholder later: the grid follows it.
	this._base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
		public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
			final ViewGroup.LayoutParams lp = _root.getLayoutParams();
			// Only a real change of the placeholder's size touches _root's params, so an ordinary
			// relayout leaves them alone.
			if (lp.width != r - l || lp.height != b - t) {
				lp.width = r - l;
				lp.height = b - t;
				// The new params are posted so that they are applied after the current layout
				// pass, not inside it.
				v.post(new Runnable() { public void run() { _root.setLayoutParams(lp); } });
			}
		}
	});
	return "";
}

/** The third argument true shows only the header row (the body is hidden). */
public String _initializetable(int _numberofcolumns, int _cellalignment, boolean _headeronly) throws Exception {
	// Every column starts 100 dp wide, and the header and cells get the given gravity; then all
	// rows and the selection are dropped and both scroll views return to the origin.
	this._numberofcolumns = _numberofcolumns;
	_header = filled(new String[_numberofcolumns], "");
	_headeralignments = filled(_numberofcolumns, _cellalignment);
	_cellalignments = filled(_numberofcolumns, _cellalignment);
	_columnwidths = filled(_numberofcolumns, Math.round(100 * _ba.context.getResources().getDisplayMetrics().density));
	_rows.clear();
	_selectedrow = _selectedcolumn = -1;
	_body.removeAllViews();
	_sv.setVisibility(_headeronly ? View.GONE : View.VISIBLE);
	_sv.scrollTo(0, 0);
	_hsv.scrollTo(0, 0);
	// Builds the header cells for the new column count; its refresh also lays out the body, which
	// is now empty.
	_setheader(_header);
	return "";
}

/**
 * Each setter stores the value and calls refresh, so the change shows at once on the header and
 * every row; several setters in a row lay out the grid once per call.
 */
public String _settextsize(int _sp) throws Exception { _textsize = _sp; refresh(); return ""; }
public String _setheadercolor(int _color) throws Exception { _headercolor = _color; refresh(); return ""; }
public String _setheadertextcolor(int _color) throws Exception { _headertextcolor = _color; refresh(); return ""; }
public String _setselectedrowcolor(int _color) throws Exception { _selectedrowcolor = _color; refresh(); return ""; }
public String _setselectedcellcolor(int _color) throws Exception { _selectedcellcolor = _color; refresh(); return ""; }
public String _settablecolor(int _color) throws Exception { _tablecolor = _color; refresh(); return ""; }
public String _setheaderheight(int _height) throws Exception { _headerheight = _height; refresh(); return ""; }
public String _setrowheight(int _height) throws Exception { _rowheight = _height; refresh(); return ""; }
/**
 * Values are Gravity flags for TextView.setGravity; an array shorter than the column count changes
 * only the leading columns.
 */
public String _setheaderalignments(int[] _gravities) throws Exception { copy(_gravities, _headeralignments); refresh(); return ""; }
public String _setcellalignments(int[] _gravities) throws Exception { copy(_gravities, _cellalignments); refresh(); return ""; }
/** The grid neither sorts nor formats, so the types change nothing; alignment comes from the alignments. */
public String _setcolumndatatypes(String[] _types) throws Exception { return ""; }
/**
 * Widths are pitches in px that include the line to the right of the cell.
 */
public String _setcolumnswidths(int[] _widths) throws Exception { copy(_widths, _columnwidths); refresh(); return ""; }
/**
 * Returns a copy, so a caller can only change the widths through _setcolumnswidths, which also
 * refreshes.
 */
public int[] _getcolumnwidths() throws Exception { return _columnwidths.clone(); }

/** Odd rows take the colour, even rows a lighter variant (halfway to white). */
public String _setrowcolor2(int _color) throws Exception {
	_rowcolor2 = _color;
	// Each channel is averaged with 255 and the alpha is kept: 0xFF808080 (128 per channel) gives
	// (128 + 255) / 2 = 191, so even rows become 0xFFBFBFBF.
	_rowcolor1 = Color.argb(Color.alpha(_color), (Color.red(_color) + 255) / 2, (Color.green(_color) + 255) / 2, (Color.blue(_color) + 255) / 2);
	refresh();
	return "";
}

public String _setheader(String[] _texts) throws Exception {
	// Takes at most _numberofcolumns texts, and missing or null entries become empty; new cells
	// are made each time, so the header always has exactly one child per column, which layoutRow
	// needs when it indexes _columnwidths.
	_header = filled(new String[_numberofcolumns], "");
	copy(_texts, _header);
	_headerrow.removeAllViews();
	for (int i = 0; i < _numberofcolumns; i++)
		_headerrow.addView(newCell(_header[i]));
	refresh();
	return "";
}

public String _addrow(String[] _values) throws Exception {
	// The stored copy is padded to the column count, so _setautomaticwidths can read r[c] for
	// every column.
	String[] values = filled(new String[_numberofcolumns], "");
	copy(_values, values);
	_rows.add(values);
	LinearLayout row = new LinearLayout(_ba.context);
	for (int i = 0; i < _numberofcolumns; i++) {
		TextView cell = newCell(values[i]);
		cell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { cellClick(v); }
		});
		row.addView(cell);
	}
	_body.addView(row);
	// Only the new row is laid out; its index is the last position in _rows, which gives it the
	// same stripe refresh would.
	layoutRow(row, _rowheight, false, _rows.size() - 1);
	return "";
}

/** Each column as wide as its widest line (header and cells) at the text size, plus padding and line. */
public String _setautomaticwidths() throws Exception {
	// A temporary TextView at the current text size supplies the paint, so the measurements use
	// the cells' typeface and scaled size.
	TextView probe = new TextView(_ba.context);
	probe.setTextSize(_textsize);
	TextPaint paint = probe.getPaint();
	for (int c = 0; c < _numberofcolumns; c++) {
		float max = widest(paint, _header[c]);
		for (String[] r : _rows)
			max = Math.max(max, widest(paint, r[c]));
		_columnwidths[c] = (int) Math.ceil(max) + 2 * _padding + _linewidth + 1;
	}
	refresh();
	return "";
}

/** The table view's width in px: the placeholder's layout width, else its laid-out width. */
public int _getwidth() throws Exception {
	// _base is null until _designercreateview has run.
	if (_base == null)
		return 0;
	ViewGroup.LayoutParams lp = _base.getLayoutParams();
	// A negative layout width (MATCH_PARENT or WRAP_CONTENT) is not a size, so the laid-out width
	// is used instead; that width is 0 before the first layout.
	return lp instanceof AbsoluteLayout.LayoutParams && lp.width >= 0 ? lp.width : _base.getWidth();
}

/** Scrolls vertically so that the row is at the top. */
public String _jumptorow(int _row) throws Exception {
	// Every row is _rowheight tall, so row 7 with 79 px rows scrolls to 553; the index is clamped
	// to the stored rows, and with no rows the offset is 0.
	final int y = Math.max(0, Math.min(_row, _rows.size() - 1)) * _rowheight;
	_sv.scrollTo(0, y);
	// ScrollView clamps scrollTo to the content height it has measured so far, so the posted
	// repeat reaches the offset once pending layout has run.
	_sv.post(new Runnable() { public void run() { _sv.scrollTo(0, y); } });
	return "";
}

private int baseHeight() {
	ViewGroup.LayoutParams lp = _base.getLayoutParams();
	// Same rule as _getwidth for the height; it is called only after _base has been set.
	return lp instanceof AbsoluteLayout.LayoutParams && lp.height >= 0 ? lp.height : _base.getHeight();
}

/**
 * Cells may wrap onto several lines and get horizontal padding only; size, colours and gravity are
 * set later by layoutRow.
 */
private TextView newCell(String text) {
	TextView cell = new TextView(_ba.context);
	cell.setText(text);
	cell.setSingleLine(false);
	cell.setPadding(_padding, 0, _padding, 0);
	return cell;
}

/** Sizes, colours and aligns one row's cells; row -1 is the header. */
private void layoutRow(LinearLayout row, int height, boolean header, int index) {
	row.setBackgroundColor(_tablecolor);
	// The row is as wide as the sum of the pitches, and its table-coloured background is what
	// shows in the cell margins.
	row.setLayoutParams(new LinearLayout.LayoutParams(totalWidth(), height));
	// A selected row takes the selected colour before the stripe is applied: row 4 gets _rowcolor1
	// and row 5 gets _rowcolor2. The header passes -1, and the value is unused for it because
	// header cells take the header colour.
	int rowColor = index == _selectedrow ? _selectedrowcolor : index % 2 == 0 ? _rowcolor1 : _rowcolor2;
	for (int c = 0; c < row.getChildCount(); c++) {
		TextView cell = (TextView) row.getChildAt(c);
		// Each cell is its pitch minus the line, and the right margin adds the line back: a 114 px
		// pitch with a 3 px line gives a 111 px cell plus a 3 px margin. The bottom margin exposes
		// the line below. The max keeps a pitch narrower than the line at 0.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.max(0, _columnwidths[c] - _linewidth), ViewGroup.LayoutParams.MATCH_PARENT);
		lp.rightMargin = lp.bottomMargin = _linewidth;
		cell.setLayoutParams(lp);
		cell.setTextSize(_textsize);
		cell.setGravity(header ? _headeralignments[c] : _cellalignments[c]);
		cell.setTextColor(header ? _headertextcolor : _textcolor);
		cell.setBackgroundColor(header ? _headercolor
				: index == _selectedrow && c == _selectedcolumn ? _selectedcellcolor : rowColor);
	}
}

private void refresh() {
	// _headerrow is null only before _initialize, so a setter called earlier just stores its
	// value.
	if (_headerrow == null)
		return;
	// Body rows are laid out by child index, which matches the _rows index and therefore the
	// stripe.
	layoutRow(_headerrow, _headerheight, true, -1);
	for (int r = 0; r < _body.getChildCount(); r++)
		layoutRow((LinearLayout) _body.getChildAt(r), _rowheight, false, r);
	// Resets the body's width so the vertical scroll view spans the whole grid.
	_body.setLayoutParams(new ScrollView.LayoutParams(totalWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
}

private void cellClick(View v) {
	// The tapped cell's parent is its row, and the two child indices become the new selection.
	LinearLayout row = (LinearLayout) v.getParent();
	int oldRow = _selectedrow;
	_selectedrow = _body.indexOfChild(row);
	_selectedcolumn = row.indexOfChild(v);
	// Only the old row and the new row are laid out again. The bound check skips an old index that
	// is no longer a row, and a second tap in the same row is left to the last call.
	if (oldRow >= 0 && oldRow < _body.getChildCount() && oldRow != _selectedrow)
		layoutRow((LinearLayout) _body.getChildAt(oldRow), _rowheight, false, oldRow);
	layoutRow(row, _rowheight, false, _selectedrow);
}

/**
 * Sum of all column pitches in px; 0 when there are no columns.
 */
private int totalWidth() {
	int w = 0;
	for (int x : _columnwidths)
		w += x;
	return w;
}

/**
 * Texts reaching this method are never null, because the header and the stored rows are padded
 * with empty strings; an empty text measures 0.
 */
private static float widest(TextPaint paint, String text) {
	float max = 0;
	// The -1 limit keeps trailing empty lines, which measure 0 and so never change the result.
	for (String line : text.split("\n", -1))
		max = Math.max(max, paint.measureText(line));
	return max;
}

/**
 * The String version fills the given array in place and returns it; the int version makes a new
 * array of length n.
 */
private static String[] filled(String[] a, String value) { java.util.Arrays.fill(a, value); return a; }
private static int[] filled(int n, int value) { int[] a = new int[n]; java.util.Arrays.fill(a, value); return a; }

/** Copies as many values as both arrays hold; nulls become "". */
private static void copy(Object from, Object to) {
	if (from == null)
		return;
	// Reflection lets one method serve both String[] and int[]; java.lang.reflect.Array.set
	// unboxes Integer values into an int target.
	int n = Math.min(java.lang.reflect.Array.getLength(from), java.lang.reflect.Array.getLength(to));
	for (int i = 0; i < n; i++) {
		Object o = java.lang.reflect.Array.get(from, i);
		java.lang.reflect.Array.set(to, i, o == null ? "" : o);
	}
}
}
