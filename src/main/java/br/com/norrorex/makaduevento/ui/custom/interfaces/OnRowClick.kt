/*
 * Callback that reports a tapped row by its list index.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

interface OnRowClick {

    fun onPositionClicked(index: Int)

}
