/*
 * Shows payable cards in a list and lets the user toggle them until their summed durationSec
 * reaches needToPay, disabling cards that would be too many or that clash with an already selected
 * one. setData and each click recompute isSelectEnough and firstSelected, then refresh every row,
 * so onBindViewHolder and updateItemState always read the current totals. Per-row state lives in
 * view tags: itemView.tag holds the enabled flag the click handler reads, R.id.tag_is_gray marks
 * grayed rows, and clTop's tag keeps the background drawable id for restoring later. Card height
 * is computed once from the background bitmap's aspect ratio.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evrovan.teemo.translatepen.R

import app.provider.AppProvider
import app.device.DisplayUtils
import app.device.ScreenMetrics
import app.pay.model.PayUtils
import app.pay.model.PaymentManager
import app.filequeue.hide
import app.filequeue.show
import app.ui.toast.TextToast
import app.ui.listener.ThrottledClickListener

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * needToPay is the threshold for the summed durationSec of selected cards; with needToPay 600,
 * selecting cards of 300 and 400 gives 700, so isSelectEnough becomes true.
 */
class ChosenCardListAdapter(private val needToPay: Int) : RecyclerView.Adapter<ChosenCardListAdapter.MyViewHolder>() {

    private val items = ArrayList<DurationCard>()
    private var onItemSelectedChangedListener: OnItemSelectedChangedListener? = null
    private var isSelectEnough = false
    /**
     * This is the first selected card in list order, not the first one clicked; judgeReject tests
     * every other card against it.
     */
    private var firstSelected: DurationCard? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemSelectedChangedListener(listener: OnItemSelectedChangedListener) {
        this.onItemSelectedChangedListener = listener
    }

    /**
     * Marks the children rather than itemView itself, so the children's own selectors show the
     * selected look.
     */
    private fun setSelected(itemView: ViewGroup, selected: Boolean) {
        for (i in 0 until itemView.childCount) {
            val view = itemView.getChildAt(i)
            view.isSelected = selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_choose_duration_card, parent, false)
        return MyViewHolder(v)
    }

