/*
 * Collects shop name, contact person, position, mail and phone for a registration DTO that arrives
 * in the "dto" intent extra, then forwards the filled DTO to the "/login/inputBusiness" route.
 * onCreate binds the views, reads the DTO and only then wires listeners, because both
 * applyPosition and submit write into that same registerDto. The next button goes through a
 * FormValidator set up with three required and two optional field pairs, and its click lands in
 * submit. The position is chosen from StaffRole options in a dialog rather than typed.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.FormValidator;
import com.talvetec.tuanfu.newlogin.forms.SpanBuilder;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.mode.StaffRole;
import com.talvetec.tuanfu.newlogin.mode.Urls;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.general.Page;

public class NewInputAccountActivity extends Page {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.tv_contacter)
    TextView tvContacter;
    @BindView(R.id.et_contacter)
    EditText etContacter;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.et_position)
    TextView etPosition;
    @BindView(R.id.v_position)
    LinearLayout vPosition;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Shared by applyPosition and submit; getSerializableExtra returns null when the "dto" extra
     * is absent, and in that case either call throws a NullPointerException.
     */
    private RegisterDTO registerDto;

    private void initDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_account);
        // Must follow setContentView so the bound views exist, and must precede setupListeners,
        // which dereferences those fields.
        ButterKnife.bind(this);
        initDto();
        setPageTitle("账户信息");
        setupListeners();
    }

    private void setupListeners() {
        // Two styled runs: a grey lead-in and an orange agreement title; the click listener below
        // covers the whole TextView, not just the orange part.
        tvProtocol.setText(SpanBuilder
                        .create(context)
                        .addSegment("继续代表已阅读并同意", R.dimen.sp14, R.color.text_999999)
                        .addSegment("《合作协议》", R.dimen.sp14, R.color.color_ff6500)
                        .build());

        // Shop, contact and position are marked required, mail and phone optional; tvNext clicks
        // are handed to onNextClick through the validator instead of a direct listener.
        FormValidator.create()
                .requireField(tvShop, etShop)
                .requireField(tvContacter, etContacter)
                .requireField(tvPosition, etPosition)
                .addOptionalField(tvMail, etMail)
                .addOptionalField(tvPhone, etPhone)
                .guardClick(tvNext, this::onNextClick);

        vPosition.setOnClickListener(this::onPositionClick);
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web route with the cooperation agreement page passed as the
                // "url" extra.
                ARouter.getInstance().build("/app/web")
                        .withString("url", Urls.PROTOCOL_URL)
                        .navigation();
            }
        });
        addSpaceClearWatcher(etContacter); // 过滤空格
        addSpaceClearWatcher(etPhone); // 过滤空格
        addSpaceClearWatcher(etMail); // 过滤空格
        addSpaceClearWatcher(etShop); // 过滤空格
    }

    /**
     * 下一步点击
     *
     * @param view view
     */
    private void onNextClick(View view) {
        submit();
    }

    /**
     * 打开职位选择选择器
     *
     * @param view view
     */
    private void onPositionClick(View view) {
        showPositionPicker();
    }

    /**
     * 输入内容仅为一个空格时清空
     *
     * @param editText editText
     */
    private void addSpaceClearWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only content that is exactly one space is cleared, so a space typed into an
                // empty field vanishes, while "a b" or a pasted "  " stays as is.
                if (s.toString().equals(" ")) {
                    // Clearing re-enters this watcher, but the now empty text fails the check, so
                    // there is no loop.
                    s.clear();
                    s.append("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * 显示职位选择器
     *
     * @see PairSelectDialog
     */
    public void showPositionPicker() {
        // Every StaffRole constant is offered, in declaration order, and the chosen one comes back
        // to applyPosition.
        new PairSelectDialog(this, "所在职位", StaffRole.values(),
                this::applyPosition).show();

    }

    /**
     * 应用职位的选择，并更新关联控件
     *
     * @param pair pair
     */
    private void applyPosition(OptionItem pair) {
        // The display shows the option key (the label), while the DTO receives a name derived from
        // the value code.
        etPosition.setText((CharSequence) pair.getKey());
        // Example: picking SELLER gives value 3, positionName(3) returns "业务员", which matches that
        // constant's label.
        registerDto.setPosition(positionName((Integer) pair.getValue()));
    }

    /**
     * 职位名称
     *
     * @param position 职位代码
     * @return 职位名称
     */
    private String positionName(Integer position) {
        String positionName = "";
        // Codes 1 to 4 match StaffRole; any other code yields "", and a null Integer throws a
        // NullPointerException on unboxing.
        switch (position) {
            case 1:
                positionName = "总经理";
                break;
            case 2:
                positionName = "销售经理";
                break;
            case 3:
                positionName = "业务员";
                break;
            case 4:
                positionName = "面料顾问";
                break;
            default:
                break;
        }
        return positionName;
    }

    private void submit() {
        // The shop field fills the DTO's name; position is not read here, since applyPosition
        // already stored it.
        registerDto.setName(textOf(etShop));
        registerDto.setContacter(textOf(etContacter));
        registerDto.setMail(textOf(etMail));
        registerDto.setPhone(textOf(etPhone));
        ARouter.getInstance()
                .build("/login/inputBusiness")
                .withSerializable("dto", registerDto)
                .navigation();
    }

    /**
     * Returns the view's current text as a String; an empty field gives "".
     */
    private String textOf(TextView textView) {
        String text = textView.getText().toString();
        return text.isEmpty() ? "" : text;
    }
}
