/*
 * Abstract base group that stores BiomonitorElement entries and exposes them as a read-only list
 * of IBiomonitor.
 */
package vu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.BaseGroup;
import jp.co.prirevia.xmpp.biomonitor.BiomonitorElement;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor;

public abstract class MonitorsElement extends BaseGroup {

    public List<BiomonitorElement> mMonitors = new ArrayList<>();

    public MonitorsElement(final String namespace, final String elementName) {
        super(namespace, elementName);
    }

    /**
     * The copy widens each element to IBiomonitor and is not affected by later changes to
     * mMonitors.
     */
    public List<IBiomonitor> getMonitors() {
        return Collections.unmodifiableList(new ArrayList<IBiomonitor>(mMonitors));
    }
}
