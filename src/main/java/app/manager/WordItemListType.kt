package app.manager

import com.google.gson.reflect.TypeToken
import com.evrovan.teemo.translatepen.bean.WordItem
import java.util.ArrayList

// Gson type token for a list of word items
class WordItemListType : TypeToken<ArrayList<WordItem>>() {
}
