package com.talvetec.tuanfu.util;

/**
 * State the recommendation lists share: the total item count of the last page response.
 */
public class AppState {
    public static int pageNo;
}
