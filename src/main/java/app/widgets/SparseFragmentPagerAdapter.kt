/*
 * Tracks the fragments that the state pager adapter has live, keyed by page position in a
 * SparseArray created on first use. instantiateItem records each fragment and destroyItem drops it
 * before the superclass call, so getFragment returns null for pages that aren't alive. The page
 * count comes from the abstract size.
 */
package app.widgets

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.utils.SparseArraySequence
import kotlin.Lazy
import kotlin.sequences.Sequence

abstract class SparseFragmentPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    protected val sparseFragments: Lazy<SparseArray<Fragment>> = lazy {
        SparseArray()
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    final override fun getCount(): Int {
        return size
    }

    open fun getFragment(position: Int): Fragment? {
        return fragments.get(position)
    }

    val fragments: SparseArray<Fragment>
        get() = sparseFragments.value

    open fun fragmentsIterable(): Sequence<Fragment> = SparseArraySequence(fragments)

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ) = (super.instantiateItem(container, position) as Fragment).apply {
        // put replaces any fragment already stored at this position.
        fragments.put(position, this)
    }

    abstract val size: Int
}
