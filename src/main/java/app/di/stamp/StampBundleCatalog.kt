/*
 * Holds the fixed list of stamp bundles, each read from a raw resource.
 */
package app.di.stamp

import jp.co.prirevia.join.R

object StampBundleCatalog {
       /**
        * List order is fixed here; only Original and Dr Pascow On Duty are marked freely
        * available, all others not.
        */
       val bundles = listOf(
        StampBundleArchive("Kinkyu", R.raw.xp7tghsg_bundle, false),
        StampBundleArchive("Aisatsu Bundle", R.raw.xp7tghsf_bundle, false),
        StampBundleArchive("Original", R.raw.xp7tghs8_bundle, true),
        StampBundleArchive("Medical Terms", R.raw.xp7tghs9_bundle, false),
        StampBundleArchive("Doctor", R.raw.xp7tghsa_bundle, false),
        StampBundleArchive("Nurse", R.raw.xp7tghsb_bundle, false),
        StampBundleArchive("Dr Pascow On Duty", R.raw.xp7tghse_bundle, true),
        StampBundleArchive("Blackjack", R.raw.xp7tghsc_bundle, false),
        StampBundleArchive("Godhand Teru", R.raw.xp7tghsd_bundle, false),
    )
}
