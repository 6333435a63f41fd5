package br.com.norrorex.makaduevento.data.model.backendDTO.response.comment

import br.com.norrorex.makaduevento.data.model.backendDTO.response.MediaDTOLocal

import java.util.ArrayList
import java.util.Date

// A post with its comments (GET posts/{id})
class PostFullDTO(
    var id: String = "",
    var text: String = "",
    var userId: String = "",
    var datePosted: Date = Date(),
    var userNamePosted: String = "",
    var userPicture: String? = "",
    var userVerified: Boolean = false,
    var postType: Int = 1,
    var featuredColor: String = "",
    var liked: Boolean = false,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var medias: List<MediaDTOLocal> = ArrayList(),
    var comments: List<CommentDTOLocal> = ArrayList()
)
