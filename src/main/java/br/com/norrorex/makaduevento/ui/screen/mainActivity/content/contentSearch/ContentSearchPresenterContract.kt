/*
 * Declares the content search presenter's operations, reading cached content for one event and
 * toggling an item's favorite state.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface ContentSearchPresenterContract : BasePresenterContract {

    fun loadCache(eventId: String): MutableList<ContentLocal>
    fun toggleLikedContent(content: ContentLocal)
}
