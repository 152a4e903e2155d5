/*
 * Fragment base class that gives its subclasses a public Result field and a shared "data" key
 * string.
 */
package com.talvetec.tuanfu.ui.authpages;

import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.data.response.getauthinforesp.Result;

/**
 * 认证数据类的父类
 */

public class AuthDataFragment extends Fragment{
    public static final String DATA_KEY = "data";
    public Result result;
}
