/*
 * Shows the history of failed certification reasons for one kind of check, chosen by the "type"
 * intent extra. onCreate binds the views and starts loadReasons. loadReasons shows a loading
 * dialog and posts the type as JSON; on reply it styles the header for real-name or enterprise
 * checks and fills the list with the returned entries. A failed request shows a toast and reports
 * the error for that endpoint.
 */
package com.talvetec.tuanfu.ui.auth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcerthistoryfailreason.Datum;
import com.talvetec.tuanfu.data.response.getcerthistoryfailreason.GetCertHistoryFailReasonResp;
import com.talvetec.tuanfu.ui.adapter.ReasonHistoryAdapter;
import com.talvetec.tuanfu.ui.general.Page;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryReasonPage extends Page {

    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.listView)
    ListView listView;


    /**
     * Read from the intent; it is 0 when the extra is missing, which leaves the header as the
     * layout defines it.
     */
    private int reasonType;
    private ReasonHistoryAdapter reasonAdapter;
    /**
     * Starts empty and is replaced by the server list on a successful reply.
     */
    private List<Datum> reasons;
    @BindView(R.id.layoutType)
    LinearLayout layoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_reason_pg);

        ButterKnife.bind(this);

        reasonType = getIntent().getIntExtra("type",0);

        setPageTitle("历史原因");

        reasons = new ArrayList<>();

        loadReasons(reasonType);

    }

    /**
     * The argument goes into the request, while the header styling reads the reasonType field;
     * onCreate passes the same value to both.
     */
    public void loadReasons(int i){
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));


        App.webConfig.getCertHistoryFailReason(new Gson().toJson(new BaseTypeParams(this,i)))
                .enqueue(new Callback<GetCertHistoryFailReasonResp>() {
                    @Override
                    public void onResponse(Call<GetCertHistoryFailReasonResp> call, Response<GetCertHistoryFailReasonResp> response) {
                        // The loading dialog is closed first so it also goes away on the
                        // empty-body path.
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            Toast.makeText(HistoryReasonPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 1: 实名认证, 2: 企业认证
                        if (reasonType ==1){
                            layoutType.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_orange_shape));
                            imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_not_pass));
                            textType.setText("未通过实名认证");
                        }else if (reasonType==2){
                            layoutType.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_blue_shape));
                            imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.cer_not_pass));
                            textType.setText("未通过企业认证");
                        }

                        // A new adapter is built on each reply rather than updating the old one.
                        reasons = response.body().getResult().getData();
                        reasonAdapter = new ReasonHistoryAdapter(HistoryReasonPage.this,reasons);

                        listView.setAdapter(reasonAdapter);
                    }

                    @Override
                    public void onFailure(Call<GetCertHistoryFailReasonResp> call, Throwable t) {
                        Toast.makeText(HistoryReasonPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();

                        // The failing endpoint path and the error's message are sent through
                        // UploadErrRequest before the dialog is closed.
                        new UploadErrRequest(HistoryReasonPage.this, "Certification/get_cert_history_fail_reason", ThrowableUtil.toMessage(t));

                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

}
