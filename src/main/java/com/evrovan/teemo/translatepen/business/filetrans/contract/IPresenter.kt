package com.evrovan.teemo.translatepen.business.filetrans.contract

/**
 * Presenter of an MVP fragment, started and stopped with the fragment.
 */
interface IPresenter {
    fun start()

    fun stop()
}
