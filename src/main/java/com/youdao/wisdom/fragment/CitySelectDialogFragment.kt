/*
 * A dialog fragment lets the user pick areas level by level in a CitySelectView and hands the
 * chosen list to a listener on submit. initObserver either loads the top level or, when default
 * values are set, walks down the levels to rebuild a preselected chain. Deeper levels are
 * requested by the view through its AreaDataListener. Every load runs in lifecycleScope through
 * innerGetAreaData, which turns one Rx getAreaInfo request into a suspend call. When
 * isEnableNotionWideData is set, the top level gets an extra leading entry from getNotionWideData.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.LayoutDialogCitySelectBinding
import com.youdao.wisdom.services.AreaSelectService
import com.youdao.wisdom.widget.BaseDialogFragment
import com.youdao.wisdom.widget.cityselect.CitySelectView
import com.youdao.wisdom.widget.cityselect.bean.CityData
import com.youdao.wisdom.widget.cityselect.bean.CityResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CitySelectDialogFragment: BaseDialogFragment<LayoutDialogCitySelectBinding>() {

    /**
     * Called only from the submit button. Cancel, close and placeholder taps dismiss the dialog
     * without calling it.
     */
    var onAreaSelectListener: OnAreaSelectListener? = null

    /**
     * One string per level, in order, matched against CityData.value. It is read only in
     * initObserver, so it must be set before that runs.
     */
    private var defSelectAreaData: List<String>? = null

    var isEnableNotionWideData = true

    interface OnAreaSelectListener {
        fun onSelect(list: List<CityData>)
    }

    fun setDefSelectAreaData(list: List<String>) {
        defSelectAreaData = list
    }

    override fun initView() {
        super.initView()
        binding.titleView.ivClose.setOnClickListener { dismiss() }
        binding.titleView.tvTitle.text = getString(R.string.city_select_title)
        binding.citySelectView.setAreaDataListener(object : CitySelectView.AreaDataListener{
            // The view asks for a child level by code. Because the code is non-null, the result
            // goes to setSelectAreaData instead of initData.
            override fun getSelectAreaData(code: String) {
                getAreaData(code)
            }
        })
        binding.clBottomContainer.tvCancel.setOnClickListener { dismiss() }
        binding.clBottomContainer.tvSubmit.setOnClickListener {
            onAreaSelectListener?.onSelect(binding.citySelectView.getSelectCityList())
            dismiss()
        }
        binding.vPlaceHolder.setOnClickListener { dismiss() }
    }

    override fun initObserver() {
        // A null list and an empty list both fall back to a plain top-level load.
        if (defSelectAreaData.isNullOrEmpty()) {
            getAreaData()
        } else {
            getDefSelectAreaData()
        }
    }

    private fun getAreaData(code: String? = null) {
        lifecycleScope.launch {
            runCatching {
                innerGetAreaData(code)
            }.onSuccess {
                // A successful response without data is reported like a network error, and the
                // view is left unchanged.
                if (it == null) {
                    ToastUtils.show(AppContext.context(), R.string.network_error)
                    return@onSuccess
                }

                // A null code means the top level. Here the extra entry is marked selected,
                // because nothing else is preselected.
                if (code == null) {
                    if (isEnableNotionWideData) {
                        val cityList = mutableListOf(getNotionWideData(true))
                        cityList.addAll(it)
                        binding.citySelectView.initData(CityResult(cityList))
                    } else {
                        binding.citySelectView.initData(CityResult(it))
                    }
                } else {
                    binding.citySelectView.setSelectAreaData(CityResult(it))
                }
            }.onFailure {
                // Cancellation from lifecycleScope, for example when the fragment is destroyed
                // mid-request, is not shown as an error.
                if (it !is CancellationException) {
                    ToastUtils.show(AppContext.context(), R.string.network_error)
                }
            }
        }
    }

    // Loads each level in turn, marking the preselected entry and using its key for the next level
    private fun getDefSelectAreaData() {
        lifecycleScope.launch {
            // Example: with ["A","B"], the first request uses a null code and finds value "A". It
            // marks that entry, stores the level and sets nextCode to A's key. The second request
            // uses that key and finds "B". A level whose value is absent adds no result and leaves
            // nextCode unchanged.
            var resultList: ArrayList<CityResult> = arrayListOf()
            try {
                var nextCode: String? = null
                defSelectAreaData?.indices?.forEach { index ->
                    val resultData = innerGetAreaData(nextCode)
                    resultData?.firstOrNull { it.value == defSelectAreaData!![index] }?.let {
                        it.isSelected = true
                        if (nextCode == null) {
                            if (isEnableNotionWideData) {
                                // The extra entry stays unselected here, since the matched default
                                // entry carries the selection.
                                val cityList = mutableListOf(getNotionWideData(false))
                                cityList.addAll(resultData)
                                resultList.add(CityResult(cityList))
                            } else {
                                resultList.add(CityResult(resultData))
                            }
                        } else {
                            resultList.add(CityResult(resultData))
                        }
                        nextCode = it.key
                    }
                }

                // The view receives one CityResult per matched level, in request order.
                binding.citySelectView.initDefSelectData(resultList)
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    ToastUtils.show(AppContext.context(), R.string.network_error)
                }
            }
        }
    }

    private fun getNotionWideData(isSelected: Boolean = false) = CityData("-1", "全国", isSelected)

    /**
     * The call resumes with the server list, which may be null, or throws the NetworkException, or
     * a generic Exception when none is given.
     */
    private suspend fun innerGetAreaData(code: String? = null): List<CityData>? = suspendCancellableCoroutine { continuation ->
        var disposable:Disposable? = null
        // Cancelling the coroutine disposes the Rx subscription once onSubscribe has stored it, so
        // the request stops as well.
        continuation.invokeOnCancellation {
            if (disposable?.isDisposed != true) {
                disposable?.dispose()
            }
        }
        NetworkManager.getInstance().getApi(AreaSelectService::class.java)
            .getAreaInfo(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<CityData>>() {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun whenSuccess(data: List<CityData>?) {
                    continuation.resume(data)
                }

                override fun whenError(error: NetworkException?) {
                    if (error == null) {
                        // A null error still fails the call, so the suspended coroutine is not
                        // left waiting forever.
                        continuation.resumeWithException(Exception(""))
                    } else {
                        continuation.resumeWithException(error)
                    }
                }

            })
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): LayoutDialogCitySelectBinding =
        LayoutDialogCitySelectBinding.inflate(inflater, container, false)
}
