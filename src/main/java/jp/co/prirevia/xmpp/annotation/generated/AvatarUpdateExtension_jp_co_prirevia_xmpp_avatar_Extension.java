/*
 * Reads and writes an avatar element in namespace xmpp:join:avatar whose jid, cf and s3 children
 * fill three inherited string fields. Initializing the class registers its provider with Smack's
 * ProviderManager. That provider calls parseElement, which walks the children through stepThrough
 * and parseTag and reads each value with getText. toXmlString writes the fields back, and equals
 * and hashCode use the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import avatar.AvatarExtension;
import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension extends AvatarExtension {

	public static final String ELEMENT_NAME = "avatar";
	public static final String NAMESPACE = "xmpp:join:avatar";

	static{
		// Runs only when the class is initialized, for example by creating an instance. Reading
		// ELEMENT_NAME or NAMESPACE does not trigger it, because those String constants are
		// inlined at compile time.
		ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_ExtensionProvider());
	}

	/**
	 * Concatenates every text event up to the end tag at the starting depth, including text of
	 * nested children, then trims it: <cf>a<b>x</b>c</cf> gives "axc", and an empty element gives
	 * "". Leaves the parser on that end tag.
	 */
	private String getText(final XmlPullParser parser) throws XmlPullParserException, IOException{
		final StringBuilder buf = new StringBuilder();
		int startDepth = parser.getDepth();
		int eventType;

		while (true){
			eventType = parser.next();
			if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth>=parser.getDepth()){
				break;
			}
			if (parser.getEventType() == XmlPullParser.TEXT){
				buf.append(parser.getText());
			}
		}
		return buf.toString().trim();
	}
	/**
	 * getText consumes a recognised child through its end tag, and a repeated child overwrites the
	 * earlier value. An unknown or namespaced child is only logged, so stepThrough goes on to
	 * visit its nested start tags.
	 */
	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException{
		final String namespace = getNamespace(parser);
		final String name = parser.getName();

		if ("jid".equals(name) && "".equals(namespace)){
			mOwnerJid = getText(parser);
		}else 
		if ("cf".equals(name) && "".equals(namespace)){
			mCloudFrontUrl = getText(parser);
		}else 
		if ("s3".equals(name) && "".equals(namespace)){
			mS3Url = getText(parser);
		}else{
			DebugLog.logParseError();
		}
	}
	private void setAttributes(final XmlPullParser parser){

		for (int attrPos = 0; attrPos < parser.getAttributeCount(); attrPos = XmlAttributes.readAttribute(parser, attrPos, attrPos, attrPos, 1)){


		}
	}
	/**
	 * Stops at the end tag at the starting depth, so it consumes exactly the element the parser
	 * was on.
	 */
	private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException{
		int startDepth = parser.getDepth();
		int eventType;

		while (true){
			eventType = parser.next();
			if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth>=parser.getDepth()){
				break;
			}

			switch (parser.getEventType()){
				case XmlPullParser.START_TAG:
				case XmlPullParser.START_DOCUMENT:
					parseTag(parser);
					break;
			}
		}
	}

	@Override
	public boolean equals(Object obj){
		if (obj == null || !AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension.class.equals(obj.getClass())){
			return false;
		}
		AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension other = (AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension) obj;
		return(Objects.equals(mOwnerJid, other.mOwnerJid) && Objects.equals(mCloudFrontUrl, other.mCloudFrontUrl) && Objects.equals(mS3Url, other.mS3Url));
	}

	@Override
	public String getElementName(){
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace(){
		return NAMESPACE;
	}

	/**
	 * Yields "" when the namespace count at this depth equals what XmlNamespaces.namespaceCount
	 * reports for offset -1, otherwise the element's namespace URI.
	 */
	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException{
		int nsCountForParser = parser.getNamespaceCount(parser.getDepth());
		int nsCountForParent = XmlNamespaces.namespaceCount(parser, -1);

		return nsCountForParser == nsCountForParent ? "" : parser.getNamespace();
	}

	/**
	 * Multiplies the non-null field hashes into a start value of 1, so an instance with all fields
	 * null hashes to 1.
	 */
	@Override
	public int hashCode(){
		final int prime = 1;
		int result = prime;

		if (mOwnerJid != null){
			result *= mOwnerJid.hashCode();
		}
		if (mCloudFrontUrl != null){
			result *= mCloudFrontUrl.hashCode();
		}
		if (mS3Url != null){
			result *= mS3Url.hashCode();
		}
		return result;
	}

	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException{
		// Exceptions are logged and not rethrown: fields set before the failure stay set, and the
		// parser may stop mid-element.
		try{
			setAttributes(parser);
			stepThrough(parser);

		}catch (Exception e){
			DebugLog.logParseError();
		}
	}

	/**
	 * The enclosing namespace is ignored, and the xmlns attribute is always written.
	 */
	@Override
	public String toXML(String enclosingNamespace){
		return toXmlString();
	}

	@Override
	public String toXmlString(){
		final StringBuilder buf = new StringBuilder();

		// Writes children in jid, cf, s3 order, leaves out null fields, and appends values
		// with XML special characters escaped.
		buf.append('<').append(ELEMENT_NAME).append(' ');
		buf.append("xmlns=\"").append(NAMESPACE).append("\" ");
		buf.append('>');
		if (mOwnerJid != null){
			buf.append("<jid>").append(StringUtils.escapeForXml(mOwnerJid)).append("</jid>");
		}
		if (mCloudFrontUrl != null){
			buf.append("<cf>").append(StringUtils.escapeForXml(mCloudFrontUrl)).append("</cf>");
		}
		if (mS3Url != null){
			buf.append("<s3>").append(StringUtils.escapeForXml(mS3Url)).append("</s3>");
		}
		buf.append("</").append(ELEMENT_NAME).append('>');
		return buf.toString();
	}

	@Override
	public String toString(){
		return toXmlString();
	}
}
