/*
 * The view side of the slide viewer, paired with SlideViewerPresenterContract. It builds the list,
 * exposes its adapter, replaces the shown items with either a list or a single ContentLocal, and
 * supplies the row click handler.
 */
package br.com.norrorex.makaduevento.ui.custom.components.slideViewer

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.slideAdapter.SlideViewerAdapter
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

interface SlideViewerViewContract: BaseActivityViewContract<SlideViewerPresenterContract> {
    fun getAdapter(): SlideViewerAdapter
    fun setUpRecyclerView()
    fun setItens(items: List<ContentLocal>)
    /**
     * An overload that shows one content item by itself instead of a list of them.
     */
    fun setItens(items: ContentLocal)
    fun onItemClicked(): OnRowClick
}
