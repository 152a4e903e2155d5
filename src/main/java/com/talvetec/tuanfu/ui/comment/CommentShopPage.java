/*
 * Lets the user rate a shop from one to five stars, write a text review and submit both for an
 * order. onInitData reads the shop ID and order number from the intent and builds the
 * CommentParams shared by the click handler, the star refresh, validation and submission. Star
 * taps set params.score, and submit validates and copies the text into params before posting
 * params as JSON. A successful reply broadcasts the order number and closes the page.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CommentParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentShopPage extends Page {

  private CommentParams params;
  private Call<CancelOrderResp> request;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_shop_pg);
    onInitData(savedInstanceState);
  }

  @Override
  public void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    setPageTitle("评价店铺");
    int uid = getIntent().getIntExtra("uid", 0);
    String orderNum = getIntent().getStringExtra("order_num");
    // On a missing shop ID or order number the page shows a toast and returns before registering
    // any click listeners, so onClick never runs with params still null.
    if (uid == 0 || orderNum == null || orderNum.isEmpty()) {
      Toast.makeText(this, "订单错误", Toast.LENGTH_SHORT).show();
      return;
    }

    findViewById(R.id.lblSubmit).setOnClickListener(this);
    findViewById(R.id.imgStar1).setOnClickListener(this);
    findViewById(R.id.imgStar2).setOnClickListener(this);
    findViewById(R.id.imgStar3).setOnClickListener(this);
    findViewById(R.id.imgStar4).setOnClickListener(this);
    findViewById(R.id.imgStar5).setOnClickListener(this);
    params = new CommentParams(this, uid, orderNum);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // Each star triggers a redraw only when it changes the score; tapping the current star again
      // does nothing.
      case R.id.imgStar1:
        if (params.score != 1) {
          params.score = 1;
          refreshStars();
        }
        break;
      case R.id.imgStar2:
        if (params.score != 2) {
          params.score = 2;
          refreshStars();
        }
        break;
      case R.id.imgStar3:
        if (params.score != 3) {
          params.score = 3;
          refreshStars();
        }
        break;
      case R.id.imgStar4:
        if (params.score != 4) {
          params.score = 4;
          refreshStars();
        }
        break;
      case R.id.imgStar5:
        if (params.score != 5) {
          params.score = 5;
          refreshStars();
        }
        break;
      case R.id.lblSubmit:
        // The request is sent only after validateInput passes, because that is where the review
        // text is stored into params.
        if (validateInput()) {
          submitComment(params);
        }
        break;
    }
  }

  /**
   * Resets all five stars to unchecked, then checks every star whose position is at most the
   * score. For score 3, stars one to three are checked and four and five stay unchecked.
   */
  private void refreshStars() {
    ((ImageView) findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);
    ((ImageView) findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);
    ((ImageView) findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);
    ((ImageView) findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);
    ((ImageView) findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);
    if (params.score > 0) {
      ((ImageView) findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
    }
    if (params.score > 1) {
      ((ImageView) findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);
    }
    if (params.score > 2) {
      ((ImageView) findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);
    }
    if (params.score > 3) {
      ((ImageView) findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);
    }
    if (params.score > 4) {
      ((ImageView) findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);
    }
  }

  private boolean validateInput() {
    String comment = ((EditText) findViewById(R.id.editComment)).getText().toString();
    // Checks run in order: score first, then empty text, then length. Only the first failing check
    // shows its toast.
    if (params.score <= 0) {
      Toast.makeText(this, "请对该店铺进行评分", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (comment == null || comment.isEmpty()) {
      Toast.makeText(this, "请对该店铺填写评价", Toast.LENGTH_SHORT).show();
      return false;
    }
    // Length counts Java chars, so a 6-character review is rejected and a 7-character one is
    // accepted.
    if (comment.length() < 7) {
      Toast.makeText(this, "评论不能低于7个字", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The review text is stored into params only after every check has passed.
    params.comment = comment;
    return true;
  }

  private void submitComment(CommentParams params) {
    LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
    request = App.webConfig.setEvalShopResult(new Gson().toJson(params));
    request.enqueue(new Callback<CancelOrderResp>() {
      @Override
      public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
        // The dialog is closed before any status check, so it disappears on every response path,
        // including a null body.
        LoadingDialog.dismissDialogSilently();
        if (response.body() == null) {
          showToastRes(R.string.response_body_null);
          return;
        }
        int status = response.body().getStatus();
        if (status != AppConstants.STATUS_OK) {
          showToastText(response.body().getMsg());
          // For STATUS_ERROR the user is also logged out after the server message is shown.
          if (status == AppConstants.STATUS_ERROR) {
            GlobalState.logout(CommentShopPage.this);
          }
        } else {
          showToastText(response.body().getMsg());
          String orderNum = response.body().getResult().getOrderNum();
          // Broadcasts an intent with action "comment" carrying the order number returned by the
          // server, then closes the page.
          Intent intent = new Intent("comment");
          intent.putExtra("order_num", orderNum);
          sendBroadcast(intent);
          finish();
        }
      }

      @Override
      public void onFailure(Call<CancelOrderResp> call, Throwable t) {
        showToastRes(R.string.onFailure_hint);
        // Reports the failure's stack trace together with the endpoint name before closing the
        // dialog.
        new UploadErrRequest(CommentShopPage.this, "OrderInfo/set_eval_shop", ThrowableUtil.getStackTraceString(t));
        LoadingDialog.dismissDialogSilently();
      }
    });
  }

  @Override
  protected boolean useSwipeBack() {
    return true;
  }
}
