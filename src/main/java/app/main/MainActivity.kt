/*
 * The start: creates the session and the stores, loads the settings and draws the root content with
 * the composer stand-in, again after every state write. Actions run their jobs in a scope on the
 * main thread.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import b0.Z_2
import b0.s_2
import core.Session
import data.ListEntry
import data.MediaDetails
import data.MediaItem
import data.MediaLink
import data.MediaRepository
import data.RepositoryTask
import data.Settings
import data.SettingsStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import model.MediaInfo
import model.ProfileRepository
import model.RowFilter
import model.RowSorter
import model.RowSource
import model.StatusInfo

/**
 * Keeps every screen value in its own state field, grouped by section. draw reads them, and the
 * buttons and jobs write them. Each write schedules one more draw through the hook set in
 * onCreate.
 */
class MainActivity : Activity() {
  val composer = s_2()
  /**
   * MainScope runs on the main dispatcher with a supervisor job, so one failing job does not
   * cancel the others. With this handler, the failure does not reach the thread either: its stack
   * trace is printed instead.
   */
  val scope = MainScope() + CoroutineExceptionHandler { _, e -> e.printStackTrace() }
  lateinit var store: SettingsStore
  lateinit var session: Session
  lateinit var repository: MediaRepository
  /**
   * The keys are the section indices that draw switches on: 0 is the library, 1 the rows, 2 the
   * settings, and any other value the account section.
   */
  val sections = mapOf(0 to "كۇتۇپخانا", 1 to "تىزىملىك", 2 to "تەڭشەك", 3 to "ھېسابات")
  val section = b0.e0_2(0)

  val tracks = Z_2(emptyList<MediaItem>())
  val list0 = Z_2(emptyList<MediaItem>())
  val category = Z_2("")
  /**
   * The item whose card the library shows, or null before any item is opened.
   */
  val opened = Z_2(null)
  val card = Z_2(false)
  /**
   * Shared by sharing, saving and playback failures, so the latest of them is the one shown.
   */
  val message = Z_2(null)
  val sharing = Z_2(false)
  val saving = Z_2(false)
  /**
   * The single live MediaPlayer, or null. play releases the previous one before it makes another,
   * and onDestroy releases the last.
   */
  val player = Z_2(null)

  val sorts = listOf(MenuOption("A → Z", RowSorter(compareBy { it.title })), MenuOption("Z → A", RowSorter(compareByDescending { it.title })))
  val headerLabels = mapOf(0 to "يۈكلەندى", 1 to "تىزىملىك 0", 2 to "جەمئىي")
  val sort = Z_2(sorts[0])
  val filter = Z_2("")
  val rows = Z_2(emptyList<ListEntry>())
  val count = Z_2(0)
  val page = Z_2(0)
  val hasMore = Z_2(false)
  val picked = Z_2(null)
  /**
   * The rows load in flight, kept so that loadRows can cancel it.
   */
  private var rowsJob: Job? = null

  val server = Z_2("")
  val quality = Z_2("")
  val settings = Z_2(null)
  val settingsMessage = Z_2(null)

  val user = Z_2("")
  val password = Z_2("")
  val phone = Z_2("")
  val folder = Z_2(null)
  val status = Z_2(StatusInfo("", ""))
  val syncError = Z_2("")
  val loading = Z_2(false)
  val accountMessage = Z_2(null)
  val results = Z_2(emptyList<String>())
  val progress = Z_2(0)
  val signedIn = Z_2(null)
  val resultsShown = Z_2(false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    store = SettingsStore(this)
    session = Session(ProfileRepository(this))
    repository = MediaRepository(store)
    // Read before the first draw, so the settings section opens with the saved server and quality.
    store.load().let { server.value = it.server; quality.value = it.quality }
    val main = Handler(Looper.getMainLooper())
    val queued = AtomicBoolean()
    // Coalesces writes: only a write made while no draw is queued posts one. The flag is cleared
    // before draw runs, so writes made during or after that draw queue the next one.
    Z_2.onWrite = { if (queued.compareAndSet(false, true)) main.post { queued.set(false); draw() } }
    // Both loads start after the hook is set, so their results reach the screen through a posted
    // draw. The first draw below shows the empty lists.
    scope.launch { tracks.value = AudioTrackLoader(repository)(this) }
    scope.launch { list0.value = withContext(Dispatchers.IO, RepositoryTask(0, repository, null)) }
    draw()
  }

