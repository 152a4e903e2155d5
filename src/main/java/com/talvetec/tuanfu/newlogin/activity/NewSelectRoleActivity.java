/*
 * Role-selection step of registration. It reads the RegisterDTO passed in the "dto" extra. Tapping
 * the seller image sets role 2 and routes to "/login/inputBusiness"; tapping the buyer image sets
 * role 1 and routes to "/login/inputName". Both routes pass the same DTO along, and the back image
 * logs a click and finishes.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetec.circle.theme.Theme;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class NewSelectRoleActivity extends Page {
    @BindView(R.id.iv_buyer)
    ImageView ivBuyer;
    @BindView(R.id.iv_seller)
    ImageView ivSeller;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Read from the intent extra in onCreate. The click handlers dereference it, so callers must
     * supply "dto".
     */
    private RegisterDTO registerDto;

    private void loadRoleFromIntent() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_role);
        ButterKnife.bind(this);
        // Must run before bindRoleClicks so that no handler can see a null DTO from a missing
        // load.
        loadRoleFromIntent();
        setPageTitle("请选择您的身份");
        bindRoleClicks();
    }

    private void bindRoleClicks() {
        ivSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEventUnchecked(NewSelectRoleActivity.this, "Register", "Supplier");
                // Role 2 is also the role the one-key login path assigns before registering.
                registerDto.setRole(2);
                ARouter.getInstance()
                        .build("/login/inputBusiness")
                        .withSerializable("dto", registerDto)
                        .navigation();


            }
        });
        ivBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the DTO reports WeChat completion, a buyer tap does nothing at all,
                // including logging.
                if (!registerDto.getIsWeixinCompletion()) {
                    SystemUtils.logClickEventUnchecked(NewSelectRoleActivity.this, "Register", "Purchase");
                    registerDto.setRole(1);
                    ARouter.getInstance()
                            .build("/login/inputName")
                            .withSerializable("dto", registerDto)
                            .navigation();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEventUnchecked(NewSelectRoleActivity.this, "Register", "RoleBack");
                // Finishing returns the user to the previous screen with the DTO unchanged.
                finish();
            }
        });
    }


    @Override
    protected Theme createTheme(int v) {
        // Returns null for every argument.
        return null;
    }
}
