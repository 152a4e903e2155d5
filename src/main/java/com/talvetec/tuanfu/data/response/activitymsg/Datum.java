package com.talvetec.tuanfu.data.response.activitymsg;


public class Datum {
}
