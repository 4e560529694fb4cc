package jp.co.prirevia.join.presentation.profile.tenant

import android.widget.TextView
import app.databinding.BaseTextBinding

// The tenant row's permission lines under the names TenantItemView reads; TenantPermissionBinding
// (the binding of layout tenant_item) hands them to BaseTextBinding's shared fields.
internal val BaseTextBinding.permissionDicom: TextView get() = subtitle
internal val BaseTextBinding.permissionShareDicomToPatient: TextView get() = badge
internal val BaseTextBinding.permissionEeg: TextView get() = count
internal val BaseTextBinding.permissionBiomonitoring: TextView get() = label
internal val BaseTextBinding.permissionLabTests: TextView get() = detail
internal val BaseTextBinding.permissionSiteStreaming: TextView get() = time
internal val BaseTextBinding.permissionNone: TextView get() = status
