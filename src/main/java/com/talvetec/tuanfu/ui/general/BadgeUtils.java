/*
 * Maps numeric level, role and authentication codes from list rows onto badge views. Each setter
 * picks a drawable for one ImageView and shows it, or hides the view for codes it does not know.
 * The bind* methods combine one message-count rule with several of those setters, so a single call
 * fills a whole row of badges. The int-coded bind methods differ mainly in which setter draws the
 * role icon and how an unknown trade type is shown. The String-coded show* methods parse their
 * text with parseCode and reuse the int setters; member level 2 is the only case that loads a
 * remote image through ImageLoader.
 */
package com.talvetec.tuanfu.ui.general;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

public class BadgeUtils {

    /**
     * Codes 0 to 4 each select one tier drawable and show the view; any other code, negatives
     * included, hides it. For example, 3 gives supply_gold and 7 gives GONE.
     */
    public static void setSupplyLevelIcon(int supplyLevel, ImageView iv_supply_level) {
        switch (supplyLevel) {
            case 0:
                iv_supply_level.setVisibility(View.VISIBLE);
                iv_supply_level.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                iv_supply_level.setVisibility(View.VISIBLE);
                iv_supply_level.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                iv_supply_level.setVisibility(View.VISIBLE);
                iv_supply_level.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                iv_supply_level.setVisibility(View.VISIBLE);
                iv_supply_level.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                iv_supply_level.setVisibility(View.VISIBLE);
                iv_supply_level.setImageResource(R.drawable.supply_diamond);
                break;
            default:
                iv_supply_level.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Fills a full badge row: message counter, member level, VIP level, authentication and role
     * icon. supplier_type drives three of them. It gates the VIP icon (shown only for 1 or 5), is
     * passed to setAuthIcon as its type code, and picks the role icon below. For supplier_type 1
     * an unknown type_code still shows the generic purchase icon, unlike bindBadgesWithVisibility,
     * which hides it.
     */
    public static void bindBadgesWithDetail(Double message_count, int member_level,
                                            int authentication_level, int authentication_status, int type_code,
                                            int supplier_type_code, int supplier_type, int memberAuthType, TextView tv_dynamic,
                                            ImageView iv_member_level, ImageView iv_authentication_level, ImageView iv_auth, ImageView iv_audit,
                                            String image) {
        // A null or non-positive count hides the counter. A fraction below 1 is shown as the
        // Double's own text, e.g. 0.5 shows "0.5". Larger values are truncated by intValue, e.g.
        // 12.9 shows "12".
        if (message_count != null && message_count > 0) {
            if (message_count < 1) {
                tv_dynamic.setText(message_count + "");
            } else {
                tv_dynamic.setText(message_count.intValue() + "");
            }
            tv_dynamic.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }

        setMemberLevelIconWithImage(iv_member_level, member_level, image);
        setVipLevelIcon(supplier_type, authentication_level, iv_authentication_level);
        setAuthIcon(iv_auth, supplier_type, authentication_status, memberAuthType);
        // A supplier_type other than 1 or 2 leaves iv_audit exactly as it was; nothing is hidden
        // or reset here.
        switch (supplier_type) {
            case 1:
                if (type_code == 1) {
                    iv_audit.setImageResource(R.drawable.design_studio_img);
                } else if (type_code == 2) {
                    iv_audit.setImageResource(R.drawable.garment_factory_img);
                } else if (type_code == 3) {
                    iv_audit.setImageResource(R.drawable.electricity_img);
                } else if (type_code == 4) {
                    iv_audit.setImageResource(R.drawable.foreign_trade_img);
                } else if (type_code == 5) {
                    iv_audit.setImageResource(R.drawable.purchase_other_img);
                } else if (type_code == 6) {
                    iv_audit.setImageResource(R.drawable.whole_saler_img);
                } else {
                    iv_audit.setImageResource(R.drawable.common_ico_purchase);
                }
                // Set after the chain because every type_code, including the fallback branch, ends
                // with an image to show.
                iv_audit.setVisibility(View.VISIBLE);
                break;
            case 2:
                setSupplierTypeIcon(supplier_type_code, iv_audit);
                break;
        }
    }

    /**
     * Same binding as bindBadgesWithDetail except for an unknown type_code under supplier_type 1:
     * the role icon is hidden instead of falling back to common_ico_purchase.
     */
    public static void bindBadgesWithVisibility(Double message_count, int member_level,
                                                int authentication_level, int authentication_status,
                                                int type_code, int supplier_type_code,
                                                int supplier_type, int memberAuthType,
                                                TextView tv_dynamic,
                                                ImageView iv_member_level,
                                                ImageView iv_authentication_level,
                                                ImageView iv_auth,
                                                ImageView iv_audit,
                                                String image) {
        if (message_count != null && message_count > 0) {
            if (message_count < 1) {
                tv_dynamic.setText(message_count + "");
            } else {
                tv_dynamic.setText(message_count.intValue() + "");
            }
            tv_dynamic.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }
        setMemberLevelIconWithImage(iv_member_level, member_level, image);
        setVipLevelIcon(supplier_type, authentication_level, iv_authentication_level);
        setAuthIcon(iv_auth, supplier_type, authentication_status, memberAuthType);
        switch (supplier_type) {
            case 1:
                // Made visible first so the final else branch can override it with GONE; known
                // codes 1 to 6 keep it visible.
                iv_audit.setVisibility(View.VISIBLE);
                if (type_code == 1) {
                    iv_audit.setImageResource(R.drawable.design_studio_img);
                } else if (type_code == 2) {
                    iv_audit.setImageResource(R.drawable.garment_factory_img);
                } else if (type_code == 3) {
                    iv_audit.setImageResource(R.drawable.electricity_img);
                } else if (type_code == 4) {
                    iv_audit.setImageResource(R.drawable.foreign_trade_img);
                } else if (type_code == 5) {
                    iv_audit.setImageResource(R.drawable.purchase_other_img);
                } else if (type_code == 6) {
                    iv_audit.setImageResource(R.drawable.whole_saler_img);
                } else {
                    iv_audit.setVisibility(View.GONE);
                }
                break;
            case 2:
                setSupplierTypeIcon(supplier_type_code, iv_audit);
                break;
        }
    }

    /**
     * Same row binding under different parameter names: status plays the part of supplier_type,
     * and level and authenticate feed the VIP and auth icons. The role icon comes from
     * setTradeTypeIcon or setSupplierTypeIcon. For status 1 this gives the same result as
     * bindBadgesWithDetail, including the purchase fallback. Status values other than 1 and 2
     * leave audit_company_img untouched.
     */
    public static void bindBadgesWithTradeIcon(Double message_count, int memberlevel,
                                               int level, int authenticate, int type_code,
                                               int supplier_type_code, int status,
                                               int memberAuthType, TextView tv_dynamic,
                                               ImageView member_level, ImageView iv_auth_compy,
                                               ImageView imageView, ImageView audit_company_img,
                                               String image) {
        if (message_count != null && message_count > 0) {
            if (message_count < 1) {
                tv_dynamic.setText(message_count + "");
            } else {
                tv_dynamic.setText(message_count.intValue() + "");
            }
            tv_dynamic.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }


        setMemberLevelIconWithImage(member_level, memberlevel, image);
        setVipLevelIcon(status, level, iv_auth_compy);
        setAuthIcon(imageView, status, authenticate, memberAuthType);
        switch (status) {
            case 1:
                setTradeTypeIcon(type_code, audit_company_img);
                break;
            case 2:
                setSupplierTypeIcon(supplier_type_code, audit_company_img);
                break;
        }
    }


    /**
     * Smaller row without VIP or role icons. The supply tier comes from super_level (0 to 4 shown,
     * others hidden), and authenticate 1 or 2 shows the single has-auth mark.
     */
    public static void bindCompactBadges(Double message_count, int memberlevel, int super_level,
                                         int authenticate, int createCompany, TextView tv_dynamic,
                                         ImageView member_level, ImageView supply_level, ImageView authenticated_img,
                                         String image) {
        if (message_count != null && message_count > 0) {
            if (message_count < 1) {
                tv_dynamic.setText(message_count + "");
            } else {
                tv_dynamic.setText(message_count.intValue() + "");
            }
            tv_dynamic.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }

        setMemberLevelIconWithImage(member_level, memberlevel, image);
        setSupplyLevelIcon(super_level, supply_level);
        setAuthenticatedIcon(authenticated_img, authenticate);
    }

    /**
     * Like the other bind methods, but the role icon ignores any trade or supplier subtype. Status
     * 1 always shows the generic common_ico_purchase and status 2 the generic common_ico_ml.
     */
    public static void bindMlBadges(Double message_count, int memberlevel, int level, int authenticate,
                                    int status, int memberAuthType, TextView tv_dynamic,
                                    ImageView member_level, ImageView iv_auth_compy, ImageView imageView,
                                    ImageView audit_company_img, String image) {
        if (message_count != null && message_count > 0) {
            if (message_count < 1) {
                tv_dynamic.setText(message_count + "");
            } else {
                tv_dynamic.setText(message_count.intValue() + "");
            }
            tv_dynamic.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }

        setMemberLevelIconWithImage(member_level, memberlevel, image);
        setVipLevelIcon(status, level, iv_auth_compy);
        setAuthIcon(imageView, status, authenticate, memberAuthType);

        // Other status values leave audit_company_img as it was.
        switch (status) {
            case 1:
                audit_company_img.setImageResource(R.drawable.common_ico_purchase);
                audit_company_img.setVisibility(View.VISIBLE);
                break;
            case 2:
                audit_company_img.setImageResource(R.drawable.common_ico_ml);
                audit_company_img.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds only the VIP, authentication and role icons, with no counter or member level.
     * account_type selects the branch: for 1, const_code is read as the trade type; for 2,
     * type_code is read as the supplier type. For example, account_type 2 with type_code 1 shows
     * s_produce.
     */
    public static void bindBadgesFromCodes(int super_level, int authenticate, int const_code, int type_code,
                                           int account_type, int member_auth_type,
                                           ImageView iv_auth_compy, ImageView imageView, ImageView audit_company_img) {
        setVipLevelIcon(account_type, super_level, iv_auth_compy);
        setAuthIcon(imageView, account_type, authenticate, member_auth_type);
        switch (account_type) {
            case 1:
                setTradeTypeIcon(const_code, audit_company_img);
                break;
            case 2:
                setSupplierTypeIcon(type_code, audit_company_img);
                break;
        }
    }

    /**
     * Inline equivalent of choosing setSupplierTypeIcon (supplier_type 2, code from
     * designate_kind) or setTradeTypeIcon (supplier_type 1, code from limit_kind), with the same
     * fallbacks. Other supplier_type values change nothing. The drawable lists here and in those
     * two setters must be kept in step when a code is added.
     */
    public static void setTypeIcon(int supplier_type, int limit_kind, int designate_kind, ImageView audit_company_img) {
        switch (supplier_type) {
            case 2:
                if (designate_kind == 1) {
                    audit_company_img.setImageResource(R.drawable.s_produce);
                } else if (designate_kind == 2) {
                    audit_company_img.setImageResource(R.drawable.ic_suppiler_agent);
                } else if (designate_kind == 3) {
                    audit_company_img.setImageResource(R.drawable.s_other);
                } else {
                    audit_company_img.setImageResource(R.drawable.common_ico_ml);
                }
                audit_company_img.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (limit_kind == 1) {
                    audit_company_img.setImageResource(R.drawable.design_studio_img);
                } else if (limit_kind == 2) {
                    audit_company_img.setImageResource(R.drawable.garment_factory_img);
                } else if (limit_kind == 3) {
                    audit_company_img.setImageResource(R.drawable.electricity_img);
                } else if (limit_kind == 4) {
                    audit_company_img.setImageResource(R.drawable.foreign_trade_img);
                } else if (limit_kind == 5) {
                    audit_company_img.setImageResource(R.drawable.purchase_other_img);
                } else if (limit_kind == 6) {
                    audit_company_img.setImageResource(R.drawable.whole_saler_img);
                } else {
                    audit_company_img.setImageResource(R.drawable.common_ico_purchase);
                }
                audit_company_img.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows one of eight VIP drawables when supplier_type is 1 or 5, and hides the view for any
     * other type.
     */
    public static void setVipLevelIcon(int supplier_type, int level, ImageView iv_auth_compy) {
        try {
            // The index equals level, and a level above the last index is clamped. For example,
            // level 3 gives ic_v3 and level 9 gives ic_v7.
            final Integer[] vipLevels = {R.drawable.ic_v0, R.drawable.ic_v1, R.drawable.ic_v2, R.drawable.ic_v3, R.drawable.ic_v4, R.drawable.ic_v5, R.drawable.ic_v6, R.drawable.ic_v7};

            switch (supplier_type) {
                case 1:
                case 5:
                    iv_auth_compy.setVisibility(View.VISIBLE);
                    iv_auth_compy.setImageResource(level > vipLevels.length - 1 ? vipLevels[vipLevels.length - 1] : vipLevels[level]);
                    break;
                default:
                    iv_auth_compy.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the lookup or the view calls, such as the index exception a
            // negative level raises, is printed and swallowed, so callers never see it. The view
            // keeps whatever visibility was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 6 pick a trade-type drawable. Anything else, including 0 from an unparsable
     * string, falls back to common_ico_purchase. The view is always made visible.
     */
    public static void setTradeTypeIcon(int limit_kind, ImageView audit_company_img) {
        if (limit_kind == 1) {
            audit_company_img.setImageResource(R.drawable.design_studio_img);
        } else if (limit_kind == 2) {
            audit_company_img.setImageResource(R.drawable.garment_factory_img);
        } else if (limit_kind == 3) {
            audit_company_img.setImageResource(R.drawable.electricity_img);
        } else if (limit_kind == 4) {
            audit_company_img.setImageResource(R.drawable.foreign_trade_img);
        } else if (limit_kind == 5) {
            audit_company_img.setImageResource(R.drawable.purchase_other_img);
        } else if (limit_kind == 6) {
            audit_company_img.setImageResource(R.drawable.whole_saler_img);
        } else {
            audit_company_img.setImageResource(R.drawable.common_ico_purchase);
        }
        audit_company_img.setVisibility(View.VISIBLE);
    }

    /**
     * Codes 1 to 3 pick a supplier-type drawable, and any other value falls back to common_ico_ml;
     * the view always ends visible.
     */
    public static void setSupplierTypeIcon(int supplier_type_code, ImageView audit_company_img) {
        if (supplier_type_code == 1) {
            audit_company_img.setImageResource(R.drawable.s_produce);
        } else if (supplier_type_code == 2) {
            audit_company_img.setImageResource(R.drawable.ic_suppiler_agent);
        } else if (supplier_type_code == 3) {
            audit_company_img.setImageResource(R.drawable.s_other);
        } else {
            audit_company_img.setImageResource(R.drawable.common_ico_ml);
        }
        audit_company_img.setVisibility(View.VISIBLE);
    }


    /**
     * Levels 1 and 10 use bundled drawables, and other levels hide the view. Level 2 loads the
     * deposit image of the signed-in user from GlobalState.currentUser, resolved against
     * AppConstants.imageUrl, with loading and no-image placeholders. Rows about other members go
     * through setMemberLevelIconWithImage, which takes the image as an argument.
     */
    public static void setMemberLevelIcon(ImageView iv_member_level, int memberlevel) {
        if (memberlevel == 1) {
            iv_member_level.setImageResource(R.drawable.high_quality_merchants);
            iv_member_level.setVisibility(View.VISIBLE);
        } else if (memberlevel == 2) {
            iv_member_level.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(App.getInstance(), iv_member_level, UrlUtil.parseUri(GlobalState.currentUser.getDeposit_image(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else if (memberlevel == 10) {
            iv_member_level.setImageResource(R.drawable.super_vip);
            iv_member_level.setVisibility(View.VISIBLE);
        } else {
            iv_member_level.setVisibility(View.GONE);
        }
    }


    /**
     * Same level mapping, but level 2 uses the given image URL resolved against
     * AppConstants.imageUrl. An empty or null image sets power_merchants_img as the view's
     * background rather than its image source.
     */
    public static void setMemberLevelIconWithImage(ImageView iv_member_level, int memberlevel, String image) {
        if (memberlevel == 1) {
            iv_member_level.setImageResource(R.drawable.high_quality_merchants);
            iv_member_level.setVisibility(View.VISIBLE);
        } else if (memberlevel == 2) {
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.loadWithResult(App.getInstance(), iv_member_level, UrlUtil.parseUri(image, AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                iv_member_level.setBackgroundResource(R.drawable.power_merchants_img);
            }
            iv_member_level.setVisibility(View.VISIBLE);
        } else if (memberlevel == 10) {
            iv_member_level.setImageResource(R.drawable.super_vip);
            iv_member_level.setVisibility(View.VISIBLE);
        } else {
            iv_member_level.setVisibility(View.GONE);
        }
    }


    /**
     * Statuses 1 and 2 share the has-auth mark; 0 or any other value hides it.
     */
    public static void setAuthenticatedIcon(ImageView authenticated_img, int authenticate) {
        if (authenticate == 1 || authenticate == 2) {
            authenticated_img.setVisibility(View.VISIBLE);
            authenticated_img.setImageResource(R.drawable.common_icon_has_auth);
        } else {
            authenticated_img.setVisibility(View.GONE);
        }
    }

    /**
     * status picks the icon family: 1 uses the authperson drawables, 2 uses the authcompy
     * drawables, and anything else hides the view. Within a family, a type_code of 2 always wins
     * with common_icon_has_auth. Otherwise member_auth_type 0 gives the plain icon and any other
     * value the _pay variant. For example, status 2, type_code 1 and member_auth_type 3 give
     * common_icon_authcompy_pay.
     */
    public static void setAuthIcon(ImageView iv_auth, int type_code, int status, int member_auth_type) {
        switch (status) {
        case 1:
            iv_auth.setVisibility(View.VISIBLE);
            if (type_code == 2) {
                iv_auth.setImageResource(R.drawable.common_icon_has_auth);
            } else if (member_auth_type == 0) {
                iv_auth.setImageResource(R.drawable.common_icon_authperson);
            } else {
                iv_auth.setImageResource(R.drawable.common_icon_authperson_pay);
            }
            break;

        case 2:
            iv_auth.setVisibility(View.VISIBLE);
            if (type_code == 2) {
                iv_auth.setImageResource(R.drawable.common_icon_has_auth);
            } else if (member_auth_type == 0) {
                iv_auth.setImageResource(R.drawable.common_icon_authcompy);
            } else {
                iv_auth.setImageResource(R.drawable.common_icon_authcompy_pay);
            }
            break;
            default:
                iv_auth.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * String-coded variants for rows whose codes arrive as text; an empty or non-numeric code
     * counts as 0.
     */
    public static void showDepositIcon(ImageView iv_member_level, String depositType, String image) {
        setMemberLevelIconWithImage(iv_member_level, parseCode(depositType), image);
    }

    public static void showLevelIcon(String level, ImageView iv_supply_level) {
        // Level text such as "2" shows supply_silver. Empty or non-numeric text becomes 0 and
        // shows supply_general rather than hiding the view.
        setSupplyLevelIcon(parseCode(level), iv_supply_level);
    }

    /**
     * Role 1 shows the trade type from identity, role 2 the supplier type from operationMode.
     */
    public static void showRoleIcon(String role, String identity, String operationMode, ImageView audit_company_img) {
        // An empty or non-numeric role parses to 0 and hides the icon, unlike the int-coded
        // binders, which leave it untouched for unknown roles.
        switch (parseCode(role)) {
            case 1:
                // An unparsable identity becomes 0 and so shows the common_ico_purchase fallback.
                setTradeTypeIcon(parseCode(identity), audit_company_img);
                break;
            case 2:
                setSupplierTypeIcon(parseCode(operationMode), audit_company_img);
                break;
            default:
                audit_company_img.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Surrounding spaces are trimmed, e.g. " 4 " gives 4. Null, empty text, non-numeric text and
     * numbers beyond int range all give 0.
     */
    private static int parseCode(String code) {
        try {
            return TextUtils.isEmpty(code) ? 0 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
