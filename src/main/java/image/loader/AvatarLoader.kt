/*
 * Downloads an avatar image on the given executor, caches it as a single PNG file in the app cache
 * directory and can reload or delete that file later. loadAvatar hands the work to fetchBitmap,
 * which decodes the stream, saves the bitmap through saveBitmap and then calls back with a
 * drawable. Every step swallows its errors, so callers only ever see null.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

class AvatarLoader(private val context: Context, private val executor: ExecutorService) {
    companion object {
        private fun fetchBitmap(uri: Uri, avatarLoader: AvatarLoader, callback: (Drawable?) -> Unit) {
            // Any failure, whether a bad URL, a network error or an undecodable stream, turns into
            // a null bitmap, and the callback then receives null.
            val bitmap = try {
                val url = URL(uri.toString())
                val connection = url.openConnection()
                try {
                    val input = connection.getInputStream()
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            } catch (ignored: Exception) {
                null
            }
            if (bitmap != null) {
                avatarLoader.saveBitmap(bitmap)
                // The callback runs on the executor's thread, not the main thread, so callers must
                // switch threads before touching views.
                callback(BitmapDrawable(avatarLoader.context.resources, bitmap))
            } else {
                callback(null)
            }
        }
    }

    fun loadAvatar(uri: Uri, callback: (Drawable?) -> Unit) {
        executor.execute {
            fetchBitmap(uri, this, callback)
        }
    }

    fun getAvatarFile(): File? {
        // A single fixed file under a subfolder of cacheDir is used. Each save overwrites the
        // previous avatar, and if the folder cannot be created, null is returned.
        val appDir = File(context.cacheDir, "com.yandex.pay.images")
        if (!appDir.exists()) {
            if (!appDir.mkdir()) {
                return null
            }
        }
        return File(appDir, "avatar.png")
    }

    fun loadCachedDrawable(): Drawable? {
        val avatarFile = getAvatarFile()
            ?.takeIf { it.exists() }
            ?: return null

        // Only an existing file is decoded, and a missing file gives null without creating
        // anything.
        return Drawable.createFromPath(avatarFile.absolutePath)
    }

    fun deleteCachedAvatar() {
        runCatching {
            getAvatarFile()?.delete()
        }
    }

    fun saveBitmap(image: Bitmap) {
        // If the file is unavailable or cannot be opened, the method returns without saving, and
        // failures during compression are ignored.
        val file = getAvatarFile() ?: return

        val outStream = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            return
        }

        try {
            outStream.use {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                image.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
        }
    }
}
