package xmpp.element;

import app.tracker.data.PatientRecord;

import base.BaseGroup;

import patient.PatientRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract element base holding PatientRecord cases.
 */
public abstract class CasesElement extends BaseGroup {
	public List<PatientRecord> mCases = new ArrayList<>();

	public CasesElement(String name, String namespace) {
		super(name, namespace);
	}

	/**
	 * Returns a new mutable list typed as PatientRecordView, so edits to it never touch mCases.
	 */
	public List<PatientRecordView> getCases() {
		return new ArrayList<>(mCases);
	}
}
