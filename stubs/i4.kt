/*
 * Stand-in for the image loader: y_2 the image scope, whose painter b reads its URL on a thread
 * and moves its state H from loading (f_2) to success (g_2) or error (e_2); a blank URL is empty
 * (d_2). p_2.e draws the image.
 */
package i4

import java.net.URL
import kotlin.concurrent.thread

sealed class h_2
object d_2 : h_2()
object e_2 : h_2()
object f_2 : h_2()
class g_2(val bytes: ByteArray) : h_2()

class w_2(val url: String) {
  val H = b0.Z_2(if (url.isBlank()) d_2 else f_2)
}

class y_2(url: String) {
  val b = w_2(url)

  init {
    if (url.isNotBlank()) thread(isDaemon = true) {
      b.H.value = try { g_2(URL(url).readBytes()) } catch (e: Exception) { e_2 }
    }
  }
}

object p_2 {
  /** scope, painter, description, modifiers, scale, alpha, filter, composer, flags */
  fun e(scope: y_2, vararg rest: Any?) = (rest[7] as b0.s_2).draw("image", scope.b.url)
}
