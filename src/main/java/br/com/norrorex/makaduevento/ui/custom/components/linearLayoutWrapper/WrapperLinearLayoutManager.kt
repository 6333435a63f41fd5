/*
 * Extends LinearLayoutManager so that an IndexOutOfBoundsException thrown while laying out
 * RecyclerView children is caught and logged instead of crashing the app.
 */
package br.com.norrorex.makaduevento.ui.custom.components.linearLayoutWrapper

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import br.com.norrorex.makaduevento.utils.logE

class WrapperLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Only IndexOutOfBoundsException is caught, and that layout pass stops where it failed, so
        // the list may be only partly laid out; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            logE("meet a IOOBE in RecyclerView")
        }
    }
}
