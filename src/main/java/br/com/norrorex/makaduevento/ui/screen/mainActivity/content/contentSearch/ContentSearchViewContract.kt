/*
 * View side of content search, exposing the root view group that library updates receive.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface ContentSearchViewContract : BaseActivityViewContract<ContentSearchPresenterContract> {

    val root: ViewGroup
}
