/*
 * Holds one stamp's id and file name, each tagged by a b annotation.
 */
package jp.co.prirevia.join.infrastructure.service.stamps;

import androidx.annotation.Keep;

import z.e.d.w.b;

@Keep
public class StampMetaData {
    @b("stamp-id")
    public String stampId;
    @b("filename")
    public String filename;

    public StampMetaData() {}
}
