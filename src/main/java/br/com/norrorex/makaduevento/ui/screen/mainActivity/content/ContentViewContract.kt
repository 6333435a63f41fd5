/*
 * Lists what the presenter and adapter need from the screen: a fragment manager for the pages, the
 * root container, a way to stop the refresh animation, and the setter that turns content into
 * tabs.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface ContentViewContract : BaseActivityViewContract<ContentPresenterContract> {
    fun returnFragmentManager(): FragmentManager
    fun getRoot(): ViewGroup
    fun clearSwipeRefresh()
    fun setCategoryItems(contentCategories: List<ContentLocal>)
}
