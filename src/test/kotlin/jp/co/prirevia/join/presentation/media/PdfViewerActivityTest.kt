/*
 * Serves a minimal PDF from a JDK HttpServer on a loopback port the system picks, then opens
 * PdfViewerActivity with a PdfPack naming that URL. After waiting on the activity's fileLoaded
 * flag, it checks that the downloaded file holds exactly the served bytes and that the action bar
 * subtitle shows the pack's file name. The server is stopped in finally.
 */
package jp.co.prirevia.join.presentation.media

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.chat.room.media.PdfPack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The PDF viewer, opened with a chat's PDF as the chat opens it, downloads the file into the app's cache and opens it. */
@RunWith(AndroidJUnit4::class)
class PdfViewerActivityTest {

    @Test
    fun downloadsThePdfAndOpensIt() {
        val pdf = "%PDF-1.4\n%%EOF\n".toByteArray()
        // Port 0 lets the system choose a free port, read back through http.address.port; a
        // backlog of 0 uses the default.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/media/report.pdf") { exchange ->
            exchange.sendResponseHeaders(200, pdf.size.toLong()); exchange.responseBody.use { it.write(pdf) }
        }
        http.start()
        try {
            val app = RuntimeEnvironment.getApplication() as JoinApplication
            val pack = PdfPack("http://127.0.0.1:${http.address.port}/media/report.pdf", "media-1", "Report.pdf")
            val activity = Robolectric.buildActivity(PdfViewerActivity::class.java,
                Intent(app, PdfViewerActivity::class.java).putExtra("pdf_pack", pack)).setup().get()

            waitFor { activity.fileLoaded }
            // Compared as lists because ByteArray equality is identity, not content.
            assertEquals(pdf.toList(), activity.file.readBytes().toList())
            assertEquals("Report.pdf", activity.supportActionBar?.subtitle)
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            http.stop(0)
        }
    }
}
