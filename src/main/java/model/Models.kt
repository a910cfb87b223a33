/* The values that the jobs are built from. */
package model

import data.ListEntry

typealias MediaItem = data.MediaItem

class MediaInfo(val source: String)

/** id is the address of a rows JSON file. */
class RowSource(val id: String)

/** Passes the rows whose title holds the text. */
class RowFilter(val text: String) {
  fun passes(entry: ListEntry) = entry.title.contains(text, ignoreCase = true)
}

class RowSorter(val order: Comparator<ListEntry>)

data class StatusInfo(val first: String, val second: String)
