/*
 * Immutable holder for one int value, set once in the constructor and read through density.
 */
package app.bootstrap;

public final class DisplayInfo {
    public final int density;

    public DisplayInfo(int density) {
        this.density = density;
    }
}
