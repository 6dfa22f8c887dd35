/*
 * Lets a services row report its item list and its displayed title when it is tapped.
 */
package campaign.filter

import me.ondoc.data.models.ServicesListItemModel

interface ServicesCallbacks {
    fun onServicesSelected(model: List<ServicesListItemModel>, title: String)
}
