/*
 * Turns a post DTO into its local form, tagged with the id of the discussion it belongs to.
 */
package br.com.norrorex.makaduevento.data.mappers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal

object CacheMappers {
    fun PostDTOtoPostLocal(postDTO: PostDTO, discussionId: String): PostLocal{
        return PostLocal(postDTO, discussionId)
    }
}
