/*
 * Renders one of five pieces of UI content, chosen by kind, from a three-argument callable that
 * gets arg1, a composer as arg2 and an int flag set as arg3. Kinds 0 to 3 read first and second as
 * data and callbacks for a selection row, a media card, a list card and a media row. Kind 4, set
 * by the secondary constructor, reads them as content lambdas and picks one by an image state
 * taken from arg1. Every branch returns Unit and casts its fields unchecked, so a kind that does
 * not match its fields fails with ClassCastException.
 */
package app.main

import data.ListEntry
import data.MediaDetails
import data.MediaItem
import screens.CardContent
import theme.Palette

class ContentLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?, Any?) -> Any? {
  /**
   * Two lambdas always select the image-state branch, which is the else case reached with kind 4.
   */
  constructor(first: j0.a_2, second: j0.a_2) : this(4, first, second)

  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
    when (this.kind) {
      0 -> {
        val composer = arg2 as b0.o_2
        val intValue = (arg3 as Number).toInt()
        // When bit 0x10 of the flags is set, bit 0x01 is clear and C() returns true, only Q() runs
        // and nothing else is emitted; flags 16 pass this test, 17 do not.
        if ((intValue and 0x11) == 16 && (composer as b0.s_2).C()) {
          composer.Q()
        } else {
          val state = this.second as b0.e0_2
          val selected = state.k()
          val composerImpl = composer as b0.s_2
          composerImpl.X(5004770)
          // The setter is created once: M() returns the stored value, and only when it equals the
          // sentinel b0.n_2.a is a new IntStateSetter built and stored with h0, so later calls
          // reuse the same instance.
          var onSelect = composerImpl.M()
          if (onSelect == b0.n_2.a) {
            onSelect = IntStateSetter(state, 3)
            composerImpl.h0(onSelect)
          }
          composerImpl.q(false)
          Chips.selectionRow(selected, onSelect as (Int) -> Unit, this.first as Map<*, *>, composerImpl, 48)
        }
      }
      1 -> {
        val composer = arg2 as b0.o_2
        val intValue = (arg3 as Number).toInt()
        if ((intValue and 0x11) == 16 && (composer as b0.s_2).C()) {
          composer.Q()
        } else {
          val modifier = n0.o_2.r
          val padding = 12F
          val rowModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
          val verticalAlignment = n0.b_2.B
          val rowPolicy = E.o0_2.b(
            E.j_2.a,
            verticalAlignment,
            composer,
            48
          )
          val composerImpl = composer as b0.s_2
          // Each layout node follows one order: read the key hash, the local map and the modifier,
          // call b0(), then m(nodeFactory) when O is true or k0() otherwise, and only then write
          // measure policy, local map, key hash and modifier through c0. The key hash is rewritten
          // only when O is true or the stored value differs.
          val compositeKeyHash = composerImpl.P
          val compositionLocalMap = composerImpl.n()
          val materialized = n0.a_2.d(composer, rowModifier)
          val nodeFactory = M0.j_2.b
          composerImpl.b0()
          if (composerImpl.O) {
            composerImpl.m(nodeFactory)
          } else {
            composerImpl.k0()
          }
          val setMeasurePolicy = M0.j_2.g
          b0.f_2.c0(composer, rowPolicy, setMeasurePolicy)
          val setLocalMap = M0.j_2.f
          b0.f_2.c0(composer, compositionLocalMap, setLocalMap)
          val setKeyHash = M0.j_2.j
          if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            g.e_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
          }
          val setModifier = M0.j_2.d
          b0.f_2.c0(composer, materialized, setModifier)
          val rowScope = E.s0_2.a
          val details = this.first as MediaDetails
          val thumbnailUrl = details.thumbnailUrl
          val mediaType = details.mediaType
          // Videos get the icon from f5.a_2.o() and every other media type gets the one from
          // U3.r_2.A(); thumbnailUrl is passed last.
          MediaCard.thumbnail(
            0,
            if (mediaType == "video") f5.a_2.o() else U3.r_2.A(),
            composer,
            thumbnailUrl
          )
          val columnModifier = N0.N_2.o(modifier, padding, composer, rowScope, modifier)
          val columnPolicy = E.x_2.a(
            E.j_2.c,
            n0.b_2.D,
            composer,
            0
          )
          // The inner column repeats the same node sequence as the outer one, reusing nodeFactory
          // and the setters fetched above.
          val compositeKeyHash2 = composerImpl.P
          val compositionLocalMap2 = composerImpl.n()
          val columnMaterialized = n0.a_2.d(composer, columnModifier)
          composerImpl.b0()
          if (composerImpl.O) {
            composerImpl.m(nodeFactory)
          } else {
            composerImpl.k0()
          }
          b0.f_2.c0(composer, columnPolicy, setMeasurePolicy)
          b0.f_2.c0(composer, compositionLocalMap2, setLocalMap)
          if (composerImpl.O || composerImpl.M() != compositeKeyHash2) {
            g.e_2.s(compositeKeyHash2, composerImpl, compositeKeyHash2, setKeyHash)
          }
          b0.f_2.c0(composer, columnMaterialized, setModifier)
          val titleColor = MediaCard.titleColor
          val fontWeight = a1.y_2.z
          X.q4_2.b(details.title, null, titleColor, 0L, fontWeight, 0L, null, 0L, 2, false, 2, 0, null, composer, 196992, 3120, 120794)
          val accent = Palette.accent
          // The secondary line shows the caller-supplied second string in the accent colour, with
          // the l_2 style of the typography read through composerImpl.l(X.y4.a).
          val secondaryStyle = (composerImpl.l(X.y4.a) as X.x4_2).l_2
          X.q4_2.b(
            this.second as String,
            null,
            accent,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            1,
            0,
            secondaryStyle,
            composer,
            384,
            3072,
            57338
          )
          // Any mediaType other than exactly "video" is labelled MP3. Blank entries are dropped
          // before joining, so when parts holds "MP4" and "720p" the text is "MP4 · 720p", and when
          // its quality entry is blank the text is just "MP4".
          val format = if (mediaType == "video") "MP4" else "MP3"
          val parts = listOf(format, details.quality)
          val nonBlank = ArrayList<String>()
          for (next in parts) {
            if (!next.isBlank()) {
              nonBlank.add(next)
            }
          }
          val info = nonBlank.joinToString(" · ")
          val infoColor = MediaCard.infoColor
          val infoStyle = (composerImpl.l(X.y4.a) as X.x4_2).n
          X.q4_2.b(info, null, infoColor, 0L, a1.y_2.z, 0L, null, 0L, 0, false, 0, 0, infoStyle, composer, 196992, 0, 65498)
          // closes the column node
          composerImpl.q(true)
          // The trailing icon is always the one from f5.a_2.o(), whatever the mediaType, sized
          // with 34 on modifier.
          val icon = f5.a_2.o()
          val tint = Palette.accent
          X.M0_2.a(
            icon,
            null,
            androidx.compose.foundation.layout.c_2.m(modifier, 34F),
            tint,
            composer,
            3504,
            0)
          // closes the row node
          composerImpl.q(true)
        }
      }
      2 -> {
        val composer = arg2 as b0.o_2
        val intValue = (arg3 as Number).toInt()
        if ((intValue and 0x11) == 16 && (composer as b0.s_2).C()) {
          composer.Q()
        } else {
          // The card body is a CardContent of kind 23 that holds the ListEntry and its callback,
          // wrapped by j0.b_2.c with a fixed key.
          val color = AppColors.card
          X.U3_2.a(
            null,
            L.e_2.a(22F),
            color,
            0L,
            0F,
            0F,
            null,
            j0.b_2.c(-1621624751, composer,
              CardContent(
                23,
                this.first as ListEntry,
                this.second as (Any?) -> Unit)),
            composer,
            12583296,
            121)
        }
      }
      3 -> {
        val composer = arg2 as b0.o_2
        val intValue = (arg3 as Number).toInt()
        if ((intValue and 0x11) == 16 && (composer as b0.s_2).C()) {
          composer.Q()
        } else {
          val composerImpl = composer as b0.s_2
          composerImpl.X(-1633490746)
          val item = this.first as MediaItem
          // The click action is rebuilt when i(item) or g(onOpen) returns true, or when nothing is
          // stored yet. The non-short-circuit or makes both calls run every time, so the second
          // check still runs when the first reports a change.
          val itemChanged = composerImpl.i(item)
          val onOpen = this.second as (Any?) -> Unit
          val invalid = itemChanged or composerImpl.g(onOpen)
          var onClick = composerImpl.M()
          if (invalid || onClick == b0.n_2.a) {
            onClick = ItemClickAction(item, onOpen)
            composerImpl.h0(onClick)
          }
          composerImpl.q(false)
          ItemRows.mediaRow(item, onClick as () -> Unit, composerImpl, 0)
        }
      }
      else -> {
        val imageScope = arg1 as i4.y_2
        val composer = arg2 as b0.o_2
        var changed = (arg3 as Number).toInt()
        // If the flag bits for imageScope (mask 0xe) are empty, they are filled with 4 when
        // g(imageScope) returns true and with 2 otherwise, so flags 0 become 2 or 4.
        if ((changed and 0xe) == 0) {
          changed = changed or (if ((composer as b0.s_2).g(imageScope)) 4 else 2)
        }
        // The skip test masks with 0x5b and needs exactly 18, meaning bits 0x10 and 0x02; flags 2
        // never match, while flags 18 match when C() is true.
        if ((changed and 0x5b) == 18 && (composer as b0.s_2).C()) {
          composer.Q()
        } else {
          // picks the content slot that matches the current image state
          val state = imageScope.b.H.value as i4.h_2
          val composerImpl = composer as b0.s_2
          // Each state type opens its own group key with Y and closes it with q(false), so every
          // branch has a distinct key. The forwarded flags keep only the 0xe bits and add 0x40, so
          // flags 0x14 become 0x44.
          if (state is i4.f_2) {
            composerImpl.Y(1739512213)
            (this.first as j0.a_2).invoke(imageScope, state, composerImpl, changed and 0xe or 0x40)
            composerImpl.q(false)
          } else if (state is i4.g_2) {
            composerImpl.Y(1739605461)
            ComposableDefaults.imageContent.invoke(imageScope, state, composerImpl, changed and 0xe or 0x40)
            composerImpl.q(false)
          } else if (state is i4.e_2) {
            composerImpl.Y(1739696601)
            (this.second as j0.a_2).invoke(imageScope, state, composerImpl, changed and 0xe or 0x40)
            composerImpl.q(false)
          } else {
            // A state that is none of f_2, g_2, e_2 or d_2 opens and closes an empty group and
            // then throws NoWhenBranchMatchedException.
            if (state !is i4.d_2) {
              composerImpl.Y(-82435959)
              composerImpl.q(false)
              throw NoWhenBranchMatchedException()
            }
            composerImpl.Y(1739782316)
            composerImpl.q(false)
            // The d_2 state gets no caller content: i4.p_2.e is called with nulls and 0F, and gets
            // only the 0xe bits, without 0x40.
            i4.p_2.e(imageScope, null, null, null, null, null, 0F, false, composer, changed and 0xe)
          }
        }
      }
    }
    return Unit
  }
}
