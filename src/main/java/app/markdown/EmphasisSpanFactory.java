/*
 * Creates a new EmphasisSpan from the configuration's theme on each call; the render properties
 * play no part.
 */
package app.markdown;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.EmphasisSpan;

public final class EmphasisSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new EmphasisSpan(configuration.theme);
    }
}
