package app.core.note.res.download

import android.os.Handler
import android.os.Looper
import cn.com.funmeet.network.HttpMaster
import com.dorrolia.framework.core.app.BaseApp
import okhttp3.Request
import java.io.File

/**
 * Fetches the editor's resources (sticker images) into the app's cache, once per url, and hands
 * the local file's path to the callback on the main thread (null when the download failed). A path
 * of a file already on the device is handed back as it is.
 */
object ResourceDownloader {
    fun downloadResource(url: String, callback: (String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        if (File(url).isFile) {
            main.post { callback(url) }
            return
        }
        val file = File(BaseApp.context.cacheDir, "res/" + Integer.toHexString(url.hashCode()) + "-" + url.substringAfterLast('/'))
        Thread {
            val path = runCatching {
                if (!file.isFile) {
                    HttpMaster.client.newCall(Request.Builder().url(url).build()).execute().use {
                        check(it.isSuccessful) { "HTTP " + it.code }
                        file.parentFile!!.mkdirs()
                        val part = File(file.path + ".part")
                        part.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        part.renameTo(file)
                    }
                }
                file.absolutePath
            }.getOrNull()
            main.post { callback(path) }
        }.start()
    }
}
