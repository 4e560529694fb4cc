/*
 * Carries a chat message's media element as a DOM element. The provider reads the incoming element
 * back into XML text and parses that text into a namespace-aware DOM document. toXML writes that
 * element back out through a JAXP transformer. Both payloads and Smack share the same element, so
 * changes made to it show up in the next serialisation.
 */
package media;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The media element of a chat message ({@code <media xmlns='xmpp:join:media'>} with children such
 * as type, url, thumbnail), kept as a DOM element that the payloads read and build.
 */
public final class MediaExtension implements ExtensionElement {
    public static final String ELEMENT_NAME = "media";
    public static final String NAMESPACE = "xmpp:join:media";

    public final Element element;
    public final Document document;

    public MediaExtension(Element element) {
        this.element = element;
        this.document = element.getOwnerDocument();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        try {
            // The namespace is set as a plain attribute so the written element carries it;
            // enclosingNamespace is not used, and the element itself is changed on every call.
            element.setAttribute("xmlns", NAMESPACE);
            StringWriter out = new StringWriter();
            // A new factory and transformer are made on every call.
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Without a declaration the output can be placed inside the stanza as it is.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(element), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            // Any transformer failure becomes an unchecked exception, since toXML declares none.
            throw new IllegalStateException(e);
        }
    }

    /** Reads the media element of an incoming message into a DOM element. */
    public static final class Provider extends ExtensionElementProvider<MediaExtension> {
        @Override
        public MediaExtension parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException {
            // The whole media element, children included, is read back into XML text before DOM
            // parsing.
            String xml = PacketParserUtils.parseElement(parser).toString();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Namespace awareness keeps the media namespace on the parsed elements.
                factory.setNamespaceAware(true);
                Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
                return new MediaExtension(document.getDocumentElement());
            } catch (Exception e) {
                // Parser and configuration failures are passed on as IOException, which this
                // method is allowed to throw.
                throw new IOException(e);
            }
        }
    }
}
