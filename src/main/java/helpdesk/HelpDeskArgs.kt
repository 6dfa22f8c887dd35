/*
 * Sends help desk screen arguments through Android parcels. The single IssueDetails case writes
 * one HelpDeskIssue as a nested parcelable, and its creator rebuilds it.
 */
package helpdesk

import android.os.Parcel
import android.os.Parcelable
import app.issue.model.HelpDeskIssue

sealed class HelpDeskArgs : Parcelable {

    data class IssueDetails(val helpDeskIssue: HelpDeskIssue) : HelpDeskArgs() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order must match createFromParcel, which reads back just this one value.
            parcel.writeParcelable(helpDeskIssue, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * lookup finds it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<IssueDetails> = IssueDetailsCreator()
        }

        class IssueDetailsCreator : Parcelable.Creator<IssueDetails> {
            override fun createFromParcel(parcel: Parcel): IssueDetails {
                // The !! throws if the parcel held null in place of the issue.
                return IssueDetails(parcel.readParcelable(IssueDetails::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<IssueDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
