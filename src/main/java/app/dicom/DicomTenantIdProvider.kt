package app.dicom

import animation.factory.DicomViewerModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity

/**
 * DicomViewerActivity の Intent からテナント ID を取り出す Factory。
 * Intent が無い場合は null を返す。
 */
class DicomTenantIdProvider(
    val module: DicomViewerModule,
    val activityProvider: Provider<DicomViewerActivity>
) : Factory<String?> {
    /**
     * A missing "extra_tenant_id" extra also returns null, not only a missing Intent.
     */
    override fun get(): String? {
        val activity = activityProvider.get()
        return activity.intent?.getStringExtra("extra_tenant_id")
    }
}
