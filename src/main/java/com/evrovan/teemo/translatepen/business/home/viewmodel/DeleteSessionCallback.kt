package com.evrovan.teemo.translatepen.business.home.viewmodel

/**
 * Ends a delete: the loading state goes off and the list reloads.
 */
class DeleteSessionCallback(private val action: DeleteSessionAction) : () -> Unit {
    override fun invoke() {
        action.model.loading.postValue(false)
        action.model.needRefresh.postValue(true)
    }
}
