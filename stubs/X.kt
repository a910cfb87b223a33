/*
 * Stand-in for Material's widgets: q4_2.b text, M0_2.a icon, U3_2.a surface, k.b menu item, y4.a
 * the typography local and x4_2 the typography. Only the composer and the content are read.
 */
package X

import b0.s_2

object q4_2 {
  /** text, modifier, color, size, weight, spacing, decoration, line height, overflow, wrap, lines, min lines, style, composer, flags */
  fun b(text: String, vararg rest: Any?) = (rest[12] as s_2).draw("text", text)
}

object M0_2 {
  fun a(icon: Any?, description: Any?, modifier: Any?, tint: Any?, composer: b0.o_2, changed: Int, defaults: Int) = (composer as s_2).draw("icon", "$icon")
}

object U3_2 {
  /** modifier, shape, color, content color, elevations, border, content, composer, flags */
  fun a(vararg args: Any?) = (args[7] as j0.a_2)(null, args[8], 0)
}

object k {
  fun b(text: j0.a_2, onClick: () -> Unit, vararg rest: Any?) = (rest[5] as s_2).let { it.clickable(onClick) { text(null, it, 0) } }
}

object x4_2 {
  val l_2: Any = "bodyMedium"
  val n: Any = "labelMedium"
}

object y4 {
  val a = { x4_2 }
}
