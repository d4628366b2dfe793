package com.xycoding.richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.xycoding.richtext.typeface.IStyleSpan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the xycoding rich-text library (served only on JitPack). Parses text marked up
 * with tags, e.g. "&lt;b&gt;1&lt;/b&gt;/5", and applies the spans registered for each tag to the
 * text it encloses. Tags nest; unknown tags are dropped from the text.
 */
public class RichText {
    private final Map<String, List<IStyleSpan<?>>> mSpans;

    private RichText(Map<String, List<IStyleSpan<?>>> spans) {
        mSpans = spans;
    }

    public Spanned parse(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Deque<Object[]> open = new ArrayDeque<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int close = c == '<' ? text.indexOf('>', i) : -1;
            if (close < 0) {
                out.append(c);
                i++;
                continue;
            }
            String tag = text.substring(i + 1, close);
            if (tag.startsWith("/")) {
                String name = tag.substring(1);
                if (!open.isEmpty() && name.equals(open.peek()[0])) {
                    Object[] start = open.pop();
                    apply(out, name, (Integer) start[1], out.length());
                }
            } else {
                open.push(new Object[]{tag, out.length()});
            }
            i = close + 1;
        }
        return out;
    }

    private void apply(SpannableStringBuilder out, String tag, int start, int end) {
        List<IStyleSpan<?>> spans = mSpans.get(tag);
        if (spans == null || start >= end) {
            return;
        }
        for (IStyleSpan<?> span : spans) {
            out.setSpan(span.getStyleSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class Builder {
        private final Map<String, List<IStyleSpan<?>>> mSpans = new HashMap<>();

        public Builder addBlockTypeSpan(IStyleSpan<?> span, String... tags) {
            for (String tag : tags) {
                List<IStyleSpan<?>> list = mSpans.get(tag);
                if (list == null) {
                    list = new ArrayList<>();
                    mSpans.put(tag, list);
                }
                list.add(span);
            }
            return this;
        }

        public RichText build() {
            return new RichText(mSpans);
        }
    }
}
