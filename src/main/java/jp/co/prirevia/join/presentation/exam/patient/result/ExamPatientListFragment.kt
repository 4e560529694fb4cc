/*
 * Shows patient search results as a list and lets the user pick one to continue to a date search.
 * The fragment binds to the XMPP service in onCreate. Once the binder is ready, it builds a query
 * from the view model's search fields, fetches patient details and posts the outcome and progress
 * events into view-model LiveData. onViewCreated wires observers for the list, loading, content,
 * message and error states. Selecting a row hands an ExamDateSearchFragment to the host through
 * FragmentListener, which onAttach requires the host to implement.
 */
package jp.co.prirevia.join.presentation.exam.patient.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.databinding.FragmentExamGenericListBinding as ExamDetailsBinding
import app.exam.datesearch.ExamDateSearchFragment
import app.ui.examlist.ContentStateObserver
import app.ui.examlist.ErrorToastObserver
import app.ui.examlist.LoadingStateObserver
import app.ui.examlist.MessageResourceObserver
import app.ui.examlist.PatientDetailAdapter
import app.ui.examlist.PatientSearchViewModel
import app.ui.examlist.PatientSearchViewModelFactory
import java.util.HashMap
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.exam.IPatientDetail
import kotlinx.coroutines.launch
import binding.XmppBinderApi as XmppBinder
import app.sync.XmppServiceConnection
import ui.BaseBindingFragment

/**
 * Implements ConnectionListener2 because the XmppServiceConnection built in onCreate receives this
 * fragment and calls onBinderReady on it.
 */
class ExamPatientListFragment : BaseBindingFragment<ViewBinding>(), XmppServiceConnection.ConnectionListener2 {

    companion object {
    }

    /**
     * Contract the host must meet: openFragment receives the next fragment and the tag to show it
     * under, such as "dateSearch".
     */
    interface FragmentListener {
        fun openFragment(fragment: Fragment, tag: String)
    }

    @Inject
    lateinit var viewModelFactory: PatientSearchViewModelFactory

    /**
     * Set in onCreateView and nulled by clearBinding; findBinding hands it to the base class, so
     * it may be null outside that window.
     */
    internal var binding: ExamDetailsBinding? = null

    override fun findBinding(): ViewBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    lateinit var viewModel: PatientSearchViewModel
    private lateinit var xmppServiceConnection: XmppServiceConnection
    private lateinit var listener: FragmentListener

    /**
     * The click argument is the selected IPatientDetail, stored under "patientDetails". tenantId
     * is read from the view model when the row is clicked, not when the adapter is built.
     */
    private val patientDetailsAdapter = PatientDetailAdapter {
        val tenantId = viewModel.tenantId
        listener.openFragment(ExamDateSearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable("patientDetails", it)
                putString("tenantId", tenantId)
            }
        }, "dateSearch")
    }

    override fun onBinderReady(binder: XmppBinder?) {
        binder?.let {
            // Only non-empty search fields become query keys. For example, tenantId "T1", an empty
            // patientId, familyName "X" and an empty givenName give {tenantid=T1, familyname=X}.
            val pasparam = HashMap<String, String>()
            if (viewModel.tenantId.isNotEmpty()) {
                pasparam["tenantid"] = viewModel.tenantId
            }
            if (viewModel.patientId.isNotEmpty()) {
                pasparam["patientid"] = viewModel.patientId
            }
            if (viewModel.familyName.isNotEmpty()) {
                pasparam["familyname"] = viewModel.familyName
            }
            if (viewModel.givenName.isNotEmpty()) {
                pasparam["givenname"] = viewModel.givenName
            }

            viewModel.launch {
                try {
                    // backEvent fires before the query starts (a Unit: its observers take no null); LoadingStateObserver watches
                    // it.
                    viewModel.backEvent.value = Unit
                    // Only the getPatientDetails call goes through runInBackground; the value
                    // assignments around it run in the coroutine launched on the view model.
                    val results = runInBackground(null) {
                        it.getPatientDetails(pasparam)
                    }
                    viewModel.patientDetailsData.value = results
                } catch (e: XmppException) {
                    // Error code 401 or 403 becomes a string resource id for
                    // MessageResourceObserver. Any other XmppException is posted whole to error
                    // for ErrorToastObserver. Other exception types are not caught here.
                    if (e.errorCode == 401 || e.errorCode == 403) {
                        viewModel.errorMessageId.value = R.string.no_permission_paste_medical_data
                    } else {
                        viewModel.error.value = e
                    }
                } finally {
                    // Runs whether the query succeeds or throws, so retryEvent fires on both
                    // paths.
                    viewModel.retryEvent.value = Unit
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host lacks FragmentListener, naming both the host and the
        // interface, so a later row click never reaches an uninitialised listener.
        listener =
                try {
                    context as FragmentListener
                } catch (e: ClassCastException) {
                    throw ClassCastException(context.toString() + " must implement " + FragmentListener::class.java.name)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here and unbinding in onDestroy tie the service connection to the fragment's
        // lifetime rather than its view's, so recreating the view does not rebind.
        xmppServiceConnection = XmppServiceConnection(requireContext(), this)
        xmppServiceConnection.bind()

        // viewModelFactory must already be injected when this runs, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PatientSearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exam_generic_list, container, false, null)
        // The cast holds because binding was just set to the inflated ExamDetailsBinding.
        return (requireBinding() as ExamDetailsBinding).root
    }

    override fun onDestroy() {
        xmppServiceConnection.unbind()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.patientDetails.observe(viewLifecycleOwner, Observer<List<IPatientDetail>> {
            patientDetailsAdapter.apply {
                // != compares list contents, so a list equal to the one shown skips the clear, the
                // refill and the full redraw.
                if (patientDetails != it) {
                    patientDetails.clear()
                    patientDetails.addAll(it)
                    notifyDataSetChanged()
                }
            }
        })

        // Each observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // not added twice when the view is recreated.
        viewModel.backEvent.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.retryEvent.observe(viewLifecycleOwner, ContentStateObserver(this))
        viewModel.errorMessageId.observe(viewLifecycleOwner, MessageResourceObserver(this))
        viewModel.error.observe(viewLifecycleOwner, ErrorToastObserver(this))

        viewModel.release()

        (requireBinding() as ExamDetailsBinding).recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = patientDetailsAdapter
        }
    }
}
