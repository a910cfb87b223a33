/*
 * Signs in with the entered user name and password, saves the profile status into folderName, then
 * refreshes the sync screen, running both tasks on Dispatchers.IO. A failed sign-in or refresh
 * puts SyncScreen.errorMessage of the exception's message into messageState and turns loading off.
 * A failed sign-in also ends the job before the save.
 */
package app.main

import b0.Z_2
import core.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.LoginTask
import model.ProfileRepository
import model.SaveProfileTask
import model.StatusInfo

class SyncProfileJob(
    val session: Session,
    val userNameState: Z_2,
    val passwordState: Z_2,
    val folderName: String?,
    val statusState: Z_2,
    val errorState: Z_2,
    val onDone: () -> Unit,
    val loadingState: Z_2,
    val messageState: Z_2,
    val resultState: Z_2,
    val progressState: Z_2,
    val selectionState: Z_2,
    val flagState: Z_2,
) {

    suspend fun run(): Unit {
        val dao: ProfileRepository = session.repository
        try {
            val userName = userNameState.value as String
            val password = passwordState.value as String
            // A null or non-String value in either state throws here and is handled like a failed
            // sign-in.
            withContext(Dispatchers.IO, LoginTask(dao, userName, password, null))
        } catch (e: Exception) {
            messageState.value = SyncScreen.errorMessage(e.message)
            SyncScreen.setLoading(loadingState, false)
            return
        }
        try {
            try {
                val first = (statusState.value as StatusInfo).first
                val second = (statusState.value as StatusInfo).second
                val errorValue = errorState.value as String
                // A null folderName makes folderName!! throw, which the inner catch swallows, so
                // the save is skipped and the refresh still runs.
                withContext(Dispatchers.IO, SaveProfileTask(dao, first, second, errorValue, folderName!!, null))
            } catch (e: Throwable) {
                // a failure of this step does not stop the job
            }
        } catch (e: Exception) {
            messageState.value = SyncScreen.errorMessage(e.message)
            SyncScreen.setLoading(loadingState, false)
            return
        }
        try {
            SyncScreen.refresh(session, onDone, userNameState, loadingState, messageState, resultState, progressState, selectionState, flagState)
        } catch (e: Exception) {
            messageState.value = SyncScreen.errorMessage(e.message)
            SyncScreen.setLoading(loadingState, false)
        }
    }
}
