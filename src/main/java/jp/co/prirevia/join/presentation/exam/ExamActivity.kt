/*
 * Hosts a multi-step exam lookup flow whose screens are fragments pushed through the injected
 * FragmentStackController, which is given slide animations and a title per step tag. Intent extras
 * choose the start: a view-only launch opens the details screen directly with the passed
 * identifiers, any other launch starts at patient search. The hosted fragments call back through
 * the listener interfaces this class implements to push the next step, change the details title or
 * hand over a finished intent. A handed-over intent is either routed through ShareToChatActivity
 * for a result or returned at once as this activity's own result.
 */
package jp.co.prirevia.join.presentation.exam

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentStackController
import app.databinding.ComponentBinding
import app.exam.datesearch.ExamDateSearchFragment
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment
import jp.co.prirevia.join.presentation.sharing.ShareToChatActivity
import javax.inject.Inject

class ExamActivity :
    BaseActivity(),
    ExamPatientFragment.Listener,
    ExamPatientListFragment.FragmentListener,
    ExamDateSearchFragment.ResultNavigator,
    ExamDateResultFragment.DateResultListener,
    ExamDetailsFragment.ExamDetailsListener {

    /**
     * Read from the launch intent in onCreate, with a missing extra counting as true; openIntent
     * uses it to choose between the chat-sharing route and returning the intent directly.
     */
    var canSendExamToChat = true

    @Inject
    lateinit var singleFragmentManager: FragmentStackController

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; only RESULT_OK starts the returned intent (if any) and
     * closes this screen, any other result leaves the current step showing.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    startActivity(it)
                }
                finish()
            }
        }

    /**
     * Installs the animations and the whole title map on every call; only the "details" title
     * varies, the other four step tags always get fixed titles.
     */
    private fun navigateToStep(stepTitleRes: Int) {
        singleFragmentManager.setAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
        singleFragmentManager.setTitleResIds(
            mapOf(
                "patientSearch" to R.string.human_bridge,
                "patientResults" to R.string.search_result_list,
                "dateSearch" to R.string.human_bridge,
                "dateResults" to R.string.details_search,
                "details" to stepTitleRes
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canSendExamToChat = intent?.getBooleanExtra(ARG_CAN_SEND_EXAM_TO_CHAT, true) ?: true
        // When true the search steps are skipped entirely.
        val viewOnly = intent?.getBooleanExtra("viewOnly", false) ?: false

        DataBindingUtil.setContentView<ComponentBinding>(this, R.layout.activity_exam)
            .run {
                setHomeButtonEnabled(true)
                // Animations and titles are set before the first openFragment call below.
                navigateToStep(R.string.human_bridge)

                if (viewOnly) {
                    // Each extra is copied unchanged into the details arguments, so a missing
                    // extra arrives there as a null string.
                    val tenantId = intent?.getStringExtra("tenantId")
                    val examType = intent?.getStringExtra("examType")
                    val shareId = intent?.getStringExtra("shareId")
                    val patientId = intent?.getStringExtra("searchPatientId")
                    val gender = intent?.getStringExtra("gender")

                    openFragment(
                        ExamDetailsFragment().apply {
                            arguments = Bundle().apply {
                                putString("tenantId", tenantId)
                                putString("examType", examType)
                                putString("shareId", shareId)
                                putString("searchPatientId", patientId)
                                putString("gender", gender)
                                putBoolean("viewOnly", true)
                            }
                        },
                        "details"
                    )
                } else {
                    openFragment(ExamPatientFragment(), "patientSearch")
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button closes the whole flow rather than stepping back one fragment.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openIntent(intent: Intent) {
        // The given intent must carry extras, otherwise the non-null assertion throws; the sharing
        // screen's answer comes back through resultLauncher.
        if (canSendExamToChat) {
            resultLauncher.launch(
                Intent(this, ShareToChatActivity::class.java)
                    .putExtras(intent.extras!!)
                    .putExtra("ARG_SET_RESULT_ONLY", true)
            )
        } else {
            // Hands the intent back to whichever activity launched this one.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun openFragment(fragment: Fragment, tag: String) {
        // Both tags passed in onCreate, "patientSearch" and "details", are keys of the title map
        // set in navigateToStep.
        singleFragmentManager.navigateTo(fragment, tag)
    }

    override fun showTitle(titleResId: Int) {
        // Rebuilds the full title map with the given resource as the details title.
        navigateToStep(titleResId)
    }

    companion object {

        private const val ARG_CAN_SEND_EXAM_TO_CHAT = "canSendExamToChat"
    }
}
