/*
 * Adds automatic link detection to markdown rendering: plain text is scanned for web addresses,
 * email addresses and phone numbers, and each match is rendered as a markdown link would be.
 * LinkifyPlugin appends one visitor to the MarkdownPlugin. LinkifyVisitor runs detection on a copy
 * of the text, then maps each found span back by offset and renders it with the renderer
 * registered for Link nodes. ExtendedLinkifyVisitor replaces detection below API 28 with its own
 * matching, overlap resolution and span placement. Because useExtendedLinkify is false, this
 * plugin builds the basic visitor.
 */
package markdown.links;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import io.noties.markwon.core.CoreProps;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.commonmark.node.Link;

import plugins.MarkdownPlugin;

import render.RenderProperties;

import spans.ActionContext;
import spans.ActionEvent;
import spans.NodeRenderer;
import spans.NodeStore;
import spans.RenderState;
import spans.SpanBuilder;
import spans.TextNode;
import spans.TextViewAction;

import textlinks.LinkComparators;
import textlinks.LinkifyHelper;

import textpatterns.LinkPatterns;

public final class LinkifyPlugin extends TextViewAction {

    public final int linkifyMask;
    public final boolean useExtendedLinkify;

    public LinkifyPlugin() {
        linkifyMask = Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS;
        useExtendedLinkify = false;
    }

    @Override
    public final void addVisitor(ActionEvent.Builder builder) {
        // The casts require the builder to be an ActionContext holding a MarkdownPlugin; the
        // visitor is appended to the list, not swapped for an earlier one.
        final MarkdownPlugin plugin = (MarkdownPlugin) ((ActionContext) builder).getPlugin();
        plugin.visitors.add(useExtendedLinkify
                ? new ExtendedLinkifyVisitor(linkifyMask)
                : new LinkifyVisitor(linkifyMask));
    }

    public static class LinkifyVisitor implements MarkdownPlugin.Visitor {

        public final int linkMask;

        public LinkifyVisitor(int linkMask) {
            this.linkMask = linkMask;
        }

        @Override
        public final void renderText(TextNode textNode, String content, int startSpanBound) {
            final RenderState renderState = (RenderState) textNode;
            // Links use the same renderer as markdown Link nodes; when none is registered, the
            // text gets no links.
            final NodeRenderer renderer = ((NodeStore) renderState.nodes.renderers).getRenderer(Link.class);
            if (renderer == null) {
                return;
            }

            // Detection runs on a copy, so only the URLs and offsets found there reach the output,
            // through the span builder.
            final SpannableStringBuilder spannable = new SpannableStringBuilder(content);

            if (linkify(spannable, linkMask)) {

                final URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
                if (spans == null
                        || spans.length == 0) {
                    return;
                }

                final RenderProperties renderProperties = renderState.renderProperties;
                final SpanBuilder spanBuilder = renderState.spanBuilder;

                for (URLSpan span : spans) {

                    // Passes this match's URL along with the shared render properties, which the
                    // render call below also receives.
                    CoreProps.e.b(renderProperties, span.getURL());

                    final Object node = renderer.render(renderState.nodes, renderProperties);
                    // Offsets in the copy start at zero, so adding startSpanBound puts each link
                    // at its place in the full output; for example, a URL at 4..20 in text
                    // starting at 100 is applied at 104..120.
                    SpanBuilder.applySpan(
                            spanBuilder,
                            node,
                            spannable.getSpanStart(span) + startSpanBound,
                            spannable.getSpanEnd(span) + startSpanBound);
                }
            }
        }

        // extensible method
        public boolean linkify(Spannable spannable, int linkifyMask) {
            // The platform method returns true only when it added at least one link.
            return Linkify.addLinks(spannable, linkifyMask);
        }
    }

    /**
     * Extended to support other matchers
     *
     * @see Linkify#addLinks(Spannable, int)
     */
    public static final class ExtendedLinkifyVisitor extends LinkifyVisitor {

        public ExtendedLinkifyVisitor(int linkMask) {
            super(linkMask);
        }

        @Override
        public final boolean linkify(Spannable spannable, int linkifyMask) {

            /*
             * From API 28 the platform implementation is used
             */
            if (Build.VERSION.SDK_INT >= 28) {
                return Linkify.addLinks(spannable, linkifyMask);
            }

            // A zero mask adds nothing and leaves existing spans in place.
            if (linkifyMask == 0) {
                return false;
            }

            final SpannableStringBuilder builder = (SpannableStringBuilder) spannable;
            final URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);

            // Existing URLSpans are dropped first, so after this point the text holds only the
            // spans this method adds.
            for (int i = spans.length - 1; i >= 0; i--) {
                builder.removeSpan(spans[i]);
            }

