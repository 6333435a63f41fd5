// Stand-in for the app's backend (see BackendStandIn.kt): the schedule, talks, interactive voting and event rating.
// Collections:
// - "talks": ScheduleTalkDTO fields (title, description, room, category, featuredColor, startDate, endDate) plus
//   "eventId", "speakerIds" (of "speakers", see SpeakerArea.kt), "contentIds" (media of "contents", see
//   ContentArea.kt) and "favoritedBy" (ids of the users who favourited it; "favorited" is per caller).
// - "talkQuestions" ({eventId, questionDescription, order}): the rating questions asked on each talk of an event.
// - "talkRatings" ({userId, talkId, rating, comment, answers: {questionId: rating}}): a user's rating of a talk.
// - a talk's questions are posts of its forum ("posts" with "talkId", SocialArea.kt).
// - "interactiveGroups" (InteractiveGroupDTO fields plus "eventId"); a carousel item (CarouselArea.kt) of type 3
//   names its group in "interactiveGroup": {id}.
// - "interactives" (InteractiveDTO fields plus "groupId"); the current one of a group is the one running at the
//   time asked. "interactiveAnswers" ({userId, interactiveId, answerText, answerOptionId}): one vote per user.
// - "eventRatingQuestions" ({eventId, questionDescription, order}) and "eventRatings" ({userId, eventId,
//   questionId, rating, textAnswer}): each question is answered with 1 to 5 stars and an optional comment.
// Ratings are 1 to 5 stars; a write with another value changes nothing and answers false.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat

