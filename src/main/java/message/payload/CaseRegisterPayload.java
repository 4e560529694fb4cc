/*
 * Turns the case_register group extension of an incoming Message into an EmgCase model and exposes
 * it as a payload. The constructor copies each field from the extension into a new EmgCase once.
 * getBody serializes that model with SerializationUtils on every call, and getExtension returns
 * the raw extension; the name and type are fixed strings and there is no stream.
 */
package message.payload;

import animation.factory.SerializationUtils;

import app.emergency.EmgCaseFields;

import java.io.InputStream;

import jp.co.prirevia.joindatabase.model.EmgCase;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class CaseRegisterPayload implements ExtensionPayload {
    public EmgCaseFields registerExtension;
    public EmgCase emgCase;

    public CaseRegisterPayload(Message message) {
        // The message must carry this extension as EmgCaseFields; the field copies below
        // dereference it, so a missing extension throws NullPointerException.
        this.registerExtension = (EmgCaseFields) message.getExtension("case_register", "xmpp:join:group");
        emgCase = new EmgCase();
        // The copies are one to one, except that the tenant permission goes to setPermission and
        // the case type to setEmgType.
        emgCase.setEmgCaseId(registerExtension.getId());
        emgCase.setTenantName(registerExtension.getTenantName());
        emgCase.setTenantId(registerExtension.getTenantId());
        emgCase.setPermission(registerExtension.getTenantPermission());
        emgCase.setGroupId(registerExtension.getGroupId());
        emgCase.setGroupName(registerExtension.getGroupName());
        emgCase.setPatientId(registerExtension.getPatientId());
        emgCase.setEmgType(registerExtension.getEmCaseType());
        emgCase.setSex(registerExtension.getSex());
        emgCase.setWeight(registerExtension.getWeight());
        emgCase.setAge(registerExtension.getAge());
        emgCase.setPatientType(registerExtension.getPatientType());
        emgCase.setNihss(registerExtension.getNihss());
        emgCase.setContact(registerExtension.getContact());
        emgCase.setOnSet(registerExtension.getOnSet());
        emgCase.setTimestamp(registerExtension.getTimestamp());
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
        return "case_register";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.registerExtension;
    }

    @Override
    public final String getType() {
        return "case/register";
    }
}
