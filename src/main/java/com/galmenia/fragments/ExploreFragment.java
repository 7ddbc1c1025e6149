/*
 * Lists categories in a two-column grid, first from the list cached in PrefManager and then from
 * the server. The server's list replaces the shown one and is written back to the cache when the
 * request succeeds with a non-empty list. Two lists are shared: the full set and the filtered
 * subset the adapter was built with. filter() rebuilds the subset from the full set after each
 * load and each search text change. Pull-to-refresh and refreshData() re-run the same request, and
 * a tap uses a position in the filtered subset to pick the category id and name passed to
 * ParticularTagActivity.
 */
package com.galmenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.activity.ParticularTagActivity;
import com.galmenia.adapter.ExploreAdapter;
import com.galmenia.databinding.FragmentExploreBinding;
import com.galmenia.jellyrefresh.PullToRefreshLayout;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.response.GetCategoryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The categories, cached and shown from the cache first, narrowed by name through the search view.
 * A category opens its posts. Open to guests.
 */
public class ExploreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshLayout.PullToRefreshListener {

    /**
     * Set in onAttach and used for preferences, dialogs and intents; setAdapter casts it to
     * Activity.
     */
    private Context context;
    private FragmentExploreBinding binding;
    private PrefManager prefManager;
    /**
     * Read once in init; a guest's empty string is sent with the category request as is.
     */
    private String authToken;

    private ExploreAdapter exploreAdapter;
    // Every category known; the adapter shows those whose name matches searchText.
    private List<Category> allCategories;
    /**
     * The same list instance the adapter holds; filter() clears and refills it in place rather
     * than reassigning it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<Category> categories;
    /**
     * Starting empty makes the first filter() keep every category that has a name.
     */
    private String searchText = "";
    private FirebaseAnalytics mFirebaseAnalytics;

    public ExploreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The screen name and an explore event are logged each time the fragment attaches to a
        // context.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Explore", null /* class override */);
        Bundle bundle = new Bundle();
        bundle.putString("explore", "explore");
        mFirebaseAnalytics.logEvent("explore", bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init creates both lists and PrefManager, and setAdapter must run before
        // filter() calls notifyDataSetChanged on the adapter.
        init();
        setListeners();
        setAdapter();
        // The cached categories show at once; the server's list then replaces them, with the
        // blocking dialog only when there was nothing to show.
        allCategories.addAll(prefManager.getCategoryList());
        filter();
        getCategory(allCategories.size() > 0);
    }

    private void init() {
        allCategories = new ArrayList<>();
        categories = new ArrayList<>();
        prefManager = PrefManager.getInstance(context);
        authToken = prefManager.getPreference("authToken", "");
    }

    private void setListeners() {
        binding.swipeRefresh.setPullToRefreshListener(this);
        // Inflated without a parent and given to the pull-to-refresh layout as its loading
        // indicator.
        View customView = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        binding.swipeRefresh.setLoadingView(customView);

        // The hint beside the collapsed search icon opens the search field too, and gives way to it.
        binding.tvSearchHint.setOnClickListener(v -> binding.searchView.setIconified(false));
        binding.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvSearchHint.setVisibility(View.GONE);
            }
        });
        binding.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                binding.tvSearchHint.setVisibility(View.VISIBLE);
                // Returning false lets SearchView run its default close handling after the hint
                // reappears.
                return false;
            }
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                filter();
                // Filters again with the submitted text, then drops focus from the search field.
                binding.searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                filter();
                return true;
            }
        });
    }

    private void setAdapter() {
        exploreAdapter = new ExploreAdapter((Activity) context, position -> {
            // The position indexes the filtered list, not allCategories; the bounds check skips a
            // click whose index no longer exists after the list has shrunk.
            if (position >= 0 && position < categories.size()) {
                startActivity(new Intent(context, ParticularTagActivity.class)
                        .putExtra("categoryId", categories.get(position).get_id())
                        .putExtra("categoryName", categories.get(position).getName()));
            }
        }, categories);
        // Two columns per row.
        binding.rvExplore.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rvExplore.setAdapter(exploreAdapter);
    }

    /**
     * Shows the categories whose name contains the search text, in any case.
     */
    private void filter() {
        // Example: search text "  Art " becomes "art", so a category named "Street ARTwork"
        // (lower-cased "street artwork") is kept, while one with a null name is always skipped. A
        // null or blank text keeps every named category.
        String text = searchText == null ? "" : searchText.trim().toLowerCase();
        categories.clear();
        for (Category category : allCategories) {
            if (category.getName() != null && category.getName().toLowerCase().contains(text)) {
                categories.add(category);
            }
        }
        // A full refresh, since any number of rows may have appeared or gone.
        exploreAdapter.notifyDataSetChanged();
    }

    private void getCategory(boolean isBackground) {
        // Without a connection no request is made; only the refresh indicator is stopped and a
        // message shown.
        if (Connectivity.isConnected(context)) {
            // The dialog is built on every call but shown only when isBackground is false; each
            // dismissal checks isShowing, so a dialog that was never shown is left alone.
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null && !isBackground) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The stored token is passed unchanged, including an empty one for guests.
            Call<GetCategoryResponse> call = apiInterface.getCategory(authToken);
            call.enqueue(new Callback<GetCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetCategoryResponse> call, @NonNull Response<GetCategoryResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    closeRefreshLayout();
                    if (response.isSuccessful()) {
                        GetCategoryResponse responseBody = response.body();
                        if (responseBody != null) {
                            // A status field in the body decides success apart from the HTTP code.
                            // A 200 with a null or empty data list leaves both the shown
                            // categories and the cache as they were.
                            if (responseBody.getStatus() == 200) {
                                if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    // The cache is rewritten first, so the next onViewCreated
                                    // starts from this list before its own request.
                                    prefManager.saveCategories(responseBody.getData());
                                    allCategories.clear();
                                    allCategories.addAll(responseBody.getData());
                                    filter();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
                            }
                        }
                    } else if (response.code() == 401) {
                        // An HTTP 401 goes to the shared session alert; any other unsuccessful
                        // code gets the generic message.
                        DialogUtils.showAlertDialogForSession(context);
                    } else {
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetCategoryResponse> call, @NonNull Throwable t) {
                    // Exceptions thrown here, such as getString when the fragment is no longer
                    // attached, are caught and printed instead of propagating.
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        closeRefreshLayout();
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            closeRefreshLayout();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }

    private void closeRefreshLayout() {
        // Stops the refresh indicator after a 500 ms delay, posted through a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(false);
            }
        }, 500);
    }

    /**
     * Called when the Explore tab is chosen: loads only when nothing is shown yet.
     */
    public void refreshData() {
        // allCategories is null until onViewCreated has run, so a call before the view exists does
        // nothing; a non-empty list also skips the request.
        if (allCategories != null && allCategories.size() == 0) {
            getCategory(false);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull reloads without the blocking dialog; closeRefreshLayout ends the pull state on
        // each outcome path.
        getCategory(true);
    }

    @Override
    public void onRefresh() {

    }
}