fun Routes.talkRoutes() {
    get("events/{id}/talks") {
        store.filter("talks") { it.string("eventId") == param("id") }.groupBy { it.string("category") ?: "" }
            .toSortedMap().map { (category, talks) ->
                JsonObject().apply {
                    addProperty("category", category)
                    add("subCategories", talks.groupBy { (it.string("startDate") ?: "").take(10) }.toSortedMap()
                        .map { (day, ofDay) ->
                            JsonObject().apply {
                                addProperty("subCategory", day + "T00:00:00")
                                add("talks", ofDay.sortedBy { it.string("startDate") }.toJsonArray { talk(it) })
                            }
                        }.toJsonArray { it })
                }
            }
    }
    get("events/{id}/talks/time/{value}") {
        val now = timeParam(param("value")) ?: return@get Reply.badRequest
        store.filter("talks") {
            it.string("eventId") == param("id") && (it.string("startDate") ?: "") <= now && now < (it.string("endDate") ?: "")
        }.sortedBy { it.string("startDate") }.map { talk(it) }
    }
    get("talks/{id}") {
        val stored = store.find("talks", param("id")) ?: return@get Reply.notFound
        val mine = myRating(stored)
        talk(stored).apply {
            add("rating", JsonObject().apply {
                addProperty("rating", mine?.get("rating")?.asFloat ?: 0f)
                addProperty("comment", mine?.string("comment") ?: "")
            })
            add("questions", questionsOf(stored).toJsonArray { question ->
                JsonObject().apply {
                    addProperty("questionId", question.string("id"))
                    addProperty("questionDescription", question.string("questionDescription"))
                    addProperty("rating", mine?.getAsJsonObject("answers")?.get(question.string("id"))?.asInt ?: 0)
                }
            })
            add("contents", (stored.getAsJsonArray("contentIds")?.map { it.asString } ?: emptyList())
                .mapNotNull { store.find("contents", it) }.toJsonArray { media(it) })
        }
    }
    post("talks/{id}/favorite") { favorite(true) }
    delete("talks/{id}/unfavorite") { favorite(false) }
    post("talks/{id}/ratings") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val talk = store.find("talks", param("id")) ?: return@post false
        val body = json().asJsonObject
        val rating = body.get("rating")?.asFloat ?: 0f
        if (rating < 1 || rating > 5) return@post false
        rating(talk, user).apply {
            addProperty("rating", rating)
            addProperty("comment", body.string("comment") ?: "")
        }
        true
    }
    post("talks/{id}/ratings/answers") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val talk = store.find("talks", param("id")) ?: return@post false
        val body = json().asJsonObject
        val asked = questionsOf(talk).map { it.string("id") }
        val answers = body.getAsJsonArray("questions")?.map { it.asJsonObject } ?: emptyList()
        if (answers.isEmpty() || answers.any { it.string("questionId") !in asked || (it.get("rating")?.asInt ?: 0) !in 1..5 }) {
            return@post false
        }
        rating(talk, user).apply {
            addProperty("comment", body.string("comment") ?: "")
            add("answers", JsonObject().apply { answers.forEach { addProperty(it.string("questionId"), it.get("rating").asInt) } })
        }
        true
    }
    post("talks/{id}/posts") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val talk = store.find("talks", param("id")) ?: return@post EMPTY_GUID
        val text = (json() as? JsonObject)?.string("text")
        if (text.isNullOrBlank()) return@post EMPTY_GUID
        newPost(user, "talkId", talk.string("id")!!, text).string("id")
    }

    get("events/{id}/interactiveGroups") {
        store.filter("interactiveGroups") { it.string("eventId") == param("id") }.sortedBy { it.string("startDate") }
            .map { interactiveGroup(it) }
    }
    get("carousels/{id}/interactiveGroups") {
        val item = store.find("carousels", param("id")) ?: return@get Reply.notFound
        val groupId = item.getAsJsonObject("interactiveGroup")?.string("id")
        store.filter("interactiveGroups") { it.string("id") == groupId }.map { interactiveGroup(it) }
    }
    get("interactiveGroups/{id}/interactives/current/{value}") {
        val now = timeParam(param("value")) ?: return@get Reply.badRequest
        store.find("interactiveGroups", param("id")) ?: return@get Reply.notFound
        JsonObject().apply { add("interactive", runningInteractive(param("id"), now)?.let { interactive(it) }) }
    }
    post("interactives/{id}/answer") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val interactive = store.find("interactives", param("id")) ?: return@post false
        val body = json().asJsonObject
        val optionId = body.string("AnswerOptionId")
        val options = interactive.getAsJsonArray("answersOptions")?.map { it.asJsonObject } ?: emptyList()
        val now = DataStore.date()
        val valid = if (options.isEmpty()) !body.string("answerText").isNullOrBlank() else options.any { it.string("id") == optionId }
        val running = (interactive.string("startDate") ?: "") <= now && now < (interactive.string("endDate") ?: "")
        if (!valid || !running || answerOf(interactive, user.string("id")) != null) return@post false
        store.upsert("interactiveAnswers", JsonObject().apply {
            addProperty("id", "${user.string("id")}/${interactive.string("id")}")
            addProperty("userId", user.string("id"))
            addProperty("interactiveId", interactive.string("id"))
            addProperty("answerText", body.string("answerText") ?: "")
            addProperty("answerOptionId", optionId)
        })
        true
    }

    get("events/{id}/rating") {
        val userId = currentUser()?.string("id")
        store.filter("eventRatingQuestions") { it.string("eventId") == param("id") }.sortedBy { it.get("order")?.asInt ?: 0 }
            .map { question ->
                val answer = store.find("eventRatings", "$userId/${question.string("id")}")
                JsonObject().apply {
                    addProperty("questionId", question.string("id"))
                    addProperty("eventId", param("id"))
                    addProperty("questionDescription", question.string("questionDescription"))
                    addProperty("order", question.get("order")?.asInt ?: 0)
                    addProperty("rating", answer?.get("rating")?.asInt ?: 0)
                    addProperty("textAnswer", answer?.string("textAnswer") ?: "")
                }
            }
    }
    post("events/{id}/rating") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val asked = store.filter("eventRatingQuestions") { it.string("eventId") == param("id") }.map { it.string("id") }
        val answers = json().asJsonArray.map { it.asJsonObject }
        if (answers.isEmpty() || answers.any { it.string("questionId") !in asked || (it.get("rating")?.asInt ?: 0) !in 1..5 }) {
            return@post false
        }
        answers.forEach { answer ->
            store.upsert("eventRatings", JsonObject().apply {
                addProperty("id", "${user.string("id")}/${answer.string("questionId")}")
                addProperty("userId", user.string("id"))
                addProperty("eventId", param("id"))
                addProperty("questionId", answer.string("questionId"))
                addProperty("rating", answer.get("rating").asInt)
                addProperty("textAnswer", answer.string("textAnswer") ?: "")
            })
        }
        true
    }
}

