/*
 * Getters for a start time and an end time, with their XML attribute names starttime and endtime.
 */
package jp.co.prirevia.xmpp.biomonitor;

import java.io.Serializable;

public interface IBiomonitorTime extends Serializable
{
    static final String ATTRIBUTE_START_TIME = "starttime";
    static final String ATTRIBUTE_END_TIME = "endtime";

    public String getStartTime();

    public String getEndTime();

}
