/*
 * Represents the case_list get request of the xmpp:join:tracker namespace, which carries no
 * attributes or children of its own. Parsing through parseElement skips the element's content, and
 * serializing emits an empty body. As a result, any two instances are equal and share hash code 1.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;
import xmpp.element.PlainElement;
import xml.XmlAttributes;
import xml.XmlNamespaces;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends PlainElement {
   public static final String NAMESPACE = "xmpp:join:tracker";
   public static final String ELEMENT_NAME = "case_list";

   /**
    * Trims all text events, nested ones included, up to the end tag at or above the starting
    * depth. 3 is END_TAG, 4 is TEXT and 1 is END_DOCUMENT.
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

   public FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
      super(ELEMENT_NAME, NAMESPACE);
      this.setType(IQ.Type.get);
   }

   private void setAttributes(XmlPullParser parser) {
      // Each index comes from the return value of XmlAttributes.readAttribute, and nothing from
      // the attributes is kept.
      for(int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 1)) {
         ;
      }

   }

   // Skips every child until the end tag of this element.
   private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
      int depth = parser.getDepth();

      do {
         int next = parser.next();
         // Returns at end of document or at the end tag at the starting depth. Deeper content is
         // consumed and dropped, so the parser ends on this element's end tag.
         if((1 == next || 3 == next) && depth >= parser.getDepth()) {
            return;
         }

         parser.getEventType();
      } while(true);
   }

   @Override
   public boolean equals(Object o) {
      boolean result = false;
      if(null != o && FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(o.getClass())) {
         FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ other = (FetchCasesIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ)o;
         result = true;
      }

      return result;
   }

   public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
      return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)?"":parser.getNamespace();
   }

   @Override
   public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder builder) {
      // Only closes the start tag, so the request goes out with an empty body.
      builder.rightAngleBracket();
      return builder;
   }

   @Override
   public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
      try {
         this.setAttributes(parser);
         this.stepThrough(parser);
      } catch (Exception e) {
         // Exceptions are traced, not rethrown.
         DebugLog.trace();
      }

   }

   @Override
   public int hashCode() {
      byte seed = 1;
      int result = seed * 1;
      return result;
   }

   @Override
   public String toXmlString() {
      return this.toXML("").toString();
   }
}
