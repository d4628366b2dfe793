/*
 * Shows one earned badge alongside a user's name and avatar as a card that can be shared as an
 * image. The badge arrives as JSON in the launching intent together with a yid, and both are read
 * in onCreateContentView before any view work. The profile comes from the signed-in user's local
 * data when the yid matches it; otherwise it is requested through BadgeViewModel, and the observer
 * fills in the card. A share click renders the card container to a bitmap and hands it to the
 * inherited share().
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.DateUtils
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.databinding.ActivityBadgeShareBinding
import com.youdao.wisdom.services.bean.BadgeDetailResult
import com.youdao.wisdom.utils.avatar.AvatarManager
import com.youdao.wisdom.utils.avatar.LayerProfile
import com.youdao.wisdom.utils.avatar.LayerSize
import com.youdao.wisdom.viewmodel.BadgeViewModel
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.ViewUtils
import com.youdao.ydshare.UMSharedData
import com.youdao.ydshare.umshare.SimpleUMShareActivity

class BadgeShareActivity : SimpleUMShareActivity() {
    companion object {
        const val SHARE_BADGE = "share_badge"
        const val YID = "yid"
        /**
         * Stores the achievement as a JSON string extra and the yid as a plain extra. Starting an
         * activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag is added
         * only in that case.
         */
        fun goBadgeShareActivity(context:Context,yid:String,shareBadge: BadgeDetailResult.Data.Achievement){
            val intent = Intent(context,BadgeShareActivity::class.java)
            intent.putExtra(SHARE_BADGE,GsonInstance.gson.toJson(shareBadge))
            intent.putExtra(YID,yid)
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    /**
     * Decoded from the SHARE_BADGE extra; it stays null when the extra is absent.
     */
    private var badgeData: BadgeDetailResult.Data.Achievement? = null
    private var yid: String? = null
    lateinit var contentBinding: ActivityBadgeShareBinding
    private val badgeViewModel: BadgeViewModel by viewModels()
    /**
     * Reads both extras before inflating. A missing yid or badge shows a toast and calls finish(),
     * which only schedules closing, so the binding below is still inflated and a view is always
     * returned.
     */
    override fun onCreateContentView(): View {
        StatusBarUtil.setImmersiveStatusBarForImageView(
            this,
            null,
            android.R.color.transparent
        )
        StatusBarUtil.setSystemStatusBarLightMode(this, false)
        intent.getStringExtra(SHARE_BADGE)?.run {
            badgeData = GsonInstance.gson.fromJson(this, BadgeDetailResult.Data.Achievement::class.java)
        }
        intent.getStringExtra(YID)?.run {
            this@BadgeShareActivity.yid = this
        }
        if (yid == null){
            ToastUtils.show(this, R.string.badge_share_failure_4_account)
            finish()
        }
        if (badgeData == null){
            ToastUtils.show(this, R.string.badge_share_failure_4_unselect_badge)
            finish()
        }
        contentBinding = ActivityBadgeShareBinding.inflate(layoutInflater)
        return contentBinding.root
    }


    override fun initViews() {
        super.initViews()
        // Colours the root of the inherited binding, not contentBinding, so the colour sits behind
        // the card content.
        binding.root.setBackgroundColor(getColor(R.color.c_99000000))
    }

    override fun initObservers() {
        super.initObservers()
        // Receives results only for the remote profile request made in updateData. A success with
        // code 0 fills in the name and avatar, code 410 shows the supervision_no_exists message
        // and closes, and any other code shows the error state.
        badgeViewModel.getChildProfileInfoResult().observe(this) {
            when (it.state) {
                Data.State.Loading -> {
                    contentBinding.multiStateView.viewState = MultiStateView.ViewState.LOADING
                }
                Data.State.Failure -> {
                    contentBinding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
                Data.State.Success -> {
                    it.data?.run {
                        when (code) {
                            0 -> {
                                contentBinding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                                contentBinding.tvUserName.text = data.nickname
                                // yid is non-null here because a request is only issued after
                                // updateData has used yid!!.
                                val drawable =getAvatarDrawable(yid!!,data.optionAvatar)
                                contentBinding.ivUserAvatar.setImageDrawable(drawable)
                            }
                            410 -> {
                                ToastUtils.show(this@BadgeShareActivity, R.string.supervision_no_exists)
                                finish()
                            }
                            else -> {
                                contentBinding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        updateData()
    }

    override fun initListeners() {
        super.initListeners()
        // The reload button exists only inside the error layout. Both lookups are null-safe, so a
        // layout without it simply gets no listener.
        contentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.bt_reload)?.setOnClickListener {
            updateData()
        }
    }
    override fun onShareClick(shareMedia: SHARE_MEDIA) {
        super.onShareClick(shareMedia)
        // Captures the card as currently drawn, so the profile must already be loaded for the
        // snapshot to include it. The same bitmap serves as both image and thumbnail.
        val bitmap = ViewUtils.viewToBitmap(contentBinding.badgeCardContainer)
        val shareData = UMSharedData.makeImageShare(
            image = UMImage(this, bitmap),
            thumb = UMImage(this, bitmap),
            listener = object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA?) {}
                override fun onResult(p0: SHARE_MEDIA?) {}
                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {}
                override fun onCancel(p0: SHARE_MEDIA?) {}
            }
        )
        share(shareData, shareMedia)
    }

    /**
     * Fills in the badge section, then picks the profile source. The yid compare avoids a network
     * call when viewing your own badge.
     */
    private fun updateData(){
        badgeData?.run {
            contentBinding.tvBadgeTitle.text = title
            dataTime?.run {
                val year = DateUtils.getYear(this)
                val month = DateUtils.getMonth(this)
                val day = DateUtils.getDayInMonth(this)
                contentBinding.tvBadgeGetTimeYear.text = "$year"
                // Pads single-digit values to two digits: month 3 and day 12 give "03/12", while
                // month 11 and day 5 give "11/05".
                contentBinding.tvBadgeGetTimeMonthDay.text = "${if (month > 9) month else "0$month"}/${if (day > 9) day else "0${day}"}"
            }
            Glide.with(this@BadgeShareActivity)
                .load(icon)
                .into(contentBinding.ivBadge)
        }
        if (AppContext.user().yid == this.yid){
            contentBinding.ivUserAvatar.setImageDrawable(getAvatarDrawable(yid!!,AppContext.user().dictUserProfile.avatarUrl))
            contentBinding.tvUserName.text = AppContext.user().userName
            contentBinding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
        }else{
            badgeViewModel.getChildProfileInfo(yid!!)
        }
    }
    /**
     * Layers a 36×36 avatar built from optionAvatar inside a 60×60 profile that sets no layer,
     * falling back to default_avatar. Passing lifecycle ties the refresh to this activity.
     */
    private fun getAvatarDrawable(yid: String,optionAvatar: String): Drawable? {
        return AvatarManager.getRefreshAvatarAndBorder(
            this, lifecycle,
            yid, R.drawable.default_avatar,
            LayerProfile.Builder().setLayer(optionAvatar)
                .setSize(LayerSize.SIZE_36_36)
                .build(),
            LayerProfile.Builder().setSize(LayerSize.SIZE_60_60)
                .build()
        )
    }


}
