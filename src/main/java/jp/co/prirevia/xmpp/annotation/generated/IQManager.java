/*
 * Builds a lookup table from model class names to the generated classes that parse and write those
 * models as XML. Each call of getGeneratedClasses creates and fills a new HashMap, so there is no
 * shared state and no call order to keep. A caller may change the returned map without affecting
 * later calls. Keys are strings, not Class objects: the fully qualified model name followed by the
 * literal text ".class", so a lookup must build that exact text. Values are raw Class objects of
 * the generated subclasses, such as the two element classes below, each of which extends the model
 * named in its key.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each annotated model class to the generated subclass that parses and writes it. Each
 * value's name is the model's simple name, then its package with dots turned into underscores,
 * then a kind suffix (IQ, Extension or Element). For example,
 * jp.co.prirevia.xmpp.user.UserElement maps to
 * UserElement_jp_co_prirevia_xmpp_user_Element.
 * LabTestElement_jp_co_prirevia_xmpp_exam_element_Element extends the model named in its key
 * in the same way.
 */
public final class IQManager {	
	/**
	 * Nothing is cached, so a caller that looks up often should keep the returned map rather than
	 * call this again. The raw Class value type has no bound, so the caller must check or cast the
	 * type before creating an instance. Looking up "jp.co.prirevia.xmpp.user.UserElement.class"
	 * returns UserElement_jp_co_prirevia_xmpp_user_Element.class. Looking up
	 * "jp.co.prirevia.xmpp.user.UserElement", the form Class.getName() gives, finds no entry and
	 * yields null.
	 */
	public static Map<String, Class> getGeneratedClasses() {
		// A HashMap keeps no insertion order, so iterating the result gives entries in hash order,
		// not in the order of the put calls below. If two puts used the same key, the later value
		// would silently replace the earlier one.
		Map<String, Class> objectMap = new HashMap<String, Class>();
		// Entries are not grouped by package or kind. The request and response of one exchange,
		// such as GetBiomonitorsIqRequest here and GetBiomonitorsIqResponse further down, sit far
		// apart, so search for a key before adding it.
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorsIqRequest.class", GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.extension.CaseUpdateExtension.class", CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.element.CaseElement.class", CaseElement_jp_co_prirevia_xmpp_tracker_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCaseIqResponse.class", FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.server.ServerEventExtension.class", ServerEventExtension_jp_co_prirevia_xmpp_server_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.group.extension.GroupInvitationAcceptExtension.class", GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.extension.CaseEventExtension.class", CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.element.CaseLocationEventElement.class", CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.group.extension.GroupAvatarChangeExtension.class", GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension.class);
		// MessageSeqIdExtension and MessageIdExtension, further down, are separate keys with
		// separate generated classes; names that differ by one word still need their own entries.
		objectMap.put("jp.co.prirevia.xmpp.message.extension.MessageSeqIdExtension.class", MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCaseLocationEventsIqResponse.class", FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorUrlIqRequest.class", GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorTimesIqRequest.class", GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.UpdateCaseIqRequest.class", UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		// I18nExtraElement and I18nExtension share the i18n package but are registered with
		// different kind suffixes, Element and Extension, each with its own generated class.
		objectMap.put("jp.co.prirevia.xmpp.i18n.I18nExtraElement.class", I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element.class);
		// The generated MedicalRecordElement subclass reads and writes an element named xca_query
		// with four text children, so the XML name cannot be derived from the model name.
		objectMap.put("jp.co.prirevia.xmpp.exam.element.MedicalRecordElement.class", MedicalRecordElement_jp_co_prirevia_xmpp_exam_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.server.ShortLivedExtension.class", ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.element.PrescriptionElement.class", PrescriptionElement_jp_co_prirevia_xmpp_exam_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.message.iq.FetchMessageHistoryInclusiveIqRequest.class", FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.RegisterCaseProtocolEventIqResponse.class", RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.group.extension.GroupExtension.class", GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetLabTestsIqResponse.class", GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.element.TenantIdElement.class", TenantIdElement_jp_co_prirevia_xmpp_tracker_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.avatar.AvatarUpdateExtension.class", AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.avatar.AvatarElement.class", AvatarElement_jp_co_prirevia_xmpp_avatar_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.group.extension.GroupMemberKickExtension.class", GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.extension.CaseTransferExtension.class", CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.SearchPatientsIqResponse.class", SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorDatesIqRequest.class", GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorsIqResponse.class", GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.SearchPatientsIqRequest.class", SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.RegisterCaseProtocolEventIqRequest.class", RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.element.PatientDetailElement.class", PatientDetailElement_jp_co_prirevia_xmpp_exam_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.RegisterCaseLocationEventIqRequest.class", RegisterCaseLocationEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.user.ContactJidElement.class", ContactJidElement_jp_co_prirevia_xmpp_user_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.message.iq.FetchMessageHistoryIqRequest.class", FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorDatesIqResponse.class", GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.i18n.I18nExtension.class", I18nExtension_jp_co_prirevia_xmpp_i18n_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCaseLocationEventsIqRequest.class", FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetLabTestsIqRequest.class", GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.extension.CaseRegisterExtension.class", CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class);
		// ObservationElement is the type of the obx children collected by the generated
		// LabTestElement class, which creates them through
		// AnnotationParserUtility.getInstanceFor(ObservationElement.class).
		objectMap.put("jp.co.prirevia.xmpp.exam.element.ObservationElement.class", ObservationElement_jp_co_prirevia_xmpp_exam_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.user.GetUsersIqResponse.class", GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCasesIqRequest.class", FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCasesIqResponse.class", FetchCasesIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorTimesIqResponse.class", GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.SearchMedicalRecordsIqRequest.class", SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetPrescriptionsIqResponse.class", GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetMedicalRecordShareIdentifierIqRequest.class", GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.user.GetUsersIqRequest.class", GetUsersIqRequest_jp_co_prirevia_xmpp_user_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.BiomonitorTimeElement.class", BiomonitorTimeElement_jp_co_prirevia_xmpp_biomonitor_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetMedicalRecordShareIdentifierIqResponse.class", GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.BiomonitorElement.class", BiomonitorElement_jp_co_prirevia_xmpp_biomonitor_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.group.extension.GroupNameUpdateExtension.class", GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.message.extension.ReadExtension.class", ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension.class);
		objectMap.put("jp.co.prirevia.xmpp.user.UserJidElement.class", UserJidElement_jp_co_prirevia_xmpp_user_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.GetPrescriptionsIqRequest.class", GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.tracker.iq.FetchCaseIqRequest.class", FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.biomonitor.GetBiomonitorUrlIqResponse.class", GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class);
		objectMap.put("jp.co.prirevia.xmpp.message.extension.MessageIdExtension.class", MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension.class);
		// The generated LabTestElement subclass reads and writes an element named group, not
		// labtest, holding a laboratorygroup text child and any number of obx children.
		objectMap.put("jp.co.prirevia.xmpp.exam.element.LabTestElement.class", LabTestElement_jp_co_prirevia_xmpp_exam_element_Element.class);
		objectMap.put("jp.co.prirevia.xmpp.exam.iq.SearchMedicalRecordsIqResponse.class", SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class);
		// Lookups go by key, so the position of an entry in this list has no effect and a new
		// model can be added anywhere.
		objectMap.put("jp.co.prirevia.xmpp.user.UserElement.class", UserElement_jp_co_prirevia_xmpp_user_Element.class);
		return objectMap;
	}
}
