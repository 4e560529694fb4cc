package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.app.base.xmpp.dicom.UrlIq;

import common.content.xml.serial.ContentSerialiser;

/**
 * IQ for media with namespace xmpp:join:media:dicom.
 */
public final class GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ
    extends UrlIq {

  public static final String ELEMENT_NAME = "media";
  public static final String NAMESPACE = "xmpp:join:media:dicom";
    
  static {
    // ProviderManager keys providers by element name and namespace. This registration therefore
    // shares its key with the request provider, and whichever is added last handles incoming media
    // stanzas. It runs once, when this class is first initialized.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
        new GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider());
  }
    
  /**
   * Default constructor.
   */
  public GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    // The type is fixed at result, and parsing never changes it.
    setType(Type.result);
  }

  /**
   * Get text of element.
   *
   * @return Trimmed text
   * @throws XmlPullParserException on error
   * @throws IOException on I/O error
   */
  private String getText(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    StringBuilder builder = new StringBuilder();

    final int depth = parser.getDepth();

    boolean done = false;
    while (!done) {
      int eventType = parser.next();

      // On END_TAG the parser reports the depth of the element being closed. So only this
      // element's own end tag, or document end, stops the loop, and text inside nested children is
      // appended too.
      boolean endOfElement = eventType == XmlPullParser.END_TAG
          && depth >= parser.getDepth();

      if (eventType == XmlPullParser.END_DOCUMENT || endOfElement) {
        done = true;
      } else if (parser.getEventType() == XmlPullParser.TEXT) {
        builder.append(parser.getText());
      }
    }
    // Surrounding whitespace is dropped, and a source with no text yields an empty string.
    return builder.toString().trim();
  }

  /**
   * Parses a child element, reading the source URL.
   *
   * @param parser XML pull parser
   * @throws XmlPullParserException on error
   * @throws IOException on I/O error
   */
  private void parseTag(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    String namespace = getNamespace(parser);

    String localName = parser.getName();
    // Only a source that declares no namespace of its own matches. A source carrying its own
    // xmlns, even the IQ's namespace, goes to the handler. A later source overwrites an earlier
    // one.
    if ("source".equals(localName)
        && ("".equals(namespace))) {
      mUrl = getText(parser);

    } else { // element not recognized:
      ContentSerialiser.handle();
    }
  }

  /**
   * Steps through each attribute.
   *
   * @param parser XML pull parser
   */
  private void setAttributes(XmlPullParser parser) {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String attributeName = parser.getAttributeName(i);
      String attributeValue = parser.getAttributeValue(i);
    }
  }

  /**
   * Steps through each element contained in parent, parsing each.
   *
   * @param parser XML pull parser
   * @exception XmlPullParserException on error
   * @exception IOException on I/O error
   */
  private void stepThrough(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    final int depth = parser.getDepth();

    boolean done = false;
    while (!done) {
      int eventType = parser.next();

      // Stops at this element's own end tag. Every start tag inside, at any depth, that parseTag
      // has not consumed is passed to parseTag.
      boolean endOfElement = eventType == XmlPullParser.END_TAG
          && depth >= parser.getDepth();

      if (eventType == XmlPullParser.END_DOCUMENT || endOfElement) {
        done = true;
      } else if (eventType == XmlPullParser.START_DOCUMENT
          || eventType == XmlPullParser.START_TAG) {
        parseTag(parser);
      }
    }
  }

  /**
   * Checks objects' equality.
   *
   * @param object Object to check equality
   * @return Result of euality check
   */
  @Override
  public boolean equals(Object object) {

    final boolean result;
    // Requires the exact class. Only mUrl is compared, so stanza id, type and addresses never
    // affect equality.
    if (object == null
        || !GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ.class
        .equals(object.getClass())) {
      result = false;
    } else {
      GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ that =
          (GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ) object;

      result = Objects.equals(
          this.mUrl, that.mUrl);
    }
    return result;
  }

  /**
   * Adds the source element to xml builder.
   *
   * @param xml XMLBuilder
   * @return IQChildElementXmlStringBuilder for chaining
   */
  @Override
  public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(
       IQ.IQChildElementXmlStringBuilder xml) {

    // Closes the media opening tag and must come before any child is appended. With a null mUrl
    // the element has no children.
    xml.rightAngleBracket();
    
    if (mUrl != null) {
      xml.element("source", mUrl.toString());
    }
    return xml;
  }

  /**
   * Get the namespace of a child element.
   *
   * @param parser parser
   * @return Namespace
   * @throws XmlPullParserException Exception
   * @throws IOException Exception
   */
  public String getNamespace(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    int currentDepth = parser.getDepth();
    // Compares namespace declarations counted at this depth with those at the parent. Equal counts
    // mean this element declared none, so "" is returned even when a namespace is inherited. For
    // example, media with xmlns and source without gives "" for source.
    int namespaceCount = parser.getNamespaceCount(currentDepth);
    int parentNamespaceCount = parser.getNamespaceCount(currentDepth - 1);

    final String namespace;
    // No namespace declared on this element itself
    if (namespaceCount == parentNamespaceCount) {
      namespace = "";
    } else {
      namespace = parser.getNamespace();
    }
    return namespace;
  }

  /**
   * Hash code computational method.
   *
   * @return This object's hash code
   */
  @Override
  public int hashCode() {

    int result = 1;

    // A null mUrl hashes to 1. Two null URLs are also equal in equals, so the two stay consistent.
    result *= (mUrl != null) ? mUrl.hashCode() : 1;

    return result;
  }

  /**
   * Parse element method. Parses each attribute for the element, through the
   * element and each sub element.
   *
   * @param parser XML pull parser
   * @throws XmlPullParserException Exception
   * @throws IOException Exception
   */
  @Override
  public final void parseElement(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    // Any exception is passed to the handler instead of the caller. The IQ keeps whatever was read
    // before the failure, and the parser may be left short of the end tag.
    try {
      setAttributes(parser);
      // Attributes are read from the start tag before stepThrough moves past it.
      stepThrough(parser);
      
    } catch (Exception exception) {
      ContentSerialiser.handle();
    }
  }

  /**
   * Returns packet as XML as String.
   *
   * @return XML as a String
   */
  @Override
  public String toXmlString() {
    return toXML("").toString();
  }
}
