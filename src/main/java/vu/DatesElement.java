/*
 * Abstract base group that collects date strings and hands out read-only snapshots of them.
 */
package vu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.BaseGroup;

public abstract class DatesElement extends BaseGroup {

    public List<String> mDates = new ArrayList<>();

    public DatesElement(final String parentElement, final String namespace) {
        super(parentElement, namespace);
    }

    /**
     * The list is copied before it is wrapped, so later changes to mDates never show through a
     * list returned earlier.
     */
    public List<String> getDates() {
        return Collections.unmodifiableList(new ArrayList<>(mDates));
    }
}
