/*
 * Ties the media viewer view to its presenter contract type without adding any members.
 */
package br.com.norrorex.makaduevento.ui.screen.mediaViewer

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface MediaViewerViewContract: BaseActivityViewContract<MediaViewerPresenterContract>
