/*
 * Callback handing a caller an added price entity with its price type.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import com.talvetec.tuanfu.data.params.AddProPriceEntity;

public interface AddProPriceListener {

    void onPriceAdded(AddProPriceEntity entity, int priceType);
}
