/*
 * Passes a list of links to a view and asks it to open a URL.
 */
package app.garnezo.presenter

import me.ondoc.data.models.LinkModel

interface LinksView {
    fun setLinks(links: List<LinkModel>)
    fun openUrl(url: String)
}
