// Stand-in for the RichString library: styled text as Android spans. A token marks both ends of
// a styled stretch ("a {B}bold{B} word"); the tokens are removed and the span applied between them.
package anywheresoftware.b4a.agraham.richstring;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import java.util.ArrayList;

public class RichStringBuilder {
	public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
		public final int STYLE_BOLD = Typeface.BOLD;
		public final int STYLE_ITALIC = Typeface.ITALIC;

		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		public int getLength() {
			return getObject().length();
		}

		private void span(Object what, int start, int end) {
			getObject().setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public void Color(int color, int start, int end) {
			span(new ForegroundColorSpan(color), start, end);
		}

		public void Underscore(int start, int end) {
			span(new UnderlineSpan(), start, end);
		}

		public void Style(int style, int start, int end) {
			span(new StyleSpan(style), start, end);
		}

		/** Removes each pair of tokens and spans a new copy of the style between them. */
		void tokens(String token, SpanFactory f) {
			SpannableStringBuilder sb = getObject();
			int open;
			while ((open = sb.toString().indexOf(token)) >= 0) {
				sb.delete(open, open + token.length());
				int close = sb.toString().indexOf(token, open);
				if (close < 0)
					break;
				sb.delete(close, close + token.length());
				if (close > open)
					span(f.create(), open, close);
			}
		}

		public void Style2(final int style, String token) {
			tokens(token, () -> new StyleSpan(style));
		}

		public void Underscore2(String token) {
			tokens(token, UnderlineSpan::new);
		}

		public void Color2(final int color, String token) {
			tokens(token, () -> new ForegroundColorSpan(color));
		}

		public void TypefaceCustom2(final Typeface typeface, String token) {
			tokens(token, () -> new TypefaceSpan(typeface));
		}
	}

	interface SpanFactory {
		Object create();
	}

	/**
	 * Applies registered tokens in one go. Token kinds: 0 background colour, 1 text colour,
	 * 3 strikethrough, 4 style (value: Typeface style), 7 typeface (value: a name, "fontawesome" for
	 * the asset font), 8 underline.
	 */
	public static class RichStringFormatter {
		private final ArrayList<Object[]> tokens = new ArrayList<Object[]>();

		public void Initialize(String delimiters) {
			tokens.clear();
		}

		public void AddToken(String token, int kind, String value) {
			tokens.add(new Object[] {token, kind, value});
		}

		/** The second argument is not used by this stand-in. */
		public RichString Format(CharSequence text, int flags) {
			RichString rs = new RichString();
			rs.Initialize(text);
			for (Object[] t : tokens) {
				final String value = (String) t[2];
				switch ((Integer) t[1]) {
				case 0:
					rs.tokens((String) t[0], () -> new BackgroundColorSpan((int) Long.parseLong(value)));
					break;
				case 1:
					rs.Color2((int) Long.parseLong(value), (String) t[0]);
					break;
				case 3:
					rs.tokens((String) t[0], StrikethroughSpan::new);
					break;
				case 4:
					rs.Style2(Integer.parseInt(value), (String) t[0]);
					break;
				case 7:
					rs.TypefaceCustom2(value.equals("fontawesome") ? TypefaceWrapper.getFONTAWESOME() : Typeface.create(value, Typeface.NORMAL),
							(String) t[0]);
					break;
				case 8:
					rs.Underscore2((String) t[0]);
					break;
				}
			}
			return rs;
		}
	}
}
