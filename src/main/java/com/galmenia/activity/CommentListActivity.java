/*
 * Shows a post's comments, passed in the launching Intent, as a list and lets the user act on each
 * row: a row whose author id matches the stored user id is deleted on the server, and any other
 * row is reported through a dialog with an issue picker and a required comment. onCreate reads the
 * auth token before reading the Intent and wiring the back button. Both server calls show a
 * progress dialog and send the stored token. On a 200 status they remove the row at its position
 * from the list handed to the adapter and refresh it. The report dialog's binding and the issue
 * popup live in fields that validation and the popup toggle read back.
 */
package com.galmenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.adapter.CommentListAdapter;
import com.galmenia.databinding.ActivityCommentListBinding;
import com.galmenia.databinding.LayoutPostReportDialogBinding;
import com.galmenia.interfaces.ReportListeners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.CommentsBean;
import com.galmenia.webservices.response.CommonResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentListActivity extends AppCompatActivity implements ReportListeners, View.OnClickListener {

    private ActivityCommentListBinding binding;

    private PrefManager prefManager;
    private String authToken;
    private CommentListAdapter commentListAdapter;
    /**
     * List read from the Intent; the same object is given to the adapter and is removed from by
     * position after a successful delete or report, so its indexes must line up with the adapter's
     * rows.
     */
    private List<CommentsBean> commentsBeans;
    /**
     * Id of the post these comments belong to; it goes in the report body and is passed as an
     * argument to the delete call, and is null when the Intent lacks the extra.
     */
    private String postId;
    /**
     * isPopUp records whether this popup is open, so a tap on the issue row can toggle it; it is
     * reset on an item pick and on every dismiss.
     */
    private ListPopupWindow popupWindow;
    private boolean isPopUp;
    /**
     * Binding of the most recently built report dialog; isValidReport, clearFocus and
     * setSpinnerForIssues read it, so they only work after postReportDialog has set it.
     */
    private LayoutPostReportDialogBinding dialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_list);

        init();
        getDataFromIntent();
        setListeners();

    }

    /**
     * The token is read once, with an empty-string default when none is stored, and reused for
     * every request from this screen.
     */
    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Without the commentData extra no adapter is set and the list stays empty.
     */
    private void getDataFromIntent() {
        if (getIntent() != null) {
            commentsBeans = getIntent().getParcelableArrayListExtra("commentData");
            postId = getIntent().getStringExtra("postId");
            if (commentsBeans != null) {
                setCommentAdapter(commentsBeans);
            }
        }
    }

    private void setCommentAdapter(List<CommentsBean> commentsBeans) {
        // The author id is compared to the stored userId ignoring case; a null author id goes to
        // the report path. The list used here is the parameter, which shadows the field of the
        // same name.
        commentListAdapter = new CommentListAdapter(this, new ReportListeners() {
            @Override
            public void onReport(int position) {
                // The user's own comment is deleted, anyone else's is reported
                if (commentsBeans != null && commentsBeans.get(position).getUserId().get_id() != null
                        && commentsBeans.get(position).getUserId().get_id()
                        .equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                    deleteComment(position, commentsBeans);
                } else {
                    postReportDialog(commentsBeans.get(position).get_id(), position, commentsBeans);
                }
            }
        }, false, true, commentsBeans);
        // A LinearLayoutManager with default settings lays the comments out as a single vertical
        // column.
        binding.rvComments.setLayoutManager(new LinearLayoutManager(this));
        binding.rvComments.setAdapter(commentListAdapter);
    }

    /**
     * Left empty: row actions are handled by the listener built in setCommentAdapter, not by this
     * activity-level callback.
     */
    @Override
    public void onReport(int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each call inflates a new dialog and overwrites dialogBinding. The comment id, position and
     * list are captured by the send handler and passed on to reportComment.
     */
    private void postReportDialog(String id, int position, List<CommentsBean> commentsBeans) {
        dialogBinding = DataBindingUtil.bind(LayoutInflater.from(CommentListActivity.this).
                inflate(R.layout.layout_post_report_dialog, null));
        Dialog dialog = new Dialog(CommentListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        // Not cancelable, so the back key and outside taps do nothing; only Cancel or a valid Send
        // closes it.
        dialog.setCancelable(false);
        dialogBinding.rlSelectIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag decides the toggle: an open popup is dismissed, otherwise a new one is
                // built and shown.
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                } else {
                    setSpinnerForIssues();
                    isPopUp = true;
                }
            }
        });
        dialogBinding.cvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a failed check the dialog stays open with a snackbar. On success it closes
                // before the request starts, sending the issue text chosen from the popup and the
                // trimmed comment.
                if (isValidReport(CommentListActivity.this)) {
                    dialog.dismiss();
                    reportComment(id, dialogBinding.tvIssue.getText().toString(), dialogBinding.etComment.getText().toString().trim(), position, commentsBeans);
                }
            }
        });
        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // These attributes are applied after show() and replace the window's params with a fresh
        // set that fills the screen and centres the content, over the seme_transparent background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.seme_transparent);
    }

    /**
     * Checks the issue first, then the comment, and stops at the first empty one, moving focus to
     * it and showing a snackbar on the dialog's root. For example, with both empty only the issue
     * message appears. The activity is used only to look up the strings.
     */
    public boolean isValidReport(Activity activity) {
        if (dialogBinding.tvIssue.getText().toString().trim().isEmpty()) {
            clearFocus();
            dialogBinding.tvIssue.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), activity.getString(R.string.please_select_any_issue));
            return false;
        } else if (dialogBinding.etComment.getText().toString().trim().isEmpty()) {
            clearFocus();
            dialogBinding.etComment.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), activity.getString(R.string.please_enter_any_comment));
            return false;
        }

        return true;
    }

    /**
     * Drops focus from both fields so the following requestFocus lands on the field being flagged.
     */
    public void clearFocus() {
        dialogBinding.rlSelectIssue.clearFocus();
        dialogBinding.etComment.clearFocus();
    }

    /**
     * A new popup is built on every open, listing Helper.getIssueList() and anchored to the issue
     * row. Picking an entry writes it into tvIssue, which is the text isValidReport checks.
     */
    public void setSpinnerForIssues() {
        popupWindow = new ListPopupWindow(CommentListActivity.this);
        List<String> itemList = Helper.getIssueList();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, itemList);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(dialogBinding.rlSelectIssue);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialogBinding.tvIssue.setText(itemList.get(position));
                popupWindow.dismiss();
                isPopUp = false;
            }
        });
        // Modal, so a tap outside only closes the popup, and the flag follows every close.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(() -> isPopUp = false);
        popupWindow.show();
    }

    /**
     * Sends the issue, comment and postId in the body, with the comment id and token as separate
     * arguments. A 200 status removes the row, refreshes the adapter and shows the server message.
     * Any other status shows the server message only. HTTP 401 opens the session alert, and other
     * HTTP errors or network failures show the generic message. When offline, no request is made.
     */
    private void reportComment(String commentId, String issue, String comment, int position, List<CommentsBean> commentsBeans) {
        if (Connectivity.isConnected(this)) {
            // The progress dialog may be null, hence the checks here and in both callbacks that
            // dismiss it.
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("issue", issue);
            jsonObject.addProperty("comment", comment);
            jsonObject.addProperty("postId", postId);

            apiInterface.reportComment(authToken, commentId, jsonObject).enqueue(new retrofit2.Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // An exception thrown while handling the response is caught and printed, and
                    // the user sees nothing further.
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    // The size check skips a stale position: with 3 entries left,
                                    // position 3 fails 3 > 3 and nothing is removed, though the
                                    // adapter is still refreshed.
                                    if (commentsBeans != null && commentsBeans.size() > position) {
                                        commentsBeans.remove(position);
                                    }
                                    if (commentListAdapter != null) {
                                        commentListAdapter.notifyDataSetChanged();
                                    }
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());

                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(CommentListActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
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

    /**
     * Sends the comment id in the body and postId as a separate argument. On status 200, unlike
     * reportComment, the removal, refresh and success snackbar all happen only when the position
     * is still inside the list.
     */
    private void deleteComment(int position, List<CommentsBean> commentsBeans) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // The id is read before the request, so position must index the list when this method
            // is called.
            jsonObject.addProperty("commentId", commentsBeans.get(position).get_id());

            apiInterface.deleteComment(authToken, postId, jsonObject).enqueue(new retrofit2.Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    if (commentsBeans != null && commentsBeans.size() > position) {
                                        commentsBeans.remove(position);
                                        if (commentListAdapter != null) {
                                            commentListAdapter.notifyDataSetChanged();
                                        }
                                        Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                    }

                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(CommentListActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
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
