package br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail

import io.realm.RealmObject
import io.realm.annotations.RealmClass

// A talk's rating question and the user's answer (no primary key: one question is asked in many talks)
@RealmClass
open class RatingAnswersDTOLocal(
        var questionId: String,
        var rating: Int,
        var questionDescription: String
) : RealmObject() {

    constructor() : this("", 0, "")
}
