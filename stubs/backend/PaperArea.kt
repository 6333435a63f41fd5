// Stand-in for the app's backend (see BackendStandIn.kt): papers, their forums and their evaluation.
// Collections:
// - "papers": PaperDTO fields (title, abstract, uniqueId, presentationDateStart/End, category, presentationPlace,
//   podiumOrder, showPaperEvaluation, paperValuation, author, authors, institution, presenter) plus "eventId",
//   "contentIds" (media of "contents" attached to it), "sets" (ids of its evaluation sets, in order), "evaluators"
//   (ids of the users who evaluate it), "favoritedBy" and "evaluatedBy" (user ids, changed by the app's calls).
//   The answer's favorited, evaluator, evaluated are per caller; firstSetId is the first of "sets"; paperValuation
//   is the mean of the numeric answers given to it, when there are any.
// - "paperSets": {id, questions: [{id, question, questionTypeId, questionChoices: [{id, description, isRight}]}]}.
// - "paperRatings": {paperId, setId, userId, answers: [PaperEvaluationAnswerDTO]} (one per user and set).
// - "posts" (SocialArea.kt): a paper's forum posts carry "paperId".
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The questionTypeId of numeric questions (0-10), whose ratings make a paper's valuation. */
private const val NUMERIC_QUESTION = "a9df7e03-50b9-4a8d-9f9e-8971ad546412"

fun Routes.paperRoutes() {
    get("events/{id}/papers") {
        val papers = store.filter("papers") { it.string("eventId") == param("id") }
            .sortedBy { it.string("presentationDateStart") ?: "" }.map { paper(it) }
        val categories = JsonArray()
        // "Geral" holds them all; then one category per paper category; each by day of presentation
        (listOf("Geral" to papers) + papers.groupBy { it.string("category") ?: "" }.toList()).forEach { (name, items) ->
            categories.add(JsonObject().apply {
                addProperty("category", name)
                add("subCategories", JsonArray().apply {
                    items.groupBy { it.string("presentationDateStart")?.take(10) }.forEach { (day, dayPapers) ->
                        add(JsonObject().apply {
                            addProperty("startDate", day?.let { it + "T00:00:00" })
                            add("papers", JsonArray().apply { dayPapers.forEach { add(it) } })
                        })
                    }
                })
            })
        }
        categories
    }
    get("events/{id}/papers/{paper_id}") {
        store.find("papers", param("paper_id"))?.takeIf { it.string("eventId") == param("id") }?.let { paper(it) }
            ?: Reply.notFound
    }
    post("papers/{id}/favorite") { favorite(true) }
    delete("papers/{id}/favorite") { favorite(false) }
    get("papers/{id}/posts") {
        if (store.find("papers", param("id")) == null) return@get Reply.notFound
        store.filter("posts") { it.string("paperId") == param("id") }
            .sortedByDescending { it.string("datePosted") }.map { postView(it) }
    }
    post("papers/{id}/posts") {
        val user = currentUser() ?: return@post Reply.unauthorized
        if (store.find("papers", param("id")) == null) return@post Reply.notFound
        val text = (json() as? JsonObject)?.string("text")
        // a post without text is refused with the empty id, as the app reads it
        if (text.isNullOrBlank()) return@post EMPTY_GUID
        newPost(user, "paperId", param("id"), text).string("id")
    }
    get("papers/{id}/sets/{set_id}") {
        val paper = store.find("papers", param("id")) ?: return@get Reply.notFound
        if (param("set_id") !in ids(paper, "sets")) return@get Reply.notFound
        evaluationSet(paper, param("set_id"))
    }
    post("papers/{id}/sets/{set_id}/rating") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val paper = store.find("papers", param("id")) ?: return@post Reply.notFound
        val sets = ids(paper, "sets")
        val set = store.find("paperSets", param("set_id"))?.takeIf { it.string("id") in sets } ?: return@post Reply.notFound
        if (user.string("id") !in ids(paper, "evaluators")) return@post Reply(403)
        val answers = json() as? JsonArray ?: return@post Reply.badRequest
        val questionIds = set.getAsJsonArray("questions").map { it.asJsonObject.string("id") }
        if (answers.any { (it as? JsonObject)?.string("ratingSetQuestionId") !in questionIds }) return@post Reply.badRequest
        store.upsert("paperRatings", JsonObject().apply {
            addProperty("id", "${paper.string("id")}/${set.string("id")}/${user.string("id")}")
            addProperty("paperId", paper.string("id"))
            addProperty("setId", set.string("id"))
            addProperty("userId", user.string("id"))
            add("answers", answers)
        })
        val next = sets.indexOf(set.string("id")) + 1
        if (next < sets.size) return@post evaluationSet(paper, sets[next])
        // the last set answered: the paper is evaluated, and there is nothing more to go on with
        addId(paper, "evaluatedBy", user.string("id")!!)
        evaluationSet(paper, set.string("id")!!).apply { addProperty("keepGoing", false) }
    }
}

