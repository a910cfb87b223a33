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

   override fun invoke(text: Any?): Any? {
     val b = Unit
     val value0 = this.otherState
     val value1 = this.valueState

     when (this.kind) {
       0 -> {
          val obj = text as String
          value1.value = obj
          value0.value = null
          return b
       }
       1 -> {
          val obj0 = text as String
          value1.value = obj0
          value0.value = null
          return b
       }
       2 -> {
          val bool1 = false
          value1.value = bool1
          value0.value = bool1
          return b
       }
       3 -> {
          val obj2 = text as Uri?
          if (obj2 != null) {
             value1.value = obj2
             value0.value = null
             return b
          }
          return b
       }
       4 -> {
          val obj3 = text as String
          value1.value = obj3
          value0.value = null
          return b
       }
       5 -> {
          // The preset list gets one item per entry in PresetValues.all, with keys, content types
          // and content all built from that same list, followed by one item keyed "custom".
          val r5 = text as F.r_2

          val presets = PresetValues.all
          val keySelector = KeySelector(1)
          val aSize = presets.size

          val keyAt = ItemKeyAt(7, presets, keySelector)
          val contentTypeAt = ContentTypeAt(presets, 11)
          val itemContent = ItemContent(presets, value1, value0, 1)

          (r5 as F.i_2).a0(aSize, keyAt, contentTypeAt, j0.a_2(itemContent, true, -632812321))

          // trailing item for a custom value
          val customContent = CustomItemContent(value1, 4)
          F.r_2.b(r5, "custom", j0.a_2(customContent, true, -1020237044), 2)

          return b
       }
       6 -> {
          val raw = text as String

          // keeps digits and spaces only
          val sb = StringBuilder()
          for (ch in raw) {
             if (Character.isDigit(ch) || ch == ' ') {
                sb.append(ch)
             }
          }
          val result = sb.toString()

          value1.value = result
          value0.value = null
          return b
       }
       7 -> {
          val raw = text as String
          val digitsOnly = StringBuilder().apply {
            for (c in raw) {
               if (Character.isDigit(c)) append(c)
            }
          }.toString()

          // Non-digits are removed first, so "a1b2" reaches m0 as "12".
          val cleaned = y7.j_2.m0(8, digitsOnly)

          value1.value = cleaned
          value0.value = null
          return b
       }
       8 -> {
          val bool2 = false
          value1.value = bool2
          value0.value = bool2
          return b
       }
       else -> {
          // Any other kind stores a fixed error message as the value.
          value1.value = "ئاۋاز قويۇش مەغلۇب بولدى"
          value0.value = null
          return b
       }
     }
   }
}
