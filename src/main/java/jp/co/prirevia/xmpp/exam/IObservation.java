/*
 * One observation result held as strings: the item measured, its value and unit, the reference
 * range and the abnormal flags, each paired with a lowercase attribute name.
 */
package jp.co.prirevia.xmpp.exam;

import java.io.Serializable;

public interface IObservation extends Serializable
{
    static final String ATTRIBUTE_ABNORMAL_FLAGS = "abnormalflags";
    static final String ATTRIBUTE_ITEM = "item";
    static final String ATTRIBUTE_REFRANGE = "refrange";
    static final String ATTRIBUTE_UNIT = "unit";
    static final String ATTRIBUTE_VALUE = "value";

    public String getAbnormalFlags();

    public String getItem();

    public String getRefrange();

    public String getUnit();

    public String getValue();

}
