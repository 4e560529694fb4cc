/*
 * Shows exam details for one patient, using data fetched from an XMPP-bound service. Arguments
 * build an ExamDetailsViewModel in onCreate, and the XmppServiceConnection reports the binder to
 * onBinderReady. There, a view-model coroutine requests a patient summary (OML) or patient info
 * (OMP), stores the result in serviceInfoData and routes failures to navigationEvent or
 * errorEvent. onViewCreated attaches the observers that react to those events. The host must
 * implement ExamDetailsListener, and the connection is unbound in onDestroy.
 */
package jp.co.prirevia.join.presentation.exam.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentExamGenericListBinding as ExamDetailsBinding
import app.exam.list.ExamAdapter
import app.sync.XmppServiceConnection
import examview.ExamConnectionObserver
import examview.ExamDetailViewModel as ExamDetailsViewModel
import examview.ExamDetailViewModelFactory
import examview.ExamErrorObserver
import examview.ExamMessageObserver
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.exam.IMedicalRecord
import jp.co.prirevia.xmpp.exam.IPatientDetail
import kotlinx.coroutines.launch
import binding.XmppBinderApi as XmppBinder
import ui.BaseBindingFragment

class ExamDetailsFragment : BaseBindingFragment<ExamDetailsBinding>(),
    XmppServiceConnection.ConnectionListener2 {

    /**
     * Callbacks the host activity must provide; onResume uses showTitle.
     */
    interface ExamDetailsListener {
        fun openIntent(intent: Intent)
        fun showTitle(@StringRes title: Int)
    }

    companion object {

    }

    /**
     * Nullable so clearBinding can drop the view; findBinding returns this same field.
     */
    internal var binding: ExamDetailsBinding? = null
    internal lateinit var viewModel : ExamDetailsViewModel
    internal lateinit var listener: ExamDetailsListener
    internal lateinit var xmppServiceConnection: XmppServiceConnection
    /**
     * One adapter per fragment instance, set on each new RecyclerView in onViewCreated.
     */
    internal val adapter : ExamAdapter = ExamAdapter()
    /**
     * False only when the "viewOnly" argument is true; stays true without arguments.
     */
    var editable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrows naming the context, so a host that lacks the interface fails at attach
            // time.
            listener = context as ExamDetailsListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$context must implement ${ExamDetailsListener::class.java.name}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            editable = !it.getBoolean("viewOnly", false)
            val patientDetail = it.getSerializable("patientDetails") as IPatientDetail?
            val info : IMedicalRecord? = it.getSerializable("ExamInfo") as IMedicalRecord?
            val searchCtxId = it.getString("tenantId", "")
            val examType = it.getString("examType", "")
            // For example, examType equal to getString(R.string.OMP) gives (OMP, the select_omp
            // text); an empty or unknown value gives (OTHER, "").
            val result :Pair<ExamDetailTypes, String> = when (examType)  {
                getString(R.string.OML) -> Pair(ExamDetailTypes.OML, getString(R.string.select_oml))
                getString(R.string.OMP) -> Pair(ExamDetailTypes.OMP, getString(R.string.select_omp))
                else -> Pair(ExamDetailTypes.OTHER, "")
            }
            val shareId = it.getString("shareId", "")
            val searchPatientId = it.getString("searchPatientId", "")
            val gender = it.getString("gender", "")
            val factory = ExamDetailViewModelFactory(patientDetail, info, searchCtxId, result.first, examType, result.second, shareId, searchPatientId, gender)
            // With this fragment as owner, an existing view model is returned on recreation, so
            // the factory's arguments matter only the first time.
            viewModel = ViewModelProvider(this, factory).get(ExamDetailsViewModel::class.java)
        }
        // Passing this as the listener routes binder callbacks to onBinderReady.
        xmppServiceConnection = XmppServiceConnection(requireContext(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exam_generic_list, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        // Unbinding here rather than in onDestroyView keeps the connection while the view is
        // recreated.
        xmppServiceConnection.unbind()
        super.onDestroy()
    }

    /**
     * Only OML and OMP request data; for OTHER a non-null binder does nothing.
     */
    override fun onBinderReady(binder: XmppBinder?) {
        if (binder == null) {
            // A null binder is reported as an error event whose value is null.
            viewModel.errorEvent.value = null
        } else if (viewModel.examType == ExamDetailTypes.OML) {
            viewModel.launch {
                val entry = viewModel.buildEntries()
                try {
                    // serviceInfoData is set and loading hidden only if this call returns without
                    // an XmppException.
                    val data = runInBackground(null) { binder.getPatientSummary(entry) }

                    viewModel.serviceInfoData.value = data
                    viewModel.hideLoading()
                } catch (exReceived: XmppException) {
                    // Codes 401 and 403 post the authorization message; any other code posts the
                    // exception itself. Only XmppException is caught here.
                    when (exReceived.errorCode) {
                        401, 403 -> viewModel.navigationEvent.value = R.string.err_msg_xca_auth
                        else -> viewModel.errorEvent.value = exReceived
                    }
                }
            }
        } else if (viewModel.examType == ExamDetailTypes.OMP) {
            // Same flow as the OML branch, calling getPatientInfo instead.
            viewModel.launch {
                val entry = viewModel.buildEntries()
                try {
                    val data = runInBackground(null) { binder.getPatientInfo(entry) }

                    viewModel.serviceInfoData.value = data
                    viewModel.hideLoading()
                } catch (exReceived: XmppException) {
                    when (exReceived.errorCode) {
                        401, 403 -> viewModel.navigationEvent.value = R.string.err_msg_xca_auth
                        else -> viewModel.errorEvent.value = exReceived
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any type other than OML or OMP falls back to the human_bridge title.
        listener.showTitle(
            when (viewModel.examType) {
                ExamDetailTypes.OML -> R.string.select_oml
                ExamDetailTypes.OMP -> R.string.select_omp
                else -> R.string.human_bridge
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they are removed with the view.
        viewModel.examHeader.observe(viewLifecycleOwner, Observer(ExamDetailsItemHandler(this)))
        viewModel.launchIntent.observe(viewLifecycleOwner, Observer(OpenIntentHandler(this)))
        viewModel.serviceInfo.observe(viewLifecycleOwner, Observer(VisitSummaryHandler(this)))
        viewModel.navigationEvent.observe(viewLifecycleOwner, ExamMessageObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ExamErrorObserver(this))
        viewModel.messageEvent.observe(viewLifecycleOwner, ExamConnectionObserver(this))
        viewModel.release()
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(this.requireContext())
        requireBinding().recyclerView.adapter = adapter
    }

    override fun clearBinding() {
        binding = null
    }

    override fun findBinding() = binding
}
