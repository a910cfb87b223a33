/* Loads the rows of a rows JSON file page by page, filtered and sorted. */
package rows

import b0.Z_2
import data.ListEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RowFilter
import model.RowSorter
import org.json.JSONArray
import java.net.URL

object RowLoader {
  var pageSize = 20

  /** Appends page pageState of the rows that pass to rowsState and moves the page on. */
  suspend fun load(rowsState: Z_2, countState: Z_2, filter: RowFilter, sorter: RowSorter, pageState: Z_2, hasMoreState: Z_2, id: String) {
    val passing = withContext(Dispatchers.IO) {
      val array = JSONArray(URL(id).readText())
      List(array.length()) { array.getJSONObject(it).let { o -> ListEntry(o.getString("id"), o.getString("title")) } }
    }.filter(filter::passes).sortedWith(sorter.order)
    val page = pageState.value as Int
    val end = minOf(passing.size, (page + 1) * pageSize)
    rowsState.value = rowsState.value as List<*> + passing.subList(minOf(end, page * pageSize), end)
    countState.value = passing.size
    pageState.value = page + 1
    hasMoreState.value = end < passing.size
  }
}
