/*
 * Handles a single-argument UI callback by writing into two shared states, chosen by kind. Most
 * kinds store the input in valueState and set otherState to null. Kinds 2 and 8 set both states to
 * false, and kind 5 uses its argument as a list builder instead of a value. Every path returns
 * Unit.
 */
package app.main

import android.net.Uri

class StateCallback(val valueState: b0.Z_2,
  val otherState: b0.Z_2,
  val kind: Int): (Any?) -> Any? {

   override fun invoke(input: Any?): Any? {
     when (this.kind) {
       0 -> {
          valueState.value = input as String
          otherState.value = null
          return Unit
       }
       1 -> {
          valueState.value = input as String
          otherState.value = null
          return Unit
       }
       2 -> {
          valueState.value = false
          otherState.value = false
          return Unit
       }
       3 -> {
          val uri = input as Uri?
          if (uri != null) {
             valueState.value = uri
             otherState.value = null
             return Unit
          }
          return Unit
       }
       4 -> {
          valueState.value = input as String
          otherState.value = null
          return Unit
       }
       5 -> {
          // The preset list gets one item per entry in PresetValues.all, with keys, content types
          // and content all built from that same list, followed by one item keyed "custom".
          val scope = input as F.r_2

          val presets = PresetValues.all
          val keySelector = KeySelector(1)

          val keyAt = ItemKeyAt(7, presets, keySelector)
          val contentTypeAt = ContentTypeAt(presets, 11)
          val itemContent = ItemContent(presets, valueState, otherState, 1)

          (scope as F.i_2).a0(presets.size, keyAt, contentTypeAt, j0.a_2(itemContent, true, -632812321))

          // trailing item for a custom value
          val customContent = CustomItemContent(valueState, 4)
          F.r_2.b(scope, "custom", j0.a_2(customContent, true, -1020237044), 2)

          return Unit
       }
       6 -> {
          val raw = input as String

          // keeps digits and spaces only
          val sb = StringBuilder()
          for (ch in raw) {
             if (Character.isDigit(ch) || ch == ' ') {
                sb.append(ch)
             }
          }
          val result = sb.toString()

          valueState.value = result
          otherState.value = null
          return Unit
       }
       7 -> {
          val raw = input as String
          val digitsOnly = StringBuilder().apply {
            for (c in raw) {
               if (Character.isDigit(c)) append(c)
            }
          }.toString()

          // Non-digits are removed first, so "a1b2" reaches take as "12".
          val cleaned = digitsOnly.take(8)

          valueState.value = cleaned
          otherState.value = null
          return Unit
       }
       8 -> {
          valueState.value = false
          otherState.value = false
          return Unit
       }
       else -> {
          // Any other kind stores a fixed error message as the value.
          valueState.value = "ئاۋاز قويۇش مەغلۇب بولدى"
          otherState.value = null
          return Unit
       }
     }
   }
}
