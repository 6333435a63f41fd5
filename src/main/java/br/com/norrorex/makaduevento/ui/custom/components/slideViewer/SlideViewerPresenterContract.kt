/*
 * Adds to BasePresenterContract a lookup that returns a ContentLocal for an id.
 */
package br.com.norrorex.makaduevento.ui.custom.components.slideViewer

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface SlideViewerPresenterContract: BasePresenterContract {
    fun loadContent(contentId: String): ContentLocal
}
