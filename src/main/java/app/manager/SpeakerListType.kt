package app.manager

import com.google.gson.reflect.TypeToken
import com.evrovan.teemo.translatepen.bean.RecordContentSpeaker
import java.util.ArrayList

// Gson type token for a list of speakers
class SpeakerListType : TypeToken<ArrayList<RecordContentSpeaker>>() {
}
