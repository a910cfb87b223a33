/* Stand-in for a Material icon: music note. */
package U3

object r_2 { fun A(): Any = "♪" }
