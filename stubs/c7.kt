/* Stand-in for Kotlin's map capacity (E_2.t) and collection size or default (p_2.J). */
package c7

object E_2 {
  fun t(expectedSize: Int) = when {
    expectedSize < 3 -> expectedSize + 1
    expectedSize < 1 shl 30 -> (expectedSize / 0.75F + 1.0F).toInt()
    else -> Int.MAX_VALUE
  }
}

object p_2 {
  fun J(iterable: Iterable<*>, default: Int) = (iterable as? Collection<*>)?.size ?: default
}
