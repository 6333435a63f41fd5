/*
 * A reflective, bound reference to the postPresenter property of one PostActivity. get and set
 * read and write that property on the activity held as receiver. name, owner and signature
 * identify it as PostActivity's postPresenter, typed PostPresenterContract.
 */
package br.com.norrorex.makaduevento.ui.screen.newPost

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PostActivityPresenterReference(activity: PostActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as PostActivity).postPresenter
    }

    override fun set(value: Any?) {
        (receiver as PostActivity).postPresenter = value as PostPresenterContract
    }

    override val name: String
        get() = "postPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PostActivity::class.java)
    }

    override fun getSignature(): String {
        return "getPostPresenter()Lbr/com/norrorex/makaduevento/ui/screen/newPost/PostPresenterContract;"
    }
}
