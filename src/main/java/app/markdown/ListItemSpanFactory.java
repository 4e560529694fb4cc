/*
 * Picks the list item span by item type. Bullet items get a BulletListItemSpan with their level,
 * and all other items get an OrderedListItemSpan with a number label.
 */
package app.markdown;

import io.noties.markwon.core.CoreProps;

import render.RenderProperties;

import spans.SpanConfiguration;
import spans.SpanCreator;
import spans.style.BulletListItemSpan;
import spans.style.OrderedListItemSpan;

public final class ListItemSpanFactory implements SpanCreator {
    @Override
    public Object create(SpanConfiguration configuration, RenderProperties render) {
        final Object span;
        // The comparison is by identity, so any value other than BULLET, null included, goes to
        // the ordered branch.
        if (CoreProps.LIST_ITEM_TYPE.a(render) == CoreProps.ListItemType.BULLET) {
            span = new BulletListItemSpan(configuration.theme, CoreProps.BULLET_LIST_ITEM_LEVEL.a(render).intValue());
        } else {
            // Ordered items are numbered "N." followed by a non-breaking space.
            final String number = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.a(render)) + ".\u00A0";
            span = new OrderedListItemSpan(configuration.theme, number);
        }
        return span;
    }
}
