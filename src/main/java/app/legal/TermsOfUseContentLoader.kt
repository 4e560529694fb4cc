package app.legal

import app.task2.BackgroundTask
import app.task2.TaskProgress
import java.io.InputStream
import java.nio.charset.Charset
import java.util.regex.Pattern
import jp.co.prirevia.join.R
import okio.BufferedSource
import okio.buffer
import okio.source
import util.IoUtils

/** Reads and prepares HTML content from assets. */
internal class TermsOfUseContentLoader(private val host: LegalContentLiveData) : BackgroundTask<LegalHtmlContent> {

    /**
     * The result is set only when every step succeeds; any exception propagates after the finally
     * block has run.
     */
    override fun execute(progress: TaskProgress<LegalHtmlContent>) {
        val resources = host.urlResolver.context.resources
        var stream: InputStream? = null
        var source: BufferedSource? = null
        try {
            // Load HTML from assets file.
            stream = resources.assets.open(resources.getString(R.string.legal_labeling_content_android))
            source = stream.source().buffer()

            // Get the version name before the dash.
            val packageInfo = host.appService.packageInfo
            // Missing package info leaves the version empty rather than failing.
            val packageVersionName = if (packageInfo != null) packageInfo.versionName else ""
            // Splitting always yields at least one part, e.g. "2.3.1-beta" gives "2.3.1" and ""
            // stays "".
            val formattedVersionName = packageVersionName.split("-")[0]

            // Replace line break characters with HTML tags.
            var content = resources.getString(R.string.legal_labeling_content)
            content = content.replace("\n", "<br/>")

            // Supply the formatted version name.
            content = String.format(content, formattedVersionName)

            // Create an HTML content object and yield the progress.
            val htmlString = source.readString(Charset.forName("UTF-8"))
            // The placeholder is quoted so that '$' and the braces match literally; every
            // occurrence is replaced.
            progress.result = LegalHtmlContent(htmlString.replace(Pattern.quote("{\$title}").toRegex(), content))
        } finally {
            // Close streams.
            IoUtils.closeQuietly(stream)
            // Both closes run even if opening or reading threw.
            IoUtils.closeQuietly(source)
        }
    }
}
