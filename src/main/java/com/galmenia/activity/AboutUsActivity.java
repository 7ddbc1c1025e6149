/*
 * Shows the app's about-us text, fetched from the static-data API client as an HTML string and
 * rendered into tvAboutUs. onCreate inflates the binding, wires the back arrow and starts the
 * request straight away. A progress dialog covers the call when one can be created. A snackbar
 * appears when there is no connection, the call fails, or a successful response has no body.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;

import com.galmenia.R;
import com.galmenia.databinding.ActivityAboutUsBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityAboutUsBinding binding;

    /**
     * <h1>onCreate</h1>
     * <p>onCreate method of the AboutUsActivity</p>
     *
     * @param savedInstanceState used to save the instance of saved data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setListeners and getAboutUs run, because both reach
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        setListeners();
        getAboutUs();
    }

    /**
     * <h1>setListeners</h1>
     * <p>This method shall set listeners to the views components</p>
     */
    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * <h1>onClick</h1>
     * <p>This method is used to handle the click from different views</p>
     *
     * @param view showing from which view the clicked event occured
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back arrow is registered with this listener, so this is the only case
            // handled; finish returns to the previous screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * <h1>getAboutUs</h1>
     * This method shall get the about us details of the app
     */
    private void getAboutUs() {
        // When offline, no request is made and only the no-internet snackbar is shown.
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            // The progress dialog helper may give null, so every show and dismiss is guarded.
            if (dialog != null) {
                dialog.show();
            }
            // The call is enqueued asynchronously; Retrofit on Android runs the callbacks below on
            // the main thread, so they can update views directly.
            ApiClient.getStaticDataClient().create(ApiInterface.class).apiAboutUs().enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // The dialog is dismissed first, so it closes whichever branch follows.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Html.fromHtml turns the HTML tags in the body into styled text
                                // for the TextView.
                                binding.tvAboutUs.setText(Html.fromHtml(response.body()));
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    // Network errors and response conversion errors both end here with the generic
                    // message.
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
