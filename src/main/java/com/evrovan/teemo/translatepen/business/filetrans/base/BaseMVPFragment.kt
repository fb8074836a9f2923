/*
 * Base fragment that inflates the subclass's layout, passes its root to performInitView, and
 * starts and stops the optional presenter along with the fragment's onStart and onStop.
 */
package com.evrovan.teemo.translatepen.business.filetrans.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrovan.teemo.translatepen.business.filetrans.contract.IPresenter

abstract class BaseMVPFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a zero layout id, the default Fragment view is used and performInitView is never
        // called.
        if (layoutResId == 0)
            return super.onCreateView(inflater, container, savedInstanceState)
        var view = inflater.inflate(layoutResId, null)
        performInitView(view)
        return view
    }

    protected abstract fun performInitView(rootView: View)

    @get:LayoutRes
    protected abstract val layoutResId: Int

    protected abstract fun getMVPPresenter(): IPresenter?

    override fun onStart() {
        super.onStart()
        // A null presenter is skipped, and the getter is called twice per callback.
        if (getMVPPresenter() != null)
            getMVPPresenter()!!.start()
    }

    override fun onStop() {
        super.onStop()
        if (getMVPPresenter() != null)
            getMVPPresenter()!!.stop()
    }
}
