/*
 * Saves the settings held in a shared state to the settings store when the coroutine runs.
 */
package app.main

import data.Settings
import data.SettingsStore
import kotlinx.coroutines.CoroutineScope

class PersistValueJob(
  private val settingsRepo: SettingsStore,
  private val stateHolder: b0.Z_2,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // The value is read when the job runs, not when the job is built, and the cast throws if the
    // state holds anything other than Settings.
    settingsRepo.save(stateHolder.value as Settings)
  }
}
