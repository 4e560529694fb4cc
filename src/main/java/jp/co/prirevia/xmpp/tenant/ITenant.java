/*
 * Read-only view of a tenant: its id, name, a permission level with three named values, a location
 * with accuracy, and several per-feature permissions returned as boxed values that may be null.
 */
package jp.co.prirevia.xmpp.tenant;

import java.io.Serializable;

public interface ITenant extends Serializable {
    int NO_PERMISSION = 0x0000;
    int READ_PERMISSION = 0x0001;
    int READ_SELECT_PASTE_PERMISSION = 0x0002;

    String getId();
    String getName();
    int getPermission();
    Double getLatitude();
    Double getLongitude();
    Double getAccuracy();
    Integer getEmgCasePermission();
    Integer getMferPermission();
    Integer getHumanBridgePermission();
    Integer getSharePermission();
}
