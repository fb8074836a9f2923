package kotlinx.android.synthetic.main.content_audio_importing

import android.app.Activity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.teemo.translatepen.R

// The views of layout content_audio_importing, looked up by id.

val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!
