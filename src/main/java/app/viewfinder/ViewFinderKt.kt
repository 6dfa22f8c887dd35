/*
 * Builds read-only property delegates that find a view by id on an activity, view, fragment or
 * view holder. Each owner kind has a finder lambda that searches the delegate's owner at read
 * time. The finder is paired with either find, which caches the view and throws when it is
 * missing, or lazyFind, which caches whatever the lookup returns. The other public names are thin
 * aliases; only the optional ones skip caching.
 */
package app.viewfinder

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Cached like find, but a missing view is not reported here, and neither is a fragment without a
 * view; the unchecked cast passes the lookup result through.
 */
fun <V : View> Fragment.lazyFragmentView(id: Int): ReadOnlyProperty<Fragment, V> =
    lazyFind(id, fragmentFinder(this))

fun <V : View> RecyclerView.ViewHolder.lazyHolderView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    lazyFind(id, holderFinder(this))

fun <V : View> Activity.activityView(id: Int): ReadOnlyProperty<Activity, V> =
    find(id, activityFinder(this))

fun <V : View> View.viewView(id: Int): ReadOnlyProperty<View, V> =
    find(id, viewFinder(this))

fun <V : View> Fragment.fragmentView(id: Int): ReadOnlyProperty<Fragment, V> =
    find(id, fragmentFinder(this))

fun <V : View> RecyclerView.ViewHolder.holderView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    find(id, holderFinder(this))

/**
 * The returned lambda searches the target passed at read time, which is the delegate's owner.
 */
internal fun activityFinder(activity: Activity): (Activity, Int) -> View? =
    { target, id ->
        target.findViewById(id)
    }

internal fun viewFinder(view: View): (View, Int) -> View? =
    { target, id ->
        target.findViewById(id)
    }

/**
 * Yields null while the fragment has no view, before onCreateView returns or after the view is
 * destroyed, so a find-based read then throws. The first successful read fixes the view for the
 * delegate's lifetime.
 */
internal fun fragmentFinder(fragment: Fragment): (Fragment, Int) -> View? =
    { target, id ->
        target.view?.findViewById(id)
    }

internal fun holderFinder(holder: RecyclerView.ViewHolder): (RecyclerView.ViewHolder, Int) -> View? =
    { target, id ->
        target.itemView.findViewById(id)
    }

private fun <T, V : View?> lazyFind(id: Int, finder: (T, Int) -> View?): ReadOnlyProperty<T, V> =
    LazyValue { thisRef, _ ->
        @Suppress("UNCHECKED_CAST")
        finder(thisRef, id) as V
    }

/**
 * The cast to V? lets a null lookup fall through to notFound. For example, id 42 missing for
 * property title throws IllegalStateException "View ID 42 for 'title' not found."
 */
private fun <T, V : View> find(
    id: Int,
    finder: (T, Int) -> View?
): ReadOnlyProperty<T, V> =
    LazyValue { thisRef, property ->
        @Suppress("UNCHECKED_CAST")
        finder(thisRef, id) as V? ?: notFound(id, property)
    }

private fun notFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

/**
 * The bindView overloads pick the throwing, cached delegate by receiver type.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = fragmentView(id)

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = holderView(id)

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = activityView(id)

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = viewView(id)

fun <V : View> RecyclerView.ViewHolder.lazyView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = lazyHolderView(id)

/** A view the layout may lack: null when absent, looked up on each read. */
@Suppress("UNCHECKED_CAST")
fun <V : View> Fragment.optionalView(id: Int): ReadOnlyProperty<Fragment, V?> =
    ReadOnlyProperty { thisRef, _ -> fragmentFinder(thisRef)(thisRef, id) as V? }

/** A view the holder's layout may lack: null when absent, looked up on each read. */
@Suppress("UNCHECKED_CAST")
fun <V : View> RecyclerView.ViewHolder.optionalHolderView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    ReadOnlyProperty { thisRef, _ -> holderFinder(thisRef)(thisRef, id) as V? }

/**
 * More aliases of the throwing, cached delegates. The viewFinder extensions take an id and are
 * distinct from the internal viewFinder(View) factory.
 */
fun <V : View> Fragment.viewById(id: Int): ReadOnlyProperty<Fragment, V> = fragmentView(id)

fun <V : View> View.viewFinder(id: Int): ReadOnlyProperty<View, V> = viewView(id)

fun <V : View> Fragment.viewFinder(id: Int): ReadOnlyProperty<Fragment, V> = fragmentView(id)

fun <V : View> Fragment.view(id: Int): ReadOnlyProperty<Fragment, V> = fragmentView(id)

fun <V : View> RecyclerView.ViewHolder.view(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = holderView(id)
