/*
 * Binds the image viewer's view to ImageViewPresenterContract through the base view contract.
 */
package br.com.norrorex.makaduevento.ui.custom.components.imageViewer

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface ImageViewContract : BaseActivityViewContract<ImageViewPresenterContract>
