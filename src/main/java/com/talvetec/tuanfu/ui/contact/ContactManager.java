/*
 * Keeps a process-wide contact cache built from one contacts request and arranged for an
 * alphabetic index. load starts fetchContacts, whose callback records the outcome in status and,
 * on success, passes the result to fillFromResult. fillFromResult keys every contact by sort
 * letter plus user id, and rebuildSections then sorts those keys and rebuilds both the grouped
 * display list and the user-id map. addContact, updateContact and removeContact edit the same
 * shared lists and maps in place, so reset must have created those collections before a fetch
 * result or any edit arrives.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Result;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 缓存联系人数据。load时如果状态为1或3则不加载，其它状态都会重新请求
 */

public class ContactManager {

    //按首字母排序的数组，包含首字母分组项和用户
    static private List<Datum> contacts;
    //最初加载的原始数据
    static private List<Datum> contactData;
    //联系人排序的所用的key，首字母+用户id
    static private List<String> sortKeys;
    //排序key到联系人的字典
    static private Map<String, Datum> bySortKey;
    //排序后按用户id取联系人的字典
    static private Map<Integer, Datum> byUserId;
    //获取联系人状态：0，初始值，1，请求失败，2，返回错误，3，成功
    static private int status = 0;
    /**
     * Holds getApplicationContext rather than the caller's context, so this static field does not
     * keep a screen alive; the callbacks and toasts use it.
     */
    static private Context appContext;

    // 重置状态和缓存的联系人
    static public void reset() {
        // Setting status back to 0 lets the next load fetch again; contactData is not touched here
        // and keeps its value.
        status = 0;
        sortKeys = new ArrayList<>();
        contacts = new ArrayList<>();
        byUserId = new HashMap<>();
        bySortKey = new HashMap<>();
    }

    // 加载联系人
    static public void load(Context context) {
        // The context is refreshed even when the status check below skips the fetch.
        appContext = context.getApplicationContext();
        if (status == 1 || status == 3) {
            return;
        }

        fetchContacts();
    }