    /**
     * A saturation of 1 restores full colour, and the hardware layer with this paint applies the
     * filter to the whole row, undoing change2Gray.
     */
    private fun change2Normal(holder: MyViewHolder) {
        //使其恢复亮色
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(1f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)

        holder.descTextView.alpha = 1.0f
        holder.expiredDateTextView.alpha = 0.75f
        holder.leftDurationTextView.alpha = 1.0f
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.descTextView.text = item.title
        // The expiry time is formatted as yyyy.MM.dd with the device locale and inserted into
        // trans_rights_progress_format.
        holder.expiredDateTextView.text = String.format(holder.itemView.resources.getString(R.string.trans_rights_progress_format), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(item.expireTime))
        setSelected(holder.itemView as ViewGroup, item.selected)

        // Only the unlimited-count branches for AST_VIP_GIFT and other non-careFree sources
        // replace this default colour.
        var textColor = ContextCompat.getColor(AppProvider.getInstance().context, R.color._853913)

        // The label is hidden first because a recycled holder may still show it from an earlier
        // careFree row.
        holder.labelImage.hide()
        // When countLimit is positive the row shows remainingCount through left_format_nums
        // instead of a formatted duration.
        if (item.countLimit > 0) {
            holder.leftDurationTextView.text = holder.itemView.resources.getString(R.string.left_format_nums, item.remainingCount)
            holder.cardBg.setImageResource(R.drawable.bg_asset_free_count)
            // Every branch must store a drawable id here, because updateItemState casts clTop's
            // tag to Int to restore the background.
            holder.clTop.setTag(R.drawable.bg_asset_free_count)
        } else {
            if (PaymentManager.isCareFreeTransCard(item.sourceType)) {
                holder.labelImage.show()
                holder.cardBg.setImageResource(R.drawable.bg_asset_free_count)
                holder.clTop.setTag(R.drawable.bg_asset_free_count)
            } else if ("AST_VIP_GIFT" == item.sourceType) {
                holder.cardBg.setImageResource(R.drawable.bg_duration_card_pen)
                holder.clTop.setTag(R.drawable.bg_duration_card_pen)
                textColor = ContextCompat.getColor(AppProvider.getInstance().context, R.color._3e4fb6)
            } else {
                holder.cardBg.setImageResource(R.drawable.bg_duration_card)
                holder.clTop.setTag(R.drawable.bg_duration_card)
                textColor = ContextCompat.getColor(AppProvider.getInstance().context, R.color._2a2afe)
            }

            holder.leftDurationTextView.text = PayUtils.formatDuration(item.durationSec)
        }
        holder.descTextView.setTextColor(textColor)
        holder.leftDurationTextView.setTextColor(textColor)
        holder.expiredDateTextView.setTextColor(textColor)


        // item and position are captured at bind time, and notifyDataSetChanged rebinds every row,
        // so these stay current after each toggle.
        holder.itemView.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // 过期的无配额无限卡不可选
            if (PaymentManager.isCareFreeTransCard(item.sourceType) && item.durationSec <= 0) {
                TextToast.show(R.string.please_tomorrow_retry)
                return@OnClickListener
            }
            // The tag is the enabled flag written by setItemEnabled; disabled cards show a hint
            // instead of toggling.
            val ok = it.tag == true
            if (ok) {
                item.selected = !item.selected
                onItemSelectedChangedListener?.onItemSelected(position)
                // Totals are recomputed after the toggle; with needToPay 600 and one 300 card
                // selected, selecting a 400 card gives 700, and every other unselected card is
                // then disabled on rebind.
                isSelectEnough = items.filter { it.selected }.map { it.durationSec }.sum() >= needToPay
                firstSelected = items.firstOrNull { it.selected }
                // A full refresh is needed because one toggle can change the enabled state of
                // every row.
                notifyDataSetChanged()
            } else {
                TextToast.show(R.string.please_uncheck_selected)
            }
        }))
        // This runs after the listener is attached and writes the enabled tag that the listener
        // reads on the next click.
        updateItemState(item, holder)
    }

    private fun updateItemState(item: DurationCard, holder: MyViewHolder) {
        // The gray flag is kept on the view so the colour filter changes only on transitions; a
        // missing tag counts as not gray.
        val isGray = holder.itemView.getTag(R.id.tag_is_gray) as Boolean? ?: false
        // An expired careFree card (durationSec of 0 or less) is grayed, and this branch leaves
        // its enabled tag unchanged.
        if (PaymentManager.isCareFreeTransCard(item.sourceType) && item.durationSec <= 0) {
            holder.warningText.visibility = View.GONE
            if (!isGray) {
                change2Gray(holder)
                holder.itemView.setTag(R.id.tag_is_gray, true)
            }
        } else {
            if (isGray) {
                change2Normal(holder)
                holder.itemView.setTag(R.id.tag_is_gray, null)
            }
            // Selected rows stay enabled so they can still be deselected after enough has been
            // chosen.
            if (item.selected) {
                setItemEnabled(holder.itemView as ViewGroup, true)
                holder.warningText.visibility = View.GONE
            } else if (null != firstSelected && judgeReject(item)) {
                setItemEnabled(holder.itemView as ViewGroup, false)
                holder.warningText.visibility = View.VISIBLE
                holder.warningText.text = holder.itemView.resources.getString(R.string.cannot_choose_both)
                holder.descTextView.isEnabled = false
            } else if (isSelectEnough) {
                setItemEnabled(holder.itemView as ViewGroup, false)
                holder.warningText.visibility = View.VISIBLE
                holder.warningText.text = holder.itemView.resources.getString(R.string.choose_enough)
                holder.descTextView.isEnabled = false
            } else {
                setItemEnabled(holder.itemView as ViewGroup, true)
                holder.warningText.visibility = View.GONE
                holder.descTextView.isEnabled = true
                // This is the only branch that puts back the background stored on clTop and
                // re-enables descTextView.
                holder.cardBg.setImageResource(holder.clTop.tag as Int)
            }
        }
    }

    /**
     * Returns true when either card is AST_NEWUSER_GIVE, or when one card is careFree and the
     * other's cardType is GT_TRANSFERCARD. It is only called once firstSelected is non-null, so
     * the !! calls hold.
     */
    private fun judgeReject(item: DurationCard): Boolean {
        return when {
            "AST_NEWUSER_GIVE" == firstSelected!!.sourceType || "AST_NEWUSER_GIVE" == item.sourceType -> true
            PaymentManager.isCareFreeTransCard(firstSelected!!.sourceType) && "GT_TRANSFERCARD" == item.cardType -> true
            PaymentManager.isCareFreeTransCard(item.sourceType) && "GT_TRANSFERCARD" == firstSelected!!.cardType -> true
            else -> false
        }
    }

    /**
     * The Boolean in itemView.tag is what the click handler compares with true; the children are
     * enabled separately for their drawable states.
     */
    private fun setItemEnabled(itemView: ViewGroup, enabled: Boolean) {
        itemView.tag = enabled
        for (i in 0 until itemView.childCount) {
            val view = itemView.getChildAt(i)
            view.isEnabled = enabled
        }
    }

    /**
     * A saturation of 0 renders the row in grayscale, and the text is dimmed to half opacity.
     */
    private fun change2Gray(holder: MyViewHolder) {
        //使其变为暗色
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)

        holder.descTextView.alpha = 0.5f
        holder.expiredDateTextView.alpha = 0.5f
        holder.leftDurationTextView.alpha = 0.5f
    }

    /**
     * Selection totals are recomputed from newItems so that preselected cards disable others on
     * the first bind.
     */
    fun setData(newItems: List<DurationCard>) {
        this.items.clear()
        this.items.addAll(newItems)
        val sum = this.items.filter { it.selected }.map { it.durationSec }.sum()
        isSelectEnough = sum >= needToPay
        firstSelected = this.items.firstOrNull { it.selected }
        notifyDataSetChanged()
    }

    /**
     * The list is copied but the DurationCard objects are shared, so their selected flags reflect
     * the user's toggles.
     */
    fun getData(): ArrayList<DurationCard> {
        return ArrayList(items)
    }

    interface OnItemSelectedChangedListener {
        /**
         * index is the adapter position captured when the row was bound.
         */
        fun onItemSelected(index: Int)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            @JvmField
            val cardHeight: Int
            init {
                // Reserves 20dp on each side of the card.
                val sideMargins = DisplayUtils.dpToPxInt(20) * 2
                val adjustedWidthPx = ScreenMetrics.getScreenSide(AppProvider.getInstance().context) - sideMargins
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeResource(AppProvider.getInstance().context.resources, R.drawable.bg_asset_free_count, options)
                val origWidth = options.outWidth
                val origHeight = options.outHeight
                // The height scales the bitmap to the available width; with a 1080px screen side
                // at 3x density the width is 1080 - 120 = 960, and a 690x300 image gives
                // 960*300/690 = 417 after integer division. inJustDecodeBounds reads only the
                // size.
                cardHeight = adjustedWidthPx * origHeight / origWidth
            }
        }

        val expiredDateTextView: TextView = itemView.findViewById<TextView>(R.id.valid_date_text)!!
        val descTextView: TextView = itemView.findViewById<TextView>(R.id.card_desc_text)!!
        val leftDurationTextView: TextView = itemView.findViewById<TextView>(R.id.left_duration)!!
        val warningText: TextView = itemView.findViewById(R.id.warning_text)
        val clTop: ConstraintLayout = itemView.findViewById(R.id.cl_top)
        val labelImage: AppCompatImageView = itemView.findViewById(R.id.iv_label)
        val cardBg: ImageView = itemView.findViewById(R.id.iv_card_bg)

        /**
         * Every holder gets the same fixed height, whichever background drawable it later shows.
         */
        init {
            val params = cardBg.layoutParams as ConstraintLayout.LayoutParams
            params.height = cardHeight
            cardBg.layoutParams = params
        }
    }
}
