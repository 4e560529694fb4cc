/*
 * Converts a case_transfer element in the xmpp:join:group namespace to and from four inherited
 * string fields: mId, mGroupId, mHostGroupId and mPatientId. Reading starts when the registered
 * provider calls parseElement with the parser on the opening tag. setAttributes runs first.
 * stepThrough then walks the children and hands each start tag to parseTag, which reads the
 * child's text through getText and stores it by element name. Writing goes through toXmlString,
 * which toXML and toString both return, and equals and hashCode use the same four fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import text.TextJoiner;

import app.emergency.EmgCaseTransferBase;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

/**
 * [AUTO-GENERATED]
 *
 * <case_transfer xmlns="xmpp:join:group">
 *     <emgcaseid/>
 *     <groupid/>
 *     <hostgroupid/>
 *     <patientid/>
 * </case_transfer>
 */

public final class CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension extends EmgCaseTransferBase {
  public static final String NAMESPACE = "xmpp:join:group";

  /**
   * With NAMESPACE, this is the key the provider is registered under. toXmlString writes both as
   * its own literals, so a rename must change those as well.
   */
  public static final String ELEMENT_NAME = "case_transfer";

  static {
    // Runs once, when this class is first initialized, so the provider is looked up for
    // case_transfer only from that point on.
    ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider());
  }

  @Override
  public String toXML(String enclosingNamespace) {
    return toXmlString();
  }

  @Override
  public String getElementName() {
    return ELEMENT_NAME;
  }

  @Override
  public String getNamespace() {
    return NAMESPACE;
  }

  /**
   * Appends every text event until the end tag that closes the element the parser started on, then
   * trims the result, leaving the parser on that end tag. Text in nested children is kept: for
   * <groupid>a<x>b</x></groupid> the depth stays above the start until the outer end tag, which
   * gives "ab".
   */
  private String getText(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    StringBuilder stringBuilder = new StringBuilder();
    int depth = xmlPullParser.getDepth();

    while(true) {
      int next;
      do {
        next = xmlPullParser.next();
        // 1 and 3 are XmlPullParser.END_DOCUMENT and END_TAG. An end tag deeper than the start
        // belongs to a nested child, so it does not stop the loop.
        if ((next == 1 || next == 3) && depth >= xmlPullParser.getDepth()) {
          return stringBuilder.toString().trim();
        }
      } while(xmlPullParser.getEventType() != XmlPullParser.TEXT);

      stringBuilder.append(xmlPullParser.getText());
    }

  }
  /**
   * A child is stored only when getNamespace returns the empty string and its name matches
   * exactly. A repeated child overwrites the earlier value.
   */
  private void parseTag(XmlPullParser parser) throws  XmlPullParserException,IOException {
    String curName;
    String namespace = getNamespace(parser);
    curName = parser.getName();
    if("emgcaseid".equals(curName) && "".equals(namespace)) {
      mId = getText(parser);
    } else if("groupid".equals(curName) && "".equals(namespace)) {
      mGroupId = getText(parser);
    } else if("hostgroupid".equals(curName) && "".equals(namespace)) {
      mHostGroupId = getText(parser);
    } else if("patientid".equals(curName) && "".equals(namespace)) {
      mPatientId = getText(parser);
    } else {
      // Unknown element
      DebugLog.log();
    }
  }
  public String getNamespace(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    int mark = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth());
    if(mark == XmlNamespaces.namespaceCount(xmlPullParser, -1)) {
      return "";
    }
    return xmlPullParser.getNamespace();
  }
  private void setAttributes(XmlPullParser parser) {
    // No attribute is stored by this class; the index moves on by whatever
    // XmlAttributes.readAttribute returns.
    for(int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 1)) {
    }
  }

  /**
   * Takes the parser on this element's start tag at depth d and returns at the first end tag at
   * depth d or less. Each start tag it meets before then goes to parseTag.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    int depth = parser.getDepth();

    while(true) {
      int next = parser.next();
      if ((next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) && depth >= parser.getDepth()) {
        return;
      }
      int eventType = parser.getEventType();
      if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
        parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean ans = false;
    if (obj != null && CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class.equals(obj.getClass())) {
      CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension ref = (CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)obj;
      ans = Objects.equals(this.mId, ref.mId);
      ans = ans && Objects.equals(this.mGroupId, ref.mGroupId);
      ans = ans && Objects.equals(this.mHostGroupId, ref.mHostGroupId);
      ans = ans && Objects.equals(this.mPatientId, ref.mPatientId);
    }
    return ans;
  }

  @Override
  public int hashCode() {
    // Product of the hashes of the non-null fields, so an instance with all fields null hashes to
    // 1.
    int ans = 1; // Base
    if (mId != null) { ans *= mId.hashCode(); }
    if (mGroupId != null) { ans *= mGroupId.hashCode(); }
    if (mHostGroupId != null) { ans *= mHostGroupId.hashCode(); }
    if (mPatientId != null) { ans *= mPatientId.hashCode(); }
    return ans;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch (Exception e) {
      DebugLog.log();
    }

  }
  @Override
  public String toXmlString() {
    // Null fields are left out, and each value passes through StringUtils.escapeForXml, so an mId
    // of "a<b" is written as <emgcaseid>a&lt;b</emgcaseid>.
    StringBuilder sb = TextJoiner.join("<case_transfer ", "xmlns=\"xmpp:join:group\" ", ">");
    if (this.mId != null) {
      sb.append("<emgcaseid>").append(StringUtils.escapeForXml(mId)).append("</emgcaseid>");
    }
    if (this.mGroupId != null) {
      sb.append("<groupid>").append(StringUtils.escapeForXml(mGroupId)).append("</groupid>");
    }
    if (this.mHostGroupId != null) {
      sb.append("<hostgroupid>").append(StringUtils.escapeForXml(mHostGroupId)).append("</hostgroupid>");
    }
    if (this.mPatientId != null) {
      sb.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");
    }
    sb.append("</").append(ELEMENT_NAME).append(">");
    return sb.toString();
  }
  @Override
  public String toString() {
    return toXmlString();
  }
}
