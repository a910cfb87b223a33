/*
 * Downloads a media link on the IO dispatcher and passes the resulting file to Sharing.shareFile.
 * Any failure is reported through an error state, and a loading flag is cleared after every
 * attempt.
 */
package app.main

import android.content.Context
import data.MediaLink
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DownloadForShare
import util.Sharing

class FileDownloadJob(
  private val appContext: Context,
  private val request: MediaLink,
  private val name: String,
  private val errorState: b0.Z_2,
  private val loadingState: b0.Z_2,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // runCatching covers both the download and the share call, so a failure in either sets the
    // fixed error message; a success leaves errorState unchanged.
    val result = runCatching {
      val file = withContext(Dispatchers.IO, DownloadForShare(appContext, null, request.url, name))
      Sharing.shareFile(appContext, file as File)
    }
    if (result.exceptionOrNull() != null) {
      errorState.value = "ھەمبەھىرلەش مەغلۇب بولدى، قايتا سىناڭ."
    }
    // Reached on success and on failure alike, so the loading flag is cleared after every attempt.
    loadingState.value = false
  }
}
