/*
 * Lets the user crop an image file to a requested size and returns the result to the caller.
 * onInitData reads the crop width, height and file URI from saved state or from the launching
 * intent. It then decodes the file, at half size if it is large, shows it in a BrowseView under a
 * CropView frame, and picks a timestamped JPEG output path. The toolbar action takes the cropped
 * bitmap, writes it as JPEG, recycles both bitmaps and finishes with RESULT_OK and the path.
 * onSaveInstanceState keeps only the three inputs, so a recreated page rebuilds everything else
 * from them.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.widget.BrowseView;
import com.talvetec.common.widget.CropView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;

public class CropImagePage extends Page implements View.OnClickListener {
    private CropView cropView;
    private BrowseView browseView;
    /**
     * Target crop size handed to CropView; 0 when absent from both the intent and the saved state.
     */
    private int cropWidth,cropHeight;
    /**
     * Kept as a string so it can round-trip through the saved-instance bundle.
     */
    private String fileUri;
    private File saveDir;
    private File outputFile;
    private Bitmap sourceBitmap;
    private String cropLogTag = "cropImagePage";

    public CropImagePage(){
        // Output directory under external storage; onInitData creates it if it does not exist yet.
        saveDir=new File(Environment.getExternalStorageDirectory() + "/DCIM/Sobu/");
    }
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cuts out the part of the image in browseView that lies under the frame of
                    // cropView.
                    Bitmap cropBitmap = browseView.getCroppedBitmap(cropView);
                    FileOutputStream stream = new FileOutputStream(outputFile);

                    // Writes JPEG at quality 70; the stream is flushed and closed only when
                    // compress reports success.
                    if (cropBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)) {
                        stream.flush();
                        stream.close();
                    }
                    Log.e(cropLogTag,"cropBitmap"+cropBitmap.getHeight());
                    if (cropBitmap != null && !cropBitmap.isRecycled()) {
                        cropBitmap.recycle();
                    }

                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                    // The caller reads the saved file's path from the "cropFilePath" extra.
                    Intent data=new Intent();
                    data.putExtra("cropFilePath",outputFile.getPath());
                    setResult(Activity.RESULT_OK,data);
                    finish();
                }catch (Exception e){
                    Log.e(cropLogTag,"exception"+e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_page);
        browseView = (BrowseView) findViewById(R.id.browseView);
        cropView = (CropView) findViewById(R.id.cropView);
        onInitData(savedInstanceState);
        setPageTitle("剪切图片");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

    @Override
    public void onInitData(Bundle saveInstance) {
        try{
            // Saved state takes priority over the intent, so after recreation the values come from
            // onSaveInstanceState.
            if(saveInstance!=null){
                cropWidth=saveInstance.getInt("cropWidth",0);
                cropHeight=saveInstance.getInt("cropHeight",0);
                fileUri=saveInstance.getString("fileUri");
            }
            else{
                cropWidth=getIntent().getIntExtra("cropWidth",0);
                cropHeight=getIntent().getIntExtra("cropHeight",0);
                fileUri=getIntent().getStringExtra("fileUri");
            }
            Uri filePath = Uri.parse(fileUri);
            Log.e(cropLogTag,"cropwidth"+cropWidth+"cropHeight"+cropHeight+"filePath"+filePath);
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }
            // Named from the current millisecond time, so each call, including one after
            // recreation, targets a new file instead of overwriting an earlier one.
            outputFile=new File(saveDir,"Sobu_"+System.currentTimeMillis()+".jpg");
            sourceBitmap = decodeScaledBitmap(filePath);
            browseView.setImageBitmap(sourceBitmap);
            cropView.setCropSize(cropWidth, cropHeight);

            if(sourceBitmap != null && sourceBitmap.isRecycled()){
                sourceBitmap.recycle();
            }
        }catch(Exception e){
            Log.e(cropLogTag,"initTIM exception:"+e);
        }
    }
    /**
     * Decodes in two passes. The first only reads the dimensions; the second decodes the pixels
     * with inSampleSize 2 when either side exceeds 2000 pixels, which halves both sides. For
     * example, 3000x1500 decodes to 1500x750, while 2000x2000 stays at full size. The URI's path
     * is passed to decodeFile as a file path, and a null uri returns null.
     */
    public Bitmap decodeScaledBitmap(Uri uri) {
        Bitmap scaledBitmap = null;
        if (uri != null) {
            String filePath = uri.getPath();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
            // allocating pixels, so the bitmap returned here is normally null.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (options.outWidth > 2000 || options.outHeight > 2000) {
                options.inSampleSize = 2;
            }
            options.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return scaledBitmap;
    }


    /**
     * Only the inputs are saved; the output file name and the bitmap are rebuilt by onInitData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("cropWidth",cropWidth);
        outState.putInt("cropHeight",cropHeight);
        outState.putString("fileUri",fileUri);
        super.onSaveInstanceState(outState);
    }

}
