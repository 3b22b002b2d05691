package com.dorrolia.framework.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorrolia.framework.core.page.PageLayout
import core.base.ui.config.FragmentConfig

/**
 * Base of the app's pages inside a screen. The view is the page built from createConfig; initView
 * runs when it is created, onLazyLoad once, the first time the page is shown (resumed).
 */
abstract class LazyFragment : Fragment() {
    private var page: PageLayout? = null
    private var loaded = false

    abstract fun createConfig(): FragmentConfig

    open fun initView() {
    }

    open fun onLazyLoad() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        page = PageLayout(requireContext(), createConfig())
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    fun showLoading() {
        page?.showLoading()
    }

    fun hideLoading() {
        page?.hideLoading()
    }

    fun showError(icon: Int, text: String?, buttonText: String?, retry: () -> Unit) {
        page?.showError(icon, text, buttonText, retry)
    }

    fun hideError() {
        page?.showContent()
    }
}
