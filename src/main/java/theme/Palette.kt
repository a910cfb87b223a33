/* The app's colours, as ARGB. */
package theme

object Palette {
  val accent = 0xFF1E88E5
}
