/*
 * Lets the user pick a text size (small, medium or large) and a typeface (default or serif), shows
 * the choice on sample texts, and stores it as integer indexes under the keys "fontSize" and
 * "typeface". The switch graphics are drawn at runtime: a background bitmap carries every option
 * label, and a separate toggle bitmap is made for each option. onDidCreate inflates the layout and
 * builds the title bar. initView builds both switches, restores the stored state onto them and the
 * preview, then attaches listeners that apply and save each change.
 */
package com.evrovan.text.business.font

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.util.TypedValue
import android.view.View
import app.host.FontConfig
import app.kv.manager.SKVManager
import pingback.PingbackManager
import ui.titlebar.TitleBarConfig
import app.interaction.UserInteractionTracker
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.text.R
import kotlinx.android.synthetic.main.activity_font_adjust.*

class FontAdjustActivity : BaseActivity() {

    // Loaded lazily, once, on first use; the same instance is shared by the toggle bitmap, the
    // background bitmap and the preview texts.
    private val mSerifTypeface by lazy { FontConfig.getChineseTypeface() }

    // Read from the store on every access, not cached; defaults to 1 (medium) when nothing has
    // been saved yet.
    private val fontSize: Int
        get() = SKVManager.getInstance().getInt("fontSize", 1)

    // 1 selects serif and any other stored value means default; defaults to 0 when unset.
    private val typeface: Int
        get() = SKVManager.getInstance().getInt("typeface", 0)

    // bias is the horizontal offset in px of the label's center from the bitmap's center, with
    // negative values to the left; typeface lets each label be drawn in the face it names.
    private data class SwitchBgTextBean(
        val text: String,
        val bias: Float,
        val typeface: Typeface = Typeface.DEFAULT
    )

    // The two labels sit symmetrically at minus and plus the margin from center, and the serif
    // label is drawn in the serif face so the track itself previews both options.
    private fun createDiSwitchBgDrawable(): Drawable {
        val beans = ArrayList<SwitchBgTextBean>()
        beans.add(SwitchBgTextBean(getString(R.string.font_typeface_default), -resources.getDimension(R.dimen.diswitch_text_bg_margin)))
        beans.add(SwitchBgTextBean(getString(R.string.font_typeface_serif), resources.getDimension(R.dimen.diswitch_text_bg_margin), mSerifTypeface))
        // The checked-background color is passed as the text color, so the labels are painted in
        // that color over the normal background.
        val bgBitmap = createBgBitmapWithText(resources.getDimension(R.dimen.diswitch_bg_width).toInt(),
                resources.getDimension(R.dimen.setting_diswitch_height).toInt(),
                resources.getDimension(R.dimen.diswitch_corner_radius),
                ContextCompat.getColor(this, R.color.diswitch_normal_bg),
                ContextCompat.getColor(this, R.color.diswitch_checked_bg),
                resources.getDimension(R.dimen.diswitch_text_size),
                beans)
        return BitmapDrawable(resources, bgBitmap)
    }

    // The typeface parameter lets the checked toggle show its label in the serif face it stands
    // for.
    private fun createDiSwitchToggleDrawable(text: String, typeface: Typeface = Typeface.DEFAULT): Drawable {
        val bitmap = createBitmapWithText(
                resources.getDimension(R.dimen.diswitch_toggle_width).toInt(),
                resources.getDimension(R.dimen.diswitch_toggle_height).toInt(),
                resources.getDimension(R.dimen.diswitch_toggle_corner_radius),
                ContextCompat.getColor(this, R.color.diswitch_toggle_normal_bg),
                text,
                ContextCompat.getColor(this, R.color.diswitch_toggle_text_color),
                resources.getDimension(R.dimen.diswitch_text_size),
                typeface
        )
        return BitmapDrawable(resources, bitmap)
    }

    // The three labels sit at minus margin, center and plus margin, and the bitmap reuses the
    // two-option switch's width, height, corner radius and colors.
    private fun createTriSwitchBgDrawable(): Drawable {
        val beans = ArrayList<SwitchBgTextBean>()
        beans.add(SwitchBgTextBean(getString(R.string.font_small), -resources.getDimension(R.dimen.triswitch_text_bg_margin)))
        beans.add(SwitchBgTextBean(getString(R.string.font_middle), 0f))
        beans.add(SwitchBgTextBean(getString(R.string.font_big), resources.getDimension(R.dimen.triswitch_text_bg_margin)))
        val bgBitmap = createBgBitmapWithText(resources.getDimension(R.dimen.diswitch_bg_width).toInt(),
                resources.getDimension(R.dimen.setting_diswitch_height).toInt(),
                resources.getDimension(R.dimen.diswitch_corner_radius),
                ContextCompat.getColor(this, R.color.diswitch_normal_bg),
                ContextCompat.getColor(this, R.color.diswitch_checked_bg),
                resources.getDimension(R.dimen.diswitch_text_size),
                beans)
        return BitmapDrawable(resources, bgBitmap)
    }

