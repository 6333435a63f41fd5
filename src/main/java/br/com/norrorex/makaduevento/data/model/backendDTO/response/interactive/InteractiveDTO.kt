/*
 * Carries one interactive question with its time window, order, a time value, a type id and its
 * answer options, and flattens it into a Parcel and back. writeToParcel and the parcel constructor
 * must stay in step field by field. The options list goes through writeList, so each
 * AnswerOptionDTO is stored by its own Parcelable methods.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class InteractiveDTO : Parcelable {
    var id: String
    var question: String
    var startDate: Date
    var endDate: Date
    var order: Int
    var time: Int
    var interactiveTypeId: String
    var answersOptions: ArrayList<AnswerOptionDTO>


    constructor(
        id: String,
        question: String,
        startDate: Date,
        endDate: Date,
        order: Int,
        time: Int,
        interactiveTypeId: String,
        answersOptions: ArrayList<AnswerOptionDTO>
    ) {

        this.id = id
        this.question = question
        this.startDate = startDate
        this.endDate = endDate
        this.order = order
        this.time = time
        this.interactiveTypeId = interactiveTypeId
        this.answersOptions = answersOptions
    }

    /**
     * Runs the no-arg constructor first, so answersOptions is already an empty list when readList
     * fills it.
     */
    constructor(parcel: Parcel) : this() {
        this.id = parcel.readString()!!
        this.question = parcel.readString()!!
        // Dates are stored as milliseconds since the epoch, so a Date written with time 1000 reads
        // back as Date(1000).
        this.startDate = Date(parcel.readLong())
        this.endDate = Date(parcel.readLong())
        this.order = parcel.readInt()
        this.time = parcel.readInt()
        this.interactiveTypeId = parcel.readString()!!
        // The class loader of AnswerOptionDTO lets readList find that class's CREATOR when it
        // rebuilds each element.
        parcel.readList(answersOptions as MutableList<Any?>, AnswerOptionDTO::class.java.classLoader)
    }

    constructor() : this("", "", Date(), Date(), 0 , 0, "", arrayListOf())


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeLong(startDate.time)
        parcel.writeLong(endDate.time)
        parcel.writeInt(order)
        parcel.writeInt(time)
        parcel.writeString(interactiveTypeId)
        parcel.writeList(answersOptions as List<Any?>)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractiveDTO> {
        override fun createFromParcel(parcel: Parcel): InteractiveDTO {
            return InteractiveDTO(parcel)
        }

        override fun newArray(size: Int): Array<InteractiveDTO?> {
            return arrayOfNulls(size)
        }
    }
}
