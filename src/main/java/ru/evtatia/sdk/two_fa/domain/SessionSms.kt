/*
 * Session variant carrying the phone number, code length and attempts left, made Parcelable by
 * hand so it can be written to and restored from an Android Parcel. writeToParcel emits the fields
 * in a fixed sequence and the nested Creator reads them back in that same sequence, so the two
 * must always change together.
 */
package ru.evtatia.sdk.two_fa.domain

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class SessionSms(
    override val type: SessionType,
    override val validUntil: LocalDateTime,
    override val nextAvailableFrom: LocalDateTime,
    val phone: String,
    val codeLength: Int,
    val attemptsLeft: Int
) : Session(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here shifts every later read in Creator and corrupts
     * the restored object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeSerializable(validUntil)
        dest.writeSerializable(nextAvailableFrom)
        dest.writeString(phone)
        dest.writeInt(codeLength)
        dest.writeInt(attemptsLeft)
    }

    // Reads the fields in the order written by writeToParcel
    class Creator : Parcelable.Creator<SessionSms> {
        override fun createFromParcel(parcel: Parcel): SessionSms {
            return SessionSms(
                type = SessionType.CREATOR.createFromParcel(parcel),
                validUntil = parcel.readSerializable() as LocalDateTime,
                nextAvailableFrom = parcel.readSerializable() as LocalDateTime,
                phone = parcel.readString()!!,
                codeLength = parcel.readInt(),
                attemptsLeft = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SessionSms?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
         * requires when recreating instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SessionSms> = Creator()
    }
}
