/* Stand-in for Compose's arrangements, row and column measure policies and the row scope. */
package E

object j_2 {
  val a: Any = "Start"
  val c: Any = "Top"
  fun g(space: Int): Any = space
}

object o0_2 {
  fun b(arrangement: Any?, alignment: Any?, composer: b0.o_2, changed: Int): Any = "Row"
}

object x_2 {
  fun a(arrangement: Any?, alignment: Any?, composer: b0.o_2, changed: Int): Any = "Column"
}

object s0_2 {
  val a: Any = "RowScope"
}