private fun ids(item: JsonObject, name: String): List<String> =
    item.getAsJsonArray(name)?.map { it.asString } ?: emptyList()

private fun addId(item: JsonObject, name: String, id: String) {
    if (!item.has(name)) item.add(name, JsonArray())
    if (id !in ids(item, name)) item.getAsJsonArray(name).add(id)
}

private fun Call.favorite(on: Boolean): Any {
    val user = currentUser() ?: return Reply.unauthorized
    val paper = store.find("papers", param("id")) ?: return Reply.notFound
    if (on) addId(paper, "favoritedBy", user.string("id")!!)
    else paper.getAsJsonArray("favoritedBy")?.remove(com.google.gson.JsonPrimitive(user.string("id")))
    return true
}

/** A stored paper as the caller sees it (PaperDTO). */
private fun Call.paper(stored: JsonObject): JsonObject {
    val userId = currentUser()?.string("id")
    val paper = stored.deepCopy()
    listOf("contentIds", "sets", "evaluators", "favoritedBy", "evaluatedBy").forEach { paper.remove(it) }
    paper.addProperty("favorited", userId != null && userId in ids(stored, "favoritedBy"))
    paper.addProperty("evaluator", userId != null && userId in ids(stored, "evaluators"))
    paper.addProperty("evaluated", userId != null && userId in ids(stored, "evaluatedBy"))
    paper.addProperty("firstSetId", ids(stored, "sets").firstOrNull() ?: "")
    val ratings = store.filter("paperRatings") { it.string("paperId") == stored.string("id") }
        .flatMap { rating -> rating.getAsJsonArray("answers").map { it.asJsonObject } }
        .filter { answer -> questionType(answer.string("ratingSetQuestionId")) == NUMERIC_QUESTION }
        .map { it.get("rating").asDouble }
    if (ratings.isNotEmpty()) paper.addProperty("paperValuation", ratings.average())
    paper.add("contents", JsonArray().apply {
        ids(stored, "contentIds").mapNotNull { store.find("contents", it) }.forEach { add(media(it)) }
    })
    events { it.string("id") == stored.string("eventId") }.firstOrNull()?.let { paper.add("event", it) }
    return paper
}

private fun Call.questionType(questionId: String?): String? = store.all("paperSets")
    .flatMap { set -> set.getAsJsonArray("questions").map { it.asJsonObject } }
    .firstOrNull { it.string("id") == questionId }?.string("questionTypeId")

/** A set of a paper (SetDTO) with the caller's earlier answers; keepGoing while the caller evaluates the paper. */
private fun Call.evaluationSet(paper: JsonObject, setId: String): JsonObject {
    val set = store.find("paperSets", setId)!!
    val sets = ids(paper, "sets")
    val userId = currentUser()?.string("id")
    val answers = store.find("paperRatings", "${paper.string("id")}/$setId/$userId")?.getAsJsonArray("answers")
        ?.map { it.asJsonObject } ?: emptyList()
    return JsonObject().apply {
        addProperty("id", setId)
        addProperty("isLast", sets.lastOrNull() == setId)
        addProperty("keepGoing", userId != null && userId in ids(paper, "evaluators"))
        add("questions", JsonArray().apply {
            set.getAsJsonArray("questions").forEach { element ->
                val question = element.asJsonObject.deepCopy()
                val answer = answers.firstOrNull { it.string("ratingSetQuestionId") == question.string("id") }
                question.getAsJsonArray("questionChoices")?.forEach { choice ->
                    choice.asJsonObject.addProperty("selected",
                        answer != null && answer.string("ratingSetQuestionChoiceId") == choice.asJsonObject.string("id"))
                }
                question.add("answer", answer as JsonElement?)
                add(question)
            }
        })
    }
}
