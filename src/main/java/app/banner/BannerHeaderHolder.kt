/*
 * Binds a list header made of two tappable cards and an auto-scrolling image carousel. A click on
 * either card or on a carousel image is reported through PingbackManager and then passed to the
 * optional cardClickCallback as 1, 2 or 3, so the owner knows which one was hit. bindBanners sets
 * up and starts the carousel once. The bannerStarted flag makes later non-empty calls only update
 * the images. An empty list stops, clears and hides the carousel and resets the flag, so the next
 * non-empty list runs the full setup again.
 */
package app.banner

import com.evrovan.text.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.evrovan.dictation.ui.banner.RoundBanner
import com.evrovan.dictation.ui.image.CornerImageView
import app.ui.binding.ViewBinder
import app.ui.factory.ViewFactory
import app.ui.listener.PressScaleTouchListener
import app.ui.listener.ThrottledClickListener
import app.host.AppHost
import app.provider.AppProvider
import app.kv.manager.SKVManager
import app.device.DisplayUtils
import pingback.PingbackManager
import app.engine.RecordingProxy
import app.filequeue.hide
import app.filequeue.show

@SuppressLint("ClickableViewAccessibility")
class BannerHeaderHolder(itemView: View, private val cardClickCallback: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
    private val cardLeft = itemView.findViewById<ConstraintLayout>(R.id.card_left)
    private val cardRight = itemView.findViewById<ConstraintLayout>(R.id.card_right)
    private val banner = itemView.findViewById<RoundBanner>(R.id.banner)
    /**
     * Set once bindBanners has finished the full setup; it decides between reconfiguring the
     * carousel and only passing new data to update.
     */
    private var bannerStarted = false
    /**
     * Uptime in milliseconds of the last accepted carousel click; it starts at 0, so the first
     * click is normally past the 500 ms window.
     */
    private var lastClickStamp = 0L

    init {
        cardLeft.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            val activity = AppProvider.getInstance().getTopActivity()
            // With no top activity, a left-card tap is neither reported nor forwarded to the
            // callback.
            activity?.let {
                PingbackManager.getInstance().reportTabClick("1")
                // A logged-out user whose stored flag says they logged in before gets host event 9
                // instead of the recording screen.
                if (!AppProvider.getInstance().isLogin && SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN", false)) {
                    AppHost.handleEvent(9)
                } else {
                    RecordingProxy.jump2RecordActivity(it)
                }
                cardClickCallback?.invoke(1)
            }
        }))

        cardRight.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("10")
            cardClickCallback?.invoke(2)
        }))

        cardLeft.setOnTouchListener(PressScaleTouchListener.getInstance())
        cardRight.setOnTouchListener(PressScaleTouchListener.getInstance())
    }

    /**
     * 添加Banner图片
     */
    fun bindBanners(urls: List<BannerBean>) {
        if (urls.isEmpty()) {
            banner.stop()
            banner.setImages(emptyList<BannerBean>())
            banner.hide(true)
            bannerStarted = false
        } else {
            // The carousel is already configured, so only the new list goes to update and the
            // setup below is skipped.
            if (bannerStarted) {
                banner.update(urls)
                return
            }
            banner.show()
            //轮播图片加载器
            banner.setImageLoader(BannerImageLoader())
            //轮播布局样式
            banner.setBannerStyle(6)
            //轮播动画
            banner.setBannerAnimation(1)
            banner.indicatorView.setIndicatorStyle(0)
            //轮播间隔时间
            banner.setDelayTime(3000)
            banner.setBorderWidth(0)
            //添加数据
            banner.setImages(urls)
            banner.setOnBannerListener(object : ViewBinder<BannerBean>() {
                override fun bind(position: Int) {
                    // Clicks within 500 ms of the last accepted one are dropped: with the last at
                    // 10000, a click at 10300 gives 300 < 500 and is ignored, while one at 10600
                    // passes.
                    if(SystemClock.uptimeMillis() - lastClickStamp < 500) {
                        return
                    }
                    lastClickStamp = SystemClock.uptimeMillis()

                    // The item is read back from the banner's own list and type-checked; a
                    // non-BannerBean entry is neither reported nor opened, but it still reaches
                    // the callback with 3.
                    val item = banner.imageUrls[position]
                    if (item is BannerBean) {
                        item.bannerId?.let {
                            PingbackManager.getInstance().report2("ban_click", mapOf("ban_id" to it))
                        }
                        BannerManager.getInstance().jump(item)
                    }
                    cardClickCallback?.invoke(3)
                }
            })
            //Debug log
            banner.setDebug(false)
            //开启轮播
            banner.start()
            bannerStarted = true
        }
    }

    class BannerImageLoader: ViewFactory<CornerImageView> {
        override fun createView(context: Context, data: Any?): CornerImageView {
            val v = CornerImageView(context)
            // Adds 15 dp of padding on the left and right and keeps the existing top and bottom
            // padding.
            v.setPadding(DisplayUtils.dpToPxInt(15), v.paddingTop, DisplayUtils.dpToPxInt(15), v.paddingBottom)
            v.setOnTouchListener(PressScaleTouchListener.getInstance())
            return v
        }

        override fun updateView(context: Context, data: Any?, view: CornerImageView) {
            view.setScaleType(ImageView.ScaleType.FIT_XY)
            // The scale type is set before this check, so null or foreign data still leaves the
            // view as FIT_XY, only without an image load.
            if(data == null || data !is BannerBean) return

            val options = RequestOptions().placeholder(R.drawable.keyboard)
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(data.url)
            requestBuilder.apply(options)
            requestBuilder.into(view)
        }
    }
}
