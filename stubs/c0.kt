/* Stand-in for Kotlin's listOf over an array (E_2.x) and its count-overflow throw (E_2.G). */
package c0

object E_2 {
  fun x(array: Array<*>) = array.asList()
  fun G(): Nothing = throw ArithmeticException("Count overflow has happened.")
}
