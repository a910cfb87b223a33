/*
 * Stand-in for androidx.core's FileProvider, which Maven Central doesn't serve: it hands out
 * content://<authority>/<name> Uris for files in the app's cache and opens them for reading.
 */
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

open class FileProvider : ContentProvider() {
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
    ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

  override fun onCreate() = true
  override fun getType(uri: Uri) = "application/octet-stream"
  override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
  override fun insert(uri: Uri, values: ContentValues?) = null
  override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
  override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

  companion object {
    @JvmStatic
    fun getUriForFile(context: Context, authority: String, file: File): Uri =
      Uri.Builder().scheme("content").authority(authority).appendPath(file.name).build()
  }
}
