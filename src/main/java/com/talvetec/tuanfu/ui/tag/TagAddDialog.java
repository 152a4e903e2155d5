/*
 * Dialog for adding a custom tag. InputBinder ties the confirm view to the text field using a
 * minimum-length validator of 1. On confirm the trimmed text is serialised with Gson into
 * AddCustomTagParams and sent through App.webConfig.addCustomTag. The dialog is dismissed straight
 * after enqueueing, so the outcome reaches the user only through toasts and the listener. A null
 * body or non-OK status shows a toast, STATUS_ERROR also logs the user out, and success calls the
 * listener.
 */
package com.talvetec.tuanfu.ui.tag;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddCustomTagParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.newlogin.forms.InputBinder;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagAddDialog extends DialogFragment {

  /**
   * May be null; it is checked before use, so an unset listener just skips notification.
   */
  public OnTagAddListener listener;

  public void setListener(OnTagAddListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the dialog window supplies the layout params.
    View contentView = inflater.inflate(R.layout.dialog_subcribe_tag, null);
    final EditText input = (EditText) contentView.findViewById(R.id.et_tag);
    final TextView confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
    contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    InputBinder binder = InputBinder.create();
    binder.bindInputState(input, confirmView, new InputBinder.MinLengthValidator(1));
    contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Trimming means whitespace-only input counts as empty: nothing is sent and the dialog
        // stays open.
        String content = input.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
          AddCustomTagParams addCustomTagParams = new AddCustomTagParams();
          addCustomTagParams.content = content;
          Call<BaseResponse> call = App.webConfig.addCustomTag(new Gson().toJson(addCustomTagParams));
          // Captured now because the callback runs after dismiss, when the fragment may no longer
          // have a context.
          final Context context = getContext();
          Callback<BaseResponse> callback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
              LoadingDialog.dismissDialogSilently();
              if (response.body() == null) {
                Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                return;
              }
              // Non-OK status stops here with the server's message, so the listener fires only for
              // STATUS_OK.
              int status = response.body().getStatus();
              if (status != AppConstants.STATUS_OK) {
                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                if (status == AppConstants.STATUS_ERROR) {
                  GlobalState.logout(context);
                }
                return;
              }
              if (listener != null) {
                listener.onTagAdded();
              }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
              Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
              // Records the failure under this endpoint name with details from the throwable.
              new UploadErrRequest(context, "Tag/addCustomTag", ThrowableUtil.getErrorInfo(t));
              LoadingDialog.dismissDialogSilently();
            }
          };
          call.enqueue(callback);
          // Dismissal does not cancel the call; the callback still runs against the captured
          // context and listener.
          dismiss();
        }
      }
    });
    // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
    // shows.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return contentView;
  }
}
