/*
 * Narrows PagedView to items bounded by v_2 and adds no members.
 */
package app.mvp

import io.realm.v_2

interface ItemListView<Item : v_2> : PagedView<Item>
