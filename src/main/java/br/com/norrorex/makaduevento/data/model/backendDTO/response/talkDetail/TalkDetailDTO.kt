package br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO

import java.util.ArrayList

// A talk as the schedule lists it, plus the user's rating, the rating questions and the talk's contents
class TalkDetailDTO(
        var rating: RatingDTOLocal,
        var questions: List<RatingAnswersDTOLocal>,
        var contents: List<ContentDTO>
) : ScheduleTalkDTO() {

    constructor() : this(RatingDTOLocal(), ArrayList(), ArrayList())
}
