/*
 * Parcelable copy of a SpeakerEvent, for passing event data through Android bundles and intents.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SpeakerEventParcelable(
        var id: String,
        var title: String,
        var talks: ArrayList<ScheduleTalkLocalParcelable>
): Parcelable{

    /**
     * Starts with an empty list and converts each Realm talk, so the copy holds plain objects
     * rather than the RealmList.
     */
    constructor(speakerEvent: SpeakerEvent): this(id = speakerEvent.id, title = speakerEvent.title, talks = ArrayList()){
        speakerEvent.talks.forEach{
            talks.add(ScheduleTalkLocalParcelable(it))
        }
    }
}
