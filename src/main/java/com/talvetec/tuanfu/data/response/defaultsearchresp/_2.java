package com.talvetec.tuanfu.data.response.defaultsearchresp;


public class _2 {
}
