/*
 * Shows a list of ExpressInfo tracking entries, one row per entry from the express_info_item
 * layout, by filling in the hooks that PageAdapter calls. initHolder fills the lateinit views of a
 * ViewHolder, and setHolderVal later reads them, so initHolder must run first for each holder. Row
 * 0 gets an accent name colour and a coloured icon, and the last row hides its connecting line.
 */
package com.talvetec.tuanfu.ui.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.response.expressinforesp.ExpressInfo

class ExrpessInfoAdapter(context: Context?, list: List<ExpressInfo>) : PageAdapter(context, list) {

    override fun getHolder(): PageAdapter.Holder {
        return ViewHolder()
    }

    override fun setHolderVal(holder: PageAdapter.Holder?, position: Int) {
        // Smart-casts to ViewHolder so the private views can be reached; any other Holder type
        // throws ClassCastException.
        holder as ViewHolder
        val item = getItem(position) as ExpressInfo
        holder.mLblName.text = item.status
        holder.lblContent.text = item.context
        holder.lblDatetime.text = item.time
        // The newest entry is highlighted
        if (position == 0) {
            holder.mLblName.setTextColor(context.resources.getColor(R.color.orange_text_1))
        } else {
            holder.mLblName.setTextColor(context.resources.getColor(R.color.black_light))
        }
        // Only the first status literal gets a coloured icon at row 0 and a grey icon below it;
        // the second literal always gets the receive icon; any other status gets a plain dot.
        when (item.status) {
            "揽收" -> if (position == 0) {
                holder.icon.setImageResource(R.drawable.express_info_icon_send)
            } else {
                holder.icon.setImageResource(R.drawable.express_info_icon_send_gray)
            }
            "签收" -> holder.icon.setImageResource(R.drawable.express_info_icon_receive)
            else -> holder.icon.setImageResource(R.drawable.express_info_icon_dot)
        }
        // No connecting line below the last entry
        if (position + 1 == count) {
            // INVISIBLE keeps the view's space in the row, where GONE would let the row layout
            // collapse.
            holder.viewDotted.visibility = View.INVISIBLE
        } else {
            // Rows are reused, so a row that was once last must have its line shown again.
            holder.viewDotted.visibility = View.VISIBLE
        }
    }

    override fun initHolder(holder: PageAdapter.Holder, convertView: View) {
        // mLblName and icon are used in setHolderVal but not looked up here, so they depend on
        // this base call.
        super.initHolder(holder, convertView)
        holder as ViewHolder
        holder.viewDotted = convertView.findViewById<View>(R.id.view_dotted) as View
        holder.lblContent = convertView.findViewById<View>(R.id.lblContent) as AppCompatTextView
        holder.lblDatetime = convertView.findViewById<View>(R.id.lblDatetime) as AppCompatTextView
    }

    override fun getConvertViewId(): Int {
        return R.layout.express_info_item
    }

    private class ViewHolder : PageAdapter.Holder() {
        lateinit var viewDotted: View
        lateinit var lblContent: AppCompatTextView
        lateinit var lblDatetime: AppCompatTextView
    }

}
