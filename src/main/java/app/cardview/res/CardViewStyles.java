package app.cardview.res;

/**
 * The known constant references for cardview styles.
 */
public final class CardViewStyles {
    public static final int Base_CardView = 2132017170;

    /**
     * Assigned in the static block, so this is not a compile-time constant inlined elsewhere.
     */
    public static final int CardView;

    public static final int CardView_Dark = 2132017428;

    public static final int CardView_Light = 2132017429;

    static {
        CardView = 2132017427;
    }
}
