/*
 * Attaches a colour span and a bold span to each match of NUMBER, changing the given Spannable in
 * place.
 */
package app.dialog;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows each number of a text (such as 12 or 0.35) in bold orange. */
public class NumberHighlighter {

    /**
     * A decimal needs digits on both sides of the dot: in v1.5x the match is 1.5, while 3. matches
     * only 3.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(?:\\.\\d+)?");
    private static final int COLOR = 0xFFFA6400;

    public void highlight(Spannable text) {
        Matcher matcher = NUMBER.matcher(text);
        while (matcher.find()) {
            // Each match gets new span objects, because setting an already attached span again
            // would move it rather than add it.
            text.setSpan(new ForegroundColorSpan(COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
