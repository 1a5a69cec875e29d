/*
 * Loads one company by the id extra and fills the logo, name, a scale·industry line and the
 * description when the detail result arrives. The scroll listener gets the header's measured
 * height and this activity once layout has run. The loaded company is kept in mCompany for the
 * share button, which does nothing until a result has arrived.
 */
package com.zendetor.job.ui.person.company.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.ImgUtils

/**
 * A company's page: logo, name, scale and industry, and description, under a title bar that fades
 * in as the page scrolls past the header.
 */
class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {

    companion object {
        /**
         * Extra key for the company id, shared by both skipTo overloads and loadData.
         */
        private const val ID = "id"

        fun skipTo(context: Context, id: Int) {
            context.startActivity(Intent(context, CompanyDetailActivity::class.java).putExtra(ID, id))
        }

        fun skipTo(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            activity.skipIntentForResult(CompanyDetailActivity::class.java, Bundle().apply { putInt(ID, id) }, requestCode)
        }
    }

    /**
     * Title bar views exposed outside the class; the scroll listener is built with this activity.
     */
    val cslTitle: View get() = binding.cslTitle
    val ivTitleLeft: ImageView get() = binding.ivTitleLeft
    val ivTitleRight1: ImageView get() = binding.ivTitleRight1
    val ivTitleRight2: ImageView get() = binding.ivTitleRight2

    private var mCompany: CompanyBean? = null

    override fun getViewBinding() = ActivityCompanyDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.companyDetailLiveData.observe(this) {
            it.handler(object : OnCallback<CompanyBean>() {
                override fun onSuccess(data: CompanyBean?) {
                    // A null result returns early and keeps the previous company.
                    mCompany = data ?: return
                    // A missing logo falls back to an empty url.
                    ImgUtils.load(context, data.logo?.url ?: "", binding.ivLogo)
                    binding.tvName.text = data.name
                    // A null scale or industry is dropped, so the line shows one value or is empty
                    // rather than leaving a lone separator.
                    binding.tvInfo.text = listOfNotNull(data.scale_value, data.industry_value).joinToString("·")
                    binding.tvContent.text = data.content
                }
            })
        }
        // post waits until after layout, when llHeader has a measured height to hand the listener.
        binding.llHeader.post {
            binding.nsContent.setOnScrollChangeListener(CompanyDetailScrollListener(binding.llHeader.height, this))
        }
        loadData()
    }

    override fun setListener() {
        ivTitleLeft.setOnClickListener { finish() }
        ivTitleRight1.setOnClickListener {
            mCompany?.let { DialogUtils.showShareDetailPopup(this, "", it.id.toString(), it.name ?: "", it.content ?: "", it.logo?.url ?: "", true) }
        }
    }

    override fun loadData() {
        // A missing id extra requests company 0.
        mViewModel.getCompanyDetail(intent.getIntExtra(ID, 0))
    }
}
