package br.com.norrorex.makaduevento.ui.custom.components.videoViewer

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

/**
 * Specifies the contract between the view and presenter.
 */
interface VideoViewerPresenterContract : BasePresenterContract {

    fun loadContent(contentId: String): ContentLocal
}
