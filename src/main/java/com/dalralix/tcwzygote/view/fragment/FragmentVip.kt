/*
 * Shows goods passed in as JSON, lets the user pick one and pays for it through Alipay. The chosen
 * item is kept in the view model. The pay button asks PayFetcher to create a server order, then
 * runs Alipay's payV2 on a worker thread, which sends the raw result back to mHandler on the main
 * thread. outTradeNo is the shared state that links order creation to the later status query. When
 * the result status is 9000, the handler asks the server for the trade status; on an OK reply it
 * adds the goods value to the stored restrictValue, and if the query fails it forces the user to
 * log in again.
 */
package com.dalralix.tcwzygote.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxui.view.dialog.RxDialogSure
import com.dalralix.App
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.PayResult
import com.dalralix.tcwkit.tools.TradeStatus
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentVipBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.PayFetcher
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.UniversalGoods
import com.dalralix.tcwzygote.view.ActivityMain
import com.dalralix.tcwzygote.view.adapter.GoodsAdapter
import com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel

class FragmentVip : FragmentLoadingToastAndDialogAction() {

    lateinit var fragmentVipViewModel: FragmentVipViewModel
    lateinit var binding: FragmentVipBinding
    var universalGoodsList: List<UniversalGoods>? = null
    var userFetchr = UserFetcher()
    val payFetcher=PayFetcher()
    val localCache = Repository.localCache

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so currentSelectGoods lasts as long as the fragment's
        // ViewModelStore.
        fragmentVipViewModel = ViewModelProvider(this)[FragmentVipViewModel::class.java]
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vip, viewGroup, false)
        bindfinish()
        return binding.getRoot()
    }


    override fun initView() {
        Log.i(TAG, "initView")
        // Gives layout binding expressions access to the view model.
        binding.viewModel = fragmentVipViewModel
    }

    override fun initData() {
        Log.i(TAG, "initData")
        // The host context must implement NavChange; any other host makes this cast throw
        // ClassCastException.
        navChange = context as NavChange
        // Both fetchers report network state and prompt messages back to this fragment.
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)
        payFetcher.setNetStatusCallBack1(this)
        payFetcher.setMsgPromptCallBack(this)
        val bundle = bundle
        if (bundle != null) {
            // The goods arrive as a JSON string under "goodsList". If the key is absent, getString
            // yields null and Gson returns null for the list.
            val goodsJson = bundle.getString("goodsList")
            val typeToken =
                object : TypeToken<List<UniversalGoods?>?>() {}.type
            universalGoodsList = Gson().fromJson(goodsJson, typeToken)
            val goodsAdapter = GoodsAdapter(universalGoodsList, App.context)
            goodsAdapter.setOnRecyclerItemClickListener(object :
                GoodsAdapter.OnRecyclerItemClickListener {
                override fun onRecyclerItemClick(universalGoods: UniversalGoods) {
                    // A click only records the selection; nothing is charged until btnPay is
                    // pressed.
                    fragmentVipViewModel.currentSelectGoods = universalGoods
                }
            })
            // Two columns, so for example 5 goods fill 3 rows.
            binding.rcGoodsList.layoutManager = GridLayoutManager(binding.rcGoodsList.context, 2)
            binding.rcGoodsList.adapter = goodsAdapter
        }
    }

    override fun initAction() {
        binding.lyBack.setOnClickListener { fragmentChange?.back() }
        binding.btnPay.setOnClickListener {
            // With no cached user the click does nothing.
            val user = localCache.user
            if (user != null) {
                // Every order field is turned into text with toString, so if nothing is selected
                // each one becomes the string "null".
                payFetcher.createOrder(fragmentVipViewModel.currentSelectGoods?.id.toString(),user.id,fragmentVipViewModel.currentSelectGoods?.title.toString(),fragmentVipViewModel.currentSelectGoods?.adTitle.toString(),fragmentVipViewModel.currentSelectGoods?.price.toString()
                ).observe(viewLifecycleOwner){response ->
                    apiResponseMsgAction(response)
                    if (response.code== ApiResponseStatus.OK){
                        val orderInfo = response.data?.getString("orderInfo")
                        // Stored in a field because mHandler needs it later to query this order's
                        // trade status.
                        outTradeNo = response?.data?.getString("outTradeNo").toString()
                        // Alipay's payV2 blocks, so it runs off the main thread and reports back via mHandler
                        val payRunnable = Runnable {
                            val alipay = PayTask(activity)
                            val result = alipay.payV2(orderInfo, true)
                            val msg = Message()
                            msg.what = SDK_PAY_FLAG
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }
                        val payThread = Thread(payRunnable)
                        payThread.start()
                    }
                }
            }
        }
    }

    /**
     * Tag that mHandler uses to recognise messages carrying Alipay results.
     */
    private val SDK_PAY_FLAG = 1

    var outTradeNo:String=""

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what==SDK_PAY_FLAG) {
                // The message holds the map returned by payV2; PayResult reads the status code and
                // the result text from it.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    // For this status the server is queried for the state of outTradeNo before any
                    // entitlement is granted.
                    payFetcher.getPayRes(outTradeNo).observe(viewLifecycleOwner){response ->
                        apiResponseMsgAction(response)
                        if (response.code==ApiResponseStatus.OK){
                            // Goes back on any OK reply, whatever trade status the server reports.
                            fragmentChange?.back()
                            val tradeStatus=response?.data?.getString("tradeStatus")
                            if (TradeStatus.TRADE_SUCCESS.name==tradeStatus){
                                Toast.makeText(App.context, "订单确认成功", Toast.LENGTH_LONG)
                                    .show()

                            }else{
                                Toast.makeText(App.context, "支付状态未同步，请重新登录", Toast.LENGTH_LONG)
                                    .show()
                            }
                            // Entitlement update runs on every OK reply, including a non-success
                            // trade status.
                            if (fragmentVipViewModel.currentSelectGoods!=null){
                                val universalAppuse: UniversalAppuse = Repository.universalAppuse
                                // Capped at YEAR_100: a goods value at or above it sets
                                // restrictValue to exactly YEAR_100. Otherwise the value is added,
                                // so with restrictValue 30 and goodsValue 31 the result is 61, as
                                // long as 31 is below YEAR_100.
                                if (fragmentVipViewModel.currentSelectGoods!!.goodsValue>= ConfigConstants.YEAR_100){
                                    universalAppuse.restrictValue = ConfigConstants.YEAR_100
                                }else
                                    universalAppuse.restrictValue =
                                        universalAppuse.restrictValue+fragmentVipViewModel.currentSelectGoods!!.goodsValue
                                // The change is kept only once it is saved through Repository.
                                Repository.saveUniversalAppuse(universalAppuse)
                            }
                            Toast.makeText(App.context, "支付完成", Toast.LENGTH_SHORT)
                                .show()
                        }else{
                            // A failed status query shows a dialog that cannot be cancelled.
                            // Confirming it clears the avatar URI and the cached user, saves the
                            // cache, and replaces the activity with ActivityMain.
                            val rxDialogSure = RxDialogSure(activity)
                            rxDialogSure.setContent("网络异常，无法获取支付状态，请重新登录")
                            rxDialogSure.sureView.text = getString(R.string.confirm)
                            rxDialogSure.sureView.setOnClickListener{ v: View? ->
                                rxDialogSure.cancel()
                                RxSPTool.putContent(App.context,"userHeadimgUri","")
                                localCache.user=null
                                Repository.saveLocalCache(localCache)
                                if (activity!=null) {
                                    RxActivityTool.skipActivityAndFinish(
                                        activity!!,
                                        ActivityMain::class.java
                                    )
                                }
                            }
                            rxDialogSure.setCancelable(false)
                            rxDialogSure.show()
                        }
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(App.context, "支付结果确认中", Toast.LENGTH_SHORT)
                        .show()
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    Toast.makeText(App.context, "支付异常", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(App.context, "支付失败", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the host navigation each time the fragment resumes, including on return from the
        // Alipay screen.
        navChange?.hideNav()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }


}
