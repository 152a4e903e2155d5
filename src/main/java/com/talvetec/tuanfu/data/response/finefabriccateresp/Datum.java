package com.talvetec.tuanfu.data.response.finefabriccateresp;


public class Datum {
}
