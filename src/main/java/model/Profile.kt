/*
 * The app's database: the accounts that LoginTask signs in against and the profile status rows
 * that SaveProfileTask writes, keyed by folder.
 */
package model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ProfileRepository(context: Context) : SQLiteOpenHelper(context, "profile.db", null, 1) {
  override fun onCreate(db: SQLiteDatabase) {
    // name is the primary key, so addAccount for a name already present fails.
    db.execSQL("CREATE TABLE account (name TEXT PRIMARY KEY, password TEXT NOT NULL)")
    // One status row per folder, since folder is the primary key.
    db.execSQL("CREATE TABLE status (folder TEXT PRIMARY KEY, first TEXT, second TEXT, error TEXT)")
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

  fun password(name: String): String? =
    readableDatabase.rawQuery("SELECT password FROM account WHERE name = ?", arrayOf(name)).use { if (it.moveToFirst()) it.getString(0) else null }

  fun addAccount(name: String, password: String) =
    writableDatabase.execSQL("INSERT INTO account (name, password) VALUES (?, ?)", arrayOf(name, password))

  fun saveStatus(folder: String, first: String, second: String, error: String) =
    writableDatabase.execSQL("INSERT OR REPLACE INTO status (folder, first, second, error) VALUES (?, ?, ?, ?)", arrayOf(folder, first, second, error))

  fun statuses(): List<String> =
    readableDatabase.rawQuery("SELECT folder, first, second, error FROM status ORDER BY folder", null).use {
      val rows = ArrayList<String>()
      // Fields are joined with spaces and trimmed, so an empty error leaves no trailing space. For
      // example, Music, ali, 0555 12 and an empty error give Music: ali 0555 12.
      while (it.moveToNext()) rows.add("${it.getString(0)}: ${it.getString(1)} ${it.getString(2)} ${it.getString(3)}".trim())
      rows
    }
}

/** Signs in; the first sign-in of a name makes its account. */
class LoginTask(val dao: ProfileRepository, val userName: String, val password: String, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    // A blank name or password throws an IllegalArgumentException, and a wrong password an
    // IllegalStateException. Each carries the message that the account section shows.
    require(userName.isNotBlank() && password.isNotBlank()) { "ئىشلەتكۈچى نامى ۋە پارول كېرەك" }
    // An unknown name is added with this password and the task returns at once; a known name must
    // match.
    val saved = dao.password(userName) ?: return dao.addAccount(userName, password)
    check(saved == password) { "پارول خاتا" }
    return Unit
  }
}

class SaveProfileTask(val dao: ProfileRepository, val first: String, val second: String, val error: String, val folder: String, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
  /**
   * The arguments are passed in the table's column order, not the constructor's.
   */
  override suspend fun invoke(scope: CoroutineScope): Any? = dao.saveStatus(folder, first, second, error)
}
