/*
 * Stores a talk's detail as a Realm object copied from a TalkDetailDTO. The speakers, questions
 * and contents lists start empty and are filled in the secondary constructor's body.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class TalkDetailLocal(
    @PrimaryKey var id: String,
    var favorited: Boolean,
    var title: String,
    var description: String,
    var room: String,
    var category: String,
    var featuredColor: String,
    var startDate: Date,
    var endDate: Date,
    var speakers: RealmList<SpeakerDTOLocal>,
    var content: RealmList<ContentLocal>,
    var rating: RatingDTOLocal,
    var answersRating: RealmList<RatingAnswersDTOLocal>
): RealmObject(){

    /**
     * The lists are passed in empty because the delegation call can't run statements, so they are
     * filled below once the object exists.
     */
    constructor(talkDetail: TalkDetailDTO, eventId: String): this(
        id = talkDetail.id,
        favorited = talkDetail.favorited,
        title = talkDetail.title,
        description = talkDetail.description,
        room = talkDetail.room,
        category = talkDetail.category,
        featuredColor = talkDetail.featuredColor,
        startDate = talkDetail.startDate,
        endDate = talkDetail.endDate,
        rating = talkDetail.rating,
        speakers = RealmList<SpeakerDTOLocal>(),
        answersRating = RealmList<RatingAnswersDTOLocal>(),
        content = RealmList<ContentLocal>()){
        speakers.addAll(talkDetail.speakers)
        answersRating.addAll(talkDetail.questions)
        // Each content is converted to a ContentLocal tagged with the given eventId, while
        // speakers and questions are added as they are.
        content.addAll(talkDetail.contents.map { ContentLocal(it, eventId) })
    }

    /**
     * Realm needs a no-argument constructor; this one copies a default TalkDetailDTO with an empty
     * event id.
     */
    constructor(): this(TalkDetailDTO(),"")
}
