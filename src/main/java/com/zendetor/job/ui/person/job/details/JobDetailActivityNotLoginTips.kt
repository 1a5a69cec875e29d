package com.zendetor.job.ui.person.job.details

/**
 * The prompt a guest gets for the actions of the job detail that need an account.
 */
class JobDetailActivityNotLoginTips : CharSequence by TIPS {
    override fun toString() = TIPS

    private companion object {
        const val TIPS = "您还未登录，登录后才能进行此操作"
    }
}
