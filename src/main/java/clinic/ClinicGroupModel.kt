/*
 * Holds a clinic group as Gson maps it from JSON and writes it to an Android Parcel, which the
 * creator reads back in the same order. The nullable image goes last, behind an Int presence flag.
 */
package clinic

import android.os.Parcel
import android.os.Parcelable
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

 data  class  ClinicGroupModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("clinicsCount") val clinicsCount: Int,
    @SerializedName("image") val image:  FileModel2? ) : Parcelable  {
     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<ClinicGroupModel> = ClinicGroupModelCreator()
     }

     override fun describeContents() = 0
     override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
         writeLong(id)
         writeString(name)
         writeInt(clinicsCount)
         // A leading flag marks whether the optional image follows
         if (image == null) {
             writeInt(0)
         } else {
             writeInt(1);
             // The image's own fields are written straight into this parcel, so FileModel2's
             // writer and its CREATOR must stay in step.
             image.writeToParcel(out, flags);
         }
     }

     class ClinicGroupModelCreator: Parcelable.Creator<ClinicGroupModel> {
         override fun createFromParcel(parcel: Parcel)= with(parcel){
             // The arguments are read in write order. A flag of 0 gives null, and any other value
             // passes the parcel, at its current position, to FileModel2.CREATOR.
             ClinicGroupModel(readLong(), readString()!!,readInt(),    if (readInt()==0) null else FileModel2.CREATOR.createFromParcel(parcel))
         }
         override fun newArray(size: Int) = arrayOfNulls<ClinicGroupModel>(size)
     }

}
