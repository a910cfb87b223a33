/* Stand-in for Compose's key hash setter: remembers the hash in the slot just read. */
package g

object e_2 {
  fun s(hash: Int, composer: b0.s_2, value: Int, setter: Any?) = composer.h0(value)
}