            // Phone numbers use the platform matcher, which attaches URLSpans straight to the
            // text; those spans are gathered into the list further down.
            if ((linkifyMask & Linkify.PHONE_NUMBERS) != 0) {
                Linkify.addLinks(spannable, Linkify.PHONE_NUMBERS);
            }

            final List<LinkifyHelper.LinkSpec> links = new ArrayList<>();

            if ((linkifyMask & Linkify.WEB_URLS) != 0) {
                // Web and email matches are kept only as LinkSpecs; their URLSpans are set after
                // overlaps are resolved.
                LinkifyHelper.addPatternLinks(
                        links,
                        spannable,
                        LinkPatterns.WEB_URL,
                        new String[]{"http://", "https://", "rtsp://"},
                        Linkify.sUrlMatchFilter
                );
            }

            if ((linkifyMask & Linkify.EMAIL_ADDRESSES) != 0) {
                LinkifyHelper.addPatternLinks(
                        links,
                        spannable,
                        LinkPatterns.EMAIL_ADDRESS,
                        new String[]{"mailto:"},
                        null
                );
            }

            if ((linkifyMask & Linkify.MAP_ADDRESSES) != 0) {
                // Searches a shrinking remainder: each found address is cut off, and base tracks
                // where the remainder begins in the full text; for example, with an address at
                // 3..7 the spec spans 3..7, base becomes 7, and the next search starts after it.
                String content = spannable.toString();
                int base = 0;
                try {
                    while (true) {
                        final String address = LinkifyHelper.findNextAddress(content);
                        if (address == null) {
                            break;
                        }

                        final int start = content.indexOf(address);
                        if (start < 0) {
                            break;
                        }

                        final int end = start + address.length();
                        final LinkifyHelper.LinkSpec spec = new LinkifyHelper.LinkSpec();
                        spec.start = start + base;
                        base += end;
                        spec.end = base;

                        content = content.substring(end);
                        String query;
                        try {
                            // If encoding fails, this address is skipped, but the remainder has
                            // already moved past it.
                            query = URLEncoder.encode(address, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            continue;
                        }

                        // A geo URI at 0,0 carries the encoded address as its query.
                        spec.url = "geo:0,0?q=" + query;
                        links.add(spec);
                    }
                } catch (UnsupportedOperationException ignored) {
                }
            }

            // Spans already in the text, such as the phone links, keep a reference to their span
            // so they can be removed if they lose an overlap.
            for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                final LinkifyHelper.LinkSpec spec = new LinkifyHelper.LinkSpec();
                spec.span = span;
                spec.start = builder.getSpanStart(span);
                spec.end = builder.getSpanEnd(span);
                links.add(spec);
            }

            // The overlap pass below compares only neighbouring entries in this sorted order.
            Collections.sort(links, LinkComparators.ORDER);

            int size = links.size();
            int i = 0;

            // When a starts no later than b and overlaps it, b is dropped if a contains it or is
            // longer, and a is dropped if it is shorter; equal lengths keep both. After a removal,
            // i stays put so the survivor meets its next neighbour; for example, a at 0..10 and b
            // at 5..12 have lengths 10 and 7, so b is removed.
            while (i + 1 < size) {
                final LinkifyHelper.LinkSpec a = links.get(i);
                final LinkifyHelper.LinkSpec b = links.get(i + 1);
                int remove = -1;

                if ((a.start <= b.start) && (a.end > b.start)) {
                    if (b.end <= a.end) {
                        remove = i + 1;
                    } else if ((a.end - a.start) > (b.end - b.start)) {
                        remove = i + 1;
                    } else if ((a.end - a.start) < (b.end - b.start)) {
                        remove = i;
                    }
                }

                if (remove != -1) {
                    final URLSpan existingSpan = links.get(remove).span;
                    // An entry built from an existing span is already attached, so its span must
                    // leave the text as well as the list.
                    if (existingSpan != null) {
                        builder.removeSpan(existingSpan);
                    }
                    links.remove(remove);
                    size--;
                } else {
                    i++;
                }
            }

            if (links.size() != 0) {
                for (LinkifyHelper.LinkSpec link : links) {
                    // Entries with a span are already in the text; only the others get a new
                    // URLSpan over their range.
                    if (link.span == null) {
                        final String url = link.url;
                        final int start = link.start;
                        final int end = link.end;
                        final URLSpan urlSpan = new URLSpan(url);
                        builder.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Returns true whenever any link survives, kept phone spans included.
                return true;
            }

            return false;
        }
    }
}
