/*
 * Shows a bottom sheet dialog that lists strings as rows, marks the currently selected one and
 * reports a newly chosen row to the click callback. The init block builds the content through
 * initView, then stretches the window to full width with wrap-content height, pins it to the
 * bottom and sets an entry animation. Style decides which layouts are inflated, whether the title
 * shows and how the selected row is marked. Each row click runs through ThrottledClickListener
 * into ItemClickListener, which calls back only for a different item and always dismisses.
 */
package app.shorthand.callback

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.filequeue.hide
import app.filequeue.show
import app.provider.StringUtils
import app.ui.listener.ThrottledClickListener
import com.evrovan.teemo.translatepen.R
import kotlinx.android.synthetic.main.dialog_select_hook.view.*
import kotlinx.android.synthetic.main.item_select_hook.view.*

class CommonSelectDialog(
    context: Context,
    val title: String = "",
    selectedItem: String? = null,
    private val cancelText: String = "",
    itemDatas: List<String>?,
    val style: Style  = Style.HOOK,
    click: (item: String) -> Unit
) :
    Dialog(context, R.style.CommonDialog) {

    // HOOK shows the title and marks the selected row with bold colored text and a visible check
    // view; CIRCLE swaps the checkbox drawable; HOOK_ONLY_SHOW hides the title and marks nothing.
    enum class Style {
        HOOK,
        CIRCLE,
        HOOK_ONLY_SHOW

    }

    init {
        setContentView(initView(title, selectedItem, itemDatas, style, click))
        // The attributes are changed in place and then assigned back, because the changes are
        // applied through the attributes setter.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            this
        }?.let { window?.attributes = it }

        window?.setWindowAnimations(R.style.BottomToTopAnim)
    }

    fun initView(
        title: String,
        selectedItem: String?,
        itemDatas: List<String>?,
        style: Style,
        click: (item: String) -> Unit
    ): View {
        val dialogView = LayoutInflater.from(context).inflate(
            if (style == Style.CIRCLE) R.layout.dialog_selecte_circle else R.layout.dialog_select_hook,
            null
        )
        // The default empty cancelText, or any blank one, falls back to the common_close string.
        if (StringUtils.isBlank(cancelText)) {
            dialogView.tv_cancel.text = context.getString(R.string.common_close)
        } else {
            dialogView.tv_cancel.text = cancelText
        }
        // The title text is only set for HOOK; the other two styles hide it.
        val itemLayout: Int = when (style) {
            Style.CIRCLE -> {
                dialogView.tv_select_title.hide()
                R.layout.item_select_circle
            }
            Style.HOOK_ONLY_SHOW -> {
                dialogView.tv_select_title.hide()
                R.layout.item_select_hook_only_show
            }
            Style.HOOK -> {
                dialogView.tv_select_title.text = title
                R.layout.item_select_hook

            }
        }
        // A null list adds no rows, which leaves only the cancel button.
        itemDatas?.forEach {
            val selectItem = LayoutInflater.from(context).inflate(itemLayout, null)
            // For HOOK_ONLY_SHOW only the text view takes clicks; the other styles make the whole
            // row root clickable.
            val clickTarget : View = when(style){
                Style.HOOK_ONLY_SHOW -> {
                    selectItem.tv_content
                }
                Style.HOOK -> {
                    val cl  = selectItem.cl_root_viewer
                    // The match is by string equality, so every row equal to selectedItem is
                    // marked.
                    if (it == selectedItem) {
                        selectItem.tv_content.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        selectItem.tv_content.setTextColor(ContextCompat.getColor(context, R.color._5454ff))
                        selectItem.iv_selected.show()
                    } else {
                        selectItem.tv_content.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        selectItem.tv_content.setTextColor(ContextCompat.getColor(context, R.color._686774))
                        selectItem.iv_selected.hide()
                    }
                    cl
                }
                Style.CIRCLE->{
                    selectItem.iv_selected.setImageResource(if(it==selectedItem) R.drawable.checkbox_blue_checked else R.drawable.checkbox_orange_unckecked)
                    selectItem.cl_root_viewer
                }
            }

            selectItem.tv_content.text = it
            // Each row gets its own listener that holds that row's string.
            clickTarget.setOnClickListener(ThrottledClickListener(ItemClickListener(it,this,itemLayout,style,selectedItem,click,dialogView)))
            dialogView.ll_select_content.addView(selectItem)
            // The height is set after addView because the row was inflated with no parent, so it
            // has no layout params until addView gives it default ones.
            selectItem.layoutParams.height = context.resources.getDimension(R.dimen.shorthand_double_speed_item_height).toInt()
        }
        // Cancel only dismisses and never calls the click callback.
        dialogView.tv_cancel.setOnClickListener(ThrottledClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        }))
        return dialogView
    }

    class ItemClickListener(
        private val item: String,
        private val dialog: CommonSelectDialog,
        itemLayout : Int,
        style : Style?,
        private val selectedItem : String?,
        private val click: (item: String) -> Unit,
        dialogView : View
    ) : View.OnClickListener{
        override fun onClick(v: View?) {
            // Choosing the row that is already selected just closes the dialog; with a null
            // selectedItem, every row reports its item.
            if (item != selectedItem) {
                click.invoke(item)
            }
            dialog.dismiss()
        }

    }
}
