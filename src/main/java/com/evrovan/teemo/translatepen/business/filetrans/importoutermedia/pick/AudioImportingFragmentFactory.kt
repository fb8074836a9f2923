package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import lib.core.recorder.business.filetrans.fragment.util.AudioFragmentUtil

/**
 * Passed to getOrCreate in AudioImportingActivity; each create call returns a new fragment.
 */
class AudioImportingFragmentFactory: AudioFragmentUtil.Factory<AudioImportingFragment> {
    override fun create() = AudioImportingFragment()
}
