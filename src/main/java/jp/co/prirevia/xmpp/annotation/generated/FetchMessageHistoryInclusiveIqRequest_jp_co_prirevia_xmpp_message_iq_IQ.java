/*
 * Represents the history-inclusive get request of the xmpp:join:history namespace. It has jid and
 * type attributes and message-id and limit child elements, all held as strings. parseElement reads
 * the attributes through setAttributes, then stepThrough passes each child start tag to parseTag,
 * which pulls its text with getText. getIQChildElementBuilder writes the same four values back,
 * skipping any that are null, and equals and hashCode both use all four.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;
import messageiq.HistoryRequestIq;
import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ extends HistoryRequestIq {
   public static final String NAMESPACE = "xmpp:join:history";
   public static final String ELEMENT_NAME = "history-inclusive";

   /**
    * Concatenates text events up to the matching end tag and trims, so <limit> 20 </limit> gives
    * "20". 1, 3 and 4 are END_DOCUMENT, END_TAG and TEXT, and text of nested elements is included.
    */
   private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
      StringBuilder builder = new StringBuilder();
      int depth = parser.getDepth();

      do {
         int next = parser.next();
         if((1 == next || 3 == next) && depth >= parser.getDepth()) {
            return builder.toString().trim();
         }

         if(4 == parser.getEventType()) {
            builder.append(parser.getText());
         }
      } while(true);
   }

   public FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ() {
      super(ELEMENT_NAME, NAMESPACE);
      this.setType(IQ.Type.get);
   }

   private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
      String namespace = this.getNamespace(parser);
      String name = parser.getName();
      // A child counts only if getNamespace reports no namespace for it. A later duplicate
      // message-id or limit overwrites the earlier value, and unknown children are only traced.
      if("message-id".equals(name) && "".equals(namespace)) {
         this.mStartMessageId = this.getText(parser);
      } else if("limit".equals(name) && "".equals(namespace)) {
         this.mLimit = this.getText(parser);
      } else {
         DebugLog.trace();
      }

   }

   private void setAttributes(XmlPullParser parser) {
      // Only jid and type are stored; any other attribute is traced and dropped.
      for(int index = 0; index < parser.getAttributeCount(); ++index) {
         String attributeName = parser.getAttributeName(index);
         String attributeValue = parser.getAttributeValue(index);
         if("jid".equals(attributeName)) {
            this.mChatJid = attributeValue;
         } else if("type".equals(attributeName)) {
            this.mChatType = attributeValue;
         } else {
            DebugLog.trace();
         }
      }

   }

   // Visits each child until the end tag of this element.
   private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
      // getText consumes each known child through its own end tag, so only the end tag of
      // history-inclusive, at this starting depth, ends the loop. In the later check, 0 and 2 are
      // START_DOCUMENT and START_TAG.
      int depth = parser.getDepth();

      do {
         int eventType = parser.next();
         if((1 == eventType || 3 == eventType) && depth >= parser.getDepth()) {
            return;
         }

         eventType = parser.getEventType();
         if(0 == eventType || 2 == eventType) {
            this.parseTag(parser);
         }
      } while(true);
   }

   @Override
   public boolean equals(Object o) {
      boolean result = false;
      if(null != o && FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ.class.equals(o.getClass())) {
         FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ other = (FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ)o;
         if(Objects.equals(this.mChatJid, other.mChatJid) && Objects.equals(this.mChatType, other.mChatType) && Objects.equals(this.mStartMessageId, other.mStartMessageId) && Objects.equals(this.mLimit, other.mLimit)) {
            result = true;
         }
      }

      return result;
   }

   public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
      return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)?"":parser.getNamespace();
   }

   @Override
   public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder builder) {
      // Attributes must be added before rightAngleBracket closes the start tag. Null fields are
      // left out rather than written empty.
      if(null != this.mChatJid) {
         builder.attribute("jid", this.mChatJid.toString());
      }

      if(null != this.mChatType) {
         builder.attribute("type", this.mChatType.toString());
      }

      builder.rightAngleBracket();
      if(null != this.mStartMessageId) {
         // For mStartMessageId "42" and mLimit "20", this and the next step write
         // <message-id>42</message-id><limit>20</limit>.
         builder.element("message-id", this.mStartMessageId.toString());
      }

      if(null != this.mLimit) {
         builder.element("limit", this.mLimit.toString());
      }

      return builder;
   }

   @Override
   public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
      // Exceptions are traced and dropped, so fields read before the failure keep their values.
      try {
         this.setAttributes(parser);
         this.stepThrough(parser);
      } catch (Exception e) {
         DebugLog.trace();
      }

   }

   @Override
   public int hashCode() {
      // Multiplies the hashes of the non-null fields, starting from 1. With only mLimit "20" set,
      // the result is "20".hashCode(); with no field set, it is 1.
      byte seed = 1;
      int result = seed * 1;
      if(null != this.mChatJid) {
         result = seed * this.mChatJid.hashCode();
      }

      if(null != this.mChatType) {
         result *= this.mChatType.hashCode();
      }

      if(null != this.mStartMessageId) {
         result *= this.mStartMessageId.hashCode();
      }

      if(null != this.mLimit) {
         result *= this.mLimit.hashCode();
      }

      return result;
   }

   @Override
   public String toXmlString() {
      return this.toXML("").toString();
   }
}
