/*
 * Asks the note and me services, through Axis, for their home fragments' class names, and each
 * name returned becomes a page, in that order. A null name hides its tab, so tab and page indexes
 * can differ. The adapter builds each fragment from its stored name through the fragment factory,
 * and initListener keeps the tabs' selected state matched to the shown page.
 */
package com.qw.ddnote

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorrolia.core.axis.Axis
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.databinding.ActivityMainBinding
import com.qw.ddnote.me.api.IMeServiceApi
import com.qw.ddnote.note.api.INoteServiceApi
import core.base.ui.config.FragmentConfig

/**
 * The main screen: the pages the modules register (the notebooks, then the settings) in a pager;
 * the tabs switch between them.
 */
class MainActivity : BaseActivity() {
    private val binding by lazy { ActivityMainBinding.inflate(LayoutInflater.from(this), null, false) }
    private val pages = ArrayList<String>()

    override fun createPageConfig(): FragmentConfig = FragmentConfig(contentView = binding.root)

    override fun initView(savedInstanceState: Bundle?) {
        val names = listOf(
            Axis.getService(INoteServiceApi::class.java)?.notebookHomeFragmentName(),
            Axis.getService(IMeServiceApi::class.java)?.settingFragmentName()
        )
        // Tab i stands for page name i; a module that is not in the app has no tab.
        names.forEachIndexed { i, name ->
            val tab = binding.tabs.getChildAt(i)
            if (name == null) {
                tab.visibility = android.view.View.GONE
            } else {
                // Taken before the add, so it is this name's page index: with the notebook
                // missing, settings is page 0 though its tab is child 1.
                val page = pages.size
                pages.add(name)
                tab.setOnClickListener { binding.pager.currentItem = page }
            }
        }
        // Swiping is off, so pages change only through tab clicks.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int): Fragment =
                supportFragmentManager.fragmentFactory.instantiate(classLoader, pages[position])
        }
    }

    override fun initListener() {
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                var page = 0
                for (i in 0 until binding.tabs.childCount) {
                    val tab = binding.tabs.getChildAt(i)
                    if (tab.visibility == android.view.View.GONE) continue
                    // Counts only visible tabs, matching the indexes set in initView: if child 0
                    // is hidden, position 0 marks child 1.
                    tab.isSelected = page == position
                    page++
                }
            }
        })
    }
}
