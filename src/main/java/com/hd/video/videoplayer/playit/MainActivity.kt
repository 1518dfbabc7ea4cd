package com.hd.video.videoplayer.playit

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.hd.video.videoplayer.playit.activity.SearchActivity
import com.hd.video.videoplayer.playit.musicplayer.fragments.FolderListFragment
import com.hd.video.videoplayer.playit.musicplayer.fragments.LibraryListFragment
import com.hd.video.videoplayer.playit.musicplayer.ui.AbsMusicServiceActivity

/**
 * The main screen: tabs Folders, Albums, Artists, Genres and Playlists under a Toolbar with Search.
 * Each tab's fragment is added on its first selection and then hidden and shown, so the folder
 * browser keeps its place.
 */
class MainActivity : AbsMusicServiceActivity() {
    companion object {
        // True while the Folders tab shows, so that FolderListFragment handles Back.
        var shouldCloseFromFolder = false
    }

    private val tabTitles = intArrayOf(R.string.folders, R.string.albums, R.string.artists, R.string.genres, R.string.playlists)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabTitles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(0)
    }

    private fun showTab(position: Int) {
        shouldCloseFromFolder = position == 0
        val transaction = supportFragmentManager.beginTransaction()
        for (i in tabTitles.indices) {
            if (i != position) supportFragmentManager.findFragmentByTag("tab$i")?.let { transaction.hide(it) }
        }
        val fragment = supportFragmentManager.findFragmentByTag("tab$position")
        if (fragment == null) {
            val newFragment = if (position == 0) FolderListFragment() else LibraryListFragment.newInstance(position)
            transaction.add(R.id.container, newFragment, "tab$position")
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        // The folder browser reads Back through its view's key listener, which needs the focus.
        fragment?.view?.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
