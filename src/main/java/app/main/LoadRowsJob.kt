/*
 * Loads rows for one source by passing its id, the filter, the sorter and the row, count, page and
 * has-more states to RowLoader.load.
 */
package app.main

import b0.Z_2
import model.RowFilter
import model.RowSorter
import model.RowSource
import rows.RowLoader

class LoadRowsJob(
    val source: RowSource,
    val rowsState: Z_2,
    val countState: Z_2,
    val filter: RowFilter,
    val sorter: RowSorter,
    val pageState: Z_2,
    val hasMoreState: Z_2,
) {

    suspend fun run() {
        RowLoader.load(rowsState, countState, filter, sorter, pageState, hasMoreState, source.id)
    }
}
