package com.talvetec.tuanfu.data.response.getpurchaserinforesp;


public class Style {
}
