/*
 * The media server's data: items read from library.json and list<kind>.json at the server address
 * of the settings, and the values that the screens build from them.
 */
package data

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import java.net.URL
import kotlin.coroutines.Continuation

data class MediaItem(val id: String, val title: String, val kind: String, val url: String, val categories: List<String>)

class LibrarySnapshot(val items: List<MediaItem>)

data class MediaDetails(val title: String, val mediaType: String, val quality: String, val thumbnailUrl: String)

class MediaLink(val url: String)

data class ListEntry(val id: String, val title: String)

class MediaRepository(private val settings: SettingsStore) {
  /** The items of one JSON file of the server; a url is read relative to the file. */
  fun items(name: String): List<MediaItem> {
    val file = URL("${settings.load().server}/$name")
    val array = JSONArray(file.readText())
    return List(array.length()) {
      val o = array.getJSONObject(it)
      val url = o.optString("url").let { url -> if (url.isBlank()) url else URL(file, url).toString() }
      val tags = o.optJSONArray("categories") ?: JSONArray()
      MediaItem(o.getString("id"), o.getString("title"), o.getString("kind"), url, List(tags.length()) { tags.getString(it) })
    }
  }
}

class LibraryQuery(val repository: MediaRepository, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? = LibrarySnapshot(repository.items("library.json"))
}

class RepositoryTask(val kind: Int, val repository: MediaRepository, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? = repository.items("list$kind.json")
}
