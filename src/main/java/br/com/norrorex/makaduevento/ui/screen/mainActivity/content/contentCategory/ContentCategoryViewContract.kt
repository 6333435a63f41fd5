/*
 * Declares what the presenter needs from the category screen: it takes the loaded list, builds sub
 * tabs and featured content, and gives the root view used by the repository library calls.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface ContentCategoryViewContract : BaseActivityViewContract<ContentCategoryPresenterContract> {

    fun setScreenData(cache: List<ContentLocal>)

    fun setSubTabs(category: String, categoryId: String)

    fun inflateFeaturedContentFragment(contentId: String, contentRoot: Boolean)

    fun getRootView(): ViewGroup
}
