/*
 * Shows one tenant's name and one text row for each permission it grants, inflated from
 * tenant_item. setTenant rebuilds every row on each call: it first clears all six permission
 * texts, then fills only those whose values map to a label. A row's visibility follows whether its
 * text is empty. A separate "none" row appears for a non-pending tenant without any permission.
 * When no row at all is visible, the icon is re-constrained under the name; otherwise its inflated
 * layout params are restored.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.databinding.BaseTextBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.extensions.setVisible

class TenantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attached to this FrameLayout at inflation; setTenant casts binding.root to ConstraintLayout,
     * so the layout's root must be one.
     */
    private val binding: BaseTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tenant_item, this, true)
    /**
     * Copy of the icon's layout params as inflated, used when permission rows are shown again.
     */
    private val defaultIconParams: ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(binding.icon.layoutParams as ConstraintLayout.LayoutParams)
    /**
     * Reset at the start of each setTenant and set once any permission row receives text.
     */
    private var hasPermissionText: Boolean = false
    /**
     * The three suffix strings are read once at construction and reused for every row.
     */
    private val allowedText: String = context.getString(R.string.join_tenant_permission_allowed)
    private val readOnlyText: String = context.getString(R.string.join_tenant_permission_read_only)
    private val fullAccessText: String = context.getString(R.string.join_tenant_permission_full_access)

    /**
     * A null tenant clears the name, counts as not pending, fills no rows and so shows only the
     * "none" row.
     */
    @Suppress("LongMethod")
    fun setTenant(tenant: Tenant?) {
        binding.note.text = tenant?.tenantName

        // Only the exact string "pending" counts; null or any other status lets permissions be
        // shown.
        val pending = tenant?.approvalStatus == "pending"
        hasPermissionText = false

        // Clearing first keeps text from a previously bound tenant out of the rows, and leaves
        // every row empty for a pending tenant.
        binding.permissionDicom.text = null
        binding.permissionShareDicomToPatient.text = null
        binding.permissionEeg.text = null
        binding.permissionBiomonitoring.text = null
        binding.permissionLabTests.text = null
        binding.permissionSiteStreaming.text = null

        if (!pending) {
            // 1 maps to read-only and 2 to full access; any other value gives null and the row
            // stays empty. For example, permission 2 gives "<DICOM label>: <full access text>".
            binding.permissionDicom.text = tenant?.permission?.let {
                when (it) {
                    1 -> "${context.getString(R.string.join_tenant_permission_dicom)}: $readOnlyText"
                    2 -> "${context.getString(R.string.join_tenant_permission_dicom)}: $fullAccessText"
                    else -> null
                }
            }?.also {
                // also runs only when the mapping produced text, so unmapped values do not count
                // as a shown permission.
                hasPermissionText = true
            }

            binding.permissionShareDicomToPatient.text =
                tenant?.sharePermission?.let {
                    when (it) {
                        // Only value 2 produces this row; value 1 or any other value leaves it
                        // empty.
                        2 -> "${context.getString(R.string.join_tenant_permission_share_dicom_to_patient)}: $allowedText"
                        else -> null
                    }
                }?.also {
                    hasPermissionText = true
                }

            binding.permissionEeg.text =
                tenant?.eegPermission?.let {
                    when (it) {
                        1 -> "${context.getString(R.string.join_tenant_permission_eeg)}: $readOnlyText"
                        2 -> "${context.getString(R.string.join_tenant_permission_eeg)}: $fullAccessText"
                        else -> null
                    }
                }?.also {
                    hasPermissionText = true
                }

            binding.permissionBiomonitoring.text =
                tenant?.mfer?.let {
                    when (it) {
                        // Only value 1 produces this row.
                        1 -> "${context.getString(R.string.join_tenant_permission_biomonitoring)}: $allowedText"
                        else -> null
                    }
                }?.also {
                    hasPermissionText = true
                }

            // Uses the same 1/2 read-only/full-access mapping as the DICOM row.
            binding.permissionLabTests.text = tenant?.humanBridge?.let {
                when (it) {
                    1 -> "${context.getString(R.string.join_tenant_permission_lab_tests)}: $readOnlyText"
                    2 -> "${context.getString(R.string.join_tenant_permission_lab_tests)}: $fullAccessText"
                    else -> null
                }
            }?.also {
                hasPermissionText = true
            }

            binding.permissionSiteStreaming.text =
                tenant?.streamingPermission?.let {
                    when (it) {
                        // Only value 1 produces this row.
                        1 -> "${context.getString(R.string.join_tenant_permission_site_streaming)}: $allowedText"
                        else -> null
                    }
                }?.also {
                    hasPermissionText = true
                }
        }

        // TextView turns null text into an empty one, so each row cleared above and not refilled
        // is passed false.
        binding.permissionDicom.setVisible(binding.permissionDicom.text.isNotEmpty())
        binding.permissionShareDicomToPatient.setVisible(binding.permissionShareDicomToPatient.text.isNotEmpty())
        binding.permissionEeg.setVisible(binding.permissionEeg.text.isNotEmpty())
        binding.permissionBiomonitoring.setVisible(binding.permissionBiomonitoring.text.isNotEmpty())
        binding.permissionLabTests.setVisible(binding.permissionLabTests.text.isNotEmpty())
        binding.permissionSiteStreaming.setVisible(binding.permissionSiteStreaming.text.isNotEmpty())

        // A pending tenant shows neither permission rows nor the "none" row.
        binding.permissionNone.setVisible(!pending && !hasPermissionText)

        // This holds when every row, including the "none" row, ended up GONE; otherwise the icon
        // keeps its inflated constraints.
        if (binding.permissionDicom.visibility == GONE &&
            binding.permissionShareDicomToPatient.visibility == GONE &&
            binding.permissionEeg.visibility == GONE &&
            binding.permissionBiomonitoring.visibility == GONE &&
            binding.permissionLabTests.visibility == GONE &&
            binding.permissionSiteStreaming.visibility == GONE &&
            binding.permissionNone.visibility == GONE) {
                // no permission rows are shown: attach the icon's top to the bottom of the tenant name
                val layout = binding.root as ConstraintLayout
                // Starts from the layout's current constraints, drops the icon's bottom constraint
                // and ties its top to the name's bottom with zero margin.
                val cSet =
                    ConstraintSet().apply {
                        clone(layout)
                        val topId = binding.icon.id
                        val bottomId = binding.note.id
                        clear(topId, ConstraintSet.BOTTOM)
                        connect(topId, ConstraintSet.TOP, bottomId, ConstraintSet.BOTTOM, 0)
                    }
                cSet.applyTo(layout)
        } else {
            // A fresh copy of the inflated params undoes a reattachment applied by an earlier
            // call, and the stored default stays unchanged.
            binding.icon.layoutParams = ConstraintLayout.LayoutParams(defaultIconParams)
        }
    }
}
