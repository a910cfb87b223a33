/* Stand-in for Compose's lazy list scope (r_2) and its interval list (i_2). */
package F

interface r_2 {
  companion object {
    fun b(scope: r_2, key: Any?, content: j0.a_2, flags: Int) {
      (scope as i_2).items.add(key to { c -> content(null, c, 0) })
    }
  }
}

class i_2 : r_2 {
  val items = ArrayList<Pair<Any?, (b0.s_2) -> Any?>>()

  fun a0(count: Int, key: ((Int) -> Any?)?, contentType: Any?, content: j0.a_2) {
    for (n in 0 until count) items.add((key?.invoke(n) ?: n) to { c -> content(null, n, c, 0) })
  }
}
