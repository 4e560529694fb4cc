/*
 * Abstract element base that only adds a settable case id to BaseGroup.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class CaseElement extends BaseGroup {

	public String mCaseId;

	public CaseElement(String name, String namespace) {
		super(name, namespace);
	}

	public void setCaseId(String caseId) {
		mCaseId = caseId;
	}
}
