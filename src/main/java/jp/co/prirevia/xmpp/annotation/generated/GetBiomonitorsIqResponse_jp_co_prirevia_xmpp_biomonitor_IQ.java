/*
 * Models a result-type IQ whose body is a list of monitor entries, and converts it between XML and
 * objects. Initializing the class registers a provider whose parse builds an instance and calls
 * parseElement. That method reads the root's attributes, then walks the start tags inside the
 * root. Each "monitor" element in no namespace or in NAMESPACE becomes a BiomonitorElement that
 * parses itself and is appended to the inherited mMonitors list. Output, equality and hashing all
 * read that one list.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import jp.co.prirevia.xmpp.biomonitor.BiomonitorElement;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import vu.MonitorsElement;

public final class GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ extends MonitorsElement {
        
    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_list";
    
    static {
        // Runs once, when the class is initialized. Reading NAMESPACE or ELEMENT_NAME does not
        // trigger it, because they are compile-time constants, so the provider is registered only
        // after something like a constructor call initializes the class.
        ProviderManager.addIQProvider(ELEMENT_NAME,NAMESPACE,new GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider());
    }
        
    public GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(IQ.Type.result);
    }

    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        final int PARSER_DEPTH = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) && PARSER_DEPTH >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return text.toString().trim();
    }
    
    /**
     * Accepts only elements named "monitor" whose namespace resolves to "" or to NAMESPACE. The
     * new entry parses from the current start tag and is appended, so mMonitors must already
     * exist. Other tags are only logged and left unconsumed.
     */
    private void parseChildElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser == null) return;
        String namespace = getNamespace(parser);
        if ("monitor".equals(parser.getName())
                && ("".equals(namespace)|| namespace.equals(NAMESPACE))) {
            BiomonitorElement instance = AnnotationParserUtility.getInstanceFor(BiomonitorElement.class);
            instance.parseElement(parser);
            mMonitors.add(instance);
        } else {
            DebugLog.log();
        }
    }
    
    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String elementName = parser.getName();

        parseChildElement(parser);
    }
    
    private void setAttributes(XmlPullParser parser) {
        // Each pass takes its next index from readAttribute, and the loop ends once that index
        // reaches getAttributeCount; with zero attributes nothing is read.
        for(int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1));
    }
    
    /**
     * Starting on the root start tag at depth d, it pulls events until an end tag at depth d or
     * less, or the end of the document. For example, with a depth-1 root, two depth-2 monitor
     * start tags are dispatched, and the loop stops at the depth-1 end tag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        final int PARSER_DEPTH = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) && PARSER_DEPTH >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
            }
        }
    }

    @Override public boolean equals(Object object) {
        boolean result = false;
        // Requires the exact class and compares only mMonitors, so stanzas that differ in id or
        // addresses but hold equal lists are equal.
        if (object != null && GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class.equals(object.getClass())) {
            GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ genObj = (GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ) object;
            result = true;
            result = result && Objects.equals(mMonitors, genObj.mMonitors);
        }
        return result;
    }

    /**
     * Appends entries in list order as their own toXmlString output; a null list or null entries
     * add nothing.
     */
    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder sb) {

        /* Close the opening tag. */
        sb.rightAngleBracket();
        if (mMonitors != null) {
            for(BiomonitorElement obj : mMonitors) {
                if (obj == null) continue;
                sb.append(obj.toXmlString());
            }
        }
        return sb;
    }
    
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        /* Check for an empty prefix */
        if (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public final void parseElement(XmlPullParser parser)
        throws XmlPullParserException, IOException {
        // Any exception from either step is logged and not rethrown, so callers get an object
        // holding whatever entries were added before the failure.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e)
        {
            DebugLog.log();
        }
    }

    @Override public int hashCode() {
        int result = 1;
        // Gives 1 for a null list and the list's hash otherwise, matching equals, which also reads
        // only mMonitors.
        result = (mMonitors != null) ? 1 * mMonitors.hashCode() : 1;
        return result;
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
