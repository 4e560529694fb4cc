/*
 * Abstract element base holding an ER case id and a number, both null until set, with their
 * attribute names as public constants.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class ErCaseElement extends BaseGroup {

	public static final String ATTRIBUTE_NUMBER = "number";
	public static final String ATTRIBUTE_ERCASE_ID = "emgcaseid";

	public String mERCaseId;
	public Integer mNumber;

	public ErCaseElement(String name, String namespace) {
		super(name, namespace);
	}

	public void setERcaseId(String emgcaseId) {
		mERCaseId = emgcaseId;
	}

	public void setNumber(Integer number) {
		mNumber = number;
	}
}
