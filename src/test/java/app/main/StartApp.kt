/*
 * Starts the main activity under Robolectric against the server given by the "server" system
 * property, waits for its track list to fill, then prints what the composer recorded.
 */
package app.main

import android.os.Looper
import data.Settings
import data.SettingsStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start command's runner: the app against the server of -Dserver, printing its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test fun start() {
    SettingsStore(RuntimeEnvironment.getApplication()).save(Settings(System.getProperty("server"), ""))
    val app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    repeat(100) {
      // Sleeps 50 ms only while tracks is empty, but idles the main looper every round, so at most
      // about 5 seconds of sleeping.
      if ((app.tracks.value as List<*>).isEmpty()) Thread.sleep(50)
      shadowOf(Looper.getMainLooper()).idle()
    }
    // Each Drawn prints as "kind: label", ending in " *" when it has an action.
    app.composer.record.forEach(::println)
  }
}
