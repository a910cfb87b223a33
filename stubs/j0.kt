/* Stand-in for Compose's composable lambdas: a_2 wraps a function of 3 or 4 arguments. */
package j0

class a_2(val function: Any, val tracked: Boolean, val key: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) = (function as (Any?, Any?, Any?) -> Any?)(p1, p2, p3)
  operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = (function as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, p3, p4)
}

object b_2 {
  fun c(key: Int, composer: b0.o_2, function: Any) = a_2(function, true, key)
}
