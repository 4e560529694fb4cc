/*
 * Extends the EmgCase model with one extra string, a host group id, which is stored and returned
 * unchanged alongside the inherited case data.
 */
package jp.co.prirevia.xmpp.asmack.packetextension;

import jp.co.prirevia.joindatabase.model.EmgCase;

public class EmgCaseTransfer extends EmgCase
{
    private static final long serialVersionUID = 1L;

    private String mHostGroupId;

    public String getHostGroupId()
    {
        return mHostGroupId;
    }

    public void setHostGroupId(String hostGroupId)
    {
        this.mHostGroupId = hostGroupId;
    }
}
