package com.dorrolia.framework.core.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrolia.framework.core.page.PageLayout
import com.gyf.immersionbar.ImmersionBar
import core.base.ui.config.FragmentConfig

/**
 * Base of the app's screens. onCreate builds the page from createPageConfig (content, title bar,
 * background, status bar), then calls initView, restoreAgreement, initData and initListener.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var page: PageLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPageConfig()?.let { config ->
            page = PageLayout(this, config).also { it.onBack = { onBackPressed() } }
            setContentView(page)
            page?.setTitle(title)
            val bar = ImmersionBar.with(this)
            if (config.statusBarColorRes != 0) bar.statusBarColor(config.statusBarColorRes)
            config.statusBarColor?.let { bar.statusBarColorInt(it) }
            bar.statusBarDarkFont(config.statusBarLight)
            initStatusBar(bar)
            bar.init()
        }
        initView(savedInstanceState)
        restoreAgreement()
        initData()
        initListener()
    }

    /** The page around the content; null leaves the content to the screen itself. */
    open fun createPageConfig(): FragmentConfig? = null

    /** Last changes to the status bar before it is applied. */
    open fun initStatusBar(bar: ImmersionBar) {
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    /** Puts a stored agreement choice back on screen. */
    open fun restoreAgreement() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        page?.setTitle(title)
    }

    fun showLoading() {
        page?.showLoading()
    }

    fun hideLoading() {
        page?.hideLoading()
    }

    fun showEmpty(icon: Int, text: String?) {
        page?.showEmpty(icon, text)
    }

    fun showContent() {
        page?.showContent()
    }
}
