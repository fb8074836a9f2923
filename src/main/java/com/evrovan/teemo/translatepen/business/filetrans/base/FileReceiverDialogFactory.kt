/*
 * Supplies FragmentHelper with a new FileReceiverDialogFragment whenever one has to be created for
 * the receiver dialog.
 */
package com.evrovan.teemo.translatepen.business.filetrans.base

import com.evrovan.teemo.translatepen.business.filetrans.helper.FragmentHelper
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.FileReceiverDialogFragment

class FileReceiverDialogFactory :
    FragmentHelper.Factory<FileReceiverDialogFragment> {

    override fun create(): FileReceiverDialogFragment {
        return FileReceiverDialogFragment()
    }
}
