/*
 * Converts a case_update element in the xmpp:join:group namespace to and from seventeen inherited
 * fields, of which six are Long values and the rest strings. The registered provider calls
 * parseElement on the opening tag; stepThrough then passes each child start tag to parseTag.
 * parseTag reads the child's trimmed text with getText and either stores it or parses it as a
 * long. toXmlString writes the non-null fields back as children, and toXML and toString return
 * that string. equals compares all seventeen fields, and hashCode multiplies their hashes.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import text.TextJoiner;

import app.emergency.EmgCaseDetails;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

/**
 * [AUTO-GENERATED]
 *
 * <case_update xmlns="xmpp:join:group">
 *     <emgcaseid/>
 *     <weight/>
 *     <nihss/>
 *     <contact/>
 *     <groupname/>
 *     <permission/>
 *     <patientid/>
 *     <sex/>
 *     <groupid/>
 *     <jid/>
 *     <tenantname/>
 *     <onset/>
 *     <timestamp/>
 *     <emgtype/>
 *     <tenantid/>
 *     <age/>
 *     <patienttype/>
 * </case_update>
 */

public final class CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension extends EmgCaseDetails {
  public static final String NAMESPACE = "xmpp:join:group";

  /**
   * With NAMESPACE, this is the key used in the static registration below. toXmlString writes its
   * own literal copies of both.
   */
  public static final String ELEMENT_NAME = "case_update";

