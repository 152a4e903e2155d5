/*
 * Shows one product's detail fields from a serialized Data object and lets the user copy its item
 * number to the clipboard. newInstance stores the Data in the arguments under "data", and onCreate
 * reads it back into productData, so the fragment needs that argument before onCreateView runs.
 * onCreateView fills each text view, joins list fields with commas and hides every row whose value
 * is empty. Copying is wired twice, through a listener set in onCreateView and through the
 * ButterKnife-annotated onViewClicked, and both write proItem to the clipboard and show the same
 * short toast.
 */
package com.talvetec.tuanfu.ui.specifics

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.response.productdetailresp.Data

class ProductFragment:BaseSpecificFragment(){

    companion object {
        fun newInstance(data: Data?):ProductFragment?{
            val fragment = ProductFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was built without arguments; the nullable cast lets a
        // stored null Data through.
        productData = arguments!!.getSerializable("data") as Data?
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.specific_product_data_layout,null)
        view.findViewById<TextView>(R.id.product_no).text = productData.proItem
        view.findViewById<TextView>(R.id.ingredients).text = productData.ingredients
        // Joins colour names with commas and no trailing separator: colours "red" and "blue" give
        // "red,blue".
        var text = ""
        for (i in 0 until productData.colorList.size){
            text+=productData.colorList[i].color
            if (i<productData.colorList.size-1){
                text+=","
            }
        }
        view.findViewById<TextView>(R.id.color).text =text
        view.findViewById<TextView>(R.id.style).text = productData.style
        var text2 = ""
        // Joins sizes the same way; an empty list leaves an empty string.
        for (i in 0 until productData.size.size){
            text2+=productData.size[i]
            if (i<productData.size.size-1){
                text2+=","
            }
        }
        view.findViewById<TextView>(R.id.size).text = text2
        view.findViewById<TextView>(R.id.uses).text = productData.uses
        // Each row is hidden when its value is null or empty, so only filled fields take space.
        view.findViewById<LinearLayout>(R.id.product_no_layout).visibility = if (TextUtils.isEmpty(productData.proItem)) View.GONE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.component_layout).visibility = if (TextUtils.isEmpty(productData.ingredients)) View.GONE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.color_layout).visibility = if (productData.colorList.size>0) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.style_layout).visibility = if (TextUtils.isEmpty(productData.style)) View.GONE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.size_layout).visibility = if (productData.size.size==0) View.GONE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.uses_layout).visibility = if (TextUtils.isEmpty(productData.uses)) View.GONE else View.VISIBLE
        // A single colour with color_id 0 hides the colour row even though the list is not empty.
        if (productData.colorList.size ==1 && productData.colorList[0].color_id ==0 ){
            view.findViewById<LinearLayout>(R.id.color_layout).visibility = View.GONE
        }
        // Copies proItem, the same value shown in product_no, using the host activity's clipboard
        // service.
        view.findViewById<TextView>(R.id.text_article_number_copy).setOnClickListener {
            val cmb: ClipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = productData.proItem
            Toast.makeText(context,"\u5546\u5bb6\u8d27\u53f7\u590d\u5236\u6210\u529f",Toast.LENGTH_SHORT).show()

        }
        return view
    }

    /**
     * Fires only for the copy view, and does the same copy as the listener set in onCreateView.
     */
    @OnClick(R.id.text_article_number_copy)
    override fun onViewClicked(view:View) {
        if (view.id == R.id.text_article_number_copy){
            val cmb: ClipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = productData.proItem
            Toast.makeText(context,"\u5546\u5bb6\u8d27\u53f7\u590d\u5236\u6210\u529f",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
