package exam;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;

/** Model of an IQ of the app's own XMPP services; SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class ExamQueryResponseElement extends BaseGroup {
    public List<jp.co.prirevia.xmpp.exam.element.MedicalRecordElement> mExams = new ArrayList<>();

    public ExamQueryResponseElement(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    public List<jp.co.prirevia.xmpp.exam.element.MedicalRecordElement> getExams() {
        return mExams;
    }
}
