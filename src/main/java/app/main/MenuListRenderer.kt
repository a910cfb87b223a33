/*
 * Acts as a three-argument render function whose body is picked by kind. With 0 it draws one
 * clickable text entry per menu option, with 1 it draws the items through RowContent in one spaced
 * layout, and with any other value it counts media items per category and opens CategoryPicker.
 * Each callback it builds is taken from impl.M() and is rebuilt and passed to impl.h0 only when
 * its input reports a change or the held value equals b0.n_2.a.
 */
package app.main

import b0.Z_2
import b0.o_2
import b0.s_2
import E.j_2
import model.MediaItem

class MenuListRenderer(
    val items: List<*>,
    val selectedState: Z_2,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any {
        val items: Iterable<*> = this.items
        val empty = b0.n_2.a
        val selected = this.selectedState
        when (kind) {
            0 -> {
                val composer = composerValue as o_2
                val changed = (changedValue as Number).toInt()
                // When bits 0x11 of the flags equal exactly 16 and impl.C() returns true, impl.Q()
                // is called and nothing is drawn; every branch repeats this check.
                if ((changed and 0x11) == 16) {
                    val impl = composer as s_2
                    if (impl.C()) {
                        impl.Q()
                        return Unit
                    }
                }
                for (option in items as Iterable<MenuOption>) {
                    val text = j0.b_2.c(-890166999, composer, MenuOptionText(option, 0))
                    val impl = composer as s_2
                    impl.X(-1633490746)
                    val optionChanged = impl.g(option)
                    var onClick = impl.M()
                    // A new MenuOptionClick for this option and selectedState is built only when
                    // impl.g(option) is true or the held value equals b0.n_2.a; otherwise the held
                    // lambda is reused.
                    if (optionChanged || onClick == empty) {
                        onClick = MenuOptionClick(option, selected, 0)
                        impl.h0(onClick)
                    }
                    val click = onClick as (() -> Unit)
                    impl.q(false)
                    X.k.b(text, click, null, null, true, null, null, impl, 6, 476)
                }
                return Unit
            }
            1 -> {
                val composer = composerValue as o_2
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as s_2
                    if (impl.C()) {
                        impl.Q()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(n0.o_2.r, 1.0F), 112)
                val spacing = j_2.g(8)
                val impl = composer as s_2
                impl.X(-1633490746)
                val itemsChanged = impl.i(items)
                var content = impl.M()
                // RowContent is rebuilt only when impl.i(items) is true or the held value equals
                // b0.n_2.a, so an unchanged list keeps the same content lambda.
                if (itemsChanged || content == empty) {
                    content = RowContent(2, items, selected)
                    impl.h0(content)
                }
                val rowContent = content as (Any?) -> Unit
                impl.q(false)
                h5.c_2.c(modifier, null, null, spacing, null, null, false, rowContent, impl, 24582, 238)
                return Unit
            }
            else -> {
                val composer = composerValue as o_2
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as s_2
                    if (impl.C()) {
                        impl.Q()
                        return Unit
                    }
                }
                val selectedId = selected.value as String
                val categories: Iterable<*> = CategoryPicker.categories
                val mapCapacity = c7.E_2.t(c7.p_2.J(categories, 10))
                // The capacity is the value from c7.E_2.t, raised to 16 when it is smaller.
                val capacity = if (mapCapacity >= 16) mapCapacity else 16
                // number of items in each category, keyed by category id
                val counts = LinkedHashMap<String, Int>(capacity)
                val iterator: Iterator<*> = categories.iterator()
                var mediaItems: List<*>
                while (true) {
                    val hasNext = iterator.hasNext()
                    // This is read before the break so that mediaItems holds this.items even when
                    // there are no categories, because it is passed to CategoryPicker.show
                    // afterward.
                    mediaItems = this.items
                    if (!hasNext) break
                    val category = iterator.next() as Category
                    val id = category.id
                    var count: Int
                    // An empty item list gives 0 for every category without iterating.
                    if (mediaItems != null && mediaItems.isEmpty()) {
                        count = 0
                    } else {
                        val itemIterator = mediaItems.iterator()
                        count = 0
                        while (itemIterator.hasNext()) {
                            // Counts the items whose categories contain this category's id. For
                            // items tagged [a, b] and [b], a gets 1 and b gets 2. If the count
                            // wraps below zero, c0.E_2.G() is called and a NullPointerException is
                            // thrown.
                            if ((itemIterator.next() as MediaItem).categories.contains(category.id) && ++count < 0) {
                                c0.E_2.G()
                                throw NullPointerException()
                            }
                        }
                    }
                    counts[id] = count
                }
                val impl = composer as s_2
                impl.X(5004770)
                val selectedChanged = impl.g(selected)
                var onSelect = impl.M()
                if (selectedChanged || onSelect == empty) {
                    // StateUpdater over selectedState is the selection callback; it is rebuilt
                    // only when impl.g(selected) is true or the held value equals b0.n_2.a.
                    onSelect = StateUpdater(selected, 7)
                    impl.h0(onSelect)
                }
                val select = onSelect as (Any?) -> Unit
                impl.q(false)
                CategoryPicker.show(selectedId, mediaItems, counts, select, impl, 0)
                return Unit
            }
        }
    }
}
