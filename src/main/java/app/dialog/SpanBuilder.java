/*
 * Builds a styled copy of a text from an ordered list of items. Each search starts where the last
 * matched item ended, so a repeated word is matched in turn. A null text is styled as an empty
 * string.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Styles parts of a text: each item's size, colour and weight where it next occurs after the
 * previous item (items name the parts in text order), else where it first occurs.
 */
public class SpanBuilder {

    public static SpannableStringBuilder build(Context context, String text, List<SpanItem> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String plain = builder.toString();
        int from = 0;
        for (SpanItem item : items) {
            // Items with null or empty text are skipped and do not move the search position.
            if (item.text == null || item.text.isEmpty()) {
                continue;
            }
            int start = plain.indexOf(item.text, from);
            if (start < 0) {
                // Falls back to the first occurrence. In text "a b" with items "b" then "a", "b"
                // ends at 3 and no "a" follows, so position 0 is styled.
                start = plain.indexOf(item.text);
            }
            if (start < 0) {
                // A text found nowhere leaves the item unstyled and the search position unchanged.
                continue;
            }
            int end = start + item.text.length();
            from = end;
            builder.setSpan(new AbsoluteSizeSpan(item.sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static class SpanItem {
        private final String text;
        private final int sizePx;
        private final int color;
        private final boolean bold;

        public SpanItem(String text, int sizePx, int color, boolean bold) {
            this.text = text;
            this.sizePx = sizePx;
            this.color = color;
            this.bold = bold;
        }
    }
}
