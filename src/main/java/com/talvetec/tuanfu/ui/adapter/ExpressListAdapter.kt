/*
 * Binds express delivery records (Data) into list rows for PageAdapter. getConvertViewId names the
 * row layout, and getHolder makes an empty ViewHolder. initHolder then fills the holder's view
 * fields, and setHolderVal writes one item's waybill number, contacts and status into them.
 * setHolderVal depends on initHolder having already run on the same holder.
 */
package com.talvetec.tuanfu.ui.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.response.expresslistresp.Data

class ExpressListAdapter(context: Context?, list: List<Data>) :
    PageAdapter(context, list) {

    /**
     * Caches a row's eight views. The fields are lateinit, so reading one before initHolder
     * assigns it throws UninitializedPropertyAccessException.
     */
    private class ViewHolder : PageAdapter.Holder() {
        lateinit var lblExpressNum: AppCompatTextView
        lateinit var lblCopy: AppCompatTextView
        lateinit var lblSendCity: AppCompatTextView
        lateinit var lblSendName: AppCompatTextView
        lateinit var imgArrow: AppCompatImageView
        lateinit var lblStatus: AppCompatTextView
        lateinit var lblReceiveCity: AppCompatTextView
        lateinit var lblReceiveName: AppCompatTextView
    }

    override fun getHolder(): PageAdapter.Holder {
        return ViewHolder()
    }

    /**
     * Both casts assume the holder came from getHolder and the item at this position is a Data,
     * and either cast throws if that is not so.
     */
    override fun setHolderVal(holder: PageAdapter.Holder?, position: Int) {
        holder as ViewHolder
        val item = getItem(position) as Data

        holder.lblExpressNum.text = "运单号 : " + item.sf_num
        holder.lblSendCity.text = item.from_contact_city
        holder.lblSendName.text = item.from_contact_name
        holder.lblReceiveCity.text = item.target_contact_city
        holder.lblReceiveName.text = item.target_contact_name

        // The listener is set again on every bind, so a reused row copies its current item's
        // sf_num to the clipboard rather than a previous item's.
        holder.lblCopy.setOnClickListener {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = item.sf_num
            showToast("复制成功")
        }

        // Default look; finished and cancelled states override it below
        holder.imgArrow.setImageResource(R.drawable.express_list_icon_orange)
        // The reset is needed because rows are reused. For example, a row last bound to status 5
        // would otherwise keep the gray arrow when it is rebound to status 2.
        holder.lblStatus.setTextColor(context.resources.getColor(R.color.orange_text_1))
        // Statuses 0 to 3 change only the text and keep the orange look. Status 4 also sets the
        // text to color_333333, and status 5 additionally switches to the gray arrow. Any other
        // value, such as 7, shows the fallback text in orange.
        when (item.delivery_status) {
            0 -> {
                holder.lblStatus.text = "待取件"
            }
            1 -> {
                holder.lblStatus.text = "已取件"
            }
            2 -> {
                holder.lblStatus.text = "运送中"
            }
            3 -> {
                holder.lblStatus.text = "派送中"
            }
            4 -> {
                holder.lblStatus.text = "已签收"
                holder.lblStatus.setTextColor(context.resources.getColor(R.color.color_333333))
            }
            5 -> {
                holder.lblStatus.text = "已取消"
                holder.lblStatus.setTextColor(context.resources.getColor(R.color.color_333333))
                holder.imgArrow.setImageResource(R.drawable.express_list_icon_gray)
            }
            else -> {
                holder.lblStatus.text = "未知"
            }
        }
    }

    override fun getConvertViewId(): Int {
        return R.layout.express_list_item
    }

    /**
     * If an id is missing from the row layout, findViewById returns null and the non-null cast
     * throws.
     */
    override fun initHolder(holder: PageAdapter.Holder, convertView: View) {
        holder as ViewHolder
        holder.lblExpressNum = convertView.findViewById<View>(R.id.lblExpressNum) as AppCompatTextView
        holder.lblCopy = convertView.findViewById<View>(R.id.lblCopy) as AppCompatTextView
        holder.lblSendCity = convertView.findViewById<View>(R.id.lblSendCity) as AppCompatTextView
        holder.lblSendName = convertView.findViewById<View>(R.id.lblSendName) as AppCompatTextView
        holder.imgArrow = convertView.findViewById<View>(R.id.imgArrow) as AppCompatImageView
        holder.lblStatus = convertView.findViewById<View>(R.id.lblStatus) as AppCompatTextView
        holder.lblReceiveCity = convertView.findViewById<View>(R.id.lblReceiveCity) as AppCompatTextView
        holder.lblReceiveName = convertView.findViewById<View>(R.id.lblReceiveName) as AppCompatTextView
    }
}
