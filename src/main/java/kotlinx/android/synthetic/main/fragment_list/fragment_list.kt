// The views of layout/fragment_list.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_list

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.recycler get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler)
val Fragment.recycler get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler)
val Dialog.recycler get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler)
val View.recycler get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler)
