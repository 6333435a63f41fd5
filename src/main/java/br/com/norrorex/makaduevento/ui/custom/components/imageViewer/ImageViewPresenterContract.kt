/*
 * Extends the base presenter contract with a lookup that returns the stored ContentLocal for a
 * content id.
 */
package br.com.norrorex.makaduevento.ui.custom.components.imageViewer

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface ImageViewPresenterContract : BasePresenterContract {

    fun loadContent(contentId: String) : ContentLocal

}
