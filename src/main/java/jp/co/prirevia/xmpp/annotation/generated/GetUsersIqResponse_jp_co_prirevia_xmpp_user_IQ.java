/*
 * Maps an IQ result whose child element is contacts in xmpp:join:account to and from XML. The
 * static block registers the provider. Parsing reads the attributes, then walks the children with
 * stepThrough, which sends each start tag through parseTag to parseChildElement; each contact
 * child becomes a RosterUser in mUsers. getIQChildElementBuilder writes that list back out. equals
 * and hashCode depend only on mUsers.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import app.roster.ContactGroup;
import app.roster.RosterUser;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ extends ContactGroup {

  public static final String ELEMENT_NAME = "contacts";
  public static final String NAMESPACE = "xmpp:join:account";

  static {
    // This registers the provider under the same element name and namespace pair that the request
    // provider declares. It takes effect once this class has been initialized.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetUsersIqResponse_jp_co_prirevia_xmpp_user_IqProvider());
  }

  /**
   * Every instance starts as an IQ of type result.
   */
  public GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    this.setType(Type.result);
  }

  private String getText(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    StringBuilder stringBuilder = new StringBuilder();
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      }
      if (parser.getEventType() == XmlPullParser.TEXT) {
        stringBuilder.append(parser.getText());
      }
    }
    return stringBuilder.toString().trim();
  }

  /**
   * A contact tag with no namespace or with NAMESPACE is parsed by a fresh RosterUser and appended
   * to mUsers. Any other tag is only logged and left unconsumed, so stepThrough then visits its
   * nested start tags.
   */
  private void parseChildElement(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    if (parser == null) {
      return;
    }
    String tagname = parser.getName();
    String myTagPrefix = getNamespace(parser);
    if (("contact".equals(tagname) && ("".equals(myTagPrefix) || myTagPrefix.equals(NAMESPACE)))) {
      final RosterUser user = AnnotationParserUtility.getInstanceFor(RosterUser.class);
      user.parseElement(parser); 
      this.mUsers.add(user);
    } else {
      DebugLog.log();
    }
  }

  private void parseTag(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    getNamespace(parser);
    parser.getName();
    parseChildElement(parser);
  }

  private void setAttributes(XmlPullParser parser) {
    int index = 0;
    for (index = index; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 0x00000001)) {
    }
  }

  /**
   * Records the depth of the contacts start tag and stops at the END_TAG at that depth or at
   * END_DOCUMENT. Deeper end tags are skipped, and every START_TAG goes to parseTag.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      } else if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
        parseTag(parser);
      }
    }
  }

  /**
   * Any mismatch in mUsers, or an object of a different class, including a subclass, gives false.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if(obj == null)
      return false;
    
    if (GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ.class.equals(obj.getClass())) {
      final GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ itemObj = (GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ) obj;
      boolean equals = true;
      result = equals &= Objects.equals(this.mUsers, itemObj.mUsers);
    }
    return result;
  }

  /**
   * Closes the start tag and appends each non-null RosterUser's XML in list order, skipping null
   * entries.
   */
  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
    xml.rightAngleBracket();
    if (this.mUsers!=null) {
      for (final RosterUser item : this.mUsers) {
        if (item == null)
          continue;

        xml.append(item.toXmlString());

      }
    }

    return xml;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException,
      IOException {

    int depth = parser.getDepth();
    boolean equalsCount = parser.getNamespaceCount(depth) == XmlNamespaces.namespaceCount(parser, -1);

    if (equalsCount)
      return "";
    return parser.getNamespace();
  }

  /**
   * Starts at 1 and multiplies by the list's hash when the list is present. A null list gives 1,
   * and a list hashing to 7 gives 7.
   */
  @Override
  public int hashCode() {
    int hash = 1;
    if (this.mUsers != null) {
      hash *= this.mUsers.hashCode();
    }
    return hash;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    try {
      setAttributes(parser);

      stepThrough(parser);
    } catch (Exception ex) {
      DebugLog.log();
    }
  }

  @Override
  public String toXmlString() {
    return this.toXML("").toString();
  }
}