  override fun onDestroy() {
    scope.cancel()
    (player.value as MediaPlayer?)?.release()
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The folder picker's tree Uri goes into folder. The test shows that kind 3 leaves the state
    // as it was when the Uri is null.
    StateCallback(folder, accountMessage, 3)(data?.data)
  }

  fun draw() {
    val c = composer
    // Each draw records the whole screen again from the start: the section chips first, then only
    // the selected section.
    c.start()
    ContentLambda(0, sections, section)(null, c, 0)
    when (section.k()) {
      0 -> library(c)
      1 -> rowsSection(c)
      2 -> settingsSection(c)
      else -> account(c)
    }
  }

  private fun library(c: s_2) {
    // an item opened from the row of items shows its card too
    if (c.g(opened.value) && opened.value != null) card.value = true
    MenuListRenderer(tracks.value as List<*>, category, 2)(null, c, 0)
    val item = opened.value as MediaItem?
    if (item != null && card.value == true) {
      // The file name for the cache copy and the Movies copy: the url's last segment, such as
      // a.mp3 for a served .../a.mp3.
      val name = item.url.substringAfterLast('/')
      // The names of the picker's categories that the item lists, in picker order and joined with
      // commas. Ids the picker lacks are dropped.
      val subtitle = CategoryPicker.categories.filter { it.id in item.categories }.joinToString { it.name }
      ContentLambda(1, MediaDetails(item.title, item.kind, quality.value as String, item.url), subtitle)(null, c, 0)
      if (item.kind == "audio") c.draw("button", "قويۇش") { play(item) }
      c.draw("button", "ھەمبەھىرلەش") {
        // Set before the job starts so the busy mark shows at once. The test waits for the job to
        // set it back to false.
        sharing.value = true
        scope.launch(block = FileDownloadJob(applicationContext, MediaLink(item.url), name, message, sharing))
      }
      c.draw("button", "ساقلاش") {
        saving.value = true
        scope.launch { MoviesFolderSaver(this@MainActivity, MediaInfo(item.url), name, message, saving).run() }
      }
      // Kind 2 writes false into both states, as the test shows: the card closes and the share
      // mark clears.
      c.draw("button", "تاقاش", StateCallback(card, sharing, 2))
    }
    if (sharing.value == true || saving.value == true) c.draw("text", "…")
    message.value?.let { c.draw("text", "$it") }
    val selected = category.value as String
    for (track in tracks.value as List<MediaItem>) {
      // An empty selection passes every track. Otherwise only tracks that list the selected
      // category id are drawn.
      if (selected == "" || selected in track.categories) ContentLambda(3, track, ::open)(null, c, 0)
    }
    // Clicking an item of list0 writes it into opened.
    MenuListRenderer(list0.value as List<*>, opened, 1)(null, c, 0)
  }

  private fun open(item: Any?) {
    opened.value = item
    card.value = true
    // Only audio starts playing on open; a video just shows its card.
    if ((item as MediaItem).kind == "audio") play(item)
  }

  private fun play(item: MediaItem) {
    (player.value as MediaPlayer?)?.release()
    // Kind 9 is used on both failure paths. The test expects it to leave player null and a
    // playback error in message.
    val onError = StateCallback(message, player, 9)
    val mediaPlayer = MediaPlayer()
    player.value = mediaPlayer
    mediaPlayer.setOnErrorListener { _, _, _ -> onError(null); true }
    // prepareAsync returns at once, so playback begins only when preparation ends.
    mediaPlayer.setOnPreparedListener { it.start() }
    try {
      mediaPlayer.setDataSource(item.url)
      mediaPlayer.prepareAsync()
    } catch (e: Exception) {
      onError(null)
    }
  }

