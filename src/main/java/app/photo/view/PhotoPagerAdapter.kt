/*
 * Pages a list of image URIs, one PhotoViewFragment per position, all sharing the same fallback
 * resource.
 */
package app.photo.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PhotoPagerAdapter(
        val items: List<String>,
        val fallbackRes: Int,
        fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        // Position indexes items directly, so it must be below getCount.
        return PhotoViewFragment.newInstance(position, items[position] , fallbackRes)
    }

}
