/*
 * Shows a non-cancelable dialog with a close icon and an obtain area. Both clicks dismiss the
 * dialog, but only the obtain area then calls callBack with true. Closing through the icon never
 * calls the callback. The views are bound in onCreateView and used in onViewCreated.
 */
package io.mix.mixwallpaper.ui.category.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import io.mix.mixwallpaper.R
import io.mix.mixwallpaper.ui.base.BaseFullDialogFragment

/**
 * 展示Vip 的说明 / 提供直接收看广告的直接服务
 */
class ObtainVipDialogFragment() : BaseFullDialogFragment() {

    // callback Func
    var callBack:((Boolean)->Unit)? = null

    lateinit var img_close:ImageView
    lateinit var view_obtain:View

    private fun initView(view: View) {
        img_close = view.findViewById(R.id.img_close)
        view_obtain = view.findViewById(R.id.view_vip_0_obtain)
    }

    companion object {
        /**
         * The arguments carry no values here.
         */
        fun newInstance(): ObtainVipDialogFragment {
            val args = Bundle()
            val fragment = ObtainVipDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_obtain_vip_layout, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false

        img_close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view_obtain.setOnClickListener {
            // The dialog is dismissed before callBack runs, so the callback can open another
            // dialog without this one still showing.
            dismissAllowingStateLoss()
            callBack?.invoke(true)
        }

    }
}
