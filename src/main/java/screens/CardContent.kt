/* The body of a list card: the entry's title, whose click calls the callback with the entry. */
package screens

import data.ListEntry

class CardContent(val kind: Int, val entry: ListEntry, val onClick: (Any?) -> Unit) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
    (composer as b0.s_2).draw("button", entry.title) { onClick(entry) }
}
