/*
 * Creates a new ThematicBreakSpan on each call; neither the configuration nor the render
 * properties are used.
 */
package app.markdown;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.ThematicBreakSpan;

public final class ThematicBreakSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new ThematicBreakSpan();
    }
}
