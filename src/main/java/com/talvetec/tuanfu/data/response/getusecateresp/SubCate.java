package com.talvetec.tuanfu.data.response.getusecateresp;


public class SubCate {
}
