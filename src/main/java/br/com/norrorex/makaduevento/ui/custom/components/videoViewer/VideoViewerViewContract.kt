/*
 * Binds the video viewer's view contract to VideoViewerPresenterContract through the base activity
 * view contract.
 */
package br.com.norrorex.makaduevento.ui.custom.components.videoViewer

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface VideoViewerViewContract : BaseActivityViewContract<VideoViewerPresenterContract>{
}
