/* Stand-in for Kotlin's exception for an impossible when branch. */
package B7

class u_2(val n: Int) : IllegalStateException()
