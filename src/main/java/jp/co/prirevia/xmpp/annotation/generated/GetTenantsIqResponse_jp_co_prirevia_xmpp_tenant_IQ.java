/*
 * Models the result IQ for a tenant list: a list element in the xmpp:join:tenant namespace whose
 * tenant children become TenantElement objects in the inherited mTenants collection. parseElement
 * drives reading: stepThrough walks events up to the list's end tag and sends each start tag
 * through parseTag to parseChildElement, which lets each TenantElement parse its own content.
 * getIQChildElementBuilder writes mTenants back out, and equals and hashCode look at nothing but
 * that collection.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.tenant.TenantElement;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.core.stanza.model.tenant.TenantListIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ
        extends TenantListIq {
    public static final String NAMESPACE = "xmpp:join:tenant";

    public static final String ELEMENT_NAME = "list";

    static {
        // Runs once, when the class is initialised. Reading only the constant ELEMENT_NAME or
        // NAMESPACE does not initialise the class, so the provider is registered only once
        // something such as constructing this IQ loads it.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IqProvider());
    }


    public GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(Type.result);
    }

    /**
     * Appends every TEXT event, nested children's included, until the end tag at or above the
     * starting depth, then trims: <x> a<y>b</y> </x> yields "ab".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
                StringBuilder stringBuilder = new StringBuilder();
                int initialDepth = parser.getDepth();
                while (true){
                    int newEvent = parser.next();
                    if ((newEvent == XmlPullParser.END_DOCUMENT || newEvent ==                                 XmlPullParser.END_TAG) &&
                                (initialDepth >= parser.getDepth())) {
                            return stringBuilder.toString().trim();
                        }
                    if (parser.getEventType() == XmlPullParser.TEXT) {
                            stringBuilder.append(parser.getText());
                        }
                }
        }

    /**
     * A tenant in no namespace or in NAMESPACE gets a fresh TenantElement that parses from the
     * current position and is then appended, so mTenants follows document order and repeated
     * tenants are all kept. Any other child goes to reportUnknown.
     */
    private void parseChildElement(XmlPullParser parser) throws
                XmlPullParserException, IOException {
            if (null == parser) {
                    return;
                }
            String ns = getNamespace(parser);
            String elementName = parser.getName();
            if ("tenant".equals(elementName) && ("".equals(ns) || ns.equals(NAMESPACE))) {
                    TenantElement val = AnnotationParserUtility.getInstanceFor(TenantElement.class);
                    val.parseElement(parser);
                    mTenants.add(val);
                }
            else {
                    ContentSerialiser.reportUnknown();
                }
        }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
            String ns = getNamespace(parser);
            String elementName = parser.getName();
            parseChildElement(parser);
        }

    private void setAttributes(XmlPullParser parser) {
            for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.adjust(             parser, i, i, i, 1)) {
                }
        }

    /**
     * depth is the list's own depth, and an end tag reports the depth of its start tag. With list
     * at depth 2, a tenant end tag at depth 3 does not stop the loop, while the list end tag at
     * depth 2 does.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException,             IOException {
            int depth = parser.getDepth();
            while (true){
                    int event = parser.next();
                    if (((event == XmlPullParser.END_DOCUMENT) || (event ==                             XmlPullParser.END_TAG)) && (depth >= parser.getDepth())) {
                            break;
                        }
                    if ((event == XmlPullParser.START_TAG) || (event ==                                 XmlPullParser.START_DOCUMENT)) {
                            parseTag(parser);
                        }
                }
        }

    @Override
    public boolean equals(Object other) {
            boolean result = false;
            if (null != other && other.getClass().equals(GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ.class)) {
                    final GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ ref = (GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ) other;
                    result = Objects.equals(mTenants, ref.mTenants);
                }
            return result;
        }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder            xml) {
            // The caller opens the list tag with its name and namespace; this writes the closing
            // '>' so that the tenant XML lands inside it.
            xml.rightAngleBracket();
            if (mTenants != null) {
                    for (TenantElement item : mTenants) {
                            // Null entries are left out of the output rather than written as empty
                            // elements.
                            if (item == null) {
                                    continue;
                                }
                            xml.append(item.toXmlString());
                        }
                }
            return xml;
        }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException,                 IOException {
            int depth = parser.getDepth();
            return parser.getNamespaceCount(depth) == XmlParserUtil.namespaceCountAt(parser, -1) ? "" : parser.getNamespace();
        }

    @Override
    public int hashCode() {
            int result = 1;
            if (mTenants != null) {
                    result *= mTenants.hashCode();
                }
            return result;
        }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,                     IOException {
            // Parser, I/O and other exceptions are caught and passed to reportUnknown, so the
            // method returns normally and tenants read before the failure stay in mTenants.
            try {
                    setAttributes(parser);
                    stepThrough(parser);
                } catch (Exception e) {
                    ContentSerialiser.reportUnknown();
                }
        }

    @Override
    public String toXmlString() {
            return toXML("").toString();
        }
}
