/*
 * Holds the options for a login request (requested scopes, an account uid, a login hint and a
 * force-confirm flag) and carries them through an Android Parcel. The nested Builder collects
 * values and produces instances. writeToParcel and LoginOptionsCreator.createFromParcel must
 * handle the fields in the same order. Equality and hashing cover all four fields.
 */
package auth.login

import android.os.Parcel
import android.os.Parcelable

class YandexAuthLoginOptions(
    val scopes: ArrayList<String>?,
    val uid: Long?,
    val loginHint: String?,
    val isForceConfirm: Boolean
) : Parcelable {

    class Builder {

        private var scopes: ArrayList<String>? = null
        private var uid: Long? = null
        private var loginHint: String? = null
        /**
         * Defaults to true, so a builder that never calls setForceConfirm produces options that
         * require confirmation.
         */
        private var forceConfirm: Boolean = true

        fun build(): YandexAuthLoginOptions {
            return YandexAuthLoginOptions(scopes, uid, loginHint, forceConfirm)
        }

        fun setForceConfirm(forceConfirm: Boolean): Builder {
            this.forceConfirm = forceConfirm
            return this
        }

        fun setScopes(scopes: Set<String>?): Builder {
            // Copies the set into a new ArrayList in the set's iteration order; a null set leaves
            // scopes null.
            this.scopes = scopes?.let {
                ArrayList(scopes)
            }
            return this
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YandexAuthLoginOptions) return false

        // Scopes are compared as lists, so the same scopes in a different order make two options
        // unequal.
        if (scopes != other.scopes) return false
        if (uid != other.uid) return false
        if (loginHint != other.loginHint) return false
        if (isForceConfirm != other.isForceConfirm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scopes?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (loginHint?.hashCode() ?: 0)
        result = 31 * result + (if (isForceConfirm) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "YandexAuthLoginOptions(scopes=$scopes, uid=$uid, loginHint=$loginHint, isForceConfirm=$isForceConfirm)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(scopes)
        // Parcel has no nullable long, so uid is written as a presence int (0 absent, 1 present),
        // followed by the long only when it is present.
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(uid)
        }
        out.writeString(loginHint)
        out.writeInt(if (isForceConfirm) 1 else 0)
    }

    class LoginOptionsCreator : Parcelable.Creator<YandexAuthLoginOptions> {

        override fun createFromParcel(parcel: Parcel): YandexAuthLoginOptions {
            // Kotlin evaluates these arguments left to right, matching writeToParcel: string list,
            // uid flag then value, hint, then flag int. Reordering either side makes later fields
            // read the wrong bytes.
            return YandexAuthLoginOptions(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<YandexAuthLoginOptions?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<YandexAuthLoginOptions> = LoginOptionsCreator()
    }
}
