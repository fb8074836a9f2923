/*
 * Shows a full-width choice list anchored to the bottom of the screen and reports the chosen item
 * to the subclass through finishOK. onCreate sets the theme and window, then calls initData and
 * then initView. initView builds the adapter from constructDataArray and findSelectedPos, and sets
 * up the recycler grid. Tapping an item, pressing back and tapping close all end in finishOK, each
 * with data from the adapter.
 */
package com.evrovan.teemo.translatepen.business.choosewindow

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lib.core.ui.display.util.dpToPx
import lib.core.ui.display.util.getScreenHeight
import app.provider.ReflectUtils.changePluginThemeId
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.ui.view.MaxHeightRecyclerView
import com.evrovan.teemo.translatepen.R
import java.util.ArrayList

abstract class ChooseViewActivity: AppCompatActivity() {
    /**
     * Assigned only in initView; reading it before that throws.
     */
    private lateinit var mRecyclerAdapter: ChooseViewAdapter

    companion object {
        enum class ChooseItemType(val value: Int)
        {
            TYPE_TITLE(1),
            TYPE_CONTENT(2);
        }
    }

    override fun onBackPressed() {
        finishOK(mRecyclerAdapter.getSelectedData())
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, since a theme set after the window is created does not apply
        // to it.
        changePluginThemeId(this,R.style.DialogActivity)

        super.onCreate(savedInstanceState)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val wlp = window.attributes//获取Window的属性和值
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp//通过wlp来设置Window
        setFinishOnTouchOutside(true)
        setContentView(R.layout.activity_choose_view)

        // initData runs first, so subclasses can prepare the state that constructDataArray and
        // findSelectedPos read.
        initData()

        initView()
    }

    protected open fun onItemSelected(data: ItemData){
            //do nothing
    }

    /**
     * A tap calls the overridable hook first and then finishes with that same item.
     */
    private val mOnItemSelectListener = object : ChooseViewAdapter.OnItemSelectListener {
        override fun onItemSelected(data: ItemData) {
            this@ChooseViewActivity.onItemSelected(data)
            finishOK(data)
        }
    }

    abstract fun getHeadline(): String

    abstract fun firstLineTopPadding(): Int

    private fun initView(){
        findViewById<TextView>(R.id.tv_title)!!.text = getHeadline()

        findViewById<View>(R.id.btn_close)!!.setOnClickListener(ThrottledClickListener
        (View.OnClickListener{
            finishOK(mRecyclerAdapter.getSelectedData())
        }))
        val adapter = ChooseViewAdapter()
        val array = constructDataArray()
        val appliedPos = findSelectedPos(array)

        adapter.setData(array, appliedPos)
        adapter.setOnItemSelectListener(this.mOnItemSelectListener)
        mRecyclerAdapter = adapter

        with(findViewById<MaxHeightRecyclerView>(R.id.list_choose_content)!!) {
            // The maximum height is the smaller of the screen height minus 200dp and 554dp. At
            // density 2 on a 1600px screen, 1600-400=1200 is compared with 1108, giving 1108.
            val screenMaxHeight = getScreenHeight(this@ChooseViewActivity) - dpToPx(200f)
            val defaultMaxHeight = dpToPx(554f)
            val maxHeight = if (screenMaxHeight <= defaultMaxHeight) screenMaxHeight else defaultMaxHeight
            setMaxHeight(maxHeight)
            // The column count and span lookup both come from the adapter, and the same pair goes
            // to the decoration so its spacing follows the grid.
            layoutManager = GridLayoutManager(context, mRecyclerAdapter.getSpanSize())
            with(layoutManager as GridLayoutManager) {
                spanSizeLookup = mRecyclerAdapter.getSpanSizeLookup()
            }

            itemAnimator = null
            this.adapter = mRecyclerAdapter

            val spacing = dpToPx(10f)
            addItemDecoration(
                    GridSpaceItemDecoration(mRecyclerAdapter.getSpanSize()
                            , spacing
                            , spacing
                            , dpToPx(24f)
                            , firstLineTopPadding()
                            , mRecyclerAdapter.getSpanSizeLookup()))
        }
    }

    abstract fun finishOK(data: ItemData)

    abstract fun constructDataArray(): ArrayList<ChooseItemData>

    /**
     * The returned index into dataArray is passed to the adapter as the initial selection.
     */
    abstract fun findSelectedPos(dataArray: ArrayList<ChooseItemData>): Int

    abstract fun initData()

    abstract class ItemData{
        abstract val title: String
    }

    class TitleItemData(override val title: String): ItemData()

    /**
     * The type defaults to TYPE_CONTENT, so only header rows need TYPE_TITLE stated.
     */
    data class ChooseItemData(val data: ItemData, val type: ChooseItemType = ChooseItemType.TYPE_CONTENT)
}
