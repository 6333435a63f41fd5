/*
 * Declares the presenter operations the category screen calls. load defaults to no media type and
 * an empty tab name, so callers may pass only the event id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.utils.emptyGUID

interface ContentCategoryPresenterContract : BasePresenterContract {

    fun load(eventId: String, mediaName: String = "", mediaType: String = emptyGUID)

    fun playFeaturedVideo(id: String)

    fun loadContent(contentId: String): ContentLocal?

    fun toggleLikedContent(content: ContentLocal)
}
