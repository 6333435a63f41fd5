// Stand-in for the app's backend (see BackendStandIn.kt): the timeline, posts, comments, talk forums, carousels
// and notifications. Collections:
// - "posts": PostDTO fields (text, userId, datePosted, postType, featuredColor, dateToUnpin, likeCount,
//   commentCount, medias: [{id, url, description}]) plus the feed that holds the post: "eventId", "institutionId",
//   "talkId" (a talk's forum) or "paperId" (a paper's forum), and "likedBy" (user ids). Writes keep likeCount and
//   commentCount current; "liked" is per caller; the author's name, picture and verified mark come from "users".
//   New posts of any feed: Call.newPost below.
// - "comments": CommentDTOLocal fields (text, userId, dateCreated, likeCount) plus "postId" and "likedBy".
// - "postReports": {postId, userId, description, postReportOptionId}.
// - "media": images sent with posts {contentType, data (base64)}, served at /media/{id} (the posts' media url).
// - "carousels": see CarouselArea.kt; an institution's items carry the institution id as "eventId".
// - "notifications": NotificationDTOLocal fields plus "eventId" and "userId" (whom it is for); likes and comments
//   on someone else's post or comment add one for its author. The list's "total" is the count not yet seen.
// - "talks" (issue 6's TalkArea.kt): a timeline's nextTalks are the talks of the event not yet ended.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Base64

/** The id the app reads as "not done" for comments, reports and forum posts. */
const val EMPTY_GUID = "00000000-0000-0000-0000-000000000000"

private const val NOTIFY_COMMENT = 1
private const val NOTIFY_LIKE_POST = 4
private const val NOTIFY_LIKE_COMMENT = 5
private const val PINNED = 3

fun Routes.socialRoutes() {
    get("events/{id}/timeline") { timeline("eventId", param("id")) }
    get("institutions/{id}/timeline") { timeline("institutionId", param("id")) }
    // the app's paths end in a space ("carousels "), which the URL parser of its HTTP client trims away
    get("events/{id}/carousels") { eventCarousel(store, param("id")) }
    get("institutions/{id}/carousels") { eventCarousel(store, param("id")) }

    post("events/{id}/posts") { newPostFromForm("eventId") { true } }
    post("institutions/{id}/posts") { newPostFromForm("institutionId") { JsonObject().apply { addProperty("text", it.string("text")) } } }
    put("posts/{id}") {
        val user = currentUser() ?: return@put Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@put false
        val text = postText()
        if (post.string("userId") != user.string("id") || text.isNullOrBlank()) return@put false
        post.addProperty("text", text)
        // an edit sends the image again when the post keeps one: without it the post has none
        post.add("medias", medias())
        true
    }
    delete("posts/{id}") {
        val user = currentUser() ?: return@delete Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@delete false
        if (post.string("userId") != user.string("id") && !verified(user)) return@delete false
        store.remove("posts") { it.string("id") == post.string("id") }
        store.remove("comments") { it.string("postId") == post.string("id") }
        true
    }
    post("posts/{id}/likes") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@post Reply.notFound
        if (like(post, user, true)) notify(user, post.string("userId"), NOTIFY_LIKE_POST, post)
        post.string("id")
    }
    delete("posts/{id}/likes") {
        val user = currentUser() ?: return@delete Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@delete Reply.notFound
        like(post, user, false)
        true
    }
    post("posts/{id}/report") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@post EMPTY_GUID
        val body = json().asJsonObject
        store.upsert("postReports", JsonObject().apply {
            addProperty("postId", post.string("id"))
            addProperty("userId", user.string("id"))
            addProperty("description", body.string("description"))
            addProperty("postReportOptionId", body.string("postReportOptionId"))
        }).string("id")
    }
    get("posts/{id}") {
        val post = store.find("posts", param("id")) ?: return@get Reply.notFound
        postView(post).apply { add("comments", comments(post)) }
    }
    get("posts/{id}/comments") {
        val post = store.find("posts", param("id")) ?: return@get Reply.notFound
        comments(post)
    }
    post("posts/{id}/comments") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val post = store.find("posts", param("id")) ?: return@post EMPTY_GUID
        val text = json().asJsonObject.string("text")
        if (text.isNullOrBlank()) return@post EMPTY_GUID
        val comment = store.upsert("comments", JsonObject().apply {
            addProperty("postId", post.string("id"))
            addProperty("userId", user.string("id"))
            addProperty("text", text)
            addProperty("dateCreated", DataStore.date())
            addProperty("likeCount", 0)
            add("likedBy", JsonArray())
        })
        count(post, "commentCount", 1)
        notify(user, post.string("userId"), NOTIFY_COMMENT, post, comment)
        comment.string("id")
    }
    post("posts/{post_id}/comments/{comment_id}/likes") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val comment = store.find("comments", param("comment_id"))?.takeIf { it.string("postId") == param("post_id") }
            ?: return@post Reply.notFound
        if (like(comment, user, true)) notify(user, comment.string("userId"), NOTIFY_LIKE_COMMENT, store.find("posts", param("post_id"))!!, comment)
        comment.string("id")
    }
    delete("posts/{post_id}/comments/{comment_id}/likes") {
        val user = currentUser() ?: return@delete Reply.unauthorized
        val comment = store.find("comments", param("comment_id"))?.takeIf { it.string("postId") == param("post_id") }
            ?: return@delete Reply.notFound
        like(comment, user, false)
        true
    }
    delete("comments/{id}") {
        val user = currentUser() ?: return@delete Reply.unauthorized
        val comment = store.find("comments", param("id")) ?: return@delete false
        if (comment.string("userId") != user.string("id") && !verified(user)) return@delete false
        store.remove("comments") { it.string("id") == comment.string("id") }
        store.find("posts", comment.string("postId"))?.let { count(it, "commentCount", -1) }
        true
    }
    get("talks/{id}/posts") {
        store.filter("posts") { it.string("talkId") == param("id") }.sortedByDescending { it.string("datePosted") }
            .map { postView(it) }
    }

    get("events/{id}/notifications") {
        val userId = currentUser()?.string("id") ?: return@get Reply.unauthorized
        val mine = store.filter("notifications") { it.string("eventId") == param("id") && it.string("userId") == userId }
        val skip = query["skip"]?.toIntOrNull() ?: 0
        val take = query["take"]?.toIntOrNull() ?: mine.size
        JsonObject().apply {
            addProperty("total", mine.count { it.get("seen")?.asBoolean != true })
            add("notifications", JsonArray().apply {
                mine.sortedByDescending { it.string("dateCreated") }.drop(skip).take(take).forEach { add(it) }
            })
        }
    }
    put("events/{id}/notifications/seen") {
        val userId = currentUser()?.string("id") ?: return@put Reply.unauthorized
        val ids = json().asJsonArray.map { it.asJsonObject.string("id") }
        store.filter("notifications") { it.string("id") in ids && it.string("userId") == userId }
            .forEach { it.addProperty("seen", true) }
        true
    }

    get("/media/{id}") {
        val media = store.find("media", param("id")) ?: return@get Reply.notFound
        Base64.getDecoder().decode(media.string("data"))
    }
}

