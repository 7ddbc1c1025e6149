/*
 * Fetches the terms and conditions from the static-data client and shows them as styled HTML text
 * over a raw tutorial video that loops. onCreate binds the layout, wires the back icon and sends
 * the request once. onResume restarts the video each time the screen comes back. Without a
 * connection no request is sent and a no-internet snackbar shows. A failed call, or a successful
 * one with an empty body, shows the generic error snackbar.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;

import com.galmenia.R;
import com.galmenia.databinding.ActivityTermsConditionBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The terms and conditions from the server, shown as HTML over the looping background video.
 */
public class TermsConditionActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityTermsConditionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout and returns its binding; setListeners and
        // getTermsConditions both read binding, so this must run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_condition);
        setListeners();
        getTermsConditions();
    }

    /**
     * The video restarts on each resume, as on the other screens with a background video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setVideo();
    }

    private void setVideo() {
        // The android.resource URI points at the raw resource by its numeric id under this app's
        // package, so the video plays straight from the APK.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial);
        binding.tutVideo.setVideoURI(uri);
        binding.tutVideo.start();
        // Starting again on completion keeps the video looping for as long as the screen is shown.
        binding.tutVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.tutVideo.start();
            }
        });
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getTermsConditions() {
        if (Connectivity.isConnected(this)) {
            // The progress dialog may come back null, so every show and dismiss below checks it
            // first.
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            // Retrofit delivers onResponse or onFailure on the Android main thread, so the
            // callbacks can touch the views directly.
            ApiClient.getStaticDataClient().create(ApiInterface.class).apiTermsConditions().enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        // A non-2xx response only dismisses the dialog and shows nothing; the
                        // error snackbar appears only for a successful response with a null body.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                binding.tvTermCondition.setText(Html.fromHtml(response.body()));
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading or rendering the body is only logged, and
                        // the text view keeps its layout default.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }
}
