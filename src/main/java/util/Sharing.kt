/* Shares a downloaded file through the system chooser. */
package util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

typealias DownloadForShare = media.DownloadFileTask

object Sharing {
  fun shareFile(context: Context, file: File) {
    // The authority is the package name plus .files, which must match the FileProvider that serves
    // the file.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
    val send = Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The read grant lets the chosen app open the uri. NEW_TASK is needed when context is not an
    // Activity.
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }
}
