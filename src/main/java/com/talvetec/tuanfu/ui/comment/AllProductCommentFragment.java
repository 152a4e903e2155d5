/*
 * Fragment whose sole job is to inflate the all-product-comment layout and return it; it binds no
 * views, loads no data and keeps no state.
 */
package com.talvetec.tuanfu.ui.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.R;

public class AllProductCommentFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, because the fragment framework adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_all_product_comment, container, false);
        return view;
    }
}