  static {
    // Registers the provider when this class is first initialized. Parsing of case_update through
    // ProviderManager starts only from then.
    ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider());
  }

  @Override
  public String toXML(String enclosingNamespace) {
    // enclosingNamespace is not used; the namespace in the output comes from toXmlString alone.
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
   * Appends each text event until the end tag that closes the starting element, then trims. End
   * tags of nested children are deeper than the start, so their text is kept and the loop goes on:
   * <age> 4<b>2</b> </age> yields "42". The parser is left on the closing end tag, so stepThrough
   * resumes after this child.
   */
  private String getText(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    StringBuilder stringBuilder = new StringBuilder();
    int depth = xmlPullParser.getDepth();

    while(true) {
      int next;
      do {
        next = xmlPullParser.next();
        // 1 and 3 are XmlPullParser.END_DOCUMENT and END_TAG.
        if ((next == 1 || next == 3) && depth >= xmlPullParser.getDepth()) {
          return stringBuilder.toString().trim();
        }
      } while(xmlPullParser.getEventType() != XmlPullParser.TEXT);

      stringBuilder.append(xmlPullParser.getText());
    }

  }
  /**
   * Dispatches on the exact child name, and only when getNamespace returns the empty string. Some
   * names map to fields of another name: permission to mTenantPermission, onset to mOnSet, emgtype
   * to mEmCaseType. A repeated child overwrites the earlier value.
   */
  private void parseTag(XmlPullParser parser) throws  XmlPullParserException,IOException {
    String curName;
    String namespace = getNamespace(parser);
    curName = parser.getName();
    if("emgcaseid".equals(curName) && "".equals(namespace)) {
      mId = getText(parser);
    } else if("weight".equals(curName) && "".equals(namespace)) {
      mWeight = getText(parser);
    } else if("nihss".equals(curName) && "".equals(namespace)) {
      mNihss = getText(parser);
    } else if("contact".equals(curName) && "".equals(namespace)) {
      mContact = getText(parser);
    } else if("groupname".equals(curName) && "".equals(namespace)) {
      mGroupName = getText(parser);
    } else if("permission".equals(curName) && "".equals(namespace)) {
      try {
        // getText runs before parseLong, so the child is already consumed even when the number is
        // bad. <permission> 7 </permission> trims to "7" and stores 7L. <permission></permission>
        // gives the empty text, which parseLong rejects; the failure is logged and the field keeps
        // its previous value.
        mTenantPermission = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else if("patientid".equals(curName) && "".equals(namespace)) {
      mPatientId = getText(parser);
    } else if("sex".equals(curName) && "".equals(namespace)) {
      try {
        // Same rule as permission: non-numeric or empty text leaves mSex unchanged after logging.
        mSex = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else if("groupid".equals(curName) && "".equals(namespace)) {
      mGroupId = getText(parser);
    } else if("jid".equals(curName) && "".equals(namespace)) {
      mJid = getText(parser);
    } else if("tenantname".equals(curName) && "".equals(namespace)) {
      mTenantName = getText(parser);
    } else if("onset".equals(curName) && "".equals(namespace)) {
      try {
        mOnSet = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else if("timestamp".equals(curName) && "".equals(namespace)) {
      try {
        // A value outside the long range also throws NumberFormatException here, so it is logged
        // and mTimestamp is not changed.
        mTimestamp = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else if("emgtype".equals(curName) && "".equals(namespace)) {
      try {
        mEmCaseType = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else if("tenantid".equals(curName) && "".equals(namespace)) {
      mTenantId = getText(parser);
    } else if("age".equals(curName) && "".equals(namespace)) {
      mAge = getText(parser);
    } else if("patienttype".equals(curName) && "".equals(namespace)) {
      try {
        mPatientType = Long.parseLong(getText(parser));
      } catch (NumberFormatException e) { DebugLog.log(); }
    } else {
      // Unknown element
      DebugLog.log();
    }
  }
  /**
   * When the namespace count at the current depth equals what XmlNamespaces.namespaceCount(parser,
   * -1) returns, this gives the empty string that parseTag requires. Otherwise it gives the
   * parser's namespace for the current element.
   */
  public String getNamespace(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    int mark = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth());
    if(mark == XmlNamespaces.namespaceCount(xmlPullParser, -1)) {
      return "";
    }
    return xmlPullParser.getNamespace();
  }
  private void setAttributes(XmlPullParser parser) {
    // Nothing is assigned from attributes in this class; the loop advances by the index
    // XmlAttributes.readAttribute returns.
    for(int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 1)) {
    }
  }

  /**
   * Starts on the case_update start tag at depth d and returns at the first end tag at depth d or
   * less. A child read through getText is consumed up to its own end tag. An unknown child's end
   * tag is deeper than d, so it does not end the walk.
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
    if (obj != null && CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class.equals(obj.getClass())) {
      CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension ref = (CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)obj;
      ans = Objects.equals(this.mId, ref.mId);
      ans = ans && Objects.equals(this.mWeight, ref.mWeight);
      ans = ans && Objects.equals(this.mNihss, ref.mNihss);
      ans = ans && Objects.equals(this.mContact, ref.mContact);
      ans = ans && Objects.equals(this.mGroupName, ref.mGroupName);
      ans = ans && Objects.equals(this.mTenantPermission, ref.mTenantPermission);
      ans = ans && Objects.equals(this.mPatientId, ref.mPatientId);
      ans = ans && Objects.equals(this.mSex, ref.mSex);
      ans = ans && Objects.equals(this.mGroupId, ref.mGroupId);
      ans = ans && Objects.equals(this.mJid, ref.mJid);
      ans = ans && Objects.equals(this.mTenantName, ref.mTenantName);
      ans = ans && Objects.equals(this.mOnSet, ref.mOnSet);
      ans = ans && Objects.equals(this.mTimestamp, ref.mTimestamp);
      ans = ans && Objects.equals(this.mEmCaseType, ref.mEmCaseType);
      ans = ans && Objects.equals(this.mTenantId, ref.mTenantId);
      ans = ans && Objects.equals(this.mAge, ref.mAge);
      ans = ans && Objects.equals(this.mPatientType, ref.mPatientType);
    }
    return ans;
  }

  @Override
  public int hashCode() {
    int ans = 1; // Base
    if (mId != null) { ans *= mId.hashCode(); }
    if (mWeight != null) { ans *= mWeight.hashCode(); }
    if (mNihss != null) { ans *= mNihss.hashCode(); }
    if (mContact != null) { ans *= mContact.hashCode(); }
    if (mGroupName != null) { ans *= mGroupName.hashCode(); }
    if (mTenantPermission != null) { ans *= mTenantPermission.hashCode(); }
    if (mPatientId != null) { ans *= mPatientId.hashCode(); }
    if (mSex != null) { ans *= mSex.hashCode(); }
    if (mGroupId != null) { ans *= mGroupId.hashCode(); }
    if (mJid != null) { ans *= mJid.hashCode(); }
    if (mTenantName != null) { ans *= mTenantName.hashCode(); }
    if (mOnSet != null) { ans *= mOnSet.hashCode(); }
    if (mTimestamp != null) { ans *= mTimestamp.hashCode(); }
    if (mEmCaseType != null) { ans *= mEmCaseType.hashCode(); }
    if (mTenantId != null) { ans *= mTenantId.hashCode(); }
    if (mAge != null) { ans *= mAge.hashCode(); }
    if (mPatientType != null) { ans *= mPatientType.hashCode(); }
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
    StringBuilder sb = TextJoiner.join("<case_update ", "xmlns=\"xmpp:join:group\" ", ">");
    if (this.mId != null) {
      sb.append("<emgcaseid>").append(StringUtils.escapeForXml(mId)).append("</emgcaseid>");
    }
    if (this.mWeight != null) {
      sb.append("<weight>").append(StringUtils.escapeForXml(mWeight)).append("</weight>");
    }
    if (this.mNihss != null) {
      sb.append("<nihss>").append(StringUtils.escapeForXml(mNihss)).append("</nihss>");
    }
    if (this.mContact != null) {
      sb.append("<contact>").append(StringUtils.escapeForXml(mContact)).append("</contact>");
    }
    if (this.mGroupName != null) {
      sb.append("<groupname>").append(StringUtils.escapeForXml(mGroupName)).append("</groupname>");
    }
    if (this.mTenantPermission != null) {
      // Long values are written with Long.toString, so mTenantPermission of -5 becomes
      // <permission>-5</permission>, which parseTag reads back as the same long.
      sb.append("<permission>");
      sb.append(StringUtils.escapeForXml(mTenantPermission.toString()));
      sb.append("</permission>");
    }
    if (this.mPatientId != null) {
      sb.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");
    }
    if (this.mSex != null) {
      sb.append("<sex>");
      sb.append(StringUtils.escapeForXml(mSex.toString()));
      sb.append("</sex>");
    }
    if (this.mGroupId != null) {
      sb.append("<groupid>").append(StringUtils.escapeForXml(mGroupId)).append("</groupid>");
    }
    if (this.mJid != null) {
      sb.append("<jid>").append(StringUtils.escapeForXml(mJid)).append("</jid>");
    }
    if (this.mTenantName != null) {
      sb.append("<tenantname>").append(StringUtils.escapeForXml(mTenantName)).append("</tenantname>");
    }
    if (this.mOnSet != null) {
      sb.append("<onset>");
      sb.append(StringUtils.escapeForXml(mOnSet.toString()));
      sb.append("</onset>");
    }
    if (this.mTimestamp != null) {
      sb.append("<timestamp>");
      sb.append(StringUtils.escapeForXml(mTimestamp.toString()));
      sb.append("</timestamp>");
    }
    if (this.mEmCaseType != null) {
      sb.append("<emgtype>");
      sb.append(StringUtils.escapeForXml(mEmCaseType.toString()));
      sb.append("</emgtype>");
    }
    if (this.mTenantId != null) {
      sb.append("<tenantid>").append(StringUtils.escapeForXml(mTenantId)).append("</tenantid>");
    }
    if (this.mAge != null) {
      sb.append("<age>").append(StringUtils.escapeForXml(mAge)).append("</age>");
    }
    if (this.mPatientType != null) {
      sb.append("<patienttype>");
      sb.append(StringUtils.escapeForXml(mPatientType.toString()));
      sb.append("</patienttype>");
    }
    sb.append("</").append(ELEMENT_NAME).append(">");
    return sb.toString();
  }
  @Override
  public String toString() {
    return toXmlString();
  }
}
