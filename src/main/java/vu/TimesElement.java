/*
 * Abstract base group that stores BiomonitorTimeElement entries and exposes them as a read-only
 * list of IBiomonitorTime.
 */
package vu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.BaseGroup;
import jp.co.prirevia.xmpp.biomonitor.BiomonitorTimeElement;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime;

public abstract class TimesElement extends BaseGroup {

    public List<BiomonitorTimeElement> mTimes = new ArrayList<>();

    public TimesElement(final String namespace, final String elementName) {
        super(namespace, elementName);
    }

    /**
     * The returned list is a fresh copy, so later edits to mTimes do not reach callers who already
     * hold it.
     */
    public List<IBiomonitorTime> getTimes() {
        return Collections.unmodifiableList(new ArrayList<IBiomonitorTime>(mTimes));
    }
}
