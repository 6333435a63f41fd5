package br.com.norrorex.makaduevento.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment : Fragment() {

    // The property's JVM accessors are renamed so that getRootView()/setRootView() below can stand beside it
    @get:JvmName("getRootViewProperty")
    @set:JvmName("setRootViewProperty")
    lateinit var rootView:View

    open fun getRootView(): View = rootView

    @JvmName("setRootViewOf")
    fun setRootView(view: View) {
        rootView = view
    }

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?)
    abstract fun returnTag(): String

    // The support library's Fragment has no requireView(): the view, or an error while there is none.
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)
        return rootView
    }
}
