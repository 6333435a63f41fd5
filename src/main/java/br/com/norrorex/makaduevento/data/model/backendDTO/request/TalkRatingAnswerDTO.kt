package br.com.norrorex.makaduevento.data.model.backendDTO.request

/*
    "questions": [
         {
             "questionId": "a52a39c5-be8c-450a-981b-b37d937157f9",
             "rating": 5
         }
    ],
    "comment": "bla bla bla"
*/

data class TalkRatingAnswerDTO(
    var comment: String,
    var questions: List<TalkRatingQuestionItemDTO>
)
