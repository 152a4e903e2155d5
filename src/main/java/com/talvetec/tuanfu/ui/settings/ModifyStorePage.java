/*
 * Shows and edits the signed-in user's profile, reading every value from GlobalState.currentUser.
 * The profile covers the avatar, account name, contact, company, e-mail, fixed telephone, address,
 * main product, job, identity and default delivery address. onInitData fills the labels and
 * decides which rows are visible or locked, based on the user's role and the cert_status,
 * user_verify and perfect_role extras. Tapping a row either opens a child page with
 * startActivityForResult or shows a single-choice dialog; onActivityResult and the dialog buttons
 * then send the new value to the server through App.webConfig. Every save runs in the same order:
 * show the loading dialog, enqueue the Retrofit call, dismiss the dialog, check the body and
 * status, and only on success write the value into currentUser and the label. The avatar goes
 * through picking, cropping and image upload before the final alterIcon call.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ChangeAvatarParams;
import com.talvetec.tuanfu.data.params.ChangeMainProductParams;
import com.talvetec.tuanfu.data.params.ChangeNameParams;
import com.talvetec.tuanfu.data.params.ChangeUserInformationParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.changeavaterresp.ChangeAvatarResp;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.data.response.getaddressresp.GetAddressResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own UploadCallback, so the upload started after cropping reports back into
 * onUploadSuccess or onUploadFailed here.
 */
public class ModifyStorePage extends Page implements UploadCallback {

    /**
     * Request codes tell onActivityResult which child page returned. They must stay distinct from
     * each other and from PictureActivityUtil.REQUEST_CROP, because all of them are case labels in
     * one switch and a duplicate label would not compile.
     */
    private static final int REQUEST_SELECT_OPTION = 1;
    public static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_NAME = 3;
    private static final int REQUEST_MAIN_PRODUCT = 4;
    private static final int REQUEST_ADDRESS = 5;
    private static final int REQUEST_PHONE = 6;
    private static final int REQUEST_COMPANY_NAME = 7;
    private static final int REQUEST_CONTACT_NAME = 8;
    private static final int REQUEST_EMAIL = 9;
    private static final int REQUEST_TELEPHONE = 10;

    /**
     * Returning from the delivery address list only triggers a reload of the default address;
     * nothing the list sends back is read.
     */
    private static final int REQUEST_RECEIVE_ADDRESS = 11;

    private float widthRatio = 0.15277778f;
    private int pendingChoice = 0; //选择对话框后的结果

    /**
     * Read from the perfect_role extra, defaulting to 0. Only the value 1 changes the page: it
     * switches the title and hides the phone and delivery address rows.
     */
    private int perfectRole;

    /**
     * A child page that finishes with this result code makes this page finish too, reporting
     * RESULT_OK to its own caller.
     */
    public static final int RESULT_EXIT = 100;
    /**
     * Both stay -1 when the launching intent lacks the extra. Only the exact value 1 locks rows,
     * so -1 and 0 behave the same.
     */
    private int certStatus = -1;
    private int userVerify = -1;

