/*
 * Collects a business-card photo and a grid of environment photos for a personal certification
 * step, and uploads each to OSS as soon as it is picked. Picked images return through
 * onActivityResult (request code 6 for the card, 7 for the grid) and are compressed by
 * BitmapUtils. They then go to OssUploader, whose callbacks post to the UI thread to update the
 * progress views and the shared uploadImages list. workImageCount tracks finished grid uploads and
 * gates goToNextStep, which forwards to the host's OnNextStepListener. fillParams copies the card
 * OSS path and the grid OSS paths into PersonalAuthParams. When newInstance receives a Data
 * object, showExistingData preloads both sets as already uploaded.
 */
package com.talvetec.tuanfu.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.StoragePaths;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.PersonalAuthParams;
import com.talvetec.tuanfu.data.response.getlasterrorcompanypersonalresp.Data;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.UploadImageAdapter;
import com.talvetec.tuanfu.ui.auth.OssUploadFragment;
import com.talvetec.tuanfu.ui.auth2.PersonalAuthTransform;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid adapter's UploadActionListener for add, photo and delete taps, and as a
 * PersonalAuthTransform that writes its results into request params.
 */
public class PersonInfoFragment extends OssUploadFragment implements UploadImageAdapter.UploadActionListener, PersonalAuthTransform {
    @BindView(R.id.next_step)
    TextView nextStep;
    /**
     * Set in onAttach from the host and cleared in onDetach, so goToNextStep forwards nothing
     * while the fragment is detached.
     */
    private OnNextStepListener nextStepListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_DATA = "data";
    private String mParam1;
    private String mParam2;
    /**
     * Read back from the arguments in onCreate; when it is non-null, its card and work images are
     * shown as already uploaded.
     */
    private Data lastErrorData;
    @BindView(R.id.img_id_card)
    ImageView imgIdCard;
    @BindView(R.id.layout_card)
    LinearLayout layoutCard;
    @BindView(R.id.fail_card_layout)
    LinearLayout failCardLayout;
    @BindView(R.id.progress_bar_card)
    ProgressBar progressBarCard;
    @BindView(R.id.percent_card)
    TextView percentCard;
    /**
     * OSS path of the uploaded card. It is set on success, emptied on failure, and sent as
     * oss_business_card by fillParams.
     */
    String businessCardUrl;
    /**
     * Local path of the last card handed to setCardPending, kept so a tap on fail_card_layout can
     * retry the same file.
     */
    String cardImagePath;
    /**
     * Request code for the card picker, also passed to OssUploader as the upload code that the
     * card callbacks compare against.
     */
    private static final int REQUEST_CODE_CARD = 6;

    @BindView(R.id.text_environment)
    TextView textEnvironment;

    private RecyclerView photoRecyclerView;
    /**
     * Grid entries: one placeholder entry with no paths is added first and every photo follows it,
     * so the photo count is size() - 1.
     */
    private ArrayList<UploadImageEntity> uploadImages;
    private ArrayList<Integer> deletedImageIds;
    private UploadImageAdapter imageAdapter;
    /**
     * Number of grid photos counted as done; goToNextStep compares it with size() - 1.
     */
    private int workImageCount=0;


    public PersonInfoFragment() {

    }

