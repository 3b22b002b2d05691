package core.base.ui.config

import android.graphics.Color

/**
 * Look of the page's title bar: background colour and title colour (ARGB).
 */
class TitleBarConfig(
    val backgroundColor: Int = Color.WHITE,
    val titleColor: Int = Color.BLACK
)