    // Only the width comes from a three-option resource; height, corner radius and colors are
    // shared with the two-option toggle, and the label always uses the default typeface.
    private fun createTriSwitchToggleDrawable(text: String): Drawable {
        val bitmap = createBitmapWithText(
                resources.getDimension(R.dimen.triswitch_toggle_width).toInt(),
                resources.getDimension(R.dimen.diswitch_toggle_height).toInt(),
                resources.getDimension(R.dimen.diswitch_toggle_corner_radius),
                ContextCompat.getColor(this, R.color.diswitch_toggle_normal_bg),
                text,
                ContextCompat.getColor(this, R.color.diswitch_toggle_text_color),
                resources.getDimension(R.dimen.diswitch_text_size)
        )
        return BitmapDrawable(resources, bitmap)
    }

    private fun createBgBitmapWithText(widthPx: Int,
                               heightPx: Int,
                               roundPx: Float,
                               @ColorInt bgColor: Int,
                               @ColorInt textColor: Int,
                               textSize: Float,
        //bias of each bean is its offsetX to center, unit px
                               textList: ArrayList<SwitchBgTextBean>): Bitmap {
        // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded corners stay
        // transparent.
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        //draw bg
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = bgColor
        // One rounded rectangle fills the whole bitmap as the track background.
        canvas.drawRoundRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), roundPx, roundPx, paint)
        //draw texts
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize
        paint.color = textColor
        val fontMetrics = paint.fontMetrics
        // Centers the text's top-to-bottom extent vertically. Example: height 40, top -10, bottom
        // 3 gives 20 + (13 / 2 - 3) = 23.5, so the glyphs span 13.5 to 26.5 around 20; height / 2
        // is integer division, so an odd height rounds down by half a pixel.
        val baselineY = bitmap.height / 2 + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        for (bean in textList) {
            // The single paint is reused for all labels, so the typeface must be set again before
            // each draw.
            paint.typeface = bean.typeface
            // The integer center is widened to Float when the bias is added; with center alignment
            // the label's middle lands at that x.
            canvas.drawText(bean.text, bitmap.width / 2 + bean.bias, baselineY, paint)
        }
        return bitmap
    }

    /**
     *
     * @param widthPx width of toggle bitmap, uint px
     * @param heightPx height of toggle bitmap, unit px
     * @param roundPx rx and ry of rounded rectangle
     * @param bgColor color of bg
     * @param text text to be drawn in the toggle center
     * @param textColor color of text
     * @param textSize size of text
     *
     * @return bitmap draw on the toggleDrawable
     */
    private fun createBitmapWithText(widthPx: Int,
                             heightPx: Int,
                             roundPx: Float,
                             @ColorInt bgColor: Int,
                             text: String,
                             @ColorInt textColor: Int,
                             textSize: Float,
                             typeface: Typeface = Typeface.DEFAULT): Bitmap {
        // Same drawing steps as the background bitmap, but with one label fixed at the center and
        // a caller-chosen typeface.
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        //draw bg
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = bgColor
        canvas.drawRoundRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), roundPx, roundPx, paint)
        //draw text center
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize
        paint.color = textColor
        paint.typeface = typeface
        val fontMetrics = paint.fontMetrics
        val baselineY = bitmap.height / 2 + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        // No bias here; the label is always centered horizontally.
        canvas.drawText(text, (bitmap.width / 2).toFloat(), baselineY, paint)
        return bitmap
    }

    companion object {
        /**
         * Callers start this screen through this intent; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FontAdjustActivity::class.java)
        }
    }

    private fun saveFontSize(fontSizeIndex: Int) {
        // Stored as the raw index; the listener clamps it to 0..2 before this call.
        SKVManager.getInstance().putInt("fontSize", fontSizeIndex)
    }

    private fun saveTypeface(typefaceIndex: Int) {
        SKVManager.getInstance().putInt("typeface", typefaceIndex)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is reported with the current font parameters after the default back
        // handling has run.
        PingbackManager.getInstance().report2("yy_set_back", FontConfig.getFontParams())
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning to this screen from another one counts again.
        PingbackManager.getInstance().reportPageShow("15")
    }

    override fun initView() {
        tv_title_example.paint.isFakeBoldText = true
        // The count is the combined String length of the two sample texts, which counts UTF-16
        // units.
        tv_word_count.text = getString(R.string.setting_font_adjust_third_title, tv_content_example1.text.length + tv_content_example2.text.length)

        // One toggle bitmap per position, each showing the label of its own size.
        triswitch_text_size.setSwitchToggleLeftDrawable(createTriSwitchToggleDrawable(getString(R.string.font_small)))
        triswitch_text_size.setSwitchToggleMiddleDrawable(createTriSwitchToggleDrawable(getString(R.string.font_middle)))
        triswitch_text_size.setSwitchToggleRightDrawable(createTriSwitchToggleDrawable(getString(R.string.font_big)))
        triswitch_text_size.setSwitchCurrentBkgDrawable(createTriSwitchBgDrawable())

        // A stored value outside 0..2 puts the switch in the middle position.
        when (fontSize) {
            0 -> triswitch_text_size.setSwitchState(0)
            1 -> triswitch_text_size.setSwitchState(1)
            2 -> triswitch_text_size.setSwitchState(2)
            else -> triswitch_text_size.setSwitchState(1)
        }
        // Restoring the state does not run the listener, so the stored size is applied here.
        applyExampleFontSize(fontSize)
        // The preview is updated before the value is saved; applyExampleFontSize shows any index
        // outside 0..2 at medium size.
        triswitch_text_size.setOnSwitchStateChangedListener { _, fontSizeIndex ->
            applyExampleFontSize(fontSizeIndex)

            // Starts at 1 so an unexpected index is saved as medium; for example 5 is stored as 1.
            var finalIndex = 1
            when (fontSizeIndex) {
                0 -> finalIndex = 0
                1 -> finalIndex = 1
                2 -> finalIndex = 2
                else -> {
                }
            }
            saveFontSize(finalIndex)
        }


        diswitch_text_size.setSwitchToggleNotCheckedDrawable(createDiSwitchToggleDrawable(getString(R.string.font_typeface_default)))
        diswitch_text_size.setSwitchToggleCheckedDrawable(createDiSwitchToggleDrawable(getString(R.string.font_typeface_serif), mSerifTypeface))
        diswitch_text_size.setSwitchCurrentBkgDrawable(createDiSwitchBgDrawable())

        // Checked only when the stored value is exactly 1, matching the serif mapping used when
        // saving.
        diswitch_text_size.setSwitchChecked(1 == typeface)
        // Only the serif case is applied here; otherwise the preview views keep the typeface they
        // already have.
        if (1 == typeface) {
            applyExampleTypeface(true)
        }
        diswitch_text_size.setOnSwitchCheckedChangedListener { _, isChecked ->
            applyExampleTypeface(isChecked)
            // Stores 1 for serif and 0 for default, the values read back by the typeface property.
            saveTypeface(if (isChecked) 1 else 0)
        }
    }

    private fun applyExampleTypeface(serif: Boolean) {
        // The title and both sample texts switch typeface, while the size change further down
        // touches only the two samples.
        val face = if (serif) mSerifTypeface else Typeface.DEFAULT
        tv_title_example.typeface = face
        tv_content_example1.typeface = face
        tv_content_example2.typeface = face
    }

    private fun applyExampleFontSize(fontSizeIndex: Int) {
        // Any index outside 0..2 falls back to medium, matching the fallback in initView.
        val fontSize = when (fontSizeIndex) {
            0 -> resources.getDimension(R.dimen.font_adjust_size_small)
            1 -> resources.getDimension(R.dimen.font_adjust_size_medium)
            2 -> resources.getDimension(R.dimen.font_adjust_size_big)
            else -> resources.getDimension(R.dimen.font_adjust_size_medium)
        }
        // COMPLEX_UNIT_PX because getDimension already returns pixels; passing those values as sp
        // would scale them a second time.
        tv_content_example1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        tv_content_example2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

        //adjust linespace
        val lineSpace = when (fontSizeIndex) {
            0 -> resources.getDimension(R.dimen.font_adjust_size_small_linespace)
            1 -> resources.getDimension(R.dimen.font_adjust_size_medium_linespace)
            2 -> resources.getDimension(R.dimen.font_adjust_size_big_linespace)
            else -> resources.getDimension(R.dimen.font_adjust_size_medium_linespace)
        }
        // A fixed number of pixels is added between lines with a multiplier of 1, so each size
        // step has its own spacing instead of a proportional one.
        tv_content_example1.setLineSpacing(lineSpace, 1f)
        tv_content_example2.setLineSpacing(lineSpace, 1f)
    }

    private fun initTitleBar() {
        // Each item is added only when the factory returns non-null; the back button goes through
        // onBackPressed, so the back event is reported for both the button and the system back
        // key.
        TitleBarConfig.createBackButton(this)?.let {
            it.clickListener = View.OnClickListener { onBackPressed() }
            title_bar.setLeftItem(it)
        }
        TitleBarConfig.createTitleText(this)?.let {
            it.title = getString(R.string.font_setting_fragment_title)
            title_bar.setTitle(it)
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        //兼容低版本
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_font_adjust)
        initTitleBar()
    }

    override fun onUserInteraction() {
        // The interaction is recorded first, before the default handling in super.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
