/* Stand-in for Compose's layout modifiers: a_2.j padding, c_2.m size, c_2.d fill width, c_2.f height. */
package androidx.compose.foundation.layout

object a_2 {
  fun j(modifier: Any?, padding: Float) = modifier
}

object c_2 {
  fun m(modifier: Any?, size: Float) = modifier
  fun d(modifier: Any?, fraction: Float) = modifier
  fun f(modifier: Any?, height: Int) = modifier
}
