/*
 * Builds an EmgCase model from the case_update group extension of an incoming Message and presents
 * it as a payload. Every field is copied once in the constructor, and getBody serializes the
 * stored model with SerializationUtils each time it is called. getExtension returns the extension
 * as received, and the name and type are fixed strings with no stream.
 */
package message.payload;

import animation.factory.SerializationUtils;

import app.emergency.EmgCaseDetails;

import java.io.InputStream;

import jp.co.prirevia.joindatabase.model.EmgCase;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class CaseUpdatePayload implements ExtensionPayload {
    public EmgCaseDetails updateExtension;
    public EmgCase emgCase;

    public CaseUpdatePayload(Message message) {
        // This extension must be present as EmgCaseDetails; otherwise the cast fails with
        // ClassCastException or the copying below fails with NullPointerException.
        this.updateExtension = (EmgCaseDetails) message.getExtension("case_update", "xmpp:join:group");
        emgCase = new EmgCase();
        emgCase.setEmgCaseId(updateExtension.getId());
        emgCase.setTenantName(updateExtension.getTenantName());
        emgCase.setTenantId(updateExtension.getTenantId());
        // Fields map one to one apart from naming: the tenant permission feeds setPermission and
        // the case type feeds setEmgType.
        emgCase.setPermission(updateExtension.getTenantPermission());
        emgCase.setGroupId(updateExtension.getGroupId());
        emgCase.setGroupName(updateExtension.getGroupName());
        emgCase.setPatientId(updateExtension.getPatientId());
        emgCase.setEmgType(updateExtension.getEmCaseType());
        emgCase.setSex(updateExtension.getSex());
        emgCase.setWeight(updateExtension.getWeight());
        emgCase.setAge(updateExtension.getAge());
        emgCase.setPatientType(updateExtension.getPatientType());
        emgCase.setNihss(updateExtension.getNihss());
        emgCase.setContact(updateExtension.getContact());
        emgCase.setOnSet(updateExtension.getOnSet());
        emgCase.setTimestamp(updateExtension.getTimestamp());
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getBody() {
        return SerializationUtils.serialize(emgCase);
    }

    @Override
    public final String getName() {
        return "case_update";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.updateExtension;
    }

    @Override
    public final String getType() {
        return "case/update";
    }
}
