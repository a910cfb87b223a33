/*
 * The small values and callbacks that the renderers and callbacks build: each writes into a state,
 * opens an item or describes one entry of a list.
 */
package app.main

import b0.Z_2
import b0.e0_2
import b0.s_2
import data.MediaItem

data class Category(val id: String, val name: String)

class MenuOption(val label: String, val sorter: model.RowSorter)

object MediaChecks {
  fun isAvailable(track: MediaItem) = track.url.isNotBlank()
}

object AppColors {
  val card = 0xFFF1F3F4
}

object PresetValues {
  val all = listOf("360p", "720p", "1080p")
}

class IntStateSetter(val state: e0_2, val kind: Int) : (Int) -> Unit {
  override fun invoke(index: Int) { state.value = index }
}

class StateUpdater(val state: Z_2, val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) { state.value = value }
}

class ItemClickAction(val item: MediaItem, val onOpen: (Any?) -> Unit) : () -> Unit {
  override fun invoke() = onOpen(item)
}

class MenuOptionText(val option: MenuOption, val kind: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (composer as s_2).draw("text", option.label)
}

class MenuOptionClick(val option: MenuOption, val selected: Z_2, val kind: Int) : () -> Unit {
  override fun invoke() { selected.value = option }
}

/** The lazy row's content: one item a media item, whose click writes it into the selected state. */
class RowContent(val kind: Int, val items: Iterable<*>, val selected: Z_2) : (Any?) -> Unit {
  override fun invoke(scope: Any?) {
    val list = items.toList()
    (scope as F.i_2).a0(list.size, null, null, j0.a_2({ _: Any?, index: Any?, composer: Any?, _: Any? ->
      ItemRows.mediaRow(list[index as Int] as MediaItem, { selected.value = list[index] }, composer as s_2, 0)
    }, true, 0))
  }
}

/** The key of a preset: the preset itself. */
class KeySelector(val kind: Int) : (Any?) -> Any? {
  override fun invoke(item: Any?) = item
}

class ItemKeyAt(val kind: Int, val items: List<*>, val key: (Any?) -> Any?) : (Int) -> Any? {
  override fun invoke(index: Int) = key(items[index])
}

/** All presets share the default content type. */
class ContentTypeAt(val items: List<*>, val kind: Int) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = null
}

/** One preset: a click writes it into the value state and clears the other one. */
class ItemContent(val items: List<*>, val valueState: Z_2, val otherState: Z_2, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
  override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
    val value = items[index as Int]
    return Chips.chip("$value", value == valueState.value, composer as s_2) {
      valueState.value = value
      otherState.value = null
    }
  }
}

/** The trailing custom item: an input whose digits, at most 8, become the value. */
class CustomItemContent(val valueState: Z_2, val kind: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    val value = valueState.value.takeIf { it !in PresetValues.all } ?: ""
    return (composer as s_2).draw("input", "باشقا: $value", StateCallback(valueState, Z_2(null), 7))
  }
}
