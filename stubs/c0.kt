/* Stand-in for Kotlin's count-overflow throw (E_2.G). */
package c0

object E_2 {
  fun G(): Nothing = throw ArithmeticException("Count overflow has happened.")
}
