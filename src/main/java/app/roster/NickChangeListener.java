/*
 * Callback that NickChangeTask fires, with no arguments, when a nickname stanza arrives.
 */
package app.roster;

public interface NickChangeListener {
    void onNickChanged();
}
