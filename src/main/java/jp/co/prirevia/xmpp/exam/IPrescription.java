/*
 * A prescribed medicine with its quantity, dosage and amount given, all kept as strings and each
 * named in XML by a lowercase attribute.
 */
package jp.co.prirevia.xmpp.exam;

import java.io.Serializable;

public interface IPrescription extends Serializable
{
    static final String ATTRIBUTE_MEDICINE = "medicine";
    static final String ATTRIBUTE_QUANTITY = "quantity";
    static final String ATTRIBUTE_DOSAGE = "dosage";
    static final String ATTRIBUTE_GIVE_AMOUNT = "giveamount";

    public String getMedicine();

    public String getQuantity();

    public String getDosage();

    public String getGiveAmount();
}
