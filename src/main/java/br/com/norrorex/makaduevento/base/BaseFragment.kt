package br.com.norrorex.makaduevento.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment : Fragment() {

    lateinit var rootView:View

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?)
    abstract fun returnTag(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)
        return rootView
    }
}
