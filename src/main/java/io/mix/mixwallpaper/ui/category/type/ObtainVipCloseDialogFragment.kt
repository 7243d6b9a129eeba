/*
 * Shows a non-cancelable step-by-step task dialog. newInstance puts the step number in the
 * arguments. onCreateView inflates the layout and binds the views. onViewCreated sets the label
 * from the step and wires the clicks. The close icon dismisses the dialog. The obtain area only
 * calls callBack with true and leaves the dialog open, so the caller must close it.
 */
package io.mix.mixwallpaper.ui.category.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import io.mix.mixwallpaper.R
import io.mix.mixwallpaper.ui.base.BaseFullDialogFragment

/**
 * 展示Vip 的说明 / 提供直接收看广告的直接服务
 */
class ObtainVipCloseDialogFragment() : BaseFullDialogFragment() {

    // callback Func
    var callBack:((Boolean)->Unit)? = null

    /**
     * Assigned in initView during onCreateView; using them earlier throws.
     */
    lateinit var img_close:ImageView
    lateinit var view_obtain:View
    lateinit var tv_obtain:TextView

    private fun initView(view: View) {
        img_close = view.findViewById(R.id.img_close)
        view_obtain = view.findViewById(R.id.view_vip_0_obtain)
        tv_obtain = view.findViewById(R.id.tv_vip_0_obtain)
    }

    companion object {
        fun newInstance(step:Int): ObtainVipCloseDialogFragment {
            val args = Bundle()
            // step 代表了现在第几步了如果==1 代表第二步 其余的情况都代表最后一步
            args.putInt("step",step)
            val fragment = ObtainVipCloseDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_obtain_vip_close, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fallback 1 applies only when there are no arguments. If the arguments exist but have
        // no "step" key, getInt gives 0, which shows the last-task text.
        val step = arguments?.getInt("step") ?: 1

        // Back press and outside touches cannot close it; only the close icon does.
        isCancelable = false

        if(step == 1){
            tv_obtain.text = "完成第二个任务"
        }else{
            tv_obtain.text = "完成最后一个任务"
        }

        img_close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view_obtain.setOnClickListener {
            callBack?.invoke(true)
        }
    }
}
