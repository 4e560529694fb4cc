package jp.co.prirevia.join.activities.chat.controls

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChatControlsBinding
import app.mivalia.PermissionRequest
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
        val picked = mutableListOf<String>()
        val recorded = mutableListOf<String>()
        lateinit var binding: ChatControlsBinding
        lateinit var controls: MessageControlsContainer

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // the room's injected factories (ChatActivity's injector through the root injector)
            val room = Robolectric.buildActivity(ChatActivity::class.java).get()
            (application as jp.co.prirevia.join.application.JoinApplication).activityInjector()!!.inject(room)
            binding = DataBindingUtil.setContentView(this, R.layout.message_controls_view)
            binding.lifecycleOwner = this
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
        override fun onRecordingStarted() {}
        override fun onRecordingStateChanged(recording: Boolean) {}
        override fun onRecordingDiscarded() { recorded += "discarded" }
        override fun onRecordingUnavailable() { recorded += "unavailable" }
        override fun onRecordingSaved(filePath: String) { recorded += filePath }
        override fun onCancellingChanged(cancelling: Boolean) {}
    }

    private lateinit var server: JoinRestServer
    private lateinit var host: Host
    private val idle = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    @Before
    fun openControls() {
        server = startRestStandIn(RuntimeEnvironment.getApplication())
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val app = signInToRunningApp(ann.id)
        app.appInitializer!!.cacheStore.databaseManager.initialiseUserAccount(app.appInitializer!!.cacheStore.initialise()!!)
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Typing shows the send button in the microphone's place; a tap sends the text trimmed, as a reply
     * while a reply preview stands; blank text sends nothing.
     */
    @Test
    fun typingAndSendingAText() {
        val input = host.binding.contentBinding
        val viewModel = host.controls.controlsViewModel
        val texts = mutableListOf<String>()
        val replies = mutableListOf<ReplyData>()
        viewModel.textEvents.observe(host) { texts += it }
        viewModel.kickEvents.observe(host) { replies += it }
        assertEquals(View.VISIBLE, input.sendButton.visibility)
        assertEquals(View.GONE, input.cameraButton.visibility)

        input.messageInput.setText("  Ward round at 9 ")
        idle()
        assertEquals("  Ward round at 9 ", viewModel.statusMessage.get())
        assertEquals(View.GONE, input.sendButton.visibility)
        assertEquals(View.VISIBLE, input.cameraButton.visibility)
        input.cameraButton.performClick()
        idle()
        assertEquals(listOf("Ward round at 9"), texts)

        val original = Message().apply { serverId = "msg-1"; body = "Who takes bed 4?" }
        viewModel.replyPreview.set(ReplyInfo(original).apply { replyingTo = "Replying to <b>Bob</b>"; repliedDescription = "Who takes bed 4?" })
        viewModel.isReplyPreviewShown.set(true)
        input.messageInput.setText("I do")
        idle()
        input.cameraButton.performClick()
        idle()
        assertEquals(listOf(ReplyData("I do", original)), replies)

        input.messageInput.setText("   ")
        idle()
        assertEquals(View.VISIBLE, input.sendButton.visibility)
        input.cameraButton.performClick()
        idle()
        assertEquals(1, texts.size)
        assertEquals(1, replies.size)
    }

    /**
     * The selector offers what the chat allows: a personal chat media, photo and video only, a group
     * chat DICOM too, a tenant with the lab-test service lab tests as well; the case menu gives
     * non-admins no share or transfer. A tapped action closes the sheet and reaches the room.
     */
    @Test
    fun theActionSelectorOffersWhatTheChatAllows() {
        fun offered(type: ChatActionSelectorType): List<String> {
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
        assertEquals(listOf("Send to chat", "Media", "Take a photo", "Record video", "DICOM"),
            offered(ChatActionSelectorType.AttachmentSelector(hasHumanBridge = false, isSupportChat = false, isPersonalChat = false)))
        dismiss()
        assertTrue(offered(ChatActionSelectorType.AttachmentSelector(hasHumanBridge = true, isSupportChat = false, isPersonalChat = false))
            .containsAll(listOf("DICOM", host.getString(R.string.human_bridge))))
        dismiss()
        assertEquals(listOf("Case actions", "Create case", "Add step", "Add protocol"),
            offered(ChatActionSelectorType.CaseActionSelector(isAdmin = false)))
        dismiss()

        offered(ChatActionSelectorType.AttachmentSelector(hasHumanBridge = false, isSupportChat = false, isPersonalChat = false))
        val sheet = host.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment
        tapText(sheet.dialog!!.window!!.decorView, "DICOM")
        waitForFrames { host.picked.isNotEmpty() }
        assertEquals(listOf("dicom"), host.picked)
        idle()
        assertTrue(host.supportFragmentManager.findFragmentByTag("attachment_selector_tag") == null)
    }

    /**
     * The microphone asks for the recording permission; granted (as the room grants it), the recorder
     * shows, and a press held past a second gives the recording's file to the room.
     */
    @Test
    fun recordingAnAudioMessage() {
        val viewModel = host.controls.controlsViewModel
        val requests = mutableListOf<PermissionRequest>()
        viewModel.chatEvents.observe(host) { requests += it }
        assertEquals(View.GONE, host.binding.audioRecordingView.visibility)
        host.binding.contentBinding.sendButton.performClick()
        idle()
        assertEquals(listOf(PermissionRequest(2172, listOf("android.permission.RECORD_AUDIO"))), requests)

        viewModel.isSending.set(true)
        idle()
        assertEquals(View.VISIBLE, host.binding.audioRecordingView.visibility)
        val button = host.binding.audioRecordingView.binding.startButton
        val file = host.binding.audioRecordingView.getOutputFile()!!
        fun touch(action: Int) = button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN)
        Thread.sleep(1200)
        touch(MotionEvent.ACTION_UP)
        idle()
        assertEquals(listOf(file), host.recorded)
    }

    /**
     * The stamp button opens the stamp panel on the first bundle's stamps; a bundle's tab shows its
     * stamps, a tapped stamp is sent, a long-pressed one previewed.
     */
    @Test
    fun choosingAndSendingAStamp() {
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

        assertEquals(View.GONE, host.binding.footerLayout.visibility)
        host.binding.contentBinding.moreButton.performClick()
        idle()
        assertEquals(View.VISIBLE, host.binding.footerLayout.visibility)
        assertTrue(waitForFrames { host.controls.stampAdapter.items.size == 2 && host.controls.controlsAdapter.items == listOf(greetings, thanks) })

        layOut(host.binding.mediaList)
        host.binding.mediaList.getChildAt(1).performClick()
        assertTrue(waitForFrames { host.controls.controlsAdapter.items == listOf(ok) })
        layOut(host.binding.mediaGrid)
        host.binding.mediaGrid.getChildAt(0).performLongClick()
        host.binding.mediaGrid.getChildAt(0).performClick()
        idle()
        assertEquals(listOf(ok), sent)
        assertEquals(listOf<Stamp?>(ok), previewed)
    }

    /** Lays a list out at a fixed size: its rows come with a layout pass. */
    private fun layOut(list: androidx.recyclerview.widget.RecyclerView) {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(400), exactly(400))
        list.layout(0, 0, 400, 400)
    }

    private fun dismiss() {
        (host.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment).dismissAllowingStateLoss()
        idle()
    }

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

    private fun tapText(root: View, text: String) {
        fun find(view: View): androidx.compose.ui.node.RootForTest? =
            if (view is androidx.compose.ui.node.RootForTest) view
            else if (view is android.view.ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) } else null
        val owner = find(root)!!.semanticsOwner
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            if (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { walk(it) }
        var node = walk(owner.rootSemanticsNode)!!
        while (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }
}
