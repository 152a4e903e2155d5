/*
 * Hosts the order shipping screen by placing a SendProductFragment into the fragment_express
 * container. It builds the fragment from the intent's order id and is_mail flag, and passes an
 * empty string as its second argument.
 */
package com.talvetec.tuanfu.ui.express

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.ui.general.Page

class OrderSendProductPage : Page() {

    lateinit var sendProductFragment: SendProductFragment
    /**
     * Assigned when the object is constructed, then assigned again in initViews after onCreate has
     * run.
     */
    var fragmentManager: FragmentManager = supportFragmentManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_send_product_pg)
        setPageTitle("发货")
        initViews()
    }


    private fun initViews() {
        val order_id = intent.getIntExtra("orderid",0)
        // getStringExtra returns null for a missing key, and toString() turns that into the text
        // "null" instead of throwing.
        val order_code =intent.getStringExtra("order_number").toString()
        val is_mail =intent.getBooleanExtra("is_mail",false)
        val phone = intent.getStringExtra("phone").toString()
        val name = intent.getStringExtra("name").toString()
        val address = intent.getStringExtra("address").toString()
        val province = intent.getStringExtra("province").toString()
        val city = intent.getStringExtra("city").toString()
        sendProductFragment = SendProductFragment(order_id,"",is_mail )
        fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // A fragment that has not been added yet has a null tag, so it is added here without a
        // tag.
        transaction.add(R.id.fragment_express, sendProductFragment, sendProductFragment.tag).commit()
    }
}
