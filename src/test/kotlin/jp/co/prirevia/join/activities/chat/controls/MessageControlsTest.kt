package jp.co.prirevia.join.activities.chat.controls

import jp.co.prirevia.join.presentation.tap
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChatControlsBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatActionSelectorType
import jp.co.prirevia.join.presentation.chat.room.stamp.StampViewModel
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.joindatabase.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import reply.ReplyData
import reply.ReplyInfo
import standin.rest.JoinRestServer

/**
 * The chat room's message controls (message_controls_view through ChatControlsBinding2), built as the
 * room builds them: its view models from the factories the running app's root injector hands the chat
 * room (ChatActivity's injector), its MessageControlsContainer on a host that takes the selector's and
 * the recorder's callbacks as the room does.
 */
@RunWith(AndroidJUnit4::class)
class MessageControlsTest {

    /** The controls' host, as the chat room is. */
    class Host : AppCompatActivity(), ChatActionSelectorFragment.ActionListener, AudioRecordingView.AudioRecordingListener {
        /**
         * Each selector callback appends one fixed word, so tests can check which entries fired
         * and in what order.
         */
        val picked = mutableListOf<String>()
        /**
         * Holds "discarded", "unavailable" or the saved file's path, in the order the recorder
         * reports them.
         */
        val recorded = mutableListOf<String>()
        lateinit var binding: ChatControlsBinding
        lateinit var controls: MessageControlsContainer

        override fun onCreate(savedInstanceState: Bundle?) {
            // The Material theme must be set before super.onCreate so the layout's Material
            // widgets inflate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // the room's injected factories (ChatActivity's injector through the root injector)
            val room = Robolectric.buildActivity(ChatActivity::class.java).get()
            (application as jp.co.prirevia.join.application.JoinApplication).activityInjector()!!.inject(room)
            // Injection runs first because the container below needs the chat room's factories,
            // which only exist once it is injected.
            binding = DataBindingUtil.setContentView(this, R.layout.message_controls_view)
            // Without a lifecycle owner the layout's LiveData bindings would not update the views.
            binding.lifecycleOwner = this
            // The host is passed twice, once as the selector's action listener and once as the
            // recorder's listener; both view models are scoped to the host, not to the chat room.
            controls = MessageControlsContainer(
                binding, this,
                ViewModelProvider(this, room.controlsViewModelFactory)[ControlsViewModel::class.java],
                ViewModelProvider(this, room.stampViewModelFactory)[StampViewModel::class.java],
                this,
            )
        }

        override fun onMediaGallerySelected() { picked += "media" }
        override fun onTakePhotoSelected() { picked += "photo" }
        override fun onRecordVideoSelected() { picked += "video" }
        override fun onDicomSelected() { picked += "dicom" }
        override fun onLabTestsSelected() { picked += "lab tests" }
        override fun onCreateCaseSelected() { picked += "create case" }
        override fun onAddClinicalNotesSelected() { picked += "notes" }
        override fun onShareCaseSelected() { picked += "share case" }
        override fun onTransferCaseSelected() { picked += "transfer case" }
        override fun onAddProtocolStepSelected() { picked += "step" }
        override fun onAddProtocolSelected() { picked += "protocol" }
        /**
         * Start, state and cancelling changes are not checked, so these callbacks do nothing.
         */
        override fun onRecordingStarted() {}
        override fun onRecordingStateChanged(recording: Boolean) {}
        override fun onRecordingDiscarded() { recorded += "discarded" }
        override fun onRecordingUnavailable() { recorded += "unavailable" }
        override fun onRecordingSaved(filePath: String) { recorded += filePath }
        override fun onCancellingChanged(cancelling: Boolean) {}
    }

    private lateinit var server: JoinRestServer
    private lateinit var host: Host
    /**
     * Runs the main looper forward by 100 ms of shadow time, running whatever was posted and due
     * in that window.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    @Before
    fun openControls() {
        server = startRestStandIn(RuntimeEnvironment.getApplication())
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val app = signInToRunningApp(ann.id)
        // The account database is initialised before the host is created, because building the
        // controls reads from it.
        app.appInitializer!!.cacheStore.databaseManager.initialiseUserAccount(app.appInitializer!!.cacheStore.initialise()!!)
        // setup() runs create, start and resume, so onCreate has built the controls before any
        // test starts.
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Typing shows the send button in the microphone's place; a tap sends the text trimmed, as a reply
     * while a reply preview stands; blank text takes the send button away again.
     */
    @Test
    fun typingAndSendingAText() {
        val input = host.binding.contentBinding
        val viewModel = host.controls.controlsViewModel
        val texts = mutableListOf<String>()
        val replies = mutableListOf<ReplyData>()
        viewModel.textEvents.observe(host) { texts += it }
        viewModel.kickEvents.observe(host) { replies += it }
        // With empty input the button named send is shown and the one named camera is hidden;
        // typing text swaps them.
        assertEquals(View.VISIBLE, input.sendButton.visibility)
        assertEquals(View.GONE, input.cameraButton.visibility)

        input.messageInput.setText("  Ward round at 9 ")
        idle()
        // The view model holds the raw text, spaces included; only the sent event is trimmed, to
        // "Ward round at 9".
        assertEquals("  Ward round at 9 ", viewModel.statusMessage.get())
        assertEquals(View.GONE, input.sendButton.visibility)
        assertEquals(View.VISIBLE, input.cameraButton.visibility)
        input.cameraButton.tap()
        idle()
        assertEquals(listOf("Ward round at 9"), texts)

        val original = Message().apply { serverId = "msg-1"; body = "Who takes bed 4?" }
        // With a reply preview set and shown, the same tap emits on kickEvents as ReplyData(text,
        // original) instead of a plain text event.
        viewModel.replyPreview.set(ReplyInfo(original).apply { replyingTo = "Replying to <b>Bob</b>"; repliedDescription = "Who takes bed 4?" })
        viewModel.isReplyPreviewShown.set(true)
        input.messageInput.setText("I do")
        idle()
        input.cameraButton.tap()
        idle()
        assertEquals(listOf(ReplyData("I do", original)), replies)

        // Text made only of spaces counts as blank, so the buttons swap back.
        input.messageInput.setText("   ")
        idle()
        assertEquals(View.VISIBLE, input.sendButton.visibility)
        assertEquals(View.GONE, input.cameraButton.visibility)
    }

