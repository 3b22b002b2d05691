package app.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    /** The image of this file, or null when it is not one. */
    @JvmStatic
    fun decode(filePath: String): Bitmap? = BitmapFactory.decodeFile(filePath)
}
