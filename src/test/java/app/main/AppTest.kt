/*
 * Drives MainActivity under Robolectric against a local HTTP server that serves whatever the files
 * map holds. start saves settings that point at that server before it builds the activity. act
 * invokes the first recorded action whose label starts with a prefix, and settle idles the main
 * looper until a condition holds. The tests cover the library and its categories, playback,
 * sharing and saving, and the paged rows. They also cover the settings, the sign-in, and the
 * StateCallback kinds on their own.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import b0.Z_2
import b0.s_2
import com.sun.net.httpserver.HttpServer
import data.MediaDetails
import data.MediaItem
import data.Settings
import data.SettingsStore
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rows.RowLoader

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val files = HashMap<String, String>()
  /**
   * Port 0 takes a free port. A path not in files answers 404 with length -1, meaning no body.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { x ->
      val body = files[x.requestURI.path.drop(1)]?.toByteArray()
      x.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
      body?.let(x.responseBody::write)
      x.close()
    }
    start()
  }
  private val url = "http://127.0.0.1:${server.address.port}"

  @After fun stop() = server.stop(0)

  /**
   * The title is the id, so a track's label is its icon and its id, such as ♪ one.
   */
  private fun item(id: String, kind: String, file: String, vararg tags: String) =
    """{"id":"$id","title":"$id","kind":"$kind","url":"$file","categories":[${tags.joinToString { "\"$it\"" }}]}"""

  /**
   * Settings are saved before the activity is built because onCreate reads them.
   */
  private fun start(quality: String = ""): MainActivity {
    SettingsStore(RuntimeEnvironment.getApplication()).save(Settings(url, quality))
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  /**
   * Up to 300 rounds of 20 ms, about six seconds, to let the network jobs finish and their posted
   * draws run.
   */
  private fun settle(done: () -> Boolean) {
    repeat(300) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
    fail("timed out")
  }

  private fun MainActivity.drawn() = composer.record.map { it.label }

  /**
   * Idling afterwards runs the draw that the action's writes posted, so the record matches the new
   * state.
   */
  private fun MainActivity.act(prefix: String, value: Any? = null) {
    composer.record.first { it.label.startsWith(prefix) && it.action != null }.action!!(value)
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The library of one audio track with a served file, one with a missing file and one video. */
  private fun library(quality: String = ""): MainActivity {
    // gone.mp3 is never served, so sharing and saving it fail with a 404. Waiting for ♪ gone means
    // the tracks have loaded.
    files["a.mp3"] = "ID3"
    files["library.json"] = "[${item("one", "audio", "a.mp3", "music")},${item("gone", "audio", "gone.mp3")},${item("film", "video", "f.mp4")}]"
    files["list0.json"] = "[${item("film", "video", "f.mp4")}]"
    return start(quality).also { a -> settle { a.drawn().contains("♪ gone") } }
  }

  @Test fun startsWithSectionsAndTracks() {
    // id2 is a video and id3 has a blank url, so only id1 and id4 become tracks. id1 takes its
    // title, again, from list0.
    files["library.json"] = "[${item("id1", "audio", "a.mp3")},${item("id2", "video", "v.mp4")},${item("id3", "audio", "")},${item("id4", "audio", "d.mp3")}]"
    files["list0.json"] = "[${item("id1", "audio", "a.mp3").replace("\"title\":\"id1\"", "\"title\":\"again\"")}]"
    val a = start()
    settle { (a.tracks.value as List<*>).size == 2 }
    assertEquals(listOf("again", "id4"), (a.tracks.value as List<MediaItem>).map { it.title })
    assertEquals(listOf("كۇتۇپخانا ✓", "تىزىملىك", "تەڭشەك", "ھېسابات", "ھەممىسى (2) ✓"), a.drawn().take(5))
    assertTrue(a.drawn().containsAll(listOf("♪ again", "♪ id4")))
  }

  @Test fun categoriesAreCountedAndSelected() {
    // x counts under music and story, and y under story, giving story 2 and music 1.
    files["library.json"] = "[${item("x", "audio", "x.mp3", "music", "story")},${item("y", "audio", "y.mp3", "story")}]"
    files["list0.json"] = "[]"
    val a = start()
    settle { a.drawn().contains("ھېكايە (2)") }
    assertTrue(a.drawn().contains("مۇزىكا (1)"))
    a.act("مۇزىكا")
    assertEquals("music", a.category.value)
    assertTrue(a.drawn().contains("♪ x") && !a.drawn().contains("♪ y"))
  }

  @Test fun openingATrackShowsItsCardAndAPlaybackError() {
    val a = library()
    a.act("♪ one")
    assertEquals("one", (a.opened.value as MediaItem).title)
    // The served bytes are not playable audio, so playback fails and player ends null.
    assertTrue(a.drawn().containsAll(listOf("one", "مۇزىكا", "MP3", "ئاۋاز قويۇش مەغلۇب بولدى")))
    assertEquals(null, a.player.value)
  }

  @Test fun mediaCardShowsFormatAndQuality() {
    val a = library("720p")
    // The card line joins the format with the saved quality 720p. With a blank quality, only MP3
    // is shown.
    a.act("▶ film")
    assertTrue(a.drawn().containsAll(listOf("film", "MP4 · 720p")))
    val c = s_2()
    ContentLambda(1, MediaDetails("t", "audio", " ", ""), "s")(null, c, 0)
    assertEquals(listOf("image", "text", "text", "text", "icon"), c.record.map { it.kind })
    assertEquals("MP3", c.record[3].label)
  }

  @Test fun thumbnailFollowsTheImageState() {
    files["a.png"] = "PNG"
    // A backlog of 1 accepts the connection but never answers, so this thumbnail stays loading.
    val pending = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    fun thumbnail(address: String): () -> String {
      val c = s_2()
      return { c.start(); MediaCard.thumbnail(0, "♪", c, address); c.record.single().toString() }
    }
    val loading = thumbnail("http://127.0.0.1:${pending.localPort}/a.png")
    val loads = thumbnail("$url/a.png")
    val fails = thumbnail("$url/none.png")
    Thread.sleep(200)
    assertEquals("text: …", loading())
    settle { loads() == "image: $url/a.png" && fails() == "icon: ♪" }
    pending.close()
  }

  @Test fun shareSendsTheFileOrAMessage() {
    // Registers the FileProvider under the authority that shareFile builds in this test
    // environment.
    Robolectric.setupContentProvider(FileProvider::class.java, "org.robolectric.default.files")
    val a = library()
    a.act("♪ one")
    a.act("ھەمبەھىرلەش")
    settle { a.sharing.value == false }
    // The chooser wraps the SEND intent, whose stream must read back the served bytes.
    val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    assertEquals("ID3", a.contentResolver.openInputStream(stream)!!.reader().readText())
    a.act("♪ gone")
    a.act("ھەمبەھىرلەش")
    settle { a.sharing.value == false }
    assertTrue(a.drawn().contains("ھەمبەھىرلەش مەغلۇب بولدى، قايتا سىناڭ."))
  }

  @Test fun saveCopiesIntoMoviesYurtum() {
    val a = library()
    a.act("♪ one")
    a.act("ساقلاش")
    settle { a.saving.value == false }
    assertTrue(a.drawn().contains("✓ تېلېفونغا ساقلاندى (Movies/Yurtum)"))
    // The copy keeps the downloaded name a.mp3.
    val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Yurtum/a.mp3")
    assertEquals("ID3", saved.readText())
    a.act("♪ gone")
    a.act("ساقلاش")
    settle { a.saving.value == false }
    assertTrue(a.drawn().contains("ساقلاش مەغلۇب بولدى، قايتا سىناڭ."))
  }

  /** The rows section over five rows, of which the filter "1" passes four, in pages of three. */
  private fun rowsSection(): MainActivity {
    // pageSize is shared by all loads, so each test sets it. Filter 1 passes c1, a1, d1 and b1 but
    // not e2. Sorted, they give a1 b1 c1 on page 0 and d1 on page 1.
    RowLoader.pageSize = 3
    files["list0.json"] = "[]"
    files["library.json"] = "[]"
    files["rows.json"] = listOf("c1", "a1", "e2", "d1", "b1").joinToString(",", "[", "]") { """{"id":"$it","title":"$it"}""" }
    val a = start()
    a.act("تىزىملىك")
    a.act("سۈزگۈچ", "1")
    settle { a.count.value == 4 }
    return a
  }

  private fun MainActivity.rowTitles() = (rows.value as List<data.ListEntry>).map { it.title }

  @Test fun rowsLoadFilteredSortedAndPaged() {
    val a = rowsSection()
    assertEquals(listOf("a1", "b1", "c1"), a.rowTitles())
    assertTrue(a.hasMore.value as Boolean)
    a.act("تېخىمۇ كۆپ")
    // The second page adds d1 alone. end 4 equals the 4 passing rows, so hasMore turns false.
    settle { a.hasMore.value == false }
    assertEquals(listOf("a1", "b1", "c1", "d1"), a.rowTitles())
  }

  @Test fun anotherSortOptionReloadsTheRows() {
    val a = rowsSection()
    a.act("Z → A")
    // Z → A reloads from page 0, giving d1 c1 b1.
    settle { a.rowTitles() == listOf("d1", "c1", "b1") }
  }

  @Test fun headerCountsAndListCardsClick() {
    val a = rowsSection()
    // 3 rows loaded, list0 empty, and 4 passing in all.
    assertTrue(a.composer.record.any { it.toString() == "text: يۈكلەندى 3 · تىزىملىك 0 0 · جەمئىي 4" })
    a.act("b1")
    assertEquals("b1", (a.picked.value as data.ListEntry).title)
  }

  @Test fun rowOfItemsWritesTheClickedItem() {
    val item = MediaItem("v", "clip", "video", "u", listOf())
    val selected = Z_2(null)
    val c = s_2()
    MenuListRenderer(listOf(item), selected, 1)(null, c, 0)
    c.record.single { it.label == "▶ clip" }.action!!(null)
    assertEquals(item, selected.value)
  }

  @Test fun presetsAndTheCustomValue() {
    val a = start()
    a.act("تەڭشەك")
    assertEquals(listOf("مۇلازىمېتىر: $url", "360p", "720p", "1080p", "باشقا: "), a.drawn().drop(4).take(5))
    a.act("720p")
    assertEquals("720p", a.quality.value)
    // Kind 7 keeps only the digits: a1b2c3d4e5 gives 12345.
    a.act("باشقا", "a1b2c3d4e5")
    assertEquals("12345", a.quality.value)
  }

  @Test fun savedSettingsLoadAtStart() {
    val a = start()
    a.act("تەڭشەك")
    a.act("1080p")
    a.act("ساقلاش")
    settle { a.drawn().contains("✓") }
    // A new activity reads the saved 1080p in its onCreate.
    assertEquals("1080p", Robolectric.buildActivity(MainActivity::class.java).setup().get().quality.value)
  }

  /** Signs in as ali with the password, with the folder Uri when there is one. */
  private fun MainActivity.signIn(name: String, password: String, folder: String?) {
    act("ئىشلەتكۈچى", name)
    act("پارول", password)
    // Kind 6 keeps digits and spaces, so the phone becomes 0555 12.
    act("تېلېفون", "0555 12x")
    if (folder != null) {
      act("قىسقۇچ")
      val shadow = shadowOf(this)
      // Feeds the picker a tree Uri whose last segment is the folder name.
      shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://x/tree/$folder")))
    }
    act("كىرىش")
    settle { loading.value == false }
  }

  @Test fun signInSavesTheStatusAndRefreshes() {
    val a = start()
    a.act("ھېسابات")
    a.signIn("ali", "pw", "Music")
    assertEquals(listOf("Music: ali 0555 12"), a.results.value)
    assertEquals("", a.password.value)
    // The wrong password fails the sign-in, and the test expects no Video status row afterwards,
    // so Music stays the only row.
    a.signIn("ali", "other", "Video")
    assertTrue(a.drawn().contains(SyncScreen.errorMessage("پارول خاتا")))
    assertEquals(listOf("Music: ali 0555 12"), a.session.repository.statuses())
  }

  @Test fun blankNameFailsAndNoFolderStillRefreshes() {
    val a = start()
    a.act("ھېسابات")
    a.signIn("ali", "pw", null)
    assertEquals(true, a.resultsShown.value)
    assertEquals(emptyList<String>(), a.results.value)
    // A blank name fails the require in LoginTask.
    a.signIn(" ", "pw", "Music")
    assertTrue(a.drawn().contains(SyncScreen.errorMessage("ئىشلەتكۈچى نامى ۋە پارول كېرەك")))
  }

  @Test fun inputHandlersAndClosingActions() {
    val value = Z_2("x")
    val other = Z_2("y")
    // Kind 6 keeps the digits and spaces of a1 2b and writes null into the other state.
    StateCallback(value, other, 6)("a1 2b")
    assertEquals(listOf("1 2", null), listOf(value.value, other.value))
    // Kind 7 keeps at most 8 of the 9 digits.
    StateCallback(value, other, 7)("a1b2c3d4e5f6g7h8i9")
    assertEquals("12345678", value.value)
    StateCallback(value, other, 3)(null)
    assertEquals("12345678", value.value)
    // Kinds 2 and 8 write false into both states.
    for (kind in listOf(2, 8)) {
      StateCallback(value, other, kind)(null)
      assertEquals(listOf(false, false), listOf(value.value, other.value))
    }
  }

  @Test fun sectionSwitchShowsAnotherSection() {
    val a = start()
    a.act("تىزىملىك")
    assertEquals(1, a.section.k())
    assertTrue(a.drawn().containsAll(listOf("تىزىملىك ✓", "A → Z")))
  }
}
