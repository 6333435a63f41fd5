/*
 * Describes one answer option with its order, text and two flags, and makes it Parcelable so
 * InteractiveDTO can carry a list of options inside a Parcel. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

import android.os.Parcel
import android.os.Parcelable

class AnswerOptionDTO : Parcelable {
    var id: String
    var order: Int
    var description: String
    var isRight: Boolean
    var selected: Boolean


    constructor(id: String, order: Int, description: String, isRight: Boolean, selected: Boolean) {
        this.id = id
        this.order = order
        this.description = description
        this.isRight = isRight
        this.selected = selected
    }

    /**
     * Starts from the blank defaults, then overwrites each field; a null string read from the
     * parcel throws at the !! checks.
     */
    constructor(parcel: Parcel) : this() {

        this.id = parcel.readString()!!
        this.order = parcel.readInt()
        this.description = parcel.readString()!!
        // Each boolean takes one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        this.isRight = parcel.readByte() != 0.toByte()
        this.selected = parcel.readByte() != 0.toByte()
    }

    constructor() : this("", 0 , "", false, false)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(description)
        parcel.writeByte(if (isRight) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerOptionDTO> {
        override fun createFromParcel(parcel: Parcel): AnswerOptionDTO {
            return AnswerOptionDTO(parcel)
        }

        override fun newArray(size: Int): Array<AnswerOptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
