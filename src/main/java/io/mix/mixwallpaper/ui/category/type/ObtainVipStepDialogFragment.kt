/*
 * Shows a non-cancelable dialog for one of two task steps, choosing both its layout and its title
 * text from the "step" argument set by newInstance. The close icon and the obtain view report
 * through callBack, passing false and true respectively. The dialog never dismisses itself, so
 * whoever sets the callback must close it.
 */
package io.mix.mixwallpaper.ui.category.type

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils

import io.mix.mixwallpaper.R
import io.mix.mixwallpaper.ui.base.BaseFullDialogFragment

class ObtainVipStepDialogFragment : BaseFullDialogFragment() {

    lateinit var img_close: ImageView
    lateinit var view_obtain: View
    lateinit var tv_title: TextView
    /**
     * Read from arguments in onCreateView before inflation. A value of 1 picks the step-1 layout
     * and text, and any other value picks the step-2 ones.
     */
    private var step = 1
    var callBack: ((Boolean) -> Unit)? = null

    private fun initView(view: View) {
        img_close = view.findViewById(R.id.img_close)
        view_obtain = view.findViewById(R.id.view_vip_0_obtain)
        tv_title = view.findViewById(R.id.tv_vip_0_title)
        // Builds one spanned title: step 1 shows "2" as the remaining count and any other step
        // shows "1", and only that digit gets the foreground color.
        SpanUtils.with(tv_title)
            .append(if (step == 1) "完成第一个任务啦" else "完成第二个任务啦")
            .append("\n还差")
            .append(if (step == 1) "2" else "1")
            .setForegroundColor(Color.parseColor("#F45353"))
            .append("个任务")
            .create()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing bundle falls back to step 1, but a bundle without the key yields getInt's
        // default of 0, which takes the step-2 branch.
        step = if (arguments != null) {
            arguments!!.getInt("step")
        } else 1
        val view = inflater.inflate(if (step == 1) R.layout.dialog_obtain_vip_step_1 else R.layout.dialog_obtain_vip_step_2, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        img_close.setOnClickListener {
            callBack?.invoke(false)
        }
        view_obtain.setOnClickListener {
            callBack?.invoke(true)
        }
    }

    companion object {
        fun newInstance(step: Int): ObtainVipStepDialogFragment {
            val args = Bundle()
            args.putInt("step", step)
            val fragment = ObtainVipStepDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
