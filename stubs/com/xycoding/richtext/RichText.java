/*
 * Stand-in for the richtext library (com.xycoding.richtext), which no registry serves: turns text
 * with tags such as "<c>terms</c>" into styled text. Each registered tag gets the spans of its
 * style factories over the text it encloses; the tags themselves are dropped. Tags may nest;
 * unregistered tags are dropped the same way, and a "<" that starts no tag stays as it is.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText {
    private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z0-9_\\-]+)>");

    private final Map<String, List<IStyleSpan<?>>> blockSpans;

    private RichText(Map<String, List<IStyleSpan<?>>> blockSpans) {
        this.blockSpans = blockSpans;
    }

    public Spanned parse(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        Deque<Object[]> open = new ArrayDeque<>();
        Matcher m = TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            last = m.end();
            String name = m.group(2);
            if (m.group(1).isEmpty()) {
                open.push(new Object[]{name, out.length()});
                continue;
            }
            Object[] start = null;
            for (Object[] o : open) {
                if (o[0].equals(name)) {
                    start = o;
                    break;
                }
            }
            if (start == null) {
                continue;
            }
            while (!open.isEmpty() && open.peek() != start) {
                open.pop();
            }
            open.pop();
            apply(out, name, (Integer) start[1], out.length());
        }
        out.append(text, last, text.length());
        return out;
    }

    private void apply(SpannableStringBuilder out, String tag, int start, int end) {
        List<IStyleSpan<?>> spans = blockSpans.get(tag);
        if (spans == null || start >= end) {
            return;
        }
        for (IStyleSpan<?> factory : spans) {
            Object span = factory.getStyleSpan();
            if (span != null) {
                out.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static class Builder {
        private final Map<String, List<IStyleSpan<?>>> blockSpans = new HashMap<>();

        public Builder addBlockTypeSpan(IStyleSpan<?> span, String... tags) {
            for (String tag : tags) {
                List<IStyleSpan<?>> list = blockSpans.get(tag);
                if (list == null) {
                    list = new ArrayList<>();
                    blockSpans.put(tag, list);
                }
                list.add(span);
            }
            return this;
        }

        public RichText build() {
            return new RichText(new HashMap<>(blockSpans));
        }
    }
}
