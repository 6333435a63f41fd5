/*
 * A property reference bound to one PaperDetailActivity; get and set cast the receiver and read or
 * write its paperPresenter. set casts the value to PaperDetailPresenterContract, so null or
 * another type throws instead of being stored.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PaperDetailActivityPresenterReference(activity: PaperDetailActivity) : MutablePropertyReference0(activity) {

    override fun get(): Any? = (receiver as PaperDetailActivity).paperPresenter

    override fun set(paperPresenter: Any?) {
        (receiver as PaperDetailActivity).paperPresenter = paperPresenter as PaperDetailPresenterContract
    }

    override val name get() = "paperPresenter"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PaperDetailActivity::class.java)

    override fun getSignature() = "getPaperPresenter()Lbr/com/norrorex/makaduevento/ui/screen/paperDetail/PaperDetailPresenterContract;"
}