    static private void fetchContacts() {

        // The request body is the JSON form of a BaseRequest. The call runs asynchronously, so the
        // cache fills only when a callback below runs, and callers read getStatus or getContacts
        // afterwards.
        String jsonStr = new Gson().toJson(new BaseRequest(appContext));
        Call<GetContactResp> listCall = App.webConfig.getContacts(jsonStr);
        listCall.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                // A missing body counts as a returned error (status 2), so a later load tries
                // again.
                if (response.body() == null) {
                    status = 2;
                    Toast.makeText(appContext, appContext.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                int responseStatus = response.body().getStatus();
                if (responseStatus == AppConstants.SUCCESS) {
                    // Status becomes 3 even when the result is null; the cache then stays as it
                    // was and further loads are skipped.
                    status = 3;
                    if (response.body().getResult() != null) {
                        fillFromResult(response.body().getResult());
                        contactData = response.body().getResult().getData();
                    }
                } else {
                    Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // An expired login logs the user out and leaves status unchanged, so the
                    // outcome of a later load depends on whether status was 0 or 2 before.
                    if (responseStatus == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(appContext);
                    } else {
                        status = 2;
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                Toast.makeText(appContext, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(appContext, "User/get_contacts", ThrowableUtil.getErrorInfo(t));
                // Status 1 also blocks further loads, so after a network failure nothing is
                // requested again until reset.
                status = 1;
            }
        });
    }

    /**
     * Rebuilds the sort-key tables from a server result, and result.getData() must not be null. An
     * empty list clears sortKeys and bySortKey but skips rebuildSections, so contacts and byUserId
     * keep their earlier entries.
     */
    static private void fillFromResult(Result result) {
        bySortKey.clear();
        sortKeys.clear();
        if (result.getData().size() > 0) {
            for (int i = 0; i < result.getData().size(); i++) {
                Datum tempItem = result.getData().get(i);
                // Items without a usable nickname (null, empty or the text "null") keep the sort
                // value they arrived with; the name field is not consulted here.
                if (tempItem.getNickName() == null || TextUtils.isEmpty(tempItem.getNickName()) || tempItem.getNickName().equals("null")) {
                } else {
                    // Only the first character is converted: firstLetterOf returns one letter or
                    // "#", which is then uppercased, so a nickname starting "zoe" gets "Z".
                    tempItem.setSort(PinyinUtil.firstLetterOf(tempItem.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
                }
                // The key is the sort letter followed by the user id, so "Z" and id 15 give "Z15".
                bySortKey.put(tempItem.getSort() + tempItem.getUserId(), tempItem);
                sortKeys.add(tempItem.getSort() + tempItem.getUserId());
            }
            rebuildSections();
        }
    }

    /**
     * Keys sort as plain strings, so '#' keys come before 'A' and ids within a letter order as
     * text ("A10" before "A9"). Each change of first character inserts a header before that group:
     * keys A3, A7, B2 yield [A header, A3, A7, B header, B2]. Headers are not added to byUserId.
     */
    static private void rebuildSections() {
        Collections.sort(ContactManager.sortKeys, new StringComparator());
        byUserId.clear();
        contacts.clear();
        String prevLetter = "";
        for (int i = 0; i < sortKeys.size(); i++) {
            String letter = sortKeys.get(i).substring(0, 1);
            if (!letter.equals(prevLetter)) {
                prevLetter = letter;
                // User id -1 marks a header row, and removeContact looks for that marker.
                contacts.add(new Datum(-1, letter));
            }
            Datum contact = bySortKey.get(sortKeys.get(i));
            contacts.add(contact);
            byUserId.put(contact.getUserId(), contact);
        }
    }

    /**
     * Does nothing if the user id is already cached. The sort letter falls back from nickname to
     * name to "#", then the whole section list is rebuilt from the sorted keys.
     */
    static public void addContact(Datum tempItem) {
        if (!byUserId.containsKey(tempItem.getUserId())) {
            if (tempItem.getNickName() == null || TextUtils.isEmpty(tempItem.getNickName()) || tempItem.getNickName().equals("null")) {
                if (tempItem.getName() != null && !TextUtils.isEmpty(tempItem.getName())) {
                    tempItem.setSort(PinyinUtil.firstLetterOf(tempItem.getName().substring(0, 1)).substring(0, 1).toUpperCase());
                } else {
                    tempItem.setSort("#");
                }
            } else {
                tempItem.setSort(PinyinUtil.firstLetterOf(tempItem.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
            }
            sortKeys.add(tempItem.getSort() + tempItem.getUserId());
            bySortKey.put(tempItem.getSort() + tempItem.getUserId(), tempItem);
            rebuildSections();
        }
    }

    /**
     * Removes the first key equal to the item's sort at call time plus oldSortInt. Only if the
     * user id is cached does it recompute the sort letter with the same fallback as addContact,
     * re-add the key and rebuild; otherwise the old key is dropped and nothing is added.
     */
    static public void updateContact(Datum tempItem, int oldSortInt) {
        String matchSortKey = tempItem.getSort() + oldSortInt;
        for (int i = 0; i < sortKeys.size(); i++) {
            String key = sortKeys.get(i);
            if (key.equals(matchSortKey)) {
                sortKeys.remove(i);
                break;
            }
        }
        if (contacts != null && byUserId.containsKey(tempItem.getUserId())) {
            if (tempItem.getNickName() == null || TextUtils.isEmpty(tempItem.getNickName()) || tempItem.getNickName().equals("null")) {
                if (tempItem.getName() != null && !TextUtils.isEmpty(tempItem.getName())) {
                    tempItem.setSort(PinyinUtil.firstLetterOf(tempItem.getName().substring(0, 1)).substring(0, 1).toUpperCase());
                } else {
                    tempItem.setSort("#");
                }
            } else {
                tempItem.setSort(PinyinUtil.firstLetterOf(tempItem.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
            }
            sortKeys.add(tempItem.getSort() + tempItem.getUserId());
            bySortKey.put(tempItem.getSort() + tempItem.getUserId(), tempItem);
            rebuildSections();
        }
    }

    /**
     * Edits contacts in place instead of rebuilding. It removes the first entry with this user id,
     * remembering its sort letter and the index before it, and then drops the matching key. If the
     * id is absent, start stays -1 and the header pass below does not run.
     */
    static public void removeContact(int id) {
        if (contacts != null) {
            String sort = "";
            int start = -1;
            for (int i = 0; i < contacts.size(); i++) {
                Datum tempItem = contacts.get(i);
                if (tempItem.getUserId() == id) {
                    sort = tempItem.getSort();
                    start = i - 1;
                    contacts.remove(i);
                    if (byUserId.containsKey(id)) {
                        byUserId.remove(id);
                    }
                    break;
                }
            }
            String matched = sort + id;
            for (int i = 0; i < sortKeys.size(); i++) {
                String key = sortKeys.get(i);
                if (key.equals(matched)) {
                    sortKeys.remove(i);
                    break;
                }
            }
            // 分组中已无联系人时移除该首字母分组项
            for (int i = start; i >= 0; i--) {
                Datum tempItem = contacts.get(i);
                // Only the nearest header above is checked. It is removed when its sort equals the
                // removed item's and the entry now after it has another sort or none: removing id
                // 3 from [A header, A3, B header, B2] leaves start 0, the next sort is B, so the A
                // header goes.
                if (tempItem.getUserId() == -1) {
                    if (tempItem.getSort().equals(sort)) {
                        if (i + 1 < contacts.size()) {
                            if (!contacts.get(i + 1).getSort().equals(sort))
                                contacts.remove(i);
                        } else {
                            contacts.remove(i);
                        }
                    }
                    break;
                }
            }
        }
    }

    static public int getStatus() {
        return ContactManager.status;
    }

    static public List<Datum> getContacts() {
        return ContactManager.contacts;
    }

    static public List<Datum> getContactData() {
        return ContactManager.contactData;
    }

    static public void setContactData(List<Datum> datums) {
        ContactManager.contactData = datums;
    }

    /**
     * Returns null before reset has created the map or for an unknown id; header rows are never
     * returned because they are not in byUserId.
     */
    static public Datum getContactById(int id) {
        return byUserId != null && byUserId.containsKey(id) ? byUserId.get(id) : null;
    }
}
