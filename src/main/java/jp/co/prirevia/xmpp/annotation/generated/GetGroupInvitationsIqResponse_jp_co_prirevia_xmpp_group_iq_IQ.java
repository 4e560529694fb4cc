package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import entity.BaseEntity;
import jp.co.messenger.xmpp.group.element.InvitationBase;
import client.app.base.xmpp.group.iq.InvitationListIq;

import common.content.xml.serial.ContentSerialiser;

/**
 * IQ for invitations with namespace xmpp:join:group.
 */
public final class GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ
    extends InvitationListIq {

  public static final String ELEMENT_NAME = "invitations";
  public static final String NAMESPACE = "xmpp:join:group";
    
  static {
    // Registers under the same element and namespace as the request provider. ProviderManager
    // keeps one provider per pair, so the last registration wins. This runs on class
    // initialization.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
        new GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider());
  }
    
  /**
   * Default constructor.
   */
  public GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ() {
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
   * Child element for this collection.
   *
   * @param parser XML pull parser
   * @throws XmlPullParserException on error
   * @throws IOException on I/O error
   */
  private void parseChildElement(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    if (parser == null) {
      return;
    }

    String namespace = getNamespace(parser);

    String localName = parser.getName();
    // An invitation matches when it declares no namespace of its own or declares xmpp:join:group.
    // Anything else goes to the handler.
    if ("invitation".equals(localName)
        && ("".equals(namespace) 
        || namespace.equals("xmpp:join:group"))) {

      InvitationBase instance =
          AnnotationParserUtility
              .getInstanceFor(InvitationBase.class);
      // Expected to read up to the invitation's end tag. Otherwise its inner start tags reach
      // parseTag from stepThrough as further candidates.
      instance.parseElement(parser);
      // Entries are appended in document order, and duplicates are kept.
      mInvitaions.add(instance);

    } else { // element not recognized:
      ContentSerialiser.handle();
    }
  }

  /**
   * Parses a child element of this collection.
   *
   * @param parser XML pull parser
   * @throws XmlPullParserException on error
   * @throws IOException on I/O error
   */
  private void parseTag(XmlPullParser parser)
      throws XmlPullParserException, IOException {

    String namespace = getNamespace(parser);

    String localName = parser.getName();

    parseChildElement(parser);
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
    // Requires the exact class. Equality rests only on the invitation collection, never on id,
    // type or addresses.
    if (object == null
        || !GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ
            .class.equals(object.getClass())) {
      result = false;
    } else {
      GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ that =
          (GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ)
              object;

      result = Objects.equals(
          this.mInvitaions, that.mInvitaions);
    }
    return result;
  }

  /**
   * Adds each element in list to xml builder.
   *
   * @param xml XMLBuilder
   * @return IQChildElementXmlStringBuilder for chaining
   */
  @Override
  public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(
       IQ.IQChildElementXmlStringBuilder xml) {

    // Closes the opening tag before children are appended. A null or empty collection leaves the
    // element with no children.
    xml.rightAngleBracket();
    
    if (mInvitaions != null) {
      // Entries are written in iteration order, and null entries are skipped without output.
      for (BaseEntity element : mInvitaions) {
        if (element == null) {
          continue;
        }
        xml.append(element.toXmlString());
      }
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
    // Equal counts at this depth and its parent mean this element declared no namespace itself. In
    // that case "" is returned even when one is inherited.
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

    // A null collection hashes to 1. Equal collections give equal hashes, which matches equals.
    result *= (mInvitaions != null) ? mInvitaions.hashCode() : 1;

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

    // Any exception goes to the handler rather than the caller. Invitations parsed before the
    // failure stay in the collection.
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