/** A time the app sends in a path (yyyyMMddHHmmss) in the stored dates' format, or null when it is no such time. */
private fun timeParam(value: String): String? = try {
    SimpleDateFormat("yyyyMMddHHmmss").apply { isLenient = false }.parse(value).let { DataStore.date(it) }
} catch (e: java.text.ParseException) {
    null
}

/** Favourites (or unfavourites) the talk for the signed-in user; false for an unknown talk. */
private fun Call.favorite(on: Boolean): Any {
    val user = JsonPrimitive(currentUser()?.string("id") ?: return Reply.unauthorized)
    val talk = store.find("talks", param("id")) ?: return false
    if (!talk.has("favoritedBy")) talk.add("favoritedBy", JsonArray())
    val favoritedBy = talk.getAsJsonArray("favoritedBy")
    if (on && !favoritedBy.contains(user)) favoritedBy.add(user) else if (!on) favoritedBy.remove(user)
    return true
}

/**
 * A stored talk as the app reads it (ScheduleTalkDTO, with its event; the speakers' and the timeline's lists too):
 * its speakers, "favorited" per caller.
 */
fun Call.talk(stored: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "title", "description", "room", "category", "featuredColor", "startDate", "endDate", "eventId")
        .forEach { name -> stored.string(name)?.let { addProperty(name, it) } }
    addProperty("favorited", talkFavorited(stored))
    add("speakers", talkSpeakerIds(stored).mapNotNull { store.find("speakers", it) }.toJsonArray { speaker(it, stored.string("eventId")) })
}

/** Whether the caller has favourited the talk (the talks' "favoritedBy": user ids). */
private fun Call.talkFavorited(talk: JsonObject): Boolean {
    val userId = currentUser()?.string("id") ?: return false
    return talk.getAsJsonArray("favoritedBy")?.contains(JsonPrimitive(userId)) == true
}

fun <T> List<T>.toJsonArray(item: (T) -> JsonObject): JsonArray = JsonArray().also { array -> forEach { array.add(item(it)) } }

private fun Call.questionsOf(talk: JsonObject) =
    store.filter("talkQuestions") { it.string("eventId") == talk.string("eventId") }.sortedBy { it.get("order")?.asInt ?: 0 }

private fun Call.myRating(talk: JsonObject): JsonObject? =
    store.find("talkRatings", "${currentUser()?.string("id")}/${talk.string("id")}")

/** The user's stored rating of the talk, created empty. */
private fun Call.rating(talk: JsonObject, user: JsonObject): JsonObject =
    myRating(talk) ?: store.upsert("talkRatings", JsonObject().apply {
        addProperty("id", "${user.string("id")}/${talk.string("id")}")
        addProperty("userId", user.string("id"))
        addProperty("talkId", talk.string("id"))
        addProperty("rating", 0)
        addProperty("comment", "")
    })

private fun Call.runningInteractive(groupId: String, now: String): JsonObject? =
    store.filter("interactives") {
        it.string("groupId") == groupId && (it.string("startDate") ?: "") <= now && now < (it.string("endDate") ?: "")
    }.minByOrNull { it.get("order")?.asInt ?: 0 }

private fun Call.answerOf(interactive: JsonObject, userId: String?): JsonObject? =
    store.find("interactiveAnswers", "$userId/${interactive.string("id")}")

/** A stored interactive as the caller sees it: "selected" marks the option the caller voted for. */
private fun Call.interactive(stored: JsonObject): JsonObject = stored.deepCopy().apply {
    remove("groupId")
    val chosen = answerOf(stored, currentUser()?.string("id"))?.string("answerOptionId")
    add("answersOptions", JsonArray().apply {
        stored.getAsJsonArray("answersOptions")?.forEach { option ->
            add(option.deepCopy().asJsonObject.apply { addProperty("selected", chosen != null && string("id") == chosen) })
        }
    })
}

private fun Call.interactiveGroup(stored: JsonObject): JsonObject = stored.deepCopy().apply {
    remove("eventId")
    add("interactive", runningInteractive(stored.string("id")!!, DataStore.date())?.let { interactive(it) })
}
