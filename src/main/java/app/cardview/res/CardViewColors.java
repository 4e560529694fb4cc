/*
 * Integer resource identifiers for the card view background and shadow colors; two are assigned in
 * the static block and two inline, and all four are fixed once the class loads.
 */
package app.cardview.res;

/**
 * The known constant references for cardview colors.
 */
public final class CardViewColors {
    public static final int cardview_dark_background;

    public static final int cardview_light_background;

    public static final int cardview_shadow_end_color = 2131099706;

    public static final int cardview_shadow_start_color = 2131099707;

    static {
        cardview_dark_background = 2131099704;
        cardview_light_background = 2131099705;
    }
}
