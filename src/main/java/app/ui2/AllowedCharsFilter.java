/*
 * Drops any typed or pasted character that does not appear in allowedChars. Returning null tells
 * the text view to accept the input unchanged, while a returned sequence replaces the range from
 * start to end.
 */
package app.ui2;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class AllowedCharsFilter implements InputFilter {
	private final String allowedChars;
	public AllowedCharsFilter(String allowedChars) {
		this.allowedChars = allowedChars;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		boolean keepOriginal = true;
		if (source instanceof SpannableStringBuilder) {
			SpannableStringBuilder sb = (SpannableStringBuilder) source;
			// The builder is edited in place. Walking backwards means each delete shifts only
			// characters already checked, so the indices still to visit stay valid.
			for (int i = end - 1; i >= start; i--) {
				char currentChar = source.charAt(i);
				if (!allowedChars.contains(Character.toString(currentChar))) {
					sb.delete(i, i + 1);
					keepOriginal = false;
				}
			}
			if (keepOriginal) {
				return null;
			} else {
				return source;
			}
		} else {
			// Other sources are not changed; a new string is built from the allowed characters
			// only.
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				char currentChar = source.charAt(i);
				if (allowedChars.contains(Character.toString(currentChar))) {
					sb.append(currentChar);
				} else {
					keepOriginal = false;
				}
			}
			if (keepOriginal) {
				return null;
			} else {
				return sb.toString();
			}
		}
	}
}