  private fun rowsSection(c: s_2) {
    // a new sort or filter starts the rows again
    if (c.g(sort.value) or c.g(filter.value)) {
      // Emptied and reset to page 0, so the new pages are not appended to rows of the earlier
      // order or filter.
      rows.value = emptyList<ListEntry>()
      page.value = 0
      loadRows()
    }
    ListHeaderRenderer(count.value as Int, headerLabels, rows, list0, hasMore)(null, c, 0)
    MenuListRenderer(sorts, sort, 0)(null, c, 0)
    c.draw("input", "سۈزگۈچ: ${filter.value}") { filter.value = it }
    for (entry in rows.value as List<*>) ContentLambda(2, entry, { e: Any? -> picked.value = e })(null, c, 0)
    (picked.value as ListEntry?)?.let { c.draw("text", "→ ${it.title}") }
    // Each press loads the next page, since every load moves page on by one.
    if (hasMore.value == true) c.draw("button", "تېخىمۇ كۆپ") { loadRows() }
  }

  // a load still running for an earlier sort or filter is cancelled
  private fun loadRows() {
    rowsJob?.cancel()
    rowsJob = scope.launch {
      // The server is read from the saved settings at load time, not from the server state being
      // edited.
      val source = RowSource("${store.load().server}/rows.json")
      LoadRowsJob(source, rows, count, RowFilter(filter.value as String), (sort.value as MenuOption).sorter, page, hasMore).run()
    }
  }

  private fun settingsSection(c: s_2) {
    c.draw("input", "مۇلازىمېتىر: ${server.value}", StateCallback(server, settingsMessage, 0))
    // The test expects the three quality presets and the custom input here, right after the server
    // input, each writing into quality.
    h5.c_2.c(n0.o_2.r, null, null, E.j_2.g(8), null, null, false, StateCallback(quality, settingsMessage, 5), c, 0, 0)
    c.draw("button", "ساقلاش") {
      // The states are copied into one Settings value at the click. The check mark appears after
      // the job persists it.
      settings.value = Settings(server.value as String, quality.value as String)
      scope.launch {
        PersistValueJob(store, settings)(this)
        settingsMessage.value = "✓"
      }
    }
    settingsMessage.value?.let { c.draw("text", "$it") }
  }

  private fun folderName() = (folder.value as Uri?)?.lastPathSegment

  private fun account(c: s_2) {
    c.draw("input", "ئىشلەتكۈچى: ${user.value}", StateCallback(user, accountMessage, 1))
    c.draw("input", "پارول", StateCallback(password, accountMessage, 4))
    c.draw("input", "تېلېفون: ${phone.value}", StateCallback(phone, accountMessage, 6))
    // Request code 1 opens the folder picker; its result comes back through onActivityResult.
    c.draw("button", "قىسقۇچ: ${folderName() ?: ""}") { startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1) }
    c.draw("button", "كىرىش") {
      loading.value = true
      // The status is taken from user and phone at the click, before the job starts.
      status.value = StatusInfo(user.value as String, phone.value as String)
      scope.launch {
        // The callback clears the password; the test expects it empty after a successful sign-in.
        SyncProfileJob(session, user, password, folderName(), status, syncError, { password.value = "" },
          loading, accountMessage, results, progress, signedIn, resultsShown).run()
      }
    }
    if (loading.value == true) c.draw("text", "…")
    accountMessage.value?.let { c.draw("text", "$it") }
    if (resultsShown.value == true) {
      c.draw("text", "${signedIn.value}: ${progress.value}")
      for (row in results.value as List<*>) c.draw("text", "$row")
      // Kind 8 writes false into both states, which hides the results and clears loading.
      c.draw("button", "تاقاش", StateCallback(resultsShown, loading, 8))
    }
  }
}
