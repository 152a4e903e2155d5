/*
 * Builds styled Spanned labels by joining values into small HTML snippets and parsing them with
 * Html.fromHtml. Font color tags highlight the numbers or key phrases. Each argument is inserted
 * as-is, so any markup characters it contains are parsed as HTML too.
 */
package com.talvetec.tuanfu.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlTextUtils {
    public static Spanned getBlockedProductsHint(int blockNum) {

        return Html.fromHtml("您已屏蔽了<font color='#ff6500'>" + blockNum + "</font>个标签，<font color='#ff6500'>点击管理</font>屏蔽列表 ");
    }

    public static Spanned getQuotesLeftHint(int leftNum){
        return Html.fromHtml("今天还可报价<font color='#ff6500'>" + leftNum + "次</font>");
    }

    public static Spanned getMerchantLevelHint(int level){
        String hint = "";
        // Only level 1 gets the first text; every other value, including 0 or a negative, gets the
        // second. Both texts say quotes are unlimited.
        if(level == 1){
            hint = "您是优质商家<font color='#ff6500'> 报价不限次数</font> ";
        }else{
            hint = "您是实力商家<font color='#ff6500'> 报价不限次数</font> ";
        }
        return Html.fromHtml(hint);
    }

    public static Spanned getPaidViewHtml() {
        return Html.fromHtml("<font color='#cdcdcd'>仅付费用户可见,</font><font color='#2fa1dd'>申请查看</font>");
    }

    public static Spanned getPriceHtml(String price) {
        return Html.fromHtml("<font color='#F04053'>￥" + price + "</font>");
    }

    public static Spanned getCouponCountHtml(int count, String name) {
        return Html.fromHtml("您有<font color='#000000'>" + count + "</font>张" + name);
    }

    public static Spanned getTradeWarningHtml() {
        return Html.fromHtml("请勿通过<font color='#ff0000'>微信、QQ</font>等外部聊天工具沟通，更不要直接脱离锦川平台<font color='#ff0000'>直接转账</font>！以避免在交易中被骗导致钱款损失,平台也难以保障到您。");
    }

    /**
     * The rank value sits between a small colored prefix and suffix character, so only the number
     * stays at normal size.
     */
    public static Spanned getRankHtml(String rank) {
        return Html.fromHtml("<font color='#c1311b'><small>第</small></font>" + rank + "<font color='#c1311b'><small>名</small></font>");
    }

    public static Spanned getTimesHtml(String times) {
        return Html.fromHtml(times + "<font color='#c1311b'><small>次</small></font>");
    }

    public static Spanned getPurchaseMetersHtml(String meters) {
        return Html.fromHtml("采购数<font color='#ff6500'>" + meters + "米</font>");
    }

}
