/*
 * Represents a media share described by the child elements of a media extension. It is built in
 * one of three ways: from an incoming message, from a map of element texts, or from a
 * semicolon-separated key string. buildKey produces the key used as both body and name. The string
 * constructor parses that same layout back, so the two must agree on field order. When the payload
 * is built from a message, the optional service start date and tenant name come from the i18n
 * extras.
 */
package message.payload;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import media.MediaExtension;
import app.xmpp.notification.TemplatedNotification;

public final class MediaPayload implements ExtensionPayload {
    /**
     * Shared builder, created once when the class loads. A configuration failure surfaces as a
     * RuntimeException during class initialisation.
     */
    public static final DocumentBuilder documentBuilder;

    static {
        try {
            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Text of each direct child of the media element, keyed by node name. A repeated name keeps
     * the last text.
     */
    public final HashMap<String, String> elementTexts = new HashMap<>();

    public final MediaExtension mediaExtension;
    public final String shareId;
    public final String tenantId;
    public final String patientId;
    public final String xcaType;
    public final String gender;
    public final String type;
    public String serviceStartDate= null;
    public String tenantName = null;
    public MediaPayload(Message message) throws XmppException {
        // A missing media extension is reported as XmppException. After that, type, shareid,
        // tenantid, patientid, xcatype and gender are each taken from the first element with that
        // tag.
        mediaExtension = (MediaExtension) message.getExtension("media", "xmpp:join:media");
        if (mediaExtension == null)
            throw new XmppException("media extension does not exist.");
        Element mediaElement = mediaExtension.element;

        type = mediaElement.getElementsByTagName("type").item(0).getTextContent();
        Node shareId = mediaElement.getElementsByTagName("shareid").item(0);
        Node tenantId = mediaElement.getElementsByTagName("tenantid").item(0);
        Node patientId = mediaElement.getElementsByTagName("patientid").item(0);
        Node xcaType = mediaElement.getElementsByTagName("xcatype").item(0);
        Node gender = mediaElement.getElementsByTagName("gender").item(0);
        // getChildNodes also returns text and whitespace nodes, which land in elementTexts under
        // the DOM node name #text.
        NodeList nodes = mediaElement.getChildNodes();
        for(int i =0;i<nodes.getLength();i++){
            Node item = nodes.item(i);
            elementTexts.put(item.getNodeName(),item.getTextContent());
        }
        // Only shareid is tested here. Its absence rejects the element with
        // IllegalArgumentException before any field is assigned.
        if (shareId == null)
            throw new IllegalArgumentException("I expect a media-id and a patient id and a gender and a exam type.");

        this.shareId = shareId.getTextContent();
        this.tenantId = tenantId.getTextContent();
        this.patientId = patientId.getTextContent();
        this.xcaType = xcaType.getTextContent();
        this.gender = gender.getTextContent();

        // The i18n extension is optional. Only the extras service_start_date and tenant_name are
        // read, and a repeated key keeps its last value.
        TemplatedNotification ext = (TemplatedNotification)message.getExtension("i18n", "xmpp:join:i18n");
        if(ext != null){
            ArrayList<I18nExtraElement> extras = ext.getExtras();
            for(I18nExtraElement el : extras){
                if(el.getKey().equals("service_start_date")){
                    serviceStartDate = el.getValue();
                }
                if(el.getKey().equals("tenant_name")){
                    tenantName = el.getValue();
                }
            }
        }
    }

    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return buildKey();
    }

    @Override
    public String getName() {
        return buildKey();
    }
    /**
     * Joins the five required fields with semicolons, then appends the optional date and tenant
     * name. For example, s1, t1, p1, CT, F with tenant name T and no date give s1;t1;p1;CT;F;;T. A
     * date D alone gives s1;t1;p1;CT;F;D.
     */
    public String buildKey() {
        String result = shareId + ";" + tenantId + ";" + patientId + ";" + xcaType + ";" + gender;
        if(serviceStartDate != null){
            result = result + ";" + serviceStartDate;
        }
        if(tenantName != null){
            if(serviceStartDate!= null){
                result = result + ";" + tenantName;
            }
            else{
                // leave the service start date slot empty so the tenant name stays in the seventh field
                result = result + ";" + ";" + tenantName;
            }
        }
        return result;

    }

    /**
     * Builds a fresh media element whose children mirror the map, plus a type of application/xca
     * that overwrites any type entry. Child order follows HashMap iteration. Fields come from the
     * map, so an absent key leaves its field null, and buildKey then prints null in that slot. The
     * date and tenant name stay null.
     */
    public MediaPayload(Map<String, String> elements) {
        Document doc = documentBuilder.newDocument();
        Element mediaElement = doc.createElementNS("xmpp:join:media", "media");
        this.elementTexts.putAll(elements);
        final String type = "application/xca";
        this.elementTexts.put("type", type);
        for (Map.Entry<String, String> e : this.elementTexts.entrySet()) {
            Element child = doc.createElement(e.getKey());
            child.setTextContent(e.getValue());
            mediaElement.appendChild(child);
        }

        this.shareId = elements.get("shareid");
        this.tenantId = elements.get("tenantid");
        this.patientId = elements.get("patientid");
        this.xcaType = elements.get("xcatype");
        this.gender = elements.get("gender");

        this.mediaExtension = new MediaExtension(mediaElement);
        this.type = type;
    }

    /**
     * Parses the buildKey layout, and fewer than five fields throws
     * ArrayIndexOutOfBoundsException. String.split drops trailing empty fields, so s1;t1;p1;CT;F;;
     * yields only five parts. A sixth field such as 1-2-3 becomes 123, and a seventh becomes
     * tenantName.
     */
    public MediaPayload(String data) {
        String[] mediaData = data.split(";");
        this.shareId = mediaData[0];
        this.tenantId = mediaData[1];
        this.patientId = mediaData[2];
        this.xcaType = mediaData[3];
        this.gender = mediaData[4];
        this.type = "application/xca";
        // A key carries no element, so getExtension returns null for payloads rebuilt this way.
        this.mediaExtension = null;
        if(mediaData.length >= 6){
            if(mediaData[5].isEmpty() == false)
                this.serviceStartDate = mediaData[5].replace("-","");
        }
        if(mediaData.length >= 7){
            this.tenantName = mediaData[6];

        }
    }

    @Override
    public ExtensionElement getExtension() {
        return mediaExtension;
    }

    @Override
    public String getType() {
        return type;
    }
}
