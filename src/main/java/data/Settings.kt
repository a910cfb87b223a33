/* The app's settings, kept in SharedPreferences: the server address and the chosen quality. */
package data

import android.content.Context

data class Settings(val server: String, val quality: String)

class SettingsStore(context: Context) {
  private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

  fun save(settings: Settings) {
    prefs.edit().putString("server", settings.server).putString("quality", settings.quality).commit()
  }

  fun load() = Settings(prefs.getString("server", "")!!, prefs.getString("quality", "")!!)
}
