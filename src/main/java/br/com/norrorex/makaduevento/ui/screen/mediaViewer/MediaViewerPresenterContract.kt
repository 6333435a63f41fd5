/*
 * Declares the media viewer presenter. It inherits empty onStart and onFinish defaults and must
 * implement loadContent, which returns a non-null ContentLocal.
 */
package br.com.norrorex.makaduevento.ui.screen.mediaViewer

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface MediaViewerPresenterContract : BasePresenterContract {
    override fun onStart(){

    }
    override fun onFinish(){

    }

    fun loadContent(contentId: String): ContentLocal
}
