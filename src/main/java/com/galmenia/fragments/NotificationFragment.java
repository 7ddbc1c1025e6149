/*
 * Shows the signed-in user's notifications as a paged list that loads more when scrolled to the
 * end, reloads on pull-to-refresh and deletes a row when it is swiped away. getNotificationList
 * fetches one page per call and either rebuilds the adapter or notifies it. The shared pageNumber,
 * totalPage and isLoading fields decide whether a scroll may ask for another page.
 * deleteNotification removes a row by adapter position only after the server confirms. init must
 * run before any fetch, because it creates the list and reads the auth token.
 */
package com.galmenia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.adapter.NotificationAdapter;
import com.galmenia.databinding.FragmentNotificationBinding;
import com.galmenia.jellyrefresh.PullToRefreshLayout;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.NotificationBean;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.NotificationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to the pull gesture of the custom PullToRefreshLayout, and also implements the
 * SwipeRefreshLayout listener.
 */
public class NotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshLayout.PullToRefreshListener {
    /**
     * Context captured in onAttach and used for dialogs, connectivity checks, preferences and
     * inflation.
     */
    private Context context;
    /**
     * Created in setAdapter over notificationBeans, so it shows that list itself and only needs a
     * notify after the list changes.
     */
    private NotificationAdapter adapter;
    /**
     * Backing list shared with the adapter; null until init runs in onViewCreated.
     */
    private List<NotificationBean> notificationBeans;
    /**
     * Set in onCreateView; every view access in the callbacks goes through it.
     */
    private FragmentNotificationBinding binding;
    /**
     * Holds the next page to request. The request call post-increments it, so once page 1 has been
     * sent it already reads 2. A request that fails gives its page back.
     */
    private int pageNumber = 1;
    /**
     * Read once in init; an empty value stops the first load in onViewCreated.
     */
    private String authToken;
    private PrefManager prefManager;
    /**
     * True while a scroll-triggered page request is in flight, so the scroll listener does not
     * fire it again.
     */
    private boolean isLoading;
    /**
     * Page count reported by the last successful response; stays 0 until then, which blocks scroll
     * loading before the first page arrives.
     */
    private int totalPage;
    private FirebaseAnalytics mFirebaseAnalytics;
    public NotificationFragment() {
    }

