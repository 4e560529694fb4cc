/*
 * Abstract element base holding the data of one case action: group id, case id and timestamp, plus
 * an action attribute and a category and code that start at 0 until set.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class CaseActionElement extends BaseGroup {

	private static final Integer CATEGORY_STROKE = 0;
	private static final Integer CODE_TPA = CATEGORY_STROKE;

	private static final String ACTION_ADD = "add";
	private static final String ACTION_ATTR_NAME = "action";
	private static final String CATEGORY_FIELD_NAME = "category";
	private static final String CODE_FIELD_NAME = "code";
	private static final String GROUP_ID_FIELD_NAME = "groupid";
	private static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";
	private static final String TIME_STAMP_FIELD_NAME = "timestamp";

	public String mGroupId;
	public String mCaseId;
	public Long mTimeStamp;

	/**
	 * Starts as "add"; there is no setter here, so any other value has to be assigned to the
	 * public field.
	 */
	public String mAttr = ACTION_ADD;
	public Integer mCategory = CATEGORY_STROKE;
	public Integer mCode = CODE_TPA;

	public CaseActionElement(String name, String namespace) {
		super(name, namespace);
	}

	public void setCaseId(String caseId) {
		mCaseId = caseId;
	}

	public void setCategory(int category) {
		mCategory = category;
	}

	public void setCode(int code) {
		mCode = code;
	}

	public void setGroupId(String groupId) {
		mGroupId = groupId;
	}

	public void setTimeStamp(Long timeStamp) {
		mTimeStamp = timeStamp;
	}

    public String getGroupId() {
        return mGroupId;
    }

    public String getCaseId() {
        return mCaseId;
    }

    /**
     * Unboxes mCode, so a null assigned directly to the public field makes this throw
     * NullPointerException; the same holds for getCategory.
     */
    public int getCode() {
        return mCode;
    }

    public int getCategory() {
        return mCategory;
    }

    /**
     * Null until setTimeStamp is called.
     */
    public Long getTimeStamp() {
        return mTimeStamp;
    }
}
