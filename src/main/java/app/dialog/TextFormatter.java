package app.dialog;

import android.text.SpannableString;

/** A text with the parts a highlighter picks styled. */
public class TextFormatter {

    public static CharSequence format(String text, NumberHighlighter highlighter) {
        SpannableString formatted = new SpannableString(text == null ? "" : text);
        highlighter.highlight(formatted);
        return formatted;
    }
}
