/*
 * Creates a new CodeSpan from the configuration's theme on each call, ignoring the render
 * properties.
 */
package app.markdown;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.CodeSpan;

public final class CodeSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        return new CodeSpan(configuration.theme);
    }
}
