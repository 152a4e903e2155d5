/*
 * Lets the user edit one text value and returns it to the caller as the "data" extra with
 * RESULT_OK. The title and initial text come from the launching intent, or from saved state after
 * recreation. The title sets the hint and the page title, and it picks which validation applies.
 * The toolbar's text action checks the input on tap: empty input is rejected except in remark-name
 * mode, and account-name mode also gets a length check and a character check.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.widget.MyEditorActionListener;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInfoPage extends Page {
    /**
     * Besides naming the page, its exact value switches the mode flags below.
     */
    private String title;
    private String data;
    /**
     * Set only in onInitData from exact title matches, so at most one of the two flags is true.
     */
    private boolean isAccountName = false;
    private boolean isRemarkName = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_info_pg);
        // Must follow setContentView because onInitData looks up editData.
        onInitData(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the title field and holds the edited text.
                String title = ((EditText) findViewById(R.id.editData)).getText().toString();
                // Empty text passes only in remark-name mode, so clearing a remark sends "" back
                // to the caller.
                if (title.length() > 0 || isRemarkName) {
                    if (isAccountName) {
                        // length counts UTF-16 chars, so 20 Chinese characters pass and 21 letters
                        // fail.
                        if (title.length() > 20) {
                            Toast.makeText(EditInfoPage.this, "名称的长度不能超过20", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 一-龥 is the range U+4E00–U+9FA5 of CJK ideographs. With matches(), the
                        // whole string must consist of digits, Latin letters or these characters,
                        // so "ab 1" fails on the space.
                        Pattern pattern = Pattern.compile("[0-9a-zA-Z一-龥]*");
                        Matcher matcher = pattern.matcher(title);
                        if (!matcher.matches()) {
                            Toast.makeText(EditInfoPage.this, "账户名只能包含汉字、字母、数字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", title);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(EditInfoPage.this, "修改内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        // Saved state is read first so that restored edits are not replaced by the intent's
        // original value.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            data = savedInstanceState.getString("data");
        } else {
            this.title = getIntent().getStringExtra("title");
            data = getIntent().getStringExtra("data");
        }
        // With a null title no hint is set, the page title falls back to a fixed text, and neither
        // flag is set.
        if (this.title != null) {
            if (title.equals("主营")) {
                ((EditText) findViewById(R.id.editData)).setHint("请告诉我们您的主营业务范围，以便给您 推荐更精准的信息。");
            } else {
                ((EditText) findViewById(R.id.editData)).setHint("请输入" + this.title);
            }
            setPageTitle(this.title);
            if (title.equals("账户名")) {
                isAccountName = true;
            } else if (title.equals("备注名")) {
                isRemarkName = true;
            }
        } else {
            setPageTitle("修改");
        }
        // These two placeholder strings count as no value, so the field starts empty and shows the
        // hint instead.
        if (data.equals("(请重点介绍公司产品、服务、业绩、人才、管理等优势。不要填写电话、电子邮件、聊天帐号等联系方式，否则审核不通过。600字内。)") || data.equals("请填写")) {
            ((EditText) findViewById(R.id.editData)).setText("");
        } else {
            ((EditText) findViewById(R.id.editData)).setText(data);
        }

        ((EditText) findViewById(R.id.editData)).setOnEditorActionListener(new MyEditorActionListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        // Stores the field's current text rather than the original data, so unsaved edits survive
        // recreation.
        outState.putString("data", ((EditText) findViewById(R.id.editData)).getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

}
