/*
 * Download progress dialog whose labels show the total size and the downloaded size in megabytes,
 * plus a percentage, driven by setMax and setProgress. The setters update the progress bar
 * directly, then post a message to a Handler created in onCreate, which rewrites the text labels.
 * Message 0 refreshes the total label, and message 1 refreshes the current size and the
 * percentage. Before onCreate has run the views are null, so both setters do nothing.
 */
package com.talvetec.tuanfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

public class UpdateWidget extends Dialog {

    private TextView progressText;
    private TextView maxText;
    private TextView sizeText;
    private ProgressBar progressBar;
    private Handler handler;

    public UpdateWidget(Context context) {
        super(context, R.style.updateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.lblProgress);
        maxText = (TextView) findViewById(R.id.lblMax);
        sizeText = (TextView) findViewById(R.id.lblSize);
        // Created without a Looper argument, so it binds to the thread running onCreate. Labels
        // requested from the download thread are therefore set on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String sizeTextValue;
                int max;
                int current;
                switch (msg.what) {
                    case 0:
                        // Bytes become megabytes by dividing by 1024 twice, and the text is cut to
                        // its first four characters. Example: 5242880 gives "5.0mb", and 12345678
                        // gives "11.7737…", shown as "11.7mb".
                        sizeTextValue = "" + ((float) progressBar.getMax() / 1024 / 1024);
                        sizeTextValue = (sizeTextValue.length() >= 4 ? sizeTextValue.substring(0, 4) : sizeTextValue) + "mb";
                        maxText.setText(sizeTextValue);
                        break;
                    case 1:
                        current = UpdateWidget.this.progressBar.getProgress();
                        max = UpdateWidget.this.progressBar.getMax();
                        String currentMb = "" + (float) current / 1024 / 1024;
                        sizeTextValue = currentMb.length() >= 4 ? currentMb.substring(0, 4) : currentMb;
                        sizeTextValue += "mb";
                        sizeText.setText(sizeTextValue);
                        // Example: 2621440 of 5242880 gives "50%". With both values 0 the float
                        // division yields NaN, which Math.round turns into "0%".
                        sizeTextValue = Math.round((Float.valueOf(current) * 100 / Float.valueOf(max))) + "%";
                        progressText.setText(sizeTextValue);
                        break;
                }
            }
        };

    }

    private void refreshProgress() {
        handler.sendEmptyMessage(1);
    }

    private void refreshMax() {
        handler.sendEmptyMessage(0);
    }


    public void setMax(int maxValue) {
        // A negative value, such as -1 for an unknown content length, is clamped to 0.
        if (maxValue < 0) {
            maxValue = 0;
        }
        if (progressBar != null) {
            progressBar.setMax(maxValue);
            refreshMax();
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            refreshProgress();
        }
    }

    private int getMax() {
        return progressBar != null ? progressBar.getMax() : 0;
    }

    private int getProgress() {
        return progressBar != null ? progressBar.getProgress() : 0;
    }
}
