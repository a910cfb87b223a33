/*
 * Draws the list header from the current sizes of both list states, the total count, the enabled
 * flag and the labels. When bits 0x11 of the changed flags equal 16 and impl.C() returns true, it
 * calls impl.Q() and draws nothing.
 */
package app.main

import b0.Z_2
import b0.o_2
import b0.s_2

class ListHeaderRenderer(
    val totalCount: Int,
    val labels: Map<*, *>,
    val firstListState: Z_2,
    val secondListState: Z_2,
    val enabledState: Z_2,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as o_2
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as s_2).C()) {
            composer.Q()
        } else {
            val firstSize = (firstListState.value as List<*>).size
            val secondSize = (secondListState.value as List<*>).size
            val enabled = enabledState.value as Boolean
            ListHeader.show(firstSize, totalCount, secondSize, enabled, labels, composer, 0)
        }
    }
}
