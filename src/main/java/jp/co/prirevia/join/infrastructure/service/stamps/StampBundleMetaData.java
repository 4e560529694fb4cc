/*
 * Holds a stamp bundle's id, name, icon file name and its StampMetaData list, each field tagged by
 * a b annotation with a hyphenated string.
 */
package jp.co.prirevia.join.infrastructure.service.stamps;

import androidx.annotation.Keep;

import java.util.List;

import z.e.d.w.b;

@Keep
public class StampBundleMetaData {
    @b("bundle-id")
    public String bundleId;
    @b("bundle-name")
    public String bundleName;
    @b("bundle-icon")
    public String bundleIconFileName;
    @b("stamps")
    public List<StampMetaData> stamps;

    public StampBundleMetaData() {}
}
