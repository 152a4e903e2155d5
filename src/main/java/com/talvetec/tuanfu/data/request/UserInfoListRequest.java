/*
 * Fetches basic profile data for one or more user ids, then caches each user both in
 * GlobalState.baseUserInfoMap and in the local database. After that it posts a
 * REFRESH_CONVERSATION event so conversation views can redraw. Nothing is sent until fetchUserInfo
 * is called. A STATUS_ERROR response logs the user out, while transport failures are only
 * reported.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.params.GetUserInfoListParam;
import com.talvetec.tuanfu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoListRequest {
    private Context context;
    /**
     * The single-id constructor adds to this default list. The list constructor replaces it with
     * the caller's own list object, so changes the caller makes before fetchUserInfo are included.
     */
    private List<String> userIds=new ArrayList<>();
    public UserInfoListRequest(Context context,String userId){
        this.context=context;
        userIds.add(userId);
    }
    /**
     * The caller's list is kept by reference, not copied.
     */
    public UserInfoListRequest(Context context,List<String> userIdList){
        this.context=context;
        this.userIds=userIdList;
    }
    public void fetchUserInfo(){
        App.webConfig.getUserInfoList(new Gson().toJson(
                new GetUserInfoListParam(context,new Gson().toJson(userIds)))).enqueue(new Callback<GetUserInfoListResp>() {
            @Override
            public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                // An empty body is ignored without a toast.
                if(response.body()==null){
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                        DBUtil dbUtil = new DBUtil(context);
                        List<com.talvetec.tuanfu.data.response.getcontactresp.Datum> data=response.body().getResult().getData();
                        if(data!=null) {
                            for (int j=0;j<data.size();j++){
                                BaseUserInfoEntity entity = new BaseUserInfoEntity(data.get(j).getUserId(), data.get(j).getIsBuy(), data.get(j).getName(), data.get(j).getPortrait(), data.get(j).getRole(),
                                        data.get(j).getType(), data.get(j).getLevel(), data.get(j).getIdentity(), data.get(j).getOperationMode(), data.get(j).getPay_for_cert());
                                // Keyed by uid as a string, so a repeated user overwrites its
                                // earlier entry. The database write below uses the same key.
                                GlobalState.baseUserInfoMap.put(String.valueOf(entity.getUid()),entity);

                                dbUtil.upsertUserInfo(String.valueOf(entity.getUid()),entity.getIs_buy(),entity.getName(),entity.getIcon(),entity.getRole(),
                                        entity.getType(),entity.getLevel(),entity.getIdentity(),entity.getOperation_mode(),entity.getPay_for_cert());
                            }
                            // Posted once after the loop, whenever data is non-null, even if it is
                            // empty.
                            EventBus.getDefault().post(new EventMessage<>(EventType.REFRESH_CONVERSATION));
                        }
                } else if (status == AppConstants.STATUS_ERROR) {
                        Toast.makeText(context,response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        GlobalState.logout(context);
                }

            }

            @Override
            public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                // Failures only upload the error with the endpoint name; the caches and the user
                // see no change.
                new UploadErrRequest(context,"User/get_user_info_list", ThrowableUtil.toErrorString(t));

            }
        });
    }
}
