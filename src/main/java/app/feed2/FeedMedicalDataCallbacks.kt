package app.feed2

/**
 * A click on a medical-data row of the feed, with the record id and the row's position.
 */
interface FeedMedicalDataCallbacks {

    fun onMedicalDataRemoved(medicalDataId: Long?, position: Int)
}
