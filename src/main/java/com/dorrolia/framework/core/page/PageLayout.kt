/*
 * Builds a vertical layout in code: an optional 48dp title bar, then a frame filling the rest that
 * stacks the caller's content view, a state panel and a centred progress bar. BaseActivity and
 * LazyFragment forward their show and hide calls here. Loading and state panel are separate views;
 * showing a state or the content also hides the loading.
 */
package com.dorrolia.framework.core.page

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import core.base.ui.config.FragmentConfig

/**
 * The frame of a page: the optional title bar above the page's content, and over the content its
 * loading, empty and error states.
 */
class PageLayout(context: Context, config: FragmentConfig) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val content = FrameLayout(context)
    private val loadingView = ProgressBar(context)
    private val stateView = LinearLayout(context)
    private val stateIcon = ImageView(context)
    private val stateText = TextView(context)
    private val stateButton = TextView(context)

    /** Called by the title bar's back button. */
    var onBack: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        when {
            // An explicit colour wins over a resource; with neither set the background stays
            // unset.
            config.backgroundColor != null -> setBackgroundColor(config.backgroundColor!!)
            config.backgroundColorRes != 0 -> setBackgroundColor(ContextCompat.getColor(context, config.backgroundColorRes))
        }
        if (config.showTitleBar) {
            addView(titleBar(config), LayoutParams(LayoutParams.MATCH_PARENT, dp(48)))
        }
        // Height 0 with weight 1 makes the content frame take all the height left under the title
        // bar.
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        (config.contentView.parent as? ViewGroup)?.removeView(config.contentView)
        // The removeView above lets a content view that already has a parent be moved here; adding
        // it otherwise would throw.
        content.addView(config.contentView, FrameLayout.LayoutParams(MATCH, MATCH))

        stateView.orientation = VERTICAL
        stateView.gravity = Gravity.CENTER
        stateView.addView(stateIcon, LayoutParams(dp(96), dp(96)))
        stateText.setTextColor(Color.DKGRAY)
        stateText.setPadding(0, dp(12), 0, dp(12))
        stateView.addView(stateText)
        stateButton.setTextColor(Color.WHITE)
        stateButton.setBackgroundColor(Color.parseColor("#7A89AB"))
        stateButton.setPadding(dp(24), dp(8), dp(24), dp(8))
        stateView.addView(stateButton)
        stateView.visibility = GONE
        // Added after the content, the state panel and then the loader draw over it; both start
        // hidden.
        content.addView(stateView, FrameLayout.LayoutParams(MATCH, MATCH))

        loadingView.visibility = GONE
        content.addView(loadingView, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
    }

    /**
     * The back label reads onBack at tap time, so onBack may be set after construction, as
     * BaseActivity does.
     */
    private fun titleBar(config: FragmentConfig): View {
        val bar = FrameLayout(context)
        bar.setBackgroundColor(config.titleBarConfig.backgroundColor)
        val back = TextView(context)
        back.text = "返回"
        back.gravity = Gravity.CENTER
        back.setPadding(dp(16), 0, dp(16), 0)
        back.setTextColor(config.titleBarConfig.titleColor)
        back.setOnClickListener { onBack?.invoke() }
        bar.addView(back, FrameLayout.LayoutParams(WRAP, MATCH, Gravity.START))
        titleView.setTextColor(config.titleBarConfig.titleColor)
        titleView.textSize = 17f
        bar.addView(titleView, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        return bar
    }

    /**
     * Without a title bar the text is still set but never shown, since titleView is then never
     * added.
     */
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun showLoading() {
        loadingView.visibility = VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = GONE
    }

    fun showEmpty(icon: Int, text: String?) {
        showState(icon, text, null, null)
    }

    fun showError(icon: Int, text: String?, buttonText: String?, retry: (() -> Unit)?) {
        showState(icon, text, buttonText, retry)
    }

    /** Hides the loading, empty and error states, so the content shows. */
    fun showContent() {
        loadingView.visibility = GONE
        stateView.visibility = GONE
    }

    private fun showState(icon: Int, text: String?, buttonText: String?, action: (() -> Unit)?) {
        loadingView.visibility = GONE
        // An icon of 0 means no icon: the previous image stays set but hidden.
        if (icon != 0) stateIcon.setImageResource(icon)
        stateIcon.visibility = if (icon != 0) VISIBLE else GONE
        stateText.text = text
        stateButton.text = buttonText
        // The button shows only when there is an action, so showEmpty never shows one, whatever
        // its text.
        stateButton.visibility = if (action != null) VISIBLE else GONE
        stateButton.setOnClickListener { action?.invoke() }
        // an error covers the content; an empty state lets the page's own buttons take taps
        stateView.isClickable = action != null
        stateView.visibility = VISIBLE
    }

    /**
     * Truncates toward zero, e.g. 12dp at density 2.625 is 31.5, so 31px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
