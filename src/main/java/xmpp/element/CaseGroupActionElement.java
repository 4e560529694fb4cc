/*
 * Abstract element base for a case action tied to a group. It holds group and case ids, an action
 * attribute starting as "add", and a category and code starting at 0, with setters only.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class CaseGroupActionElement extends BaseGroup {

	private static final Integer CATEGORY_STROKE = 0;
	private static final Integer CODE_TPA = CATEGORY_STROKE;

	private static final String ACTION_ADD = "add";
	private static final String ACTION_ATTR_NAME = "action";
	private static final String CATEGORY_FIELD_NAME = "category";
	private static final String CODE_FIELD_NAME = "code";
	private static final String GROUP_ID_FIELD_NAME = "groupid";
	private static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";

	public String mGroupId;
	public String mCaseId;

	public String mAttr = ACTION_ADD;
	public Integer mCategory = CATEGORY_STROKE;
	public Integer mCode = CODE_TPA;

	public CaseGroupActionElement(String name, String namespace) {
		super(name, namespace);
	}

	public void setCaseId(String caseId) {
		mCaseId = caseId;
	}

	public void setCategory(int category) {
		mCategory = category;
	}

	/**
	 * Takes an int and autoboxes it, so this setter can never make the Integer field null.
	 */
	public void setCode(int code) {
		mCode = code;
	}

	public void setGroupId(String groupId) {
		mGroupId = groupId;
	}
}
