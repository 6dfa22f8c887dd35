/*
 * Feeds a ViewPager one centre-cropped ImageView per drawable id in screens, created on demand and
 * removed when the pager drops it. The ImageView itself is the page's key object, which is why
 * isViewFromObject compares by identity.
 */
package app.intro

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The intro's pages: one full-size image a page, from the drawable ids given.
 */
class IntroPagerAdapter(private val screens: List<Int>) : PagerAdapter() {

    override fun getCount(): Int = screens.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // position indexes screens directly, so it must be below getCount().
        image.setImageResource(screens[position])
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
