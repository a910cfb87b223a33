/* Stand-in for Kotlin's String.take. */
package y7

object j_2 { fun m0(n: Int, s: String) = s.take(n) }
