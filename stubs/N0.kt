/* Stand-in for Compose's weighted row modifier. */
package N0

object N_2 { fun o(modifier: Any?, weight: Float, composer: b0.o_2, scope: Any?, other: Any?) = modifier }
