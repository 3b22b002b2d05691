package core.base.ui.config

import android.view.View
import androidx.annotation.ColorRes

/**
 * What a page (activity or fragment) shows around its content: the title bar, the background and
 * the status bar. Built by the page's createPageConfig / createConfig.
 */
class FragmentConfig(val contentView: View) {
    internal var showTitleBar = false
    internal var titleBarConfig = TitleBarConfig()
    internal var backgroundColor: Int? = null
    @ColorRes internal var backgroundColorRes = 0
    internal var statusBarLight = true
    internal var statusBarColor: Int? = null
    @ColorRes internal var statusBarColorRes = 0

    /** The pages ask for mode 0 only: the content shows at once, which is the frame's one mode. */
    fun setMode(mode: Int) {
    }

    fun setShowTitleBar(show: Boolean) {
        showTitleBar = show
    }

    /** Gives the page a title bar of this look. */
    fun setTitleBarConfig(config: TitleBarConfig) {
        titleBarConfig = config
        showTitleBar = true
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setBackgroundColorRes(@ColorRes res: Int) {
        backgroundColorRes = res
    }

    /** Light status bar: dark icons on a light bar. */
    fun setStatusBarLight(light: Boolean) {
        statusBarLight = light
    }

    fun setStatusBarColor(color: Int) {
        statusBarColor = color
    }

    fun setStatusBarColorRes(@ColorRes res: Int) {
        statusBarColorRes = res
    }
}
