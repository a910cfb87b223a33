/* Stand-in for Compose's layout node: j_2.b its constructor, the others its property setters. */
package M0

object j_2 {
  val b: () -> Any = { Any() }
  val g: Any = "SetMeasurePolicy"
  val f: Any = "SetLocalMap"
  val j: Any = "SetKeyHash"
  val d: Any = "SetModifier"
}