/** Adds a post by the signed-in [user] to the feed [feed] ("eventId", "institutionId", "talkId" or "paperId"). */
fun Call.newPost(user: JsonObject, feed: String, feedId: String, text: String, medias: JsonArray = JsonArray()): JsonObject =
    store.upsert("posts", JsonObject().apply {
        addProperty(feed, feedId)
        addProperty("text", text)
        addProperty("userId", user.string("id"))
        addProperty("datePosted", DataStore.date())
        addProperty("postType", 1)
        addProperty("featuredColor", "")
        addProperty("likeCount", 0)
        addProperty("commentCount", 0)
        add("likedBy", JsonArray())
        add("medias", medias)
    })

/** A stored post as the caller sees it (PostDTO). */
fun Call.postView(stored: JsonObject): JsonObject = stored.deepCopy().apply {
    val userId = currentUser()?.string("id")
    addProperty("liked", userId != null && stored.getAsJsonArray("likedBy")?.contains(JsonPrimitive(userId)) == true)
    remove("likedBy")
    author(this, stored.string("userId"))
    if (!has("dateToUnpin")) addProperty("dateToUnpin", stored.string("datePosted"))
}

/** Posts of a feed, pinned ones first then the newest, paged by skip/take; next talks on the first page. */
private fun Call.timeline(feed: String, id: String): JsonObject {
    val skip = query["skip"]?.toIntOrNull() ?: 0
    val take = query["take"]?.toIntOrNull() ?: 10
    val now = DataStore.date()
    val posts = store.filter("posts") { it.string(feed) == id }
        .sortedWith(compareByDescending<JsonObject> { pinned(it, now) }.thenByDescending { it.string("datePosted") })
    val nextTalks = if (skip > 0) emptyList() else store.filter("talks") { it.string("eventId") == id && (it.string("endDate") ?: "") > now }
        .sortedBy { it.string("startDate") }.take(3)
    return JsonObject().apply {
        add("posts", JsonArray().apply { posts.drop(skip).take(take).forEach { add(postView(it)) } })
        add("nextTalks", nextTalks.toJsonArray { talk(it) })
    }
}

