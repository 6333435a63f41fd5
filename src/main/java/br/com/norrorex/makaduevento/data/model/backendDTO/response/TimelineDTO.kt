/*
 * Holds timeline posts and upcoming talks. It can be rebuilt from stored timeline data, one
 * PostDTO per stored post.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal

import java.util.ArrayList

class TimelineDTO(
	var posts: MutableList<PostDTO> = ArrayList<PostDTO>(),
	var nextTalks: MutableList<NextTalkDTO> = ArrayList<NextTalkDTO>()
) {
	
	companion object{
		/**
		 * Converts each stored post to a PostDTO, keeping their order; nextTalks stays empty
		 * because only posts are copied.
		 */
		fun init(timelineLocal: TimelineLocal): TimelineDTO{
			val timelineDTO = TimelineDTO()
			timelineLocal.posts.forEach{
				val postDTO = PostDTO(it)
				timelineDTO.posts.add(postDTO)
			}
			return timelineDTO
		}
	}
	
}
