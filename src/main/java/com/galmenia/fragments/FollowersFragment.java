/*
 * Shows one user's followers, or the users he follows, in a vertical list, and each row's follow
 * button toggles that relation. Arguments read in onViewCreated choose which list, for whom, and
 * the title. getUserList then calls the matching endpoint and refills the shared userBeans list,
 * which the adapter holds by reference. A row click arrives through RecyclerClicklisteners with
 * its position, and followUnfollowUser flips that bean's following flag on a status-200 body. Each
 * request shows a blocking progress dialog and dismisses it on either a response or a failure.
 */
package com.galmenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;
import com.galmenia.adapter.FollowersAdapter;
import com.galmenia.databinding.FragmentFollowersBinding;
import com.galmenia.interfaces.RecyclerClicklisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.FollowResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A user's followers, or the users he follows ("isFollowing"), each with a follow toggle.
 */
public class FollowersFragment extends Fragment implements View.OnClickListener, RecyclerClicklisteners {
    private FragmentFollowersBinding binding;
    private Context context;
    private FollowersAdapter adapter;
    /**
     * The list the adapter was built with; it is cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged shows the new rows.
     */
    private List<UserBean> userBeans;
    private PrefManager prefManager;
    private String authToken;
    /**
     * False unless the arguments set it; it picks both the title and the endpoint.
     */
    private boolean isFollowing;
    /**
     * Null when no arguments were given; empty when the key is absent, because getString falls
     * back to the default.
     */
    private String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first: setAdapter needs userBeans and PrefManager, and getUserList runs
        // last so the adapter exists when data arrives.
        init();
        getDataFromArgument();
        binding.ivBack.setOnClickListener(this);
        setAdapter();
        getUserList();
    }

    private void init() {
        userBeans = new ArrayList<>();
        prefManager = PrefManager.getInstance(context);
        authToken = prefManager.getPreference("authToken", "");
    }

    private void getDataFromArgument() {
        if (getArguments() != null) {
            isFollowing = getArguments().getBoolean("isFollowing", false);
            userId = getArguments().getString("userId", "");
        }
        // Runs even without arguments, in which case the title is the followers label.
        binding.tvLabel.setText(isFollowing ? R.string.following : R.string.followers);
    }

    private void setAdapter() {
        // This fragment is passed as the click listener, so row clicks reach onRecyclerItemClick.
        adapter = new FollowersAdapter((Activity) context, this, userBeans);
        binding.rvFolloers.setLayoutManager(new LinearLayoutManager(context));
        binding.rvFolloers.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ((Activity) context).onBackPressed();
                break;
        }
    }

    /**
     * The follow button of a row: one endpoint follows or unfollows, and the row flips on success.
     */
    @Override
    public void onRecyclerItemClick(int position) {
        // Positions outside the current list are ignored.
        if (position >= 0 && position < userBeans.size()) {
            followUnfollowUser(position);
        }
    }

    private void getUserList() {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            // Shown for every list load; only a null dialog from DialogUtils skips it.
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The flag decides the endpoint; both take the same token and user id and return a
            // FollowResponse.
            Call<FollowResponse> call = isFollowing ? apiInterface.getFollowing(authToken, userId)
                    : apiInterface.getFollowers(authToken, userId);
            call.enqueue(new Callback<FollowResponse>() {
                @Override
                public void onResponse(@NonNull Call<FollowResponse> call, @NonNull Response<FollowResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Any exception during response handling, such as getString on a detached
                    // fragment, is printed and not propagated.
                    try {
                        if (response.isSuccessful()) {
                            FollowResponse followResponse = response.body();
                            if (followResponse != null) {
                                if (followResponse.getStatus() == 200) {
                                    // A null data list keeps the current rows; an empty list
                                    // clears them.
                                    if (followResponse.getData() != null) {
                                        userBeans.clear();
                                        userBeans.addAll(followResponse.getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A non-200 status inside a successful HTTP response shows the
                                    // server's own message.
                                    Helper.showSnackBar(binding.getRoot(), followResponse.getUserMessage());
                                }
                            }
                        } else if (response.code() == 401) {
                            // HTTP 401 goes to the shared session alert; other error codes show
                            // the generic message.
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FollowResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }

    private void followUnfollowUser(final int position) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The target id is read when the request is built; the captured position is used again
            // in the callback to find the bean to flip.
            Call<CommonResponse> call = apiInterface.followUser(authToken, userBeans.get(position).get_id());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    // Toggles locally without reloading: for example, a row with
                                    // following true becomes false, and only that item is redrawn.
                                    userBeans.get(position).setFollowing(!userBeans.get(position).isFollowing());
                                    adapter.notifyItemChanged(position);
                                }
                                // The server's message is shown for any status in the body,
                                // success or not.
                                Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                            }
                        } else if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A network failure leaves the row unchanged and only shows the generic
                        // message.
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }
}
