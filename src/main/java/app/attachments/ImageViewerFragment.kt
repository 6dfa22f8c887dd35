/*
 * Shows a full-screen swipeable image gallery in a ViewPager built in code. initPresenter reads
 * any preloaded images from the arguments and picks the presenter. It must run before onCreate,
 * which hands the image id array to the presenter's delegate and would hit an uninitialised
 * lateinit otherwise. When the delegate calls showImages, the pager gets its adapter and starting
 * page. Each page change then sets the activity title to an "m of n" position.
 */
package app.attachments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.filedownload.ImageListView
import app.navigation7.Navigator
import app.photo.view.PhotoPagerAdapter
import app.photo.view.SafeViewPager
import app.res.DrawableIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.ui.TypedPresenterViewFragment as PresenterViewFragment

class ImageViewerFragment : PresenterViewFragment<ImagesPresenter>(), ImageListView, ViewPager.OnPageChangeListener {
    /**
     * No layout resource is given; onCreateView builds the view itself.
     */
    override val layoutResId: Int = -1

    lateinit var viewPager: ViewPager

    private var imageCount: Int = 0

    override lateinit var presenter: ImagesPresenter

    override fun initPresenter() {

        // The typed overload is only available from API 33 on
        val parcelableArray: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArray("LOADED_IMAGES_EXTRA", Navigator.Screen.Gallery.Image::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArray("LOADED_IMAGES_EXTRA")
        }
        // Assumes every element is a Gallery.Image. A missing argument leaves the list null, which
        // makes the presenter load images itself.
        @Suppress("UNCHECKED_CAST")
        val preloadedFiles = parcelableArray?.toList() as List<Navigator.Screen.Gallery.Image>?
        presenter = ImagesPresenter(preloadedFiles)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing ids become an empty array, never null.
        presenter.imageViewerDelegate.setIds(arguments?.getLongArray("IMAGES_IDS_EXTRA") ?: longArrayOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val context = requireActivity()

        viewPager = SafeViewPager(context)

        viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        viewPager.id = ResourceIds.view_pager

        return viewPager

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

        // Position is zero-based. For example, position 0 with 5 images passes 1 and 5 to the
        // format.
        activity?.setTitle(getString(StringRes.m_of_n, position + 1, imageCount))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.addOnPageChangeListener(this)
    }

    override fun showImages(images: List<Pair<Long, String>>) {

        imageCount = images.size

        // Null when the fragment has no arguments, and -1 when no image was chosen.
        val selectedId = arguments?.getLong("SELECTED_IMAGE_ID_EXTRA", -1L)

        var index = 0

        // Searches only when an id may have been chosen. When selectedId is null, no Long equals
        // it, so index stays 0. When no image matches, the first page is also shown.
        if(selectedId == null || selectedId != -1L) {

            for(i in 0 until imageCount) {

                if(images[i].first == selectedId) {
                    index = i
                    break
                }

            }

        }

        // The adapter gets only the strings; the ids are used only for finding the starting page.
        viewPager.adapter = PhotoPagerAdapter(images.map(Pair<Long, String>::second), DrawableIds.image_stub, childFragmentManager)
        viewPager.currentItem = index

        // Called directly so the title is set even if the pager reports no selection for the
        // starting page.
        onPageSelected(index)

    }

}