    /**
     * This function is called first when fragment attach
     *
     * @param context refrence of @Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Reports this fragment as the current analytics screen and logs a "notifications" event
        // each time it attaches.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Notifications", null /* class override */);
        Bundle bundle = new Bundle();
        bundle.putString("Notifications", "Notifications");
        mFirebaseAnalytics.logEvent("notifications", bundle);
    }

    /**
     * This function is used for datasbinding and bind operation
     *
     * @param inflater           Layout Inflater use to inflate xml in java
     * @param container          refrence of layout which work as container
     * @param savedInstanceState instanceState get saved in case return again
     * @return refrence of @View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    /**
     * This function will call after @onCreateview
     *
     * @param view               refrence of view
     * @param savedInstanceState last instancestate
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The first load uses isMore false, so it shows the progress dialog and builds the adapter
        // on success.
        if (authToken != null && authToken.length() > 0) {
            getNotificationList(false);
        }
        // Pull-to-refresh goes to onRefresh(PullToRefreshLayout); the inflated loading view is
        // what the layout shows while refreshing.
        binding.swipeRefresh.setPullToRefreshListener(NotificationFragment.this);
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_loading,null);
        binding.swipeRefresh.setLoadingView(headerView);
    }

    /**
     * this function is used for set adapter to recycleview
     */
    private void setAdapter() {
        // Builds a new adapter and layout manager over the current list, then attaches the scroll
        // listener and the swipe helper to the RecyclerView.
        adapter = new NotificationAdapter(context, notificationBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvNotification.setLayoutManager(layoutManager);
        binding.rvNotification.setAdapter(adapter);
        binding.rvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger loading the next page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // pageNumber already points at the next page, so with totalPage 3 the listener
                    // stops once page 3 has been sent and pageNumber reads 4.
                    if (!isLoading && pageNumber <= totalPage) {
                        // True when the last item is on screen, e.g. 6 visible rows starting at
                        // position 4 in a list of 10 give 10 >= 10.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Set before the call so further scroll events do not request the same
                            // page twice. The answer or the failure clears it.
                            isLoading = true;
                            getNotificationList(true);
                        }
                    }
                }
            }
        });
        // Swiping a row away deletes its notification; only the row's foreground moves.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Dragging to reorder is off; only the left and right swipes given to the callback
                // are handled.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position is used both to look up the id to delete and to remove the
                // row once the server agrees.
                deleteNotification(viewHolder.getAdapterPosition());
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Draws the swipe offset on the row's foreground view instead of the whole item,
                // so whatever lies behind it shows through.
                getDefaultUIUtil().onDraw(c, recyclerView, ((NotificationAdapter.ViewResource) viewHolder).binding.viewForeground, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Resets the foreground view's translation when the swipe ends or is cancelled.
                getDefaultUIUtil().clearView(((NotificationAdapter.ViewResource) viewHolder).binding.viewForeground);
            }
        }).attachToRecyclerView(binding.rvNotification);
    }

    /**
     * get notification list from below api
     *
     * @param isMore boolean type for showing loader
     */
    private void getNotificationList(boolean isMore) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            // The dialog appears only for the first load; scroll and pull-to-refresh pass true and
            // rely on their own indicators.
            if (dialog != null && !isMore)
                dialog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Sends the current page and post-increments it, so inside the callbacks pageNumber ==
            // 2 means page 1 was requested.
            Call request = apiInterface.getNotificationList(authToken, pageNumber++);
            Log.e("Request===", "" + request);
            request.enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                    try {
                        // Stops the refresh indicator after a delay whatever the outcome.
                        closeRefreshLayout();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        if (response.isSuccessful()) {
                            NotificationResponse notificationResponse = response.body();
                            if (notificationResponse != null) {
                                if (notificationResponse.getStatus() == 200) {
                                    isLoading = false;
                                    // totalPage comes from every status-200 reply, so the scroll
                                    // listener's limit follows the server.
                                    totalPage = notificationResponse.getData().getPages();
                                    if (notificationResponse != null && notificationResponse.getData() != null && notificationResponse.getData().getDocs() != null && notificationResponse.getData().getDocs().size() > 0) {
                                        // A page-1 reply replaces the list instead of appending,
                                        // which is how a refresh discards stale rows.
                                        if (pageNumber == 2)
                                            notificationBeans.clear();

                                        binding.tvNoDataFound.setVisibility(View.GONE);
                                        notificationBeans.addAll(notificationResponse.getData().getDocs());
                                        // Scroll and refresh replies only notify the existing
                                        // adapter; a first load, or any load before an adapter
                                        // exists, builds it through setAdapter.
                                        if (isMore && adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            setAdapter();
                                        }
                                    } else {
                                        // An empty extra page leaves the existing items and the
                                        // empty-state text unchanged; an empty page 1 (first load
                                        // or refresh) clears the list.
                                        if (pageNumber == 2) {
                                            notificationBeans.clear();
                                            if (adapter != null)
                                                adapter.notifyDataSetChanged();
                                            binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    isLoading = false;
                                    // A non-200 status gives back the page taken at send time, so
                                    // the next scroll asks for the same page again.
                                    pageNumber--;
                                    Helper.showSnackBar(binding.getRoot(), notificationResponse.getUserMessage());
                                }
                            }
                        } else {
                            isLoading = false;
                            pageNumber--;
                            // HTTP 401 opens the session alert instead of the generic error
                            // snackbar.
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(context);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationResponse> call, @NonNull Throwable t) {
                    // These are reset before the UI work, so a later exception in the try block
                    // cannot block further paging.
                    isLoading = false;
                    pageNumber--;
                    try {
                        closeRefreshLayout();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline, no request is sent, so pageNumber stays as it was; only the refresh
            // indicator and a message are shown.
            closeRefreshLayout();
            Helper.showSnackBar(binding.getRoot(),getString(R.string.no_intenret_available));
        }
    }

    /**
     * This function will delete notification as per notificationId
     *
     * @param position get from item postion
     */
    private void deleteNotification(final int position) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            // Deletion shows the dialog unconditionally, unlike getNotificationList.
            if (dialog != null)
                dialog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The id is read at send time, from the row that was swiped.
            Call<CommonResponse> request = apiInterface.deleteNotification(authToken, notificationBeans.get(position).get_id());
            request.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse.getStatus() == 200) {
                                // The size check guards the removal in case the list shrank while
                                // the request was running.
                                if (notificationBeans != null && notificationBeans.size() > position) {
                                    notificationBeans.remove(position);
                                    // After removal the empty-state text is toggled from the new
                                    // size, e.g. deleting the last row shows it.
                                    adapter.notifyDataSetChanged();
                                    if (notificationBeans.size() == 0)
                                        binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    else
                                        binding.tvNoDataFound.setVisibility(View.GONE);
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(context);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    try {
                        // On failure the list is not changed.
                        if (dialog != null)
                            dialog.dismiss();
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(),getString(R.string.no_intenret_available));
        }

    }

    /**
     * This function is called when pull down and close loader with delay
     */
    private void closeRefreshLayout() {
        // Handler() binds to the calling thread's looper; the callers here run on the main thread,
        // so the 500 ms hide runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(false);
            }
        }, 500);
    }

    /**
     * Thess function is used for initialize object and variable
     */
    private void init() {
        // A new list is created on every onViewCreated, replacing any rows held from an earlier
        // view.
        notificationBeans = new ArrayList<>();
        prefManager = PrefManager.getInstance(context);
        // Falls back to an empty string when no token is stored, which the check in onViewCreated
        // treats as signed out.
        authToken = prefManager.getPreference("authToken", "");
    }

    /**
     * The SwipeRefreshLayout callback does nothing; refreshing is driven by the
     * PullToRefreshLayout overload below.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes the reply hit the pageNumber == 2 branch, which clears the old rows
        // before adding the new ones; isMore true keeps the progress dialog hidden.
        pageNumber = 1;
        getNotificationList(true);
    }

    /**
     * Can be called from outside the fragment to force a load when the list is empty.
     */
    public void refreshNotification() {
        // This only fetches when nothing is loaded yet. The list is null until init() has run, so
        // both cases trigger a fetch. It asks for page 1 again: an empty first load has already
        // moved pageNumber on.
        if (notificationBeans == null || notificationBeans.size() == 0) {
            pageNumber = 1;
            getNotificationList(true);
        }
    }
}
