/*
 * Shows a list of VIP meal packages and drives purchasing from it. initData registers a single
 * item binder for VipMealBean, wires LiveData observers from MainViewModel, then requests the
 * list. Tapping an item opens a details popup whose actions go to VipMealDetailsListener. The
 * other observers pass authentication, purchase and order results to their callbacks. A successful
 * order result starts WeChat Pay.
 */
package com.zendetor.job.ui.my.vip

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.OrderBean
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.databinding.ActivityBuyVipBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.CallPhoneUtils
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.wechat.WeChatUtils

class BuyVipActivity : BaseActivity<MainViewModel, ActivityBuyVipBinding>() {

    private lateinit var mAdapter: BinderAdapter

    private var mBuyId: Int? = null


    override fun getViewBinding(): ActivityBuyVipBinding {
        return ActivityBuyVipBinding.inflate(layoutInflater)
    }


    override fun initData(savedInstanceState: Bundle?) {
        // mAdapter is lateinit, so it must be assigned here before setListener attaches its item
        // click listener, or that access throws.
        mAdapter = BinderAdapter().also {
            it.addItemBinder(VipMealBean::class.java, BuyVipBinder())
        }
        binding.rl.layoutManager = LinearLayoutManager(this)
        binding.rl.adapter = mAdapter
        initCallback()
        loadData()
    }

    private fun initCallback() {
        // Observers are bound to this activity's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        mViewModel.vipMealListLiveData.observe(this) {
            it.handler(VipMealCallback(this))
        }
        mViewModel.authenticationPayLiveData().observe(this) {
            it.handler(AuthCallback(this))
        }
        mViewModel.buyVipMealLiveData().observe(this) {
            it.handler(BuyMealCallback(this))
        }
        mViewModel.mealOrderLiveData().observe(this) {
            it.handler(object : OnCallback<OrderBean>() {
                override fun onSuccess(data: OrderBean?) {
                    // A successful result with null data starts no payment.
                    data?.let {
                        WeChatUtils.wxPay(data.appid, data.mch_id, data.prepay_id, data.nonce_str)
                    }
                }
            })
        }
    }

    override fun setListener() {
        binding.ivLeft.setOnClickListener { onBackPressed() }
        binding.btnKefu.setOnClickListener {
            val phone = SystemConst.getKefuPhone()
            CallPhoneUtils.call(this, "联系客服", phone)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as VipMealBean
            DialogUtils.showBuyVipMealDetailsPopup(this, bean, VipMealDetailsListener(this))
        }
    }

    override fun loadData() {
        mViewModel.getVipMealList()
    }


}
