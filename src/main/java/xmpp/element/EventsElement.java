/*
 * Abstract element base holding a list of LocationRecord events.
 */
package xmpp.element;

import app.tracker.data.LocationRecord;

import base.BaseGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EventsElement extends BaseGroup {

	public List<LocationRecord> mEvents = new ArrayList<>();

	public EventsElement(String name, String namespace) {
		super(name, namespace);
	}

	/**
	 * Returns an unmodifiable snapshot: later changes to mEvents don't show in it, and it can't be
	 * edited.
	 */
	public List<LocationRecord> getEvents() {
		List<LocationRecord> copy = new ArrayList<>(mEvents);
		return Collections.unmodifiableList(copy);
	}
}
