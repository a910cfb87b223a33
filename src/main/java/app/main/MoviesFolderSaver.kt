/*
 * Downloads the file named by fileName from config.source, then passes the downloaded File to
 * SaveToMoviesTask, running both steps on Dispatchers.IO. Any Throwable in either step counts as
 * failure. One of two fixed messages is then written to statusState.
 */
package app.main

import android.content.Context
import b0.Z_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.DownloadFileTask
import media.SaveToMoviesTask
import model.MediaInfo
import java.io.File

class MoviesFolderSaver(
    val context: Context,
    val config: MediaInfo,
    val fileName: String,
    val statusState: Z_2,
    val successState: Z_2,
) {

    suspend fun run() {
        val success: Boolean = try {
            // A failed download or a non-File result throws here, so the save is never attempted.
            val file = withContext(Dispatchers.IO, DownloadFileTask(context, null, config.source, fileName)) as File
            withContext(Dispatchers.IO, SaveToMoviesTask(context, file, null)) as Boolean
        } catch (e: Throwable) {
            false
        }
        // The first message is used only when the save task returned true; the second covers every
        // failure, including a download error.
        val message = if (success)
            "\u2713 \u062a\u06d0\u0644\u06d0\u0641\u0648\u0646\u063a\u0627 \u0633\u0627\u0642\u0644\u0627\u0646\u062f\u0649 (Movies/Yurtum)"
        else
            "\u0633\u0627\u0642\u0644\u0627\u0634 \u0645\u06d5\u063a\u0644\u06c7\u0628 \u0628\u0648\u0644\u062f\u0649\u060c \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad."
        statusState.value = message
        // cleared whatever the outcome
        successState.value = false
    }
}
