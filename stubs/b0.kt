/*
 * Stand-in for Compose's runtime, called by minified names: o_2 the composer type, s_2 the
 * composer, Z_2 a mutable state, e0_2 an int state, n_2.a the empty slot, f_2.c0 a node setter.
 * Nothing is drawn: s_2 keeps a record of the texts, icons, images, buttons and inputs that a
 * composition draws, with their actions, and remembers values in slots across compositions.
 */
package b0

interface o_2

object n_2 { val a = Any() }

/** A state whose writes call onWrite, so that the host can draw again. */
open class Z_2(initial: Any?) {
  var value: Any? = initial
    set(v) { field = v; onWrite() }

  companion object { var onWrite: () -> Unit = {} }
}

class e0_2(initial: Int) : Z_2(initial) {
  fun k() = value as Int
}

object f_2 {
  fun c0(composer: o_2, value: Any?, setter: Any?) {}
}

/** One drawn thing; a button's action takes nothing, an input's takes the new value. */
class Drawn(val kind: String, val label: String, var action: ((Any?) -> Any?)?) {
  override fun toString() = "$kind: $label" + if (action != null) " *" else ""
}

class s_2 : o_2 {
  val record = ArrayList<Drawn>()
  // Each slot holds the key of the group that wrote it; a slot read under another group is empty.
  private val slots = ArrayList<Pair<Int, Any?>>()
  private val groups = ArrayList<Int>()
  private var slot = 0
  val P = 0
  val O = false

  /** Starts a new composition over the remembered slots. */
  fun start() { record.clear(); groups.clear(); slot = 0 }
  fun draw(kind: String, label: String, action: ((Any?) -> Any?)? = null) { record.add(Drawn(kind, label, action)) }
  /** Makes everything that content draws run onClick when clicked. */
  fun clickable(onClick: () -> Unit, content: () -> Unit) {
    val from = record.size
    content()
    for (i in from until record.size) record[i].action = { onClick() }
  }

  fun C() = false
  fun Q() {}
  fun X(key: Int) { groups.add(key) }
  fun Y(key: Int) = X(key)
  fun q(node: Boolean) { if (!node) groups.removeAt(groups.size - 1) }
  fun M(): Any? {
    val key = groups.lastOrNull() ?: 0
    if (slot == slots.size) slots.add(key to n_2.a) else if (slots[slot].first != key) slots[slot] = key to n_2.a
    return slots[slot++].second
  }
  fun h0(value: Any?) { slots[slot - 1] = slots[slot - 1].first to value }
  fun g(value: Any?): Boolean {
    val old = M()
    h0(value)
    return old != value
  }
  fun i(value: Any?) = g(value)
  fun n(): Any = emptyMap<Any, Any>()
  fun l(local: Any?) = (local as () -> Any?)()
  fun b0() {}
  fun m(factory: Any?) {}
  fun k0() {}
}
