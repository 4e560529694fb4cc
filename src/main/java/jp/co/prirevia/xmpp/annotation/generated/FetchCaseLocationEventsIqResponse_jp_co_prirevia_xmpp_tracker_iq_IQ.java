/*
 * Maps the events_list result IQ of the xmpp:join:tracker namespace to and from a collection of
 * LocationRecord objects in mEvents. parseElement runs setAttributes and then stepThrough, which
 * passes each start tag through parseTag to parseChildElement, where a record is built and parses
 * itself. getIQChildElementBuilder writes each record's own XML back out. The static block
 * registers the matching provider with Smack's ProviderManager when the class initializes.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import entity.BaseEntity;
import app.inject.emgcase.DebugLog;
import app.tracker.data.LocationRecord;
import xmpp.element.EventsElement;
import xml.XmlAttributes;
import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ extends EventsElement {
   public static final String NAMESPACE = "xmpp:join:tracker";
   public static final String ELEMENT_NAME = "events_list";

   /**
    * Gathers every text event until the end tag at or above the starting depth, then trims. 1, 3
    * and 4 are XmlPullParser's END_DOCUMENT, END_TAG and TEXT. Text in nested elements counts too,
    * so <a> x <b>y</b> </a> yields "x y".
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

   public FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ() {
      super(ELEMENT_NAME, NAMESPACE);
      this.setType(IQ.Type.result);
   }

   private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
      if(parser != null) {
         String namespace = this.getNamespace(parser);
         // Only er_case_event with no namespace or the tracker namespace gets past this test. The
         // new record reads itself from the current start tag before it joins mEvents. Other
         // elements are only traced, and stepThrough then walks into their children.
         if("er_case_event".equals(parser.getName()) && ("".equals(namespace) || namespace.equals("xmpp:join:tracker"))) {
            LocationRecord event = AnnotationParserUtility.getInstanceFor(LocationRecord.class);
            event.parseElement(parser);
            this.mEvents.add(event);
         } else {
            DebugLog.trace();
         }
      }

   }

   private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
      this.getNamespace(parser);
      parser.getName();
      this.parseChildElement(parser);
   }

   private void setAttributes(XmlPullParser parser) {
      // The value returned by XmlAttributes.readAttribute becomes the next index, and the loop
      // ends once that value reaches the attribute count. No attribute is stored here.
      for(int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 1)) {
         ;
      }

   }

   // Visits each child until the end tag of this element.
   private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
      // With events_list at depth 1, a child end tag at depth 2 keeps the loop going, and the
      // events_list end tag at depth 1 returns. In the later check, 0 and 2 are START_DOCUMENT and
      // START_TAG; every other event is passed over.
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
      // Requires exactly this class, not a subclass, and two null collections compare equal.
      if(null != o && FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(o.getClass())) {
         FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ other = (FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ)o;
         if(Objects.equals(this.mEvents, other.mEvents)) {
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
      builder.rightAngleBracket();
      if(null != this.mEvents) {
         Iterator iterator = this.mEvents.iterator();

         while(iterator.hasNext()) {
            // Each entry must be a LocationRecord or this cast throws; null entries are skipped.
            BaseEntity event = (LocationRecord)iterator.next();
            if(null != event) {
               builder.append(event.toXmlString());
            }
         }
      }

      return builder;
   }

   @Override
   public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
      // Any exception, including a parse failure, is only traced, so the caller gets the records
      // read before it.
      try {
         this.setAttributes(parser);
         this.stepThrough(parser);
      } catch (Exception e) {
         DebugLog.trace();
      }

   }

   @Override
   public int hashCode() {
      byte seed = 1;
      int result = seed * 1;
      if(null != this.mEvents) {
         result = seed * this.mEvents.hashCode();
      }

      return result;
   }

   @Override
   public String toXmlString() {
      return this.toXML("").toString();
   }

   static {
      ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider());
   }
}
