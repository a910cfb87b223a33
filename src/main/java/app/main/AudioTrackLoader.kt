/*
 * Builds the list of playable audio tracks. A library snapshot is loaded on the IO dispatcher and
 * filtered, then merged with a second list from the repository and de-duplicated by id.
 */
package app.main

import data.LibraryQuery
import data.LibrarySnapshot
import data.MediaItem
import data.MediaRepository
import data.RepositoryTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioTrackLoader(private val repository: MediaRepository) : suspend (CoroutineScope) -> List<MediaItem> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<MediaItem> {
         val response = withContext(Dispatchers.IO, LibraryQuery(repository, null)) as LibrarySnapshot

         val audioList = ArrayList<MediaItem>()
         for (track in response.items) {
            // Only the exact kind "audio" passes here, and MediaChecks.isAvailable must then
            // accept the track as well.
            if (track.kind == "audio") {
                audioList.add(track)
            }
         }

         val content = ArrayList<MediaItem>()
         for (track in audioList) {
            if (MediaChecks.isAvailable(track)) {
                content.add(track)
            }
         }

         val others = withContext(Dispatchers.IO, RepositoryTask(0, repository, null)) as List<MediaItem>
         // The repository list comes first, so on a duplicate id its entry wins: others [id 1] and
         // content [id 1, id 2] give the others' id-1 item followed by content's id-2 item.
         val combined = others + content

         // keeps the first entry for each id
         val seen = HashSet<Any?>()
         val list = ArrayList<MediaItem>()
         for (element in combined) {
            if (seen.add(element.id)) list.add(element)
         }

         return list
    }
}
