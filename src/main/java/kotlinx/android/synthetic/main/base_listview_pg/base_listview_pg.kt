// The views of layout/base_listview_pg.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.base_listview_pg

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.layoutNoData get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutNoData)
val Fragment.layoutNoData get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutNoData)
val Dialog.layoutNoData get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutNoData)
val View.layoutNoData get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutNoData)

val Activity.lst_data get() = SyntheticViews.find<ListView>(this, R.id.lst_data)
val Fragment.lst_data get() = SyntheticViews.find<ListView>(this, R.id.lst_data)
val Dialog.lst_data get() = SyntheticViews.find<ListView>(this, R.id.lst_data)
val View.lst_data get() = SyntheticViews.find<ListView>(this, R.id.lst_data)
