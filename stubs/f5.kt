/* Stand-in for a Material icon: play. */
package f5

object a_2 { fun o(): Any = "▶" }
