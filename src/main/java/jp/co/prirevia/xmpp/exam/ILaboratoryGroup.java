/*
 * A laboratory group name together with its observations, plus the attribute names laboratorygroup
 * and obx used for them in XML.
 */
package jp.co.prirevia.xmpp.exam;

import java.io.Serializable;
import java.util.List;

public interface ILaboratoryGroup extends Serializable
{
    static final String ATTRIBUTE_LABORATORY_GROUP = "laboratorygroup";
    static final String ATTRIBUTE_OBX = "obx";

    public String getLaboratoryGroup();

    public List<IObservation> getObx();
}
