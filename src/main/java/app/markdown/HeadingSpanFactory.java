/*
 * Creates a new HeadingSpan from the configuration's theme and a level taken through
 * CoreProps.HEADING_LEVEL for render.
 */
package app.markdown;

import io.noties.markwon.core.CoreProps;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.HeadingSpan;

public final class HeadingSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        // Calling intValue on a null level throws NullPointerException.
        return new HeadingSpan(configuration.theme, CoreProps.HEADING_LEVEL.a(render).intValue());
    }
}
