package app.payment6

import android.net.Uri
import api.model.CardArt

/**
 * Dictionary of style keys to URIs for card art images.
 */
class Pictures private constructor(val pictures: Map<String, Uri>) {
	companion object {
		/**
		 * Keys stay unique because the source is a map; toMap keeps its iteration order.
		 */
		fun fromXplat(xplat: CardArt): Pictures {
			// Entries whose value can't be parsed into a Uri are skipped
			return Pictures(xplat.pictures.mapNotNull {
					(key, value) -> Uri.parse(value)?.let { (key to it) } }
				.toMap())
		}
	}
}
