/* Downloads a URL into the app's cache, and copies a file into the public Movies/Yurtum folder. */
package media

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Streams url into a file called name in the cache directory, replacing any earlier file of that
 * name, and returns it. An unreachable url or a failed read throws out of invoke.
 */
class DownloadFileTask(val context: Context, val continuation: Continuation<*>?, val url: String, val name: String) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    val file = File(context.cacheDir, name)
    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
  }
}

/**
 * Copies file under its own name into Movies/Yurtum, overwriting a copy already there. mkdirs does
 * nothing when the folder exists.
 */
class SaveToMoviesTask(val context: Context, val file: File, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Yurtum")
    folder.mkdirs()
    file.copyTo(File(folder, file.name), overwrite = true)
    return true
  }
}
