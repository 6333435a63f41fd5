/*
 * Declares timeline operations: liking and unliking posts, plus loading the carousel and further
 * pages, which report to the given TimelineViewContract.
 */
package br.com.norrorex.makaduevento.data.repository.timeline

import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

interface ITimelineRepository {

    fun like(postId: String)

    fun loadCarousel(selectedEventId: String, timelineViewContract: TimelineViewContract)

    fun loadMore(skip: Int, take: Int, timelineViewContract: TimelineViewContract, haveCache: Boolean)

    fun unlike(postId: String)
}
