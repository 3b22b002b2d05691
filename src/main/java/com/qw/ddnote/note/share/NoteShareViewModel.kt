/*
 * Renders a view into a JPEG file in the app's external pictures directory and reports the file
 * path, or null on failure, through photoPath. saveNotePhoto sizes a bitmap from the view's layout
 * params, falling back to its measured size. It draws the view into that bitmap on the main thread
 * and then compresses it on the IO dispatcher.
 */
package com.qw.ddnote.note.share

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.baseutil.time.TimeUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteShareViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "NoteShareViewModel"
    }

    private val mutablePhotoPath = MutableLiveData<String?>()
    val photoPath: LiveData<String?> = mutablePhotoPath


    fun saveNotePhoto(v: View) {
        viewModelScope.launch {
            // The view is laid out and drawn on the main thread; only the file write runs on IO.
            val saveFilePath = async {
                var w = v.layoutParams.width
                var h = v.layoutParams.height
                // A non-positive param such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) falls back
                // to the measured size, e.g. a WRAP_CONTENT height with a measured height of 1800
                // gives h = 1800.
                if (w <= 0) w = v.measuredWidth
                if (h <= 0) h = v.measuredHeight

                // A view that has not been measured yet has measured sizes of 0, so nothing is
                // drawn and null is published.
                if (w <= 0 || h <= 0) return@async null

                val bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                Canvas(bm).also {
                    v.layout(v.left, v.top, v.right, v.bottom)
                    v.draw(it)
                }
                withContext(Dispatchers.IO) {
                    try {
                        // The !! throws if the directory is unavailable; the catch below turns
                        // that into a null path.
                        val dir = v.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                        val filename = TimeUtils.getNowTime(2)
                        val file = File(dir, filename)
                        // use closes the stream even if compress throws, and a false return from
                        // compress also gives null.
                        val result = FileOutputStream(file).use { bm.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        if (result) {
                            file.absolutePath
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }.await()
            FMLog.info(TAG, "photo path $saveFilePath")
            mutablePhotoPath.value = saveFilePath
        }
    }
}
