/*
 * Creates a new BlockQuoteSpan from the configuration's theme on each call; the render properties
 * are ignored.
 */
package app.markdown;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.BlockQuoteSpan;

public final class BlockQuoteSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new BlockQuoteSpan(configuration.theme);
    }
}
