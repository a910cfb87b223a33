/* Stand-in for Compose's lazy row: builds its items, then draws each one in a group of its key. */
package h5

object c_2 {
  /** modifier, state, padding, arrangement, alignment, fling, reverse, content, composer, flags */
  fun c(vararg args: Any?) {
    val composer = args[8] as b0.s_2
    val list = F.i_2()
    (args[7] as (Any?) -> Any?)(list)
    for ((key, item) in list.items) {
      composer.X(key.hashCode())
      item(composer)
      composer.q(false)
    }
  }
}
