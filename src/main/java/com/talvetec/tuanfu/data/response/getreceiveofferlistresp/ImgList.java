package com.talvetec.tuanfu.data.response.getreceiveofferlistresp;


public class ImgList {
}