    /**
     * The layout has to be set before onInitData runs, because that method looks up every row with
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystore_info_pg);
        onInitData(savedInstanceState);
    }

    /**
     * Fills all rows from GlobalState.currentUser, then fetches the default delivery address. Most
     * rows follow one pattern: an empty value shows a placeholder and stays editable, while a
     * filled value is shown and may be locked depending on the row and the verification extras.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("个人信息");
        // Clearing the cached address means the check at the end of this method always takes the
        // network branch when called from here.
        defaultAddress = null;
        certStatus = getIntent().getIntExtra("cert_status", -1);
        userVerify = getIntent().getIntExtra("user_verify", -1);
        perfectRole = getIntent().getIntExtra("perfect_role", 0);
        // Without a current user nothing is bound; the page shows a toast and finishes.
        if (GlobalState.currentUser != null) {
            // Every clickable label and arrow routes to this activity's onClick. Label and arrow
            // pairs such as imgAddress and lblAddress share one case there.
            findViewById(R.id.imgHead).setOnClickListener(this);
            findViewById(R.id.lblName).setOnClickListener(this);
            findViewById(R.id.lblPhone).setOnClickListener(this);
            findViewById(R.id.lblAddress).setOnClickListener(this);
            findViewById(R.id.lblMainProduct).setOnClickListener(this);
            findViewById(R.id.lblMyJob).setOnClickListener(this);
            findViewById(R.id.lblMyInfo).setOnClickListener(this);
            findViewById(R.id.lblCompanyName).setOnClickListener(this);
            findViewById(R.id.lblContactName).setOnClickListener(this);
            findViewById(R.id.lblMyEmail).setOnClickListener(this);
            findViewById(R.id.lblMyTelephone).setOnClickListener(this);
            findViewById(R.id.imgAddress).setOnClickListener(this);
            findViewById(R.id.imgMainProduct).setOnClickListener(this);
            findViewById(R.id.imgPhone).setOnClickListener(this);
            findViewById(R.id.viewReceiveAddress).setOnClickListener(this);
            findViewById(R.id.imgMyJob).setOnClickListener(this);
            findViewById(R.id.imgMyCard).setOnClickListener(this);

            //perfect_role 为1时显示完善资料
            if (perfectRole == 1) {
                setPageTitle("完善资料");
                findViewById(R.id.layoutPhone).setVisibility(View.GONE);
                findViewById(R.id.viewReceiveAddress).setVisibility(View.GONE);
            } else {
                setPageTitle("个人信息");
            }
            // The three indexes are 1-based positions in the dialog lists, with 0 meaning unset.
            // Both job indexes come from the same stored text, so for 业务员 the buyer index is 5
            // while the supplier index is 3. Which index is used depends on the role when the
            // dialog opens.
            identityIndex = GlobalState.currentUser.getIdentity();
            jobIndex = parseJobIndex(GlobalState.currentUser.getJob());
            supplyJobIndex = parseSupplyJobIndex(GlobalState.currentUser.getJob());
            // A job that is null, empty or a single space counts as unset and leaves the row open.
            // Any other value disables the label, and updateUserInfo disables it again after a
            // successful choice.
            if (TextUtils.isEmpty(GlobalState.currentUser.getJob()) || GlobalState.currentUser.getJob().equals(" ")) {
                ((TextView) findViewById(R.id.lblMyJob)).setText("请选择");
                findViewById(R.id.imgMyJob).setVisibility(View.VISIBLE);
                findViewById(R.id.lblMyJob).setEnabled(true);
            } else {
                findViewById(R.id.lblMyJob).setEnabled(false);
                ((TextView) findViewById(R.id.lblMyJob)).setText(GlobalState.currentUser.getJob());
            }

            // The contact name is locked when either the cert_status or the user_verify extra is
            // 1, but only once a value exists; an empty contact name stays editable regardless.
            if(GlobalState.currentUser.getContactName().equals("")){
                ((TextView) findViewById(R.id.lblContactName)).setText("请填写");
                findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
                findViewById(R.id.lblContactName).setEnabled(true);
            }else{
                //实名认证或个人认证为1时无法修改信息
                if(certStatus == 1 || userVerify == 1){
                    findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                    findViewById(R.id.lblContactName).setEnabled(false);
                }else{
                    findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblContactName).setEnabled(true);
                }
                ((TextView) findViewById(R.id.lblContactName)).setText(GlobalState.currentUser.getContactName());
            }
            // The account name locks only on cert_status 1; otherwise its arrow keeps the layout's
            // default visibility.
            if(TextUtils.isEmpty(GlobalState.currentUser.getName())){
                ((TextView) findViewById(R.id.lblName)).setText("请填写");
                findViewById(R.id.imgName).setVisibility(View.VISIBLE);
                findViewById(R.id.lblName).setEnabled(true);
            }else{
                //实名认证0为未认证 1为已认证此时无法修改
                if(certStatus == 1){
                    findViewById(R.id.lblName).setEnabled(false);
                    findViewById(R.id.imgName).setVisibility(View.INVISIBLE);
                }
                ((TextView) findViewById(R.id.lblName)).setText(GlobalState.currentUser.getName());
            }
            //电话
            ((TextView) findViewById(R.id.lblPhone)).setText(GlobalState.currentUser.getPhone());
            // 地址
            if (TextUtils.isEmpty(GlobalState.currentUser.getAddress())) {
                if(TextUtils.isEmpty(GlobalState.currentUser.getProvince()) && TextUtils.isEmpty(GlobalState.currentUser.getCity())){
                    ((TextView) findViewById(R.id.lblAddress)).setText("请填写");
                }else{
                    ((TextView) findViewById(R.id.lblAddress))
                            .setText(GlobalState.currentUser.getProvince() + GlobalState.currentUser.getCity());
                }
            } else {
                ((TextView) findViewById(R.id.lblAddress)).setText(
                        GlobalState.currentUser.getProvince() + GlobalState.currentUser.getCity() + GlobalState.currentUser.getAddress());
            }
            //实名认证0为未认证 1为已认证 此时无法修改
            if(certStatus == 1){
                findViewById(R.id.lblAddress).setEnabled(false);
                findViewById(R.id.imgAddress).setVisibility(View.GONE);
            }
            //头像
            ImageLoader.loadAllRounded(this, (ImageView) findViewById(R.id.imgHead),
                    UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);
            // The role decides the row layout. Roles 1 and 2 hide or show rows, roles 3 to 5 only
            // relabel, and any other role keeps the layout's defaults.
            switch (GlobalState.currentUser.getRole()) {// 1：采购商,2：供应商,3：辅料供应商,4：加工服务商,5：设计师
                case 1:
                    //如果是采购商
                    ((TextView) findViewById(R.id.lblMyInfoName)).setText("采购商");
                    ((TextView) findViewById(R.id.lblNameTiTle)).setText("帐户名");
                    findViewById(R.id.layoutEmail).setVisibility(View.GONE);

                    if (TextUtils.isEmpty(GlobalState.currentUser.getMainProduct())) {
                        ((TextView) findViewById(R.id.lblMainProduct)).setText("请填写");
                    } else {
                        ((TextView) findViewById(R.id.lblMainProduct)).setText(GlobalState.currentUser.getMainProduct());
                    }

                    // Only the buyer branch makes the QR card button visible here.
                    findViewById(R.id.imgMyCard).setVisibility(View.VISIBLE);

                    // An identity of 0 means none has been chosen yet, so the row stays open for
                    // selection. A chosen identity is shown by name and its label is disabled.
                    if (identityIndex == 0) {
                        ((TextView) findViewById(R.id.lblMyInfo)).setText("请选择");
                        findViewById(R.id.imgMyInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.imgMyInfo).setEnabled(true);
                    } else {
                        findViewById(R.id.lblMyInfo).setEnabled(false);
                        ((TextView) findViewById(R.id.lblMyInfo)).setText(identityName(GlobalState.currentUser.getIdentity()));
                    }

                    // Same pattern as the account name: a filled company name is locked only when
                    // cert_status is 1.
                    if (TextUtils.isEmpty(GlobalState.currentUser.getCompany())) {
                        ((TextView) findViewById(R.id.lblCompanyName)).setText("请填写");
                        findViewById(R.id.imgCompanyName).setVisibility(View.VISIBLE);
                        findViewById(R.id.lblCompanyName).setEnabled(true);
                    } else {
                        //0为未认证 1为已认证 此时无法修改
                        if(certStatus == 1){
                            findViewById(R.id.lblCompanyName).setEnabled(false);
                            findViewById(R.id.imgCompanyName).setVisibility(View.INVISIBLE);
                        }
                        ((TextView) findViewById(R.id.lblCompanyName)).setText(GlobalState.currentUser.getCompany());
                    }

                    break;
                case 2:
                    //如果是供应商
                    ((TextView) findViewById(R.id.lblMyInfoName)).setText("供应商");
                    // Suppliers get the e-mail and fixed telephone rows instead of the identity,
                    // main product, company name and address rows.
                    findViewById(R.id.layoutMyInfo).setVisibility(View.GONE);// 身份
                    findViewById(R.id.layoutMainProduct).setVisibility(View.GONE);// 主营
                    findViewById(R.id.layoutEmail).setVisibility(View.VISIBLE);// 邮箱
                    findViewById(R.id.layoutCompanyName).setVisibility(View.GONE);// 公司名称
                    findViewById(R.id.viewAddress).setVisibility(View.GONE);// 地址

                    // A null and an empty e-mail both show the placeholder.
                    if (GlobalState.currentUser.getMail() == null || GlobalState.currentUser.getMail().equals("")) {
                        ((TextView) findViewById(R.id.lblMyEmail)).setText("请填写");
                    } else {
                        ((TextView) findViewById(R.id.lblMyEmail)).setText((GlobalState.currentUser.getMail()));
                    }

                    if (TextUtils.isEmpty(GlobalState.currentUser.getFixed_telephone())) {
                        ((TextView) findViewById(R.id.lblMyTelephone)).setText("请填写");
                    } else {
                        ((TextView) findViewById(R.id.lblMyTelephone)).setText(GlobalState.currentUser.getFixed_telephone());
                    }

                    break;
                case 3:
                    //如果是辅料供应商
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("辅料供应商");
                    break;
                case 4://如果是加工服务商
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("加工服务商");
                    ((TextView) findViewById(R.id.lblMainProductTitle)).setText("加工服务项目");
                    break;
                case 5://如果是设计师
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("设计师");
                    ((TextView) findViewById(R.id.lblMainProductTitle)).setText("个人简介");
                    ((TextView) findViewById(R.id.lblNameTiTle)).setText("昵称");
                    break;
            }

        } else {
            Toast.makeText(this, "无用户信息", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (defaultAddress == null) {
            loadDefaultAddress();
        } else {
            showDefaultAddress();
        }
    }

    /**
     * Every edit row except the delivery address and the QR card first checks getParent_id(): a
     * value above 0 marks a sub-account, which gets a toast instead of the editor. Each branch
     * logs its analytics event before that check, so denied taps are counted too.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.imgHead:

                SystemUtils.logEventWithName(this, "UserInfo", "ChangePortrait", "Click");
                // Sub-accounts cannot change the portrait; everyone else picks exactly one image,
                // with count and max both set to 1.
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, MultipleImagePage.class);
                    intent.putExtra("count", 1);
                    intent.putExtra("max", 1);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }
                break;
            case R.id.lblName:
                SystemUtils.logEventWithName(this, "UserInfo", "ShopName", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    //未认证0为未认证 1已认证  已认证则不能修改
                    if (certStatus != 1) {
                        Intent intent = new Intent(this, EditInfoPage.class);
                        intent.putExtra("title", "账户名");
                        intent.putExtra("data", GlobalState.currentUser.getName());
                        startActivityForResult(intent, REQUEST_NAME);
                    }
                }
                break;

            // This case has no cert_status check. On a certified, filled row the label was
            // disabled in onInitData, and a disabled view does not deliver clicks.
            case R.id.lblCompanyName:
                SystemUtils.logEventWithName(this, "UserInfo", "CompanyName", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, EditInfoPage.class);
                    intent.putExtra("title", "单位名称");
                    // The editor is seeded from the label text, so on an empty row it receives the
                    // placeholder text rather than an empty string.
                    intent.putExtra("data", ((TextView) findViewById(R.id.lblCompanyName)).getText().toString());
                    startActivityForResult(intent, REQUEST_COMPANY_NAME);
                }
                break;

            case R.id.lblContactName:
                SystemUtils.logEventWithName(this, "UserInfo", "Contact", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, EditInfoPage.class);
                    intent.putExtra("title", "联系人");
                    intent.putExtra("data", ((TextView) findViewById(R.id.lblContactName)).getText().toString());
                    startActivityForResult(intent, REQUEST_CONTACT_NAME);
                }
                break;

            case R.id.lblMyEmail:
                SystemUtils.logEventWithName(this, "UserInfo", "Email", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, EditInfoPage.class);
                    intent.putExtra("title", "邮箱");
                    intent.putExtra("data", ((TextView) findViewById(R.id.lblMyEmail)).getText().toString());
                    startActivityForResult(intent, REQUEST_EMAIL);
                }
                break;

            case R.id.lblMyTelephone:
                SystemUtils.logEventWithName(this, "UserInfo", "Telephone", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, EditInfoPage.class);
                    intent.putExtra("title", "固定电话");
                    intent.putExtra("data", ((TextView) findViewById(R.id.lblMyTelephone)).getText().toString());
                    startActivityForResult(intent, REQUEST_TELEPHONE);
                }
                break;

            case R.id.imgAddress:
            case R.id.lblAddress:

                SystemUtils.logEventWithName(this, "UserInfo", "CompanyAddress", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    if (certStatus != 1) {
                        Intent intent = new Intent(this, ModifyAddressPage.class);
                        startActivityForResult(intent, REQUEST_ADDRESS);
                    }
                }
                break;
            case R.id.imgMainProduct:
            case R.id.lblMainProduct:
                SystemUtils.logEventWithName(this, "UserInfo", "MainProduct", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, EditInfoPage.class);
                    // The editor's title follows the role: roles 1 and 5 share one title, role 4
                    // gets another, and every other role a third. The returned value is saved the
                    // same way in all three cases.
                    if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                        intent.putExtra("title", "主营");// 采购商，设计师
                    } else if (GlobalState.currentUser.getRole() == 4) {
                        intent.putExtra("title", "工厂简介");// 加工服务商
                    } else {
                        intent.putExtra("title", "主营业务");
                    }
                    intent.putExtra("data", GlobalState.currentUser.getMainProduct());
                    startActivityForResult(intent, REQUEST_MAIN_PRODUCT);
                }
                break;
            case R.id.imgPhone:
            case R.id.lblPhone:
                SystemUtils.logEventWithName(this, "UserInfo", "ChangePhone", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent = new Intent(this, ModifyPhonePage.class);
                    startActivityForResult(intent, REQUEST_PHONE);
                }
                break;

            case R.id.viewReceiveAddress:
                SystemUtils.logEventWithName(this, "UserInfo", "DeliveryAddress", "Click");
                // Passes the default address id only when one is loaded. Unlike the edit rows,
                // this row has no sub-account check.
                Intent intent = new Intent(this, MyAddressListPage.class);
                if (defaultAddress != null) {
                    intent.putExtra("id", defaultAddress.getAddressId());
                }
                startActivityForResult(intent, REQUEST_RECEIVE_ADDRESS);
                break;
            case R.id.lblMyJob:
                SystemUtils.logEventWithName(this, "UserInfo", "Position", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    // Role 1 picks from the buyer job list and every other role from the supplier
                    // list; both send the job text with update type 12.
                    if (GlobalState.currentUser.getRole() == 1) {
                        showPositionDialog();
                    } else {
                        showSupplyPositionDialog();
                    }
                }
                break;
            case R.id.lblMyInfo:
                SystemUtils.logEventWithName(this, "UserInfo", "CompanyType", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    showIdentityDialog();
                }
                break;
            case R.id.imgMyCard:
                SystemUtils.logEventWithName(this, "UserInfo", "QRCode", "Click");
                // A new QrCodeDialog is created on each tap and shown under the tag qrdialog.
                QrCodeDialog myQrDialog = new QrCodeDialog();
                myQrDialog.show(getSupportFragmentManager(), "qrdialog");
                break;
        }
    }


    /**
     * Only RESULT_OK runs the per-request handling. RESULT_EXIT from a child closes this page as
     * well, and any other code, including a cancelled child, reloads the default delivery address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // EditInfoPage returns the edited text under the data extra. The name is saved
                // through its own endpoint rather than through updateUserInfo.
                case REQUEST_NAME:
                    String name = data.getStringExtra("data");
                    saveName(name);
                    break;
                case REQUEST_PICK_IMAGE:
                    // The picker returns a list under datalist. Only the first path is used: it is
                    // copied into the same intent as filePath, which then goes to the cropper with
                    // a 150 by 150 crop size. An empty or missing list ends the flow with no
                    // message.
                    ArrayList<String> valuesFilename = data.getStringArrayListExtra("datalist");
                    if (valuesFilename != null && valuesFilename.size() > 0) {
                        data.putExtra("filePath", valuesFilename.get(0));
                        PictureActivityUtil.setCropSize(150, 150);
                        PictureActivityUtil.cropImage(this, data);
                    }
                    break;
                // The crop result arrives with its own request code. The single cropped file is
                // uploaded with the User argument and this page as the callback, which leads on to
                // onUploadSuccess.
                case PictureActivityUtil.REQUEST_CROP:// 裁剪后的图片
                    String cropFilePath = data.getStringExtra("cropFilePath");
                    List<String> list = new ArrayList<>();
                    list.add(cropFilePath);
                    ImageUploader.create().uploadImageList(this, list, "User", this);
                    break;
                // The address page's returned intent is not read here. The label is refreshed from
                // the global user's detail address, so that page has to update currentUser before
                // returning OK.
                case REQUEST_ADDRESS:
                    ((TextView) findViewById(R.id.lblAddress)).setText(GlobalState.currentUser.getDetailAddress());//地址
                    break;

                case REQUEST_MAIN_PRODUCT:
                    ChangeMainProductParams params = new ChangeMainProductParams(this, data.getStringExtra("data"));
                    saveMainProduct(params);
                    break;
                case REQUEST_PHONE:
                    ((TextView) findViewById(R.id.lblPhone)).setText(GlobalState.currentUser.getPhone());
                    break;
                // Update types used by this page are 6 for company name, 7 for contact name, 1 for
                // e-mail and 2 for fixed telephone; the dialogs add 11 for identity and 12 for
                // job. updateUserInfo uses the same numbers to pick which field and label to
                // update.
                case REQUEST_COMPANY_NAME:
                    updateUserInfo(6, data.getStringExtra("data"));
                    break;
                case REQUEST_CONTACT_NAME:
                    updateUserInfo(7, data.getStringExtra("data"));
                    break;
                case REQUEST_EMAIL:
                    updateUserInfo(1, data.getStringExtra("data"));
                    break;
                case REQUEST_TELEPHONE:
                    updateUserInfo(2, data.getStringExtra("data"));
                    break;
                case REQUEST_RECEIVE_ADDRESS:
                    loadDefaultAddress();//地址
                    break;
            }
        } else if (resultCode == RESULT_EXIT) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            //刷新数据
            loadDefaultAddress();
        }
    }

    /**
     * Sends the uploaded URL to the server as the new portrait. The call is posted with
     * runOnUiThread so that uploadAvatar's loading dialog and view updates start on the UI thread,
     * whichever thread the uploader calls back on.
     */
    @Override
    public void onUploadSuccess(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadAvatar(new ChangeAvatarParams(ModifyStorePage.this, url));
            }
        });
    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientException,
                              ServiceException serviceException) {
    }

    /**
     * Dismisses any loading dialog still showing and reports the failure; the avatar stays as it
     * was.
     */
    @Override
    public void onUploadFailed() {
        LoadingDialog.dismissDialogSilently();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the new main product as JSON. Only a body with STATUS_OK updates currentUser and the
     * label, using the text from params.main_product. A null body, an error status or a network
     * failure leaves both unchanged, and STATUS_RELOGIN also logs the user out after the toast.
     */
    private void saveMainProduct(final ChangeMainProductParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.alterMainProduct(new Gson().toJson(params))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Dismissing first means every later branch, including the early return on
                        // an error status, leaves no dialog behind.
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    GlobalState.logout(ModifyStorePage.this);
                                }
                                return;
                            }
                            Toast.makeText(ModifyStorePage.this, response.body().getMsg(), Toast.LENGTH_SHORT)
                                    .show();
                            GlobalState.currentUser.setMainPorduct(params.main_product);
                            ((TextView) findViewById(R.id.lblMainProduct))
                                    .setText(GlobalState.currentUser.getMainProduct());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Network failures are reported by creating an UploadErrRequest with the
                        // endpoint path and the error text; the loading dialog is dismissed only
                        // after the toast and that report.
                        new UploadErrRequest(ModifyStorePage.this, "User/alter_main_product", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the response the same way as saveMainProduct, except that the new portrait comes
     * from the server's result rather than from the request. An empty portrait string leaves the
     * stored portrait and the shown image unchanged.
     */
    private void uploadAvatar(final ChangeAvatarParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.alterIcon(new Gson().toJson(params))
                .enqueue(new Callback<ChangeAvatarResp>() {
                    @Override
                    public void onResponse(Call<ChangeAvatarResp> call, Response<ChangeAvatarResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    GlobalState.logout(ModifyStorePage.this);
                                }
                                return;
                            }
                            showToastText(response.body().getMsg());
                            String url = response.body().getResult().getPortrait();
                            if (!url.equals("")) {
                                GlobalState.currentUser.setPortrait(url);
                                ImageLoader.loadAllRounded(ModifyStorePage.this, (ImageView) findViewById(R.id.imgHead),
                                        UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                                        R.drawable.register_ico_head,
                                        R.drawable.register_ico_head);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeAvatarResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(ModifyStorePage.this, "User/alter_icon", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Adds an isSave flag to the state bundle before the base class stores the view state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isSave", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Cached default delivery address. Null means none was loaded or the server has none, and
     * showDefaultAddress treats an address id of 0 or less the same as null.
     */
    private Data defaultAddress;
    /**
     * Holds the most recent default-address call; each loadDefaultAddress replaces it with a new
     * one.
     */
    private Call<GetAddressResp> addressRequest;

    /**
     * Fetches the default address with only the base request fields. On STATUS_OK it stores the
     * result, or null when the result has no data, and redraws the label; on any failure the
     * previous defaultAddress and label are kept.
     */
    private void loadDefaultAddress() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        addressRequest = App.webConfig
                .getDefaultAddress(new Gson().toJson(new BaseRequest(this)));
        addressRequest.enqueue(new Callback<GetAddressResp>() {
            @Override
            public void onResponse(Call<GetAddressResp> call, Response<GetAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            GlobalState.logout(ModifyStorePage.this);
                        }
                        return;
                    }
                    if (response.body().getResult().getData() != null) {
                        defaultAddress = response.body().getResult().getData();
                    } else {
                        defaultAddress = null;
                    }
                    showDefaultAddress();
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ModifyStorePage.this, "OrderAddress/get_default_address", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Joins province, city and street without separators, so province A, city B and street C show
     * as ABC on lblSendAddress. Anything else shows the placeholder.
     */
    private void showDefaultAddress() {
        if (defaultAddress != null && defaultAddress.getAddressId() > 0) {
            ((TextView) findViewById(R.id.lblSendAddress)).setText(
                    defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getAddress());
        } else {
            ((TextView) findViewById(R.id.lblSendAddress)).setText("请填写");
        }
    }

    /**
     * On success the name is written to currentUser and the label. The lock for cert_status 1
     * mirrors onInitData, because a row that started empty was left open there.
     */
    private void saveName(final String name) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.alterName(new Gson().toJson(new ChangeNameParams(this, name)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    GlobalState.logout(ModifyStorePage.this);
                                }
                                return;
                            }
                            showToastText(response.body().getMsg());
                            GlobalState.currentUser.setName(name);
                            ((TextView) findViewById(R.id.lblName)).setText(GlobalState.currentUser.getName());

                            //修改可编辑状态
                            if (certStatus == 1) {
                                findViewById(R.id.lblName).setEnabled(false);
                                findViewById(R.id.imgName).setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(ModifyStorePage.this, "User/alter_name", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Posts one field change, chosen by type, and on STATUS_OK mirrors it locally. Types 1, 2, 6
     * and 7 update both currentUser and a label; types 3, 4, 5, 8, 9 and 10 update only
     * currentUser. Types 3, 4, 8 and 10 go through Integer.valueOf, so they need numeric text, and
     * type 11 and all unmatched types are handled through the dialog indexes.
     */
    private void updateUserInfo(final int type, final String data) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.updateUserInfo(new Gson().toJson(new ChangeUserInformationParams(this, type, data)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    GlobalState.logout(ModifyStorePage.this);
                                }
                                return;
                            }
                            showToastText(response.body().getMsg());
                            if (type == 1) {//邮箱
                                GlobalState.currentUser.setMail(data);
                                ((TextView) findViewById(R.id.lblMyEmail)).setText(data);
                            } else if (type == 2) {//固定电话
                                GlobalState.currentUser.setFixed_telephone(data);
                                ((TextView) findViewById(R.id.lblMyTelephone)).setText(data);
                            } else if (type == 3) {//年营业额
                                GlobalState.currentUser.setTurnover(Integer.valueOf(data));
                            } else if (type == 4) {//员工数量
                                GlobalState.currentUser.setCompany_size(Integer.valueOf(data));
                            } else if (type == 5) {//公司简介
                                GlobalState.currentUser.setCompany_profile(data);
                            } else if (type == 6) {//公司名称
                                GlobalState.currentUser.setCompany(data);
                                ((TextView) findViewById(R.id.lblCompanyName)).setText(data);

                                //修改可编辑状态
                                if (certStatus == 1) {
                                    findViewById(R.id.lblCompanyName).setEnabled(false);
                                    findViewById(R.id.imgCompanyName).setVisibility(View.INVISIBLE);
                                }

                            } else if (type == 7) {//联系人
                                GlobalState.currentUser.setContact_name(data);
                                ((TextView) findViewById(R.id.lblContactName)).setText(data);

                                //修改可编辑状态
                                if (certStatus == 1) {
                                    findViewById(R.id.lblContactName).setEnabled(false);
                                    findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                                }

                            } else if (type == 8) {//主营行业
                                GlobalState.currentUser.setMain_industry(Integer.valueOf(data));
                            } else if (type == 9) {//主营产品
                                GlobalState.currentUser.setMainPorduct(data);
                            } else if (type == 10) {//经营类型
                                GlobalState.currentUser.setOperation_mode(Integer.valueOf(data));
                            } else if (type == 11) {//身份
                                // The identity is taken from identityIndex, which the dialog
                                // already set, rather than from data; on success the row is
                                // locked.
                                GlobalState.currentUser.setIdentity(identityIndex);
                                findViewById(R.id.lblMyInfo).setEnabled(false);
                                findViewById(R.id.imgMyInfo).setVisibility(View.INVISIBLE);
                                ((TextView) findViewById(R.id.lblMyInfo)).setText("" + identityName(identityIndex));
                            } else {
                                // 职位
                                if (GlobalState.currentUser.getRole() == 1) {//采购商
                                    ((TextView) findViewById(R.id.lblMyJob)).setText("" + jobName(jobIndex));
                                } else {
                                    ((TextView) findViewById(R.id.lblMyJob)).setText("" + supplyJobName(supplyJobIndex));
                                }
                                findViewById(R.id.lblMyJob).setEnabled(false);
                                findViewById(R.id.imgMyJob).setVisibility(View.INVISIBLE);
                                GlobalState.currentUser.setJob(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(ModifyStorePage.this, "User/update_user_info", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * 1-based positions in the identity, buyer job and supplier job lists, where 0 means nothing
     * has been chosen. They are set in onInitData and overwritten when a dialog is confirmed,
     * before the server answers. A rejected save therefore leaves the new index here while
     * currentUser keeps the old value.
     */
    private int identityIndex;
    private int jobIndex;
    private int supplyJobIndex;

    /**
     * Shows the buyer job list with the current job preselected, at position jobIndex - 1, or the
     * first item when unset. Tapping an item only records it in pendingChoice; confirming commits
     * it. For example, a stored job of 采购经理 parses to 3, so item 2 is checked; tapping item 3 sets
     * pendingChoice to 4, and confirming sets jobIndex to 4 and sends jobName(4) with type 12.
     */
    private void showPositionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择所在职位");
        // Item i of position_array is taken as index i + 1, so the array order has to match
        // parseJobIndex and jobName.
        String[] list = getResources().getStringArray(R.array.position_array);
        int index = 0;
        if (jobIndex > 0) {
            index = jobIndex - 1;
        }
        builder.setSingleChoiceItems(list, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                pendingChoice = item + 1;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming without a tap keeps the current index. If that is still 0, index 1 is
                // used, which is the item shown as preselected.
                if (pendingChoice > 0) {
                    jobIndex = pendingChoice;
                }
                if (jobIndex == 0) {
                    jobIndex = 1;
                }
                updateUserInfo(12, jobName(jobIndex));
                // Resetting here and in the cancel button keeps one dialog's choice from leaking
                // into the next, since all three dialogs share pendingChoice.
                pendingChoice = 0;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        // Making the dialog non-cancelable means it can close only through one of its two buttons,
        // and both of them reset pendingChoice.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same flow as showPositionDialog, but over supply_position_array with supplyJobIndex and
     * supplyJobName; the array order has to match parseSupplyJobIndex.
     */
    private void showSupplyPositionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择所在职位");
        String[] list = getResources().getStringArray(R.array.supply_position_array);
        int index = 0;
        if (supplyJobIndex > 0) {
            index = supplyJobIndex - 1;
        }
        builder.setSingleChoiceItems(list, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                pendingChoice = item + 1;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    supplyJobIndex = pendingChoice;
                }
                if (supplyJobIndex == 0) {
                    supplyJobIndex = 1;
                }
                updateUserInfo(12, supplyJobName(supplyJobIndex));
                pendingChoice = 0;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same flow for identity_array, except that it sends the index itself as text with type 11;
     * for example, choosing the third item sends 3.
     */
    private void showIdentityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择身份");
        String[] list = getResources().getStringArray(R.array.identity_array);
        int index = 0;
        if (identityIndex > 0) {
            index = identityIndex - 1;
        }
        builder.setSingleChoiceItems(list, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                pendingChoice = item + 1;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    identityIndex = pendingChoice;
                }
                if (identityIndex == 0) {
                    identityIndex = 1;
                }
                updateUserInfo(11, "" + identityIndex);
                pendingChoice = 0;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Maps stored job text to a supplier list index from 1 to 4; null or any other text gives 0,
     * meaning unset.
     */
    private int parseSupplyJobIndex(String job) {
        if (job != null) {
            if (job.equals("总经理")) {
                return 1;
            } else if (job.equals("销售经理")) {
                return 2;
            } else if (job.equals("业务员")) {
                return 3;
            } else if (job.equals("面料顾问")) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Inverse of jobName for indexes 1 to 5; null or unknown text gives 0.
     */
    private int parseJobIndex(String job) {
        if (job != null) {
            if (job.equals("总经理")) {
                return 1;
            } else if (job.equals("设计师")) {
                return 2;
            } else if (job.equals("采购经理")) {
                return 3;
            } else if (job.equals("业务经理")) {
                return 4;
            } else if (job.equals("业务员")) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Any index outside 1 to 4 returns the fifth name, so 0 and out-of-range values both map to
     * 业务员.
     */
    private String jobName(int jobIndex) {
        if (jobIndex == 1) {
            return "总经理";
        } else if (jobIndex == 2) {
            return "设计师";
        } else if (jobIndex == 3) {
            return "采购经理";
        } else if (jobIndex == 4) {
            return "业务经理";
        } else {
            return "业务员";
        }
    }

    /**
     * Every index other than 1 to 3 returns the fourth name.
     */
    private String supplyJobName(int jobIndex) {
        if (jobIndex == 1) {
            return "总经理";
        } else if (jobIndex == 2) {
            return "销售经理";
        } else if (jobIndex == 3) {
            return "业务员";
        } else {
            return "面料顾问";
        }
    }

    /**
     * Maps 1 to 4 to fixed names; 0 and any other value give 其他.
     */
    private String identityName(int identityIndex) {
        if (identityIndex == 1) {
            return "设计室";
        } else if (identityIndex == 2) {
            return "服装厂";
        } else if (identityIndex == 3) {
            return "电子商务";
        } else if (identityIndex == 4) {
            return "外贸企业";
        } else {
            return "其他";
        }
    }


    /**
     * A public static nested DialogFragment with no arguments, which the fragment manager can
     * recreate on its own. It reads every value it shows from GlobalState.currentUser when its
     * view is created.
     */
    public static class QrCodeDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Removes the dialog's title bar so only the card layout shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = inflater.inflate(R.layout.my_qrcode_dialog, container);
            ImageView levelIcon = (ImageView) root.findViewById(R.id.imgLevel);
            ImageView authIcon = (ImageView) root.findViewById(R.id.imgAuth);
            ImageView roleIcon = (ImageView) root.findViewById(R.id.imgRole);
            ImageView marginIcon = (ImageView) root.findViewById(R.id.imgDeposit);
            TextView margin = (TextView) root.findViewById(R.id.text_margin);

            TextView tip = (TextView) root.findViewById(R.id.tip);
            // The tip text is replaced only for admin roles; other roles keep the layout's text.
            if (CommonUtils.isAdminRole()) {
                tip.setText("扫一扫加我为云织好友");
            }
            ImageLoader.loadAllRounded(getContext(), (ImageView) root.findViewById(R.id.avatar), UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            ((TextView) root.findViewById(R.id.username)).setText(GlobalState.currentUser.getName());
            // Passes the user's safe price, deposit type, level, type, identity, operation mode,
            // role, certification payment and deposit image, together with the margin text and
            // badge views, to BadgeUtils.bindBadgesWithDetail, which fills those views.
            BadgeUtils.bindBadgesWithDetail(
                    GlobalState.currentUser.getSafe_price(),
                    GlobalState.currentUser.getDeposit_type(),
                    GlobalState.currentUser.getLevel(),
                    GlobalState.currentUser.getType(),
                    GlobalState.currentUser.getIdentity(),
                    GlobalState.currentUser.getOperation_mode(),
                    GlobalState.currentUser.getRole(),
                    GlobalState.currentUser.getPay_for_cert(),
                    margin, marginIcon,
                    levelIcon,
                    authIcon,
                    roleIcon,
                    GlobalState.currentUser.getDeposit_image());


            // A long press on the QR image logs an event and saves an image of the whole
            // layoutScreen view, not only the QR code. The file name is card_ followed by the
            // current time in milliseconds.
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SystemUtils.logEventWithName(getActivity(), "QRCode", "Save", "Click");
                    SystemUtils.saveViewImageChecked(getActivity(), root.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    return true;
                }
            });


            // The QR image uses the loading drawable as both its placeholder and its error image.
            ImageLoader.loadWithResult(getContext(), (ImageView) root.findViewById(R.id.qr_code_img),
                    UrlUtil.parseUri(GlobalState.currentUser.getQRcode(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_loading);
            return root;
        }
    }
}
