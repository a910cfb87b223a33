/* Stand-in for Compose's modifier (o_2.r), alignments (b_2) and modifier materialising (a_2.d). */
package n0

object o_2 { val r: Any = "Modifier" }

object b_2 {
  val B: Any = "CenterVertically"
  val D: Any = "Start"
}

object a_2 {
  fun d(composer: b0.o_2, modifier: Any?) = modifier
}
