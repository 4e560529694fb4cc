/*
 * Abstract base group that exposes one url string through a getter; the field is public and has no
 * setter in this class.
 */
package vu;

import base.BaseGroup;

public abstract class UrlElement extends BaseGroup {

    public static final String ATTRIBUTE_URL = "url";

    public String mUrl;

    public UrlElement(final String namespace, final String elementName) {
        super(namespace, elementName);
    }

    public String getUrl() {
        return mUrl;
    }
}
