/*
 * A side panel lists the emphasis entries of a session and lets the user jump to an entry's time,
 * or switch to edit mode to select entries and delete them. The list, language code and session
 * come from the argument bundle built by putSlideArguments and are read in onCreateView.
 * setSlideFragmentData can replace them later, but only after the view exists, because the adapter
 * and views are created in initViews. Time jumps, deletions and close requests go out through the
 * listener, so setOnShorthanSlideListener must be called before the user can tap anything.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.adapter.EmphasisAdapter

import app.log.Logger2
import app.shorthand.callback.EmphasisListener as OnShorthandSlideListener
import app.pay.model.DataRepository
import app.ui.listener.ThrottledClickListener

class ShorthandSlideFragment : Fragment() {

    private lateinit var editEmphasis: TextView
    private lateinit var delEmphasis: SogouCustomButton
    private lateinit var listEmphasis: RecyclerView
    private lateinit var noEmphasisView: TextView
    private lateinit var hasEmphasisView: View
    private lateinit var emphasisNum: TextView
    private lateinit var emphasisInfo: TextView
    lateinit var adapter: EmphasisAdapter
    /**
     * Reading this before setOnShorthanSlideListener has run throws
     * UninitializedPropertyAccessException, for example on an item tap, a delete, or the edit
     * button with no entries.
     */
    private lateinit var mListener: OnShorthandSlideListener

    /**
     * The count label, the empty state and the item-click index lookup all read this list.
     */
    private var list: ArrayList<EmphasisData> = arrayListOf<EmphasisData>()

    /**
     * Used when the fragment has no argument bundle, or the bundle has no language key.
     */
    private var mLanguageCode: String = DataRepository.getDefaultLanguageOrFallback().code

    private var session: Session? = null

    private fun initSentencesList() {
        listEmphasis.layoutManager = LinearLayoutManager(context!!)
        adapter = EmphasisAdapter(context!!, session, mLanguageCode, list)
        adapter.setOnItemClickListener(object : EmphasisAdapter.OnItemClickListener {
            override fun onItemClick(view: View, pos: Int, flag: Int) {
                // pos indexes this fragment's list, so the adapter must keep its items in the same
                // order as this list. The entry's startTime becomes a Long time value for the
                // listener.
                mListener.onTimeUpdated(list[pos].startTime.toLong())
            }
        })
        adapter.setOnStatusChangeListener(object : EmphasisAdapter.OnStatusChangeListener {
            override fun onStatusChange(size: Int) {
                // The size argument is ignored; the delete button is enabled only while at least
                // one entry is selected.
                delEmphasis.isEnabled = !adapter.getSelectedList().isEmpty()
            }

        })
        listEmphasis.adapter = adapter
        // The count is shown through a format string, so 3 entries pass "3" into brackets_string.
        emphasisNum.text = getString(R.string.brackets_string, list.size.toString())
        updateEmphasisState(!list.isEmpty())
    }

    fun resetSlideEditMode() {
        switchEditEmphasis(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_shorthand_slide, container, false)
        val arguments = this.arguments
        if (arguments != null) {
            // When a bundle is set, it must hold the list under this key, because a missing value
            // cannot pass the cast to a non-null ArrayList.
            list = arguments.getSerializable(BUNDLE_KEY_SHORTHANDSLIDE) as ArrayList<EmphasisData>
            mLanguageCode = arguments.getString(BUNDLE_KEY_SHORTHANDS_LANGUAGE, mLanguageCode)
            session = arguments.getParcelable<Session>(BUNDLE_KEY_SHORTHANDSLIDE_SESSION)
        }
        initViews(view)
        // This must run after initViews, since switching edit mode touches the adapter and views
        // created there.
        resetSlideEditMode()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding the panel drops any pending selection mode, so it reopens in normal mode.
        if (hidden){
            resetSlideEditMode()
        }
    }

    fun setOnShorthanSlideListener(listener: OnShorthandSlideListener) {
        this.mListener = listener
    }

    private fun switchEditEmphasis(isEdit: Boolean) {
        if (isEdit) {
            emphasisInfo.visibility = View.INVISIBLE
            editEmphasis.text = getString(R.string.cancel)
            adapter.setEditMode(true)
            delEmphasis.visibility = View.VISIBLE
            // Delete starts disabled until the adapter reports a selection.
            delEmphasis.isEnabled = false
        } else {
            emphasisInfo.visibility = View.VISIBLE
            editEmphasis.text = getString(R.string.edit)
            adapter.setEditMode(false)
            delEmphasis.visibility = View.GONE
        }
    }

    private fun updateEmphasisState(hasEmphasisData: Boolean) {
        if (hasEmphasisData) {
            noEmphasisView.visibility = View.GONE
            hasEmphasisView.visibility = View.VISIBLE
        } else {
            noEmphasisView.visibility = View.VISIBLE
            hasEmphasisView.visibility = View.GONE
            editEmphasis.text = getString(R.string.common_close)// 当重点数据全部被删除时，点击关闭按钮
        }
    }

    private fun initViews(view: View) {
        editEmphasis = view.findViewById<TextView>(R.id.tv_edit_emphasis)!!
        listEmphasis = view.findViewById<RecyclerView>(R.id.list_emphasis)!!
        delEmphasis = view.findViewById<SogouCustomButton>(R.id.tv_del_emphasis)!!
        noEmphasisView = view.findViewById<TextView>(R.id.tv_no_emphasise)!!
        hasEmphasisView = view.findViewById<View>(R.id.layout_emphasis)!!
        emphasisNum = view.findViewById<TextView>(R.id.tv_emphasis_num)!!
        emphasisInfo = view.findViewById<TextView>(R.id.tv_emphasis_info)!!
        initSentencesList()
        // One button has three roles. With entries and the label "Edit", a tap enters edit mode.
        // With any other label, such as "Cancel", the label check gives false and edit mode ends.
        // With zero entries, the tap asks the listener to close.
        editEmphasis.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            val size = adapter.getEmphasisCount()
            Logger2.log(this, "MarkEmphasisSize $size")
            if (size > 0) {
                switchEditEmphasis(editEmphasis.text == getString(R.string.edit))
            } else {
                mListener.onClose()
            }
        }))

        // After removal, the empty state is rechecked, and a list that is now empty swaps in the
        // no-entries view and the close label.
        delEmphasis.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            val selected = adapter.getSelectedList()
            notifyDeleteEmphasis(selected)
            updateEmphasisState(!list.isEmpty())
            delEmphasis.isEnabled = false
        }))
    }

    /**
     * The parameter shadows the field, so this.list is the fragment's own list. With 5 entries and
     * 2 selected, the listener gets the 2 removed entries and the label shows "3".
     */
    private fun notifyDeleteEmphasis(list: ArrayList<EmphasisData>) {
        this.list.removeAll(list)
        mListener.onEmphasesUpdated(list)
        val size = this.list.size
        emphasisNum.text = getString(R.string.brackets_string, size.toString())
        adapter.removeItems(list)
    }


    /**
     * Calling this before onCreateView throws, because the adapter and views are not yet
     * initialised. The count and empty state come from the passed list.
     */
    fun setSlideFragmentData(session: Session, list: ArrayList<EmphasisData>) {
        adapter.setData(session, list)
        this.session = session
        emphasisNum.text = getString(R.string.brackets_string, list.size.toString())
        updateEmphasisState(!list.isEmpty())
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val BUNDLE_KEY_SHORTHANDSLIDE = "bundle_key_shorthandslide"
        const val BUNDLE_KEY_SHORTHANDS_LANGUAGE = "bundle_key_shorthands_language"
        const val BUNDLE_KEY_SHORTHANDSLIDE_SESSION = "bundle_key_shorthandslide_session"

        /**
         * The returned fragment has no arguments; putSlideArguments attaches them separately.
         */
        fun newInstance(): ShorthandSlideFragment {
            return ShorthandSlideFragment()
        }

        /**
         * A null fragment leaves the bundle unused. Arguments must be set before the view is
         * created, because onCreateView is the only place they are read.
         */
        fun putSlideArguments(fragment: Fragment?, session: Session, languageCode: String, list: ArrayList<EmphasisData>) {
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_SHORTHANDSLIDE, list)
            args.putString(BUNDLE_KEY_SHORTHANDS_LANGUAGE, languageCode)
            args.putParcelable(BUNDLE_KEY_SHORTHANDSLIDE_SESSION, session)
            if (fragment != null) {
                fragment.arguments = args
            }
        }

    }

}
