/*
 * Implements the timeline repository by creating a fresh network helper for each call. Post likes
 * go to PostRepositoryNetwork, and paging and carousel loads go to TimelineRepositoryNetwork.
 * Paging reads the selected event id from the context, while the carousel source depends on the
 * cached white-label type.
 */
package br.com.norrorex.makaduevento.data.repository.timeline

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel

class TimelineRepository(val context: Context): ITimelineRepository {


    override fun like(postId: String){
        PostRepositoryNetwork(context).likePost(postId)
    }

    override fun loadMore(skip: Int, take: Int, timelineViewContract: TimelineViewContract, haveCache: Boolean) {
        val eventId = context.getSelectedEventId()
        TimelineRepositoryNetwork(context)
            .loadMore(eventId, skip, take, timelineViewContract, haveCache)
    }

    override fun unlike(postId: String) {
        PostRepositoryNetwork(context).unlikePost(postId)
    }


    /**
     * Nothing is loaded when no white label is cached, or when its type is neither TYPE_EVENT nor
     * TYPE_ENTITY.
     */
    override fun loadCarousel(selectedEventId: String, timelineViewContract: TimelineViewContract) {

        val institutionWhiteLabel = getCacheWhiteLabel(context)

        institutionWhiteLabel?.let {
            when(it.typeId) {
                TYPE_EVENT -> {
                    TimelineRepositoryNetwork(context).loadCarouselEvent(selectedEventId, timelineViewContract)
                }
                TYPE_ENTITY -> {
                    // For an entity, a non-empty selected event id in the context switches to the
                    // event carousel, which still uses the selectedEventId argument. Otherwise the
                    // institution's id is used, so institution must be non-null here.
                    if(context.getSelectedEventId() != "")
                        TimelineRepositoryNetwork(context).loadCarouselEvent(selectedEventId, timelineViewContract)
                     else
                    TimelineRepositoryNetwork(context).loadCarouselEntity(it.institution!!.id, timelineViewContract)
                }
            }
        }

    }


}
