/*
 * Text buffer that records span objects with absolute ranges on a stack instead of attaching them
 * to characters, and builds a SpannableStringBuilder only when subSequence asks for a slice.
 * Appending a Spanned input first copies its spans, shifted by the current length, and then adds
 * the text; appending a char adds plain text only. subSequence collects the entries that overlap
 * the slice, oldest first, and re-bases them onto the slice.
 */
package spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Appendable text that keeps a stack of spans and applies the ones covering a range
 * when a sub-sequence of it is taken.
 */
public final class SpanBuilder implements Appendable, CharSequence {

    /**
     * push adds to the front, so the head is the newest entry and descendingIterator walks from
     * oldest to newest.
     */
    public final ArrayDeque spanStack = new ArrayDeque(8);
    public final StringBuilder text = new StringBuilder((CharSequence) "");

    public SpanBuilder() {
        copySpans(0, "");
    }

    /**
     * Guard for callers: a null span, an empty or reversed range, or a range outside the text is
     * dropped silently. With length 5, [2,2) and [3,6) are ignored while [0,5) is recorded.
     */
    public static void applySpan(SpanBuilder builder, Object span, int start, int end) {
        if (span == null) return;
        int length = builder.length();
        if (end <= start || start < 0 || end > length) return;
        applySpanOrArray(builder, span, start, end);
    }

    /**
     * Flattens arrays recursively, skipping null elements at any depth. Unlike applySpan it does
     * no range check, so callers must validate the range first.
     */
    public static void applySpanOrArray(SpanBuilder builder, Object span, int start, int end) {

        if (span == null) {
            return;
        }

        if (span.getClass().isArray()) {
            for (Object o : (Object[]) span) {
                applySpanOrArray(builder, o, start, end);
            }
        } else {
            builder.pushSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public final Appendable append(char c) throws IOException {
        text.append(c);
        return this;
    }

    /**
     * Shifts every span of a Spanned input by offset before pushing it; input that is not Spanned
     * adds nothing. With offset 4, a span at [1,3) is stored as [5,7).
     */
    public final void copySpans(int offset, CharSequence text) {
        if (!(text instanceof Spanned)) return;
        Spanned spanned = (Spanned) text;
        boolean isSpanAware = spanned instanceof SpanAwareBuilder;
        int length = spanned.length();
        Object[] spans = spanned.getSpans(0, length, Object.class);
        int count = spans != null ? spans.length : 0;
        if (count > 0)
            // spans of a SpanAwareBuilder are pushed last to first
            if (isSpanAware)
                for (int i = count - 1; i >= 0; i--) {
                    Object span = spans[i];
                    pushSpan(span,
                            spanned.getSpanStart(span) + offset,
                            spanned.getSpanEnd(span) + offset,
                            spanned.getSpanFlags(span));
                }
            else
                for (Object span : spans) {
                    // Pushed in getSpans order, so subSequence later reapplies them in that same
                    // order, while a SpanAwareBuilder's spans come back reversed.
                    pushSpan(span,
                            spanned.getSpanStart(span) + offset,
                            spanned.getSpanEnd(span) + offset,
                            spanned.getSpanFlags(span));
                }
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        int length = length();
        List spansForRange;
        // An empty, reversed or out-of-range request gets no spans. The slice call below then
        // returns empty text for [3,3) and throws for an out-of-bounds or reversed pair, as
        // StringBuilder does.
        if (end <= start || start < 0 || end > length) {
            spansForRange = Collections.emptyList();
        } else if (start == 0 && length == end) {
            // the stack holds the newest span first
            ArrayList all = new ArrayList(this.spanStack);
            Collections.reverse(all);
            spansForRange = Collections.unmodifiableList(all);
        } else {
            ArrayList overlapping = new ArrayList(0);
            Iterator iterator = spanStack.descendingIterator();
            while (iterator.hasNext()) {
                SpanEntry entry = (SpanEntry) iterator.next();
                // Kept if the span starts inside the slice, ends inside it, or covers it. For the
                // range [2,8), [0,3) is kept, but [0,2) and [8,10) are not.
                if ((entry.start >= start && entry.start < end) ||
                        (entry.end <= end && entry.end > start) ||
                        (entry.start < start && entry.end > end))
                    overlapping.add(entry);
            }
            spansForRange = Collections.unmodifiableList(overlapping);
        }

        CharSequence subSequence = text.subSequence(start, end);
        // With no spans the plain slice is returned, so callers cannot rely on getting a Spanned
        // back.
        if (spansForRange.isEmpty())
            return subSequence;

        SpannableStringBuilder result = new SpannableStringBuilder(subSequence);
        int subLength = result.length();
        for (Object entryObj : spansForRange) {
            SpanEntry entry = (SpanEntry) entryObj;
            // Offsets are shifted to the slice and capped at its length. For range [2,8) and span
            // [3,6): spanStart 1, spanEnd min(6, 6-2) = 4.
            int spanStart = Math.max(0, entry.start - start);
            int spanEnd = Math.min(subLength, entry.end - start);
            result.setSpan(entry.span, spanStart, spanEnd, entry.flags);
        }
        return result;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        // Spans are copied before the text so that length() still gives the insertion point.
        // Appending the text first would shift every copied span by the appended length as well.
        copySpans(length(), csq);
        text.append(csq);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        // Slicing first keeps the copied span offsets relative to the appended piece rather than
        // to the whole csq.
        CharSequence subSequence = csq.subSequence(start, end);
        copySpans(length(), subSequence);
        text.append(subSequence);
        return this;
    }

    public final SpanBuilder appendChar(char c) {
        text.append(c);
        return this;
    }

    public final SpanBuilder pushSpan(Object span, int start, int end, int flags) {
        spanStack.push(new SpanEntry(span, start, end, flags));
        return this;
    }

    @Override
    public final char charAt(int i) {
        return text.charAt(i);
    }

    @Override
    public final int length() {
        return text.length();
    }

    @Override
    public final String toString() {
        return text.toString();
    }

    public static final class SpanAwareBuilder extends SpannableStringBuilder {
        public SpanAwareBuilder(CharSequence text) {
            super(text);
        }
    }

    /**
     * One recorded span, with absolute offsets into the builder's full text and its Spanned flags.
     */
    public static final class SpanEntry {

        public final Object span;
        public final int flags;

        public int start;
        public int end;

        public SpanEntry(Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }

    }
}
