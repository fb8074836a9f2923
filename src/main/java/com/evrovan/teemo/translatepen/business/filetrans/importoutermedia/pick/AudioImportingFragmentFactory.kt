/*
 * Supplies FragmentHelper with a new AudioImportingFragment when the activity's tagged lookup
 * needs one.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import com.evrovan.teemo.translatepen.business.filetrans.helper.FragmentHelper

class AudioImportingFragmentFactory: FragmentHelper.Factory<AudioImportingFragment> {
    override fun create() = AudioImportingFragment()
}
