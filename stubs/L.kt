/* Stand-in for Compose's rounded shape. */
package L

object e_2 { fun a(radius: Float): Any = radius }
