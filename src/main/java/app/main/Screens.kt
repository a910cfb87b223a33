/* The pieces of the screens that the renderers call: each draws through the composer stand-in. */
package app.main

import b0.Z_2
import b0.o_2
import b0.s_2
import core.Session
import data.MediaItem
import theme.Palette

object Chips {
  fun selectionRow(selected: Int, onSelect: (Int) -> Unit, labels: Map<*, *>, composer: s_2, changed: Int) {
    for ((index, label) in labels) chip("$label", index == selected, composer) { onSelect(index as Int) }
  }

  /** A button marked when it is the selected one. */
  fun chip(label: String, selected: Boolean, composer: s_2, onClick: () -> Unit) =
    composer.draw("button", label + if (selected) " ✓" else "") { onClick() }
}

object CategoryPicker {
  val categories = listOf(Category("music", "مۇزىكا"), Category("story", "ھېكايە"), Category("news", "خەۋەر"))

  /** "All" with the number of items, then each category with its count; a click selects it. */
  fun show(selectedId: String, items: List<*>, counts: Map<String, Int>, select: (Any?) -> Unit, composer: s_2, changed: Int) {
    Chips.chip("ھەممىسى (${items.size})", selectedId == "", composer) { select("") }
    for (category in categories) {
      Chips.chip("${category.name} (${counts[category.id]})", category.id == selectedId, composer) { select(category.id) }
    }
  }
}

object ItemRows {
  fun mediaRow(item: MediaItem, onClick: () -> Unit, composer: s_2, changed: Int) =
    composer.draw("button", "${if (item.kind == "video") f5.a_2.o() else U3.r_2.A()} ${item.title}") { onClick() }
}

object ListHeader {
  /** The labels with the sizes and the total; a header that isn't enabled is drawn dim. */
  fun show(firstSize: Int, totalCount: Int, secondSize: Int, enabled: Boolean, labels: Map<*, *>, composer: o_2, changed: Int) =
    (composer as s_2).draw(if (enabled) "text" else "dim", "${labels[0]} $firstSize · ${labels[1]} $secondSize · ${labels[2]} $totalCount")
}

object MediaCard {
  val titleColor = 0xFF202124
  val infoColor = 0xFF5F6368

  /** The image of url, remembered while url stays; the icon stands for it while it loads or fails. */
  fun thumbnail(changed: Int, icon: Any?, composer: o_2, url: String) {
    val c = composer as s_2
    c.X(-1208497281)
    val urlChanged = c.g(url)
    var image = c.M()
    if (urlChanged || image == b0.n_2.a) {
      image = i4.y_2(url)
      c.h0(image)
    }
    c.q(false)
    ContentLambda(
      j0.a_2({ _: Any?, _: Any?, cm: Any?, _: Any? -> (cm as s_2).draw("text", "…") }, true, 0),
      j0.a_2({ _: Any?, _: Any?, cm: Any?, _: Any? -> X.M0_2.a(icon, null, n0.o_2.r, Palette.accent, cm as o_2, 0, 0) }, true, 0),
    )(image, c, 0)
  }
}

object ComposableDefaults {
  val imageContent = j0.a_2({ scope: Any?, _: Any?, composer: Any?, changed: Any? ->
    i4.p_2.e(scope as i4.y_2, null, null, null, null, null, 0F, false, composer, changed)
  }, true, 0)
}

object SyncScreen {
  fun errorMessage(message: String?) = "خاتالىق: $message"

  fun setLoading(loadingState: Z_2, loading: Boolean) {
    loadingState.value = loading
  }

  /** Shows the saved statuses and who is signed in. */
  fun refresh(session: Session, onDone: () -> Unit, userNameState: Z_2, loadingState: Z_2, messageState: Z_2, resultState: Z_2, progressState: Z_2, selectionState: Z_2, flagState: Z_2) {
    val statuses = session.repository.statuses()
    resultState.value = statuses
    progressState.value = statuses.size
    selectionState.value = userNameState.value
    flagState.value = true
    messageState.value = null
    setLoading(loadingState, false)
    onDone()
  }
}
