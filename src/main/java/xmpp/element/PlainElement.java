/*
 * Abstract element base that adds nothing to BaseGroup beyond its constructor.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class PlainElement extends BaseGroup {

	public PlainElement(String name, String namespace) {
		super(name, namespace);
	}
}