    /**
     * Stores the Data object as a Serializable argument, so it is kept in the arguments bundle
     * across fragment recreation and read back in onCreate.
     */
    public static PersonInfoFragment newInstance(String param1, String param2, Data data) {
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            lastErrorData = (Data) getArguments().getSerializable(ARG_DATA);
        }
    }

    private boolean enabled = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        ButterKnife.bind(this, view);


        photoRecyclerView = view.findViewById(R.id.add_photo_recyclerview);
        // Converts 5 dp to pixels for the grid spacing, e.g. 15 px at density 3.0; the int cast
        // drops any fraction.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration(offset));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        photoRecyclerView.setLayoutManager(layoutManager);
        uploadImages = new ArrayList<>();
        deletedImageIds = new ArrayList<>();
        uploadImages.add(new UploadImageEntity());//添加无图片时最后的一个加号
        imageAdapter = new UploadImageAdapter(getContext(), uploadImages);
        imageAdapter.setListener(this);
        photoRecyclerView.setAdapter(imageAdapter);



        // Preloading runs only after the adapter is set, because it appends to uploadImages and
        // notifies that adapter.
        if (lastErrorData != null) {
            showExistingData();
        }
        progressBarCard.setProgress(0);
        return view;
    }


    private void showExistingData() {
        int i;

        // An empty stored card path leaves the card area untouched, so the user has to pick a new
        // card image.
        if (!TextUtils.isEmpty(lastErrorData.getBusinessCard())) {
            businessCardUrl = lastErrorData.getBusinessCard();
            layoutCard.setVisibility(View.INVISIBLE);
            failCardLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAllRounded(getContext(), imgIdCard, UrlUtil.parseUri(lastErrorData.getBusinessCard(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentCard.setText("");
            progressBarCard.setProgress(0);
        }


        if (lastErrorData.getWorkImg()!=null && lastErrorData.getWorkImg().size()>0){
            textEnvironment.setText(lastErrorData.getWorkImg().size() + "");
            for (i = 0; i < lastErrorData.getWorkImg().size(); i++) {
                UploadImageEntity entity = new UploadImageEntity();
                // Both paths hold the stored value. The local path lets indexOfLocalPath find the
                // entry, and the OSS path makes fillParams send it again without a re-upload.
                entity.setLocalPath(lastErrorData.getWorkImg().get(i).toString());
                entity.setOssPath(lastErrorData.getWorkImg().get(i).toString());
                uploadImages.add(entity);
                imageAdapter.notifyDataSetChanged();
            }
            // Counting these as finished keeps the goToNextStep gate open: four stored images give
            // workImageCount 4 and a list size of 5.
            workImageCount=lastErrorData.getWorkImg().size();
        }
    }

    /**
     * Photos added since the last successful upload or removal leave workImageCount behind the
     * list size, so this returns until their uploads succeed.
     */
    public void goToNextStep(Uri chooseAddressUri) {
        if (workImageCount != uploadImages.size()-1) {
            showToast("图片正在上传中，请等待");
            return;
        }

        // With the placeholder in the list, a size below 4 means fewer than 3 photos; e.g. 2
        // photos give size 3 and the step is refused. The upper bound is kept by onAddClick.
        if (uploadImages.size()<4){
            showToast("环境照最少3张，最多5张");
            return;
        }

        if (nextStepListener != null) {
            nextStepListener.onNextStep(chooseAddressUri);
        }


    }

    /**
     * Implemented by the host activity; this fragment only calls onNextStep.
     */
    public interface OnNextStepListener {
        void onNextStep(Uri chooseAddressUri);
        void onPersonInfoSkipped(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnNextStepListener; any other context fails at attach time with
        // a RuntimeException.
        if (context instanceof OnNextStepListener) {
            nextStepListener = (OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        nextStepListener = null;
    }

    @OnClick({R.id.img_id_card, R.id.fail_card_layout, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_id_card://营业执照
                launchImagePicker(REQUEST_CODE_CARD);
                break;
            case R.id.fail_card_layout://营业执照
                // Retries the card upload with cardImagePath, the last path given to
                // setCardPending.
                uploadCardImage(imgIdCard, REQUEST_CODE_CARD, cardImagePath);
                break;
            case R.id.next_step:
                // Forwards a null URI unchanged to onNextStep once the checks pass.
                goToNextStep(null);
                break;
        }
    }


    /**
     * Opens the picker for a single card image, passing 1 as both count and max; the result
     * returns to onActivityResult under the given request code.
     */
    private void launchImagePicker(int requestCode) {
        Intent intent = new Intent(getActivity(), MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, requestCode);
    }

    private void handlePickedImage(Intent data, ImageView imageView, int requestCode) {
        // Only the first returned path is used; an empty or missing list does nothing.
        List<String> pathList = data.getStringArrayListExtra("datalist");
        if (pathList != null && pathList.size() > 0) {
            // A null result from compression stops here with a toast, before any preview or
            // upload.
            File primary = BitmapUtils.compressImage(pathList.get(0));
            if (primary == null) {
                showToast("图片读取失败，请重新选择图片");
                return;
            }
            uploadCardImage(imageView, requestCode, primary.getPath());
        }
    }

    private void uploadCardImage(ImageView imageView, int requestCode, String pathName) {
        // Records the path and fills the card progress bar to 100 before the upload starts; the
        // bar then counts down as progress rises.
        setCardPending(requestCode, pathName);

        // Shows the picked file at once as a preview, resolved through UrlUtil.parseUri against
        // AppConstants.imageUrl.
        ImageLoader.loadWithResult(getContext(), imageView, UrlUtil.parseUri(pathName, AppConstants.imageUrl),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        OssUploader.uploadFile(pathName, StoragePaths.CERTIFICATION_PERSONAL_PATH, requestCode,
                new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(int code, String url, String ossPath) {
                        // A callback can arrive after the fragment has left its activity; with no
                        // activity the result is dropped and no view is touched.
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        // Views may only be changed on the UI thread, so the update is posted
                        // there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (requestCode == REQUEST_CODE_CARD) {
                                    // The OSS path is stored, not the display URL, because
                                    // fillParams sends the OSS path.
                                    businessCardUrl = ossPath;
                                    layoutCard.setVisibility(View.INVISIBLE);
                                    failCardLayout.setVisibility(View.INVISIBLE);
                                    ImageLoader.loadAllRounded(getContext(), imgIdCard, UrlUtil.parseUri(url, AppConstants.imageUrl),
                                            R.drawable.register_ico_head, R.drawable.register_ico_head);
                                    percentCard.setText("");
                                    progressBarCard.setProgress(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String url, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == REQUEST_CODE_CARD) {
                                    // Clearing the path makes fillParams send an empty card, and
                                    // showing fail_card_layout offers the retry tap handled in
                                    // onClick.
                                    businessCardUrl = "";
                                    layoutCard.setVisibility(View.INVISIBLE);
                                    failCardLayout.setVisibility(View.VISIBLE);
                                    ImageLoader.loadAllRounded(getContext(), imgIdCard, UrlUtil.parseUri(url, AppConstants.imageUrl),
                                            R.drawable.register_ico_head, R.drawable.register_ico_head);
                                    percentCard.setText("");
                                    progressBarCard.setProgress(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String url, int code) {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (code == REQUEST_CODE_CARD) {

                                    // The bar shows the share still to upload: 30% progress sets
                                    // it to 70, and 100% empties it.
                                    progressBarCard.setProgress(100 - progress);
                                    percentCard.setText(progress + "%");

                                }
                            }
                        });
                    }
                }, App.ossClient);
    }

    /**
     * Only the card request code changes anything; any other code leaves cardImagePath and every
     * view alone.
     */
    private void setCardPending(int requestCode, String url) {
        if (requestCode == REQUEST_CODE_CARD) {
            layoutCard.setVisibility(View.INVISIBLE);
            cardImagePath = url;
            percentCard.setText("");
            progressBarCard.setProgress(100);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, and data is read only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CARD://营业执照
                    handlePickedImage(data, imgIdCard, REQUEST_CODE_CARD);
                    break;
                // Request code 7 is the one onAddClick uses for environment photos.
                case 7://环境照

                    ArrayList<String> pathList = data.getStringArrayListExtra("datalist");
                    if (pathList != null && pathList.size() > 0) {
                        for (int i = 0; i < pathList.size(); i++) {
                            // Each file is compressed, appended and uploaded on its own; a file
                            // that fails to compress is skipped with no message.
                            File file = BitmapUtils.compressImage(pathList.get(i));
                            if (file != null) {
                                UploadImageEntity entity = new UploadImageEntity();
                                entity.setLocalPath(file.getPath());
                                uploadImages.add(entity);
                                imageAdapter.notifyDataSetChanged();
                                // The entry is added before its upload starts, so the callbacks'
                                // indexOfLocalPath lookup can find it by local path.
                                uploadImage(file.getPath());
                            }
                        }
                    }


                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Finds a grid item's percent label by local path, using the list index as the adapter
     * position. If the item has no bound view holder, the null holder throws and null is returned.
     */
    private TextView findPercentView(String url) {
        int index = indexOfLocalPath(url);
        if (index == -1)
            return null;
        try {
            RecyclerView.ViewHolder holder = photoRecyclerView.findViewHolderForAdapterPosition(index);
            return (TextView) holder.itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findPercentView, but it returns the item's progress bar.
     */
    private ProgressBar findProgressBar(String url) {
        int index = indexOfLocalPath(url);
        if (index == -1)
            return null;
        try {
            RecyclerView.ViewHolder holder = photoRecyclerView.findViewHolderForAdapterPosition(index);
            return (ProgressBar) holder.itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uploads one environment photo with code 0. Each callback finds its entry by matching the
     * callback URL against local paths, so a result follows its photo when others are added or
     * removed, and a removed photo's result is ignored.
     */
    private void uploadImage(String pathname) {
        OssUploader.uploadFile(pathname, StoragePaths.CERTIFICATION_ENVIRONMENT_PATH, 0,
                new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(int code, String url, String ossPath) {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int position = indexOfLocalPath(url);
                                if (position == -1)
                                    return;
                                // The OSS path set here is what fillParams later collects for this
                                // photo.
                                uploadImages.get(position).setOssPath(ossPath);
                                uploadImages.get(position).setUploaded(true);
                                uploadImages.get(position).setUploadFailed(false);
                                // Each success sets the count to the photos that have an OSS path,
                                // leaving out those whose uploads are still running.
                                workImageCount = countUploaded(uploadImages);
                                textEnvironment.setText(workImageCount + "");
                                refreshAdapter();

                                // Progress views are looked up by the original path; an item that
                                // has no bound view is skipped.
                                if (findPercentView(pathname) != null) {
                                    findPercentView(pathname).setText("");
                                }
                                ProgressBar progressBar = findProgressBar(pathname);
                                if (progressBar != null) {
                                    progressBar.setProgress(0);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String url, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int position = indexOfLocalPath(url);
                                if (position == -1)
                                    return;
                                // A failed entry keeps its local path for a retry from
                                // onDeleteClick, and its emptied OSS path keeps it out of
                                // fillParams.
                                uploadImages.get(position).setUploadFailed(true);
                                uploadImages.get(position).setUploaded(true);
                                uploadImages.get(position).setOssPath("");

                                refreshAdapter();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String url, int code) {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressBar progressBar = findProgressBar(url);
                                if (progressBar != null) {
                                    Log.e("progress", progress + "");
                                    // Same countdown as the card: progress 40 sets the bar to 60.
                                    progressBar.setProgress(100 - progress);
                                } else {
                                    Log.e("progress", progress + "null");
                                }

                                TextView percent = findPercentView(url);
                                if (percent != null) {
                                    percent.setText(progress + "%");
                                    // At 100% the label is cleared instead of showing "100%".
                                    if (progress == 100) {
                                        percent.setText("");
                                    }
                                }
                            }
                        });
                    }
                }, App.ossClient);
    }


    @Override
    public PersonalAuthParams fillParams(PersonalAuthParams params) {
        params.oss_business_card = businessCardUrl;

        List<String> urls = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            if (!TextUtils.isEmpty(uploadImages.get(i).getOssPath())) {
                urls.add(uploadImages.get(i).getOssPath());
            }
        }
        params.oss_work_img = new Gson().toJson(urls);

        return params;
    }

    @Override
    public void onPhotoClick(int position) {
        // Tapping a photo removes it from the grid.
        removeImage(position);
    }

    @Override
    public void onAddClick() {
        // A size below 6 means fewer than 5 photos. count is the number of free slots: 2 photos
        // give size 3 and count 3, for 5 in total, while max stays 5.
        if (uploadImages.size()<6) {
            Intent intent = new Intent(getContext(), MultipleImagePage.class);
            intent.putExtra("count", 6 - uploadImages.size());
            intent.putExtra("max", 5);
            startActivityForResult(intent, 7);
        } else {
            Toast.makeText(getContext(),"环境照最少3张，最多5张",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Clears the failed flag and uploads the same local path again, so the new callbacks match
        // this entry by that path.
        uploadImages.get(position).setUploadFailed(false);
        refreshAdapter();
        uploadImage(uploadImages.get(position).getLocalPath());
    }

    private void removeImage(int position) {

        if (uploadImages.get(position).getImg_id() > 0) {
            deletedImageIds.add(uploadImages.get(position).getImg_id());
        }
        uploadImages.remove(position);

        // The count is reset to every remaining photo, finished or not; e.g. removing one of four
        // photos gives 3.
        workImageCount = uploadImages.size() - 1;
        textEnvironment.setText(workImageCount + "");
        refreshAdapter();
    }

    private void refreshAdapter() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first index whose local path equals url, or -1 if there is none; entries with a
     * null local path never match.
     */
    private int indexOfLocalPath(String url) {
        for (int i = 0; i < uploadImages.size(); i++) {
            String path = uploadImages.get(i).getLocalPath();
            if (path != null && path.equals(url))
                return i;
        }
        return -1;
    }
}
