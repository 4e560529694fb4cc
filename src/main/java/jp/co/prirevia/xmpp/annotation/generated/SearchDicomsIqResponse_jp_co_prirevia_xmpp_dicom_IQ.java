/*
 * Represents the result of a DICOM search as a Smack IQ of type result, whose search child element
 * holds DicomInfoElement entries in mDicoms. Initialising the class registers its provider with
 * ProviderManager, which routes incoming search elements in this namespace to that provider and
 * then to parseElement. Parsing walks the children through stepThrough and parseTag into
 * parseChildElement, which builds one DicomInfoElement per dicom child. Serialising appends each
 * entry's own XML in collection order.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.dicom.DicomInfoElement;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import chat.app.core.xmpp.dicom.SearchDicomsIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ extends SearchDicomsIqResponse {

    public static final String ELEMENT_NAME = "search";
    public static final String NAMESPACE = "xmpp:join:media:dicom";

    public SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.result);
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int initialDepth = parser.getDepth();
        do {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    break;
                }
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }while(true);
        return stringBuilder.toString().trim();
    }

    static {
        // Runs once, when the class is initialised, so results that arrive before anything touches
        // this class are not routed here. Smack keys IQ providers by element name and namespace,
        // and the request class uses the same pair, so the registration for this pair that runs
        // last is the one in effect.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider());
    }

    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }

        String namespace = getNamespace(parser);

        // A dicom child is accepted when it has no namespace or declares the search namespace.
        // Each one becomes a new DicomInfoElement that parses itself and is appended, so two dicom
        // children add two entries in document order.
        if("dicom".equals(parser.getName()) && ("".equals(namespace) || namespace.equals("xmpp:join:media:dicom"))) {
            DicomInfoElement childElement = AnnotationParserUtility.getInstanceFor(DicomInfoElement.class);
            childElement.parseElement(parser);
            mDicoms.add(childElement);
        } else {
            // Unknown element
             ContentSerialiser.skip();
        }
    }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        getNamespace(parser);
        parser.getName();

        parseChildElement(parser);

    }

    /**
     * Steps over the attributes of the current element; none of them are mapped.
     */
    private void setAttributes(final XmlPullParser parser) {
        for(int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextIndex(parser, i, i, i, 1)){
        }
    }

    /**
     * Used internally to call {@link #parseTag(XmlPullParser)} for all inner tags.
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns at the end tag at the search element's depth. Each dicom child is handed on at
        // its start tag, and how far DicomInfoElement.parseElement reads decides where this loop
        // resumes.
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT
                    || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    return;
                }
            }
            switch(parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG: {
                    parseTag(parser);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ.class.equals(other.getClass())) {
            return false;
        }
        SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ otherObject = (SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ) other;
        
        // Compares only mDicoms, through its own equals, after an exact class match; superclass
        // stanza state is ignored.
        return Objects.equals(mDicoms, otherObject.mDicoms);
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        // After the opening tag is closed, each non-null entry's toXmlString() is appended as is,
        // in iteration order. Null entries are skipped, and a null mDicoms leaves the search
        // element empty.
        xml.rightAngleBracket();
        if (mDicoms != null) {
            for (DicomInfoElement item : mDicoms) {
                if (item == null) {
                    continue;
                }
                xml.append(item.toXmlString());
            }
        }
        return xml;
}


    /**
     * Returns the namespace of the current element, or an empty string if
     * no namespace is assigned to it.
     *
     * @return the namespace of the element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns "" when the count at this depth equals namespaceCountAtOffset(parser, -1);
        // parseChildElement accepts either "" or the explicit search namespace.
        if(parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtOffset(parser, -1)) {
            return "";
        }else{
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // 1 when mDicoms is null, otherwise the collection's own hash.
        int result = 1;
        
        if (mDicoms != null) {
            result *= mDicoms.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException{
        // Exceptions are caught and passed to ContentSerialiser.skip(); entries added before the
        // failure stay in mDicoms.
        try {
            setAttributes(parser);
            stepThrough(parser);
        }catch(final Exception e){
            ContentSerialiser.skip();
        }
    }

    @Override
    public String toXmlString() {
        // Renders the full iq stanza of type result through toXML with an empty enclosing
        // namespace.
        return toXML("").toString();
    }
}
