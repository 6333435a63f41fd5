/*
 * A Function0 object whose invoke returns MenuFloatingButtonFragment.getInstance(), usable
 * wherever a no-argument supplier of that fragment is expected.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import br.com.norrorex.makaduevento.ui.custom.components.floatingButtonMenu.MenuFloatingButtonFragment

internal object MenuFloatingButtonFragmentFactory : Function0<MenuFloatingButtonFragment> {
    override fun invoke(): MenuFloatingButtonFragment =  MenuFloatingButtonFragment.getInstance()
}
