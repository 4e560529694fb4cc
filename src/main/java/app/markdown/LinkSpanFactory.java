/*
 * Creates a new LinkSpan from the theme, the destination taken through CoreProps.LINK_DESTINATION
 * for render, and the configuration's linkResolver.
 */
package app.markdown;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;

public final class LinkSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new LinkSpan(configuration.theme, CoreProps.LINK_DESTINATION.a(render), configuration.linkResolver);
    }
}
