/* Stand-in for Compose's font weight. */
package a1

object y_2 { val z: Any = "SemiBold" }
