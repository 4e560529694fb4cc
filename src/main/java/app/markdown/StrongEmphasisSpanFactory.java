/*
 * Creates a new StrongEmphasisSpan from the configuration's theme on each call; the render
 * properties are not read.
 */
package app.markdown;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.StrongEmphasisSpan;

public final class StrongEmphasisSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new StrongEmphasisSpan(configuration.theme);
    }
}