    /**
     * The selector offers what the chat allows (the room's test opens it on a group chat): a personal
     * chat media, photo and video only, a tenant with the lab-test service lab tests beside DICOM; the
     * case menu gives non-admins no share or transfer.
     */
    @Test
    fun theActionSelectorOffersWhatTheChatAllows() {
        fun offered(type: ChatActionSelectorType): List<String> {
            // Every type reuses one tag, so each call must be followed by dismiss() or the lookup
            // below could return the earlier sheet.
            ChatActionSelectorFragment.show(host.supportFragmentManager, type)
            idle()
            val sheet = host.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment
            val texts = mutableListOf<String>()
            waitForFrames { texts.clear(); texts += sheet.dialog!!.window!!.decorView.composeTexts(); texts.size > 1 }
            return texts
        }
        assertEquals(listOf("Send to chat", "Media", "Take a photo", "Record video"),
            offered(ChatActionSelectorType.AttachmentSelector(hasHumanBridge = true, isSupportChat = false, isPersonalChat = true)))
        dismiss()
        // Only the presence of entries is checked here, in any order, for a group chat that has
        // the human bridge.
        assertTrue(offered(ChatActionSelectorType.AttachmentSelector(hasHumanBridge = true, isSupportChat = false, isPersonalChat = false))
            .containsAll(listOf("DICOM", host.getString(R.string.human_bridge))))
        dismiss()
        assertEquals(listOf("Case actions", "Create case", "Add step", "Add protocol"),
            offered(ChatActionSelectorType.CaseActionSelector(isAdmin = false)))
        dismiss()
    }

    /**
     * The stamp button opens the stamp panel on the first bundle's stamps; a bundle's tab shows its
     * stamps, a tapped stamp is sent, a long-pressed one previewed.
     */
    @Test
    fun choosingAndSendingAStamp() {
        // The data source writes through the DAO objects into the local store the stamp view model
        // reads: bundle b1 holds two stamps, bundle b2 holds one.
        val source = jp.co.prirevia.join.database.data.stamp.StampLocalDataSourceImpl(
            jp.co.prirevia.join.database.dao.JoinStampBundleDao, jp.co.prirevia.join.database.dao.JoinStampDao)
        val greetings = Stamp("s1", "b1", "/stamps/hello.png", null, "c1")
        val thanks = Stamp("s2", "b1", "/stamps/thanks.png", null, "c2")
        val ok = Stamp("s3", "b2", "/stamps/ok.png", null, "c3")
        kotlinx.coroutines.runBlocking {
            source.saveBundle(StampBundle("b1", "Greetings", "/stamps/b1.png", true))
            source.saveBundle(StampBundle("b2", "Ward", "/stamps/b2.png", true))
            source.saveStamps(listOf(greetings, thanks, ok))
        }
        val viewModel = host.controls.controlsViewModel
        val sent = mutableListOf<Stamp>()
        val previewed = mutableListOf<Stamp?>()
        viewModel.stampSendEvents.observe(host) { sent += it }
        viewModel.stampSelectEvents.observe(host) { previewed += it }

        // The stamp footer stays hidden until the more button is tapped.
        assertEquals(View.GONE, host.binding.footerLayout.visibility)
        host.binding.contentBinding.moreButton.tap()
        idle()
        assertEquals(View.VISIBLE, host.binding.footerLayout.visibility)
        // Two bundle tabs appear, and the grid starts on the first bundle's stamps, greetings then
        // thanks.
        assertTrue(waitForFrames { host.controls.stampAdapter.items.size == 2 && host.controls.controlsAdapter.items == listOf(greetings, thanks) })

        // RecyclerView children only exist after a layout pass; child 1 is the second tab, bundle
        // b2.
        layOut(host.binding.mediaList)
        host.binding.mediaList.getChildAt(1).tap()
        assertTrue(waitForFrames { host.controls.controlsAdapter.items == listOf(ok) })
        layOut(host.binding.mediaGrid)
        // A long press previews a stamp without sending it; the tap that follows sends it. Each
        // list ends with the ok stamp exactly once.
        host.binding.mediaGrid.getChildAt(0).performLongClick()
        host.binding.mediaGrid.getChildAt(0).tap()
        idle()
        assertEquals(listOf(ok), sent)
        assertEquals(listOf<Stamp?>(ok), previewed)
    }

    /** Lays a list out at a fixed size: its rows come with a layout pass. */
    private fun layOut(list: androidx.recyclerview.widget.RecyclerView) {
        // EXACTLY specs force a 400 by 400 size whatever the parent is, so rows get laid out.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(400), exactly(400))
        list.layout(0, 0, 400, 400)
    }

    private fun dismiss() {
        (host.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment).dismissAllowingStateLoss()
        idle()
    }

    /**
     * Unlike the room test's helper, this visits every Compose root under the view, not just the
     * first, and collects their texts in tree order.
     */
    private fun View.composeTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        fun find(view: View) {
            if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(this)
        return texts
    }
}
