package com.talvetec.tuanfu.data.enums;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Why an offer did not fit the purchase. value is the code sent (8 to 12), reason the text sent
 * with it and description the label shown.
 */
public enum FeedbackReason implements OptionItem<String, Integer> {
    SEASON_1(8, "价格不合适", "价格不合适"),
    SEASON_2(9, "货品与需求不符", "货品与需求不符"),
    SEASON_3(10, "数量或货期不满足", "数量或货期不满足"),
    SEASON_4(11, "联系不上供应商", "联系不上供应商"),
    SEASON_OTHER(12, "其他原因", "其他原因");

    private final int value;
    private final String reason;
    private final String description;

    FeedbackReason(int value, String reason, String description) {
        this.value = value;
        this.reason = reason;
        this.description = description;
    }

    public String getReason() {
        return reason;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getKey() {
        return description;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