private fun pinned(post: JsonObject, now: String) =
    post.get("postType")?.asInt == PINNED && (post.string("dateToUnpin") ?: now) >= now

/** POST of a new post as multipart (part "json" {"text"}, optional part "image"); [answer] makes the response. */
private fun Call.newPostFromForm(feed: String, answer: (JsonObject) -> Any): Any {
    val user = currentUser() ?: return Reply.unauthorized
    val text = postText() ?: ""
    val medias = medias()
    // a post needs a text or an image
    if (text.isBlank() && medias.size() == 0) return false
    return answer(newPost(user, feed, param("id"), text, medias))
}

private fun Call.postText(): String? =
    parts()["json"]?.let { (com.google.gson.JsonParser.parseString(it.text) as? JsonObject)?.string("text") }

/** The post's media from the "image" part: stored, and served at /media/{id}. */
private fun Call.medias(): JsonArray {
    val image = parts()["image"] ?: return JsonArray()
    val media = store.upsert("media", JsonObject().apply {
        addProperty("contentType", image.contentType ?: "image/*")
        addProperty("data", Base64.getEncoder().encodeToString(image.body))
    })
    return JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", media.string("id"))
            addProperty("url", "http://${header("Host")}/media/${media.string("id")}")
            addProperty("description", image.fileName ?: "")
        })
    }
}

private fun Call.comments(post: JsonObject): JsonArray {
    val userId = currentUser()?.string("id")
    return JsonArray().apply {
        store.filter("comments") { it.string("postId") == post.string("id") }.sortedBy { it.string("dateCreated") }.forEach {
            add(it.deepCopy().apply {
                addProperty("liked", userId != null && it.getAsJsonArray("likedBy")?.contains(JsonPrimitive(userId)) == true)
                remove("likedBy")
                author(this, it.string("userId"))
            })
        }
    }
}

/** The author's name, picture and verified mark, from the stored user. */
private fun Call.author(item: JsonObject, userId: String?) {
    val user = store.find("users", userId) ?: return
    item.addProperty("userNamePosted", listOfNotNull(user.string("name"), user.string("surname")).joinToString(" "))
    item.addProperty("userPicture", user.string("profilePictureUrl") ?: "")
    item.addProperty("userVerified", user.get("verified")?.asBoolean ?: false)
}

private fun verified(user: JsonObject) = user.get("verified")?.asBoolean ?: false

/** Likes or unlikes [item] (a post or a comment) for [user]; true when that changed it. */
private fun like(item: JsonObject, user: JsonObject, on: Boolean): Boolean {
    if (!item.has("likedBy")) item.add("likedBy", JsonArray())
    val likedBy = item.getAsJsonArray("likedBy")
    val id = JsonPrimitive(user.string("id"))
    if (likedBy.contains(id) == on) return false
    if (on) likedBy.add(id) else likedBy.remove(id)
    count(item, "likeCount", if (on) 1 else -1)
    return true
}

private fun count(item: JsonObject, name: String, by: Int) =
    item.addProperty(name, maxOf(0, (item.get(name)?.asInt ?: 0) + by))

/** Tells [to] (unless it is [from] itself) that [from] acted on [post] or on its [comment]. */
private fun Call.notify(from: JsonObject, to: String?, type: Int, post: JsonObject, comment: JsonObject? = null) {
    if (to == null || to == from.string("id")) return
    store.upsert("notifications", JsonObject().apply {
        addProperty("userId", to)
        addProperty("eventId", eventOf(post))
        addProperty("notificationType", type)
        addProperty("userIdAction", from.string("id"))
        addProperty("actionOriginName", listOfNotNull(from.string("name"), from.string("surname")).joinToString(" "))
        addProperty("dateCreated", DataStore.date())
        addProperty("seen", false)
        addProperty("postId", post.string("id"))
        addProperty("commentId", comment?.string("id"))
    })
}

/** The event whose notifications tell of [post]: its feed's event (a talk's or paper's), or its institution. */
private fun Call.eventOf(post: JsonObject): String? =
    post.string("eventId") ?: store.find("talks", post.string("talkId"))?.string("eventId")
        ?: store.find("papers", post.string("paperId"))?.string("eventId") ?: post.string("institutionId")
