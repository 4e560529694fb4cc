package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.app.base.xmpp.group.iq.InvitationsQueryIq;

import common.content.xml.serial.ContentSerialiser;

/**
 * IQ for invitations with namespace xmpp:join:group.
 */
public final class GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ
    extends InvitationsQueryIq {

  public static final String ELEMENT_NAME = "invitations";
  public static final String NAMESPACE = "xmpp:join:group";
    
  /**
   * Default constructor.
   */
  public GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    // The type is fixed at get, and parsing never changes it.
    setType(Type.get);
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

      boolean endOfElement = eventType == XmlPullParser.END_TAG
          && depth >= parser.getDepth();

      if (eventType == XmlPullParser.END_DOCUMENT || endOfElement) {
        done = true;
      } else if (parser.getEventType() == XmlPullParser.TEXT) {
        builder.append(parser.getText());
      }
    }
    return builder.toString().trim();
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

      // Stops only at this element's own end tag, since END_TAG reports the depth of the element
      // it closes.
      boolean endOfElement = eventType == XmlPullParser.END_TAG
          && depth >= parser.getDepth();

      // Children are read and dropped rather than left unread, so the parser still finishes on the
      // invitations end tag for the provider's caller.
      if (eventType == XmlPullParser.END_DOCUMENT || endOfElement) {
        done = true;
      } else if (eventType == XmlPullParser.START_DOCUMENT
          || eventType == XmlPullParser.START_TAG) {
        // NO PARSING: IQ does not hold data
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
    // Any two instances of this class are equal. No field, id, type or address is compared.
    if (object == null
        || !GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ
            .class.equals(object.getClass())) {
      result = false;
    } else {
      GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ that =
          (GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ)
              object;

      result = true;
    }
    return result;
  }

  /**
   * Closes the opening tag; this IQ has no child elements.
   *
   * @param xml XMLBuilder
   * @return IQChildElementXmlStringBuilder for chaining
   */
  @Override
  public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(
       IQ.IQChildElementXmlStringBuilder xml) {

    // Closes the opening tag. Nothing follows, so the element never has children.
    xml.rightAngleBracket();
    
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
    // Equal counts at this depth and its parent mean this element declared no namespace itself. In
    // that case "" is returned even if a namespace is inherited.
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

    // This is constant to stay consistent with equals, which holds every instance equal.
    int result = 1;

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

    // Any exception goes to the handler rather than the caller, so errors inside the children
    // never reach the provider.
    try {
      setAttributes(parser);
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
