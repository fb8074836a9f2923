package com.evrovan.teemo.translatepen.business.filetrans.helper

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * Finds a fragment already registered under a tag, or makes a new one with the factory; the new
 * one is not added here.
 */
object FragmentHelper {

    interface Factory<T : Fragment> {
        fun create(): T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> getOrCreate(fragmentManager: FragmentManager, tag: String, factory: Factory<T>): T {
        return fragmentManager.findFragmentByTag(tag) as? T ?: factory.create()
    }
}
