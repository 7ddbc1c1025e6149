/*
 * Lets the user edit a profile (first and last name, country, about-me text and avatar) and sends
 * it to the server as one multipart request. Once the view exists, the form is filled from a
 * UserBean argument, focus and listeners are set, and the country list is fetched in the
 * background. The country field opens a popup over that list and fetches it first if it is still
 * empty. Choosing an avatar goes through a camera-or-gallery dialog, runtime permission requests
 * and onActivityResult, which shows the image and records its path. Saving checks the form,
 * uploads it and, on success, clears Glide's caches, refreshes MyProfileActivity and goes back.
 */
package com.galmenia.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.R;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.databinding.FragmentEditProfileBinding;
import com.galmenia.interfaces.Constants;
import com.galmenia.interfaces.OnDialogClickListener;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.MarshmallowPermissions;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.CountryResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Binding for the fragment layout, created in onCreateView; every view access in this class
     * goes through it.
     */
    private FragmentEditProfileBinding binding;
    /**
     * Host context saved in onAttach and used for preferences, dialogs, popups, Glide and casts to
     * Activity, so it must be set before onViewCreated runs.
     */
    private Context context;
    /**
     * True when the caller passed "isAddInfo" as true, which makes the about-me field take focus
     * on entry.
     */
    private boolean isAddInfo;
    private MarshmallowPermissions marshmallowPermissions;
    /**
     * Path of an image picked from the camera or gallery; a non-empty value is what makes
     * updateProfile attach an avatar part.
     */
    private String profileImagePath;
    /**
     * Content Uri handed to the camera as its output target; onActivityResult only uses the camera
     * result when this and path are both set.
     */
    private Uri fileUri;
    /**
     * Country names from the server, read by the popup adapter and by position when the user picks
     * an item.
     */
    private List<String> countryList;
    /**
     * Whether the country popup is showing, so a second tap on the field dismisses the old popup
     * before building a new one.
     */
    private boolean isPopUp;
    private ListPopupWindow popupWindow;
    /**
     * Absolute file path of the pending camera picture, set together with fileUri in
     * getOutputMediaUri.
     */
    private String path;
    private PrefManager prefManager;
    /**
     * Auth token read once in init, with an empty string when none is stored, and sent with the
     * profile update.
     */
    private String authToken;
    private UserBean userBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the helper calls below can use the context without calling getActivity each
        // time.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first: it creates prefManager and the permission helper and resets
        // isAddInfo before getDataFromArgument reads the arguments.
        init();

        // The arguments are read before setDefaultFocus because that method branches on isAddInfo.
        getDataFromArgument();

        //focus the about me field when adding info
        setDefaultFocus();

        // Listeners are attached only after the default focus is set, so requesting focus on the
        // about-me field does not fire onFocusChange; setDefaultFocus colours that field itself
        // for this reason.
        setListeners();

        /*Hit API to get the country list*/
        getCountry(false);
    }

    //get the data from the attached Argument
    private void getDataFromArgument() {

       // Without the key, isAddInfo keeps the false value set in init.
       if (getArguments() != null && getArguments().containsKey("isAddInfo")) {
            isAddInfo = getArguments().getBoolean("isAddInfo", false);
       }

       //check if all data is coming from the argument for UI population
        if (getArguments() != null && getArguments().containsKey("userData")) {
            // A missing or null "userData" bean leaves every field empty, so the user fills the
            // form from scratch.
            userBean = getArguments().getParcelable("userData");
            if (userBean != null) {
                //populate the UI
                setUi(userBean);
            }
        }
    }

    /*focus the about me field when adding info, otherwise clear all focus*/
    private void setDefaultFocus() {
        if (isAddInfo) {
            // All fields lose focus first so that only the about-me field ends up focused and
            // highlighted.
            clearFocus();
            binding.etAboutMe.requestFocus();
            // The yellow highlight is applied by hand because the focus listener is not attached
            // yet at this point.
            Helper.setTextViewDrawableColor(binding.etAboutMe, getResources().getColor(R.color.yellow_font_color));
            binding.etAboutMe.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearFocus();
        }
    }

    //set the listener
    private void setListeners() {
        binding.cvSave.setOnClickListener(this);
        binding.ivProfile.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.etCountry.setOnClickListener(this);
        binding.ivProfileEdit.setOnClickListener(this);
        binding.llChangePassword.setOnClickListener(this);
        binding.etFName.setOnFocusChangeListener(this);
        binding.etLName.setOnFocusChangeListener(this);
        binding.etEmail.setOnFocusChangeListener(this);
        binding.etAboutMe.setOnFocusChangeListener(this);
    }

    /*populate the UI component with the UserBean data*/
    private void setUi(UserBean userBean) {

        // Each field is filled only when the bean value is non-empty, so a null or blank value
        // leaves the layout default in place.
        if (userBean.getStatusText() != null && userBean.getStatusText().length() > 0){
            binding.etAboutMe.setText(userBean.getStatusText());
        }

       /*show name*/
       if (userBean.getFullName() != null &&  userBean.getFullName().length() > 0){
           // The full name is split at its first run of whitespace: the first word is the first
           // name and the rest the last name, so "Ada King Lovelace" gives "Ada" and "King Lovelace".
           String[] array = userBean.getFullName().split("\\s+", 2);
           // split always returns at least one element, so array[0] is safe; a name without
           // whitespace yields a single element and the last name stays empty.
           if (array[0] != null){
               binding.etFName.setText(array[0]);
           }

           if (array.length > 1 && array[1] != null){
               binding.etLName.setText(array[1]);
           }
       }

       /*show country*/
        if (userBean.getCountry() != null &&  userBean.getCountry().length() > 0){
            binding.etCountry.setText(userBean.getCountry());
        }

        /*show email details*/
        if (userBean.getEmail() != null &&  userBean.getEmail().length() > 0){
            binding.etEmail.setText(userBean.getEmail());
            // An email that comes from the bean can no longer take focus, so the user cannot type
            // into it. The email is not part of the update request either.
            binding.etEmail.setFocusable(false);
            binding.etEmail.setFocusableInTouchMode(false);
        }

        /*Show Profile image*/
        if (userBean.getAvatar() != null && userBean.getAvatar().length() > 0) {
            if (userBean.getAvatar() !=null){
                // A value containing "http" is used as a full URL. Anything else is treated as a
                // server path and appended to BASE_URL, so "img/a.jpg" loads from BASE_URL
                // followed by "img/a.jpg".
                if (userBean.getAvatar().contains("http")){
                    Glide.with(this).load(userBean.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivProfile);
                } else {
                    Glide.with(this).load(ApiRequestUrl.BASE_URL + userBean.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivProfile);
                }
            }
        }
    }

    //initializing the component
    private void init() {
        // The token is read from the same preference store that updateProfile later uses for the
        // image code counter.
        prefManager = PrefManager.getInstance(context);
        marshmallowPermissions = new MarshmallowPermissions();
        // Default for screens opened without the "isAddInfo" argument.
        isAddInfo = false;

        /*get auth token from preference*/
        authToken = prefManager.getPreference("authToken", "");
    }

    @Override
    public void onClick (View v){
        switch (v.getId()) {

            // Save runs isValid first and sends the update only when every required field passes.
            case R.id.cv_save:

                /*update profile here*/
                if (isValid()) {
                    updateProfile();
                }
                break;

            case R.id.et_country:
                // open country
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                }

                // With no list yet, the fetch is started with isShow true, so the popup opens when
                // the response arrives. If the device is offline, the tap does nothing.
                if (countryList == null || countryList.size() == 0) {

                    // Hit the country list API
                    getCountry(true);
                } else {
                    setSpinnerForCountry();
                    isPopUp = true;
                }
                break;

            case R.id.iv_back:
                // onback press
                ((Activity) (context)).onBackPressed();
                break;

            case R.id.iv_profile_edit:
                // show dialog
                showDialogToSelectImage();
                break;

            case R.id.ll_change_password:
                //Open change password screen
                if (getActivity() != null){
                    // Change password replaces the content of edit_profile_container in the host
                    // activity, so that activity must contain that container.
                    Helper.setFragment(new ChangePasswordFragment(), false, getActivity(), R.id.edit_profile_container);
                }

                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All four text fields share one rule: yellow drawable tint and underline while focused,
        // white otherwise. The country field is not registered and keeps its style.
        switch (v.getId()) {

            case R.id.et_f_name:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etFName, getResources().getColor(R.color.yellow_font_color));
                    binding.etFName.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                }else {
                    Helper.setTextViewDrawableColor(binding.etFName, getResources().getColor(R.color.color_white));
                    binding.etFName.getBackground().setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                }
                break;

            case R.id.et_l_name:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etLName, getResources().getColor(R.color.yellow_font_color));
                    binding.etLName.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etLName, getResources().getColor(R.color.color_white));
                    binding.etLName.getBackground().setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                }
                break;

            case R.id.et_email:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etEmail, getResources().getColor(R.color.yellow_font_color));
                    binding.etEmail.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etEmail, getResources().getColor(R.color.color_white));
                    binding.etEmail.getBackground().setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                }
                break;

            case R.id.et_about_me:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etAboutMe, getResources().getColor(R.color.yellow_font_color));
                    binding.etAboutMe.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etAboutMe, getResources().getColor(R.color.color_white));
                    binding.etAboutMe.getBackground().setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }
    }

    //validate the form
    private boolean isValid() {
        /*Validate fname*/
        if (binding.etFName.getText().toString().trim().isEmpty()) {
            // Checks run in order (first name, country, empty email, email format), and only the
            // first failure is shown; it gets focus and a snackbar. Last name and about-me are
            // optional.
            clearFocus();
            binding.etFName.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_your_name));
            return false;
        } else if (binding.etCountry.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etCountry.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_select_your_country));
            return false;

        } else if (binding.etEmail.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etEmail.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_your_email));
            return false;

        } else if (!Helper.isValidEmail(binding.etEmail.getText().toString())) {
            clearFocus();
            binding.etEmail.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_valid_email));
            return false;
        }
        return true;
    }

    /*Clear the focus of each editText*/
    private void clearFocus() {
        binding.etFName.clearFocus();
        binding.etLName.clearFocus();
        binding.etCountry.clearFocus();
        binding.etEmail.clearFocus();
        binding.etAboutMe.clearFocus();
    }

    //get the country
    private void getCountry(boolean isShow) {

        // Offline calls are dropped silently, and so is a failed request: onFailure is empty,
        // countryList stays as it was and no popup opens.
        if (Connectivity.isConnected(context)) {

            //create object to retrofit to hit the API
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            final Call<CountryResponse> call = apiInterface.apiCountryList();
            call.enqueue(new Callback<CountryResponse>() {

                @Override
                public void onResponse(@NonNull Call<CountryResponse> call, @NonNull Response<CountryResponse> response) {
                    try {

                        if (response.isSuccessful()) {

                            CountryResponse countryResponse = response.body();
                            if (countryResponse != null) {
                                // The list is replaced only when HTTP succeeds, the body's own
                                // status is 200 and data is non-null; any other answer leaves the
                                // previous list.
                                if (countryResponse.getStatus() == 200) {
                                    if (countryResponse.getData() != null) {

                                        countryList = countryResponse.getData();
                                        // isShow is false for the prefetch in onViewCreated and
                                        // true when a tap found no list, so only a tap-triggered
                                        // fetch opens the popup.
                                        if (isShow) {
                                            setSpinnerForCountry();
                                            isPopUp = true;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CountryResponse> call, @NonNull Throwable t) {
                }
            });
        }
    }

    //set spinner for country
    public void setSpinnerForCountry() {
        // A new popup is built on each call and stored in popupWindow so that onClick can dismiss
        // it later.
        popupWindow = new ListPopupWindow(context);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, countryList);

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(binding.etCountry);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The chosen name is copied into the country field, which isValid checks and
                // updateProfile sends.
                binding.etCountry.setText(countryList.get(position));
                popupWindow.dismiss();
                isPopUp = false;
            }
        });
        popupWindow.show();
    }

    //show dialog to select image
    private void showDialogToSelectImage() {
        // Item 0 is the camera and item 1 the gallery; the onClick below branches on these
        // indexes.
        CharSequence[] items = {getString(R.string.selct_from_camera), getString(R.string.select_from_gallery)};
        android.support.v7.app.AlertDialog.Builder builder;
        builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_profile_pic);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialog, int item) {


                // The camera needs two permissions in turn: write storage (request code 4), then
                // camera (request code 8). onRequestPermissionsResult carries on from whichever
                // request the user answers.
                if (item == 0) {
                    //Open camera
                    if (marshmallowPermissions.checkAccessWritestorePermission(context)) { //1st check, write permission granted or not

                        if (marshmallowPermissions.checkCameraPermission(context)) { //2nd check, camera permission granted or not

                            pickImageFromCamera();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 8);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                    }

                } else if (item == 1) {
                    //Open Gallery
                    if (marshmallowPermissions.checkAccessReadstorePermission(context)) { //1st check, read permission granted or not
                        pickImageFromGallery();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                }
            }
        });
        // Cancel has no action of its own; tapping it just closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //pick image from camera
    private void pickImageFromCamera() {
        Log.e("inisde", "camera");
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Read access to the content Uri is granted only on versions above Marshmallow, where
            // the output target is a FileProvider Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The output file is chosen before launch so that path and fileUri point at the file
            // the camera will write.
            fileUri = getOutputMediaUri(context);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Any failure while preparing the file or launching the camera is logged, and nothing
            // else happens.
            startActivityForResult(takePictureIntent, Constants.MEDIA_TYPE_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //pick image from gallery
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Any app that can return an image may answer, and the result arrives in onActivityResult
        // under MEDIA_TYPE_GALLERY.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.MEDIA_TYPE_GALLERY);
    }

    //get out put uri
    public Uri getOutputMediaUri(Context context) {
        // Camera pictures go to a "Galmenia" folder at the root of external storage, created on
        // first use.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Galmenia");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();

        }
        // The name is IMG_ followed by the local time in yyyyMMdd_HHmmss and .jpg, so it changes
        // once per second; two captures within the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Saved so that onActivityResult can load the picture from disk after the camera returns.
        path = mediaFile.getAbsolutePath();

        // FileProvider throws unless the manifest declares a provider with exactly this authority,
        // the package name followed by ".my.package.name.provider", that covers the folder.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", mediaFile);
    }

    //get the result of permission
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // If permission is denied, nothing happens; the user must choose the option again to be
        // asked again.
        switch (requestCode) {
            // Read storage was granted, so the gallery pick the user asked for continues.
            case 3:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    try {
                        pickImageFromGallery();
                    } catch (Exception e) {
                    }
                }
                break;

            // Write storage was granted; the camera permission is still checked and requested with
            // code 8 if missing, which brings the flow back here under case 8.
            case 4:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (marshmallowPermissions.checkCameraPermission(context)) { //2nd check, camera permission granted or not
                        pickImageFromCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 8);
                    }
                }
                break;

            // Camera permission was granted; write storage was granted earlier in the same flow,
            // so the capture can start.
            case 8:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try{
                        pickImageFromCamera();
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
                break;

        }
    }

    //load image in imageview
    private void loadImage(String imagePath) {
        // A null or empty path leaves the current picture and profileImagePath unchanged, so no
        // upload is triggered.
        if (imagePath != null && imagePath.length() > 0) {
            profileImagePath = imagePath;
            // Loaded as a bitmap so that the ImageView holds a bitmap drawable, which
            // updateProfile later reads back for upload.
            Glide.with(this).asBitmap().load(imagePath).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivProfile);
        }
    }

    //get image path
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: MEDIA_TYPE_GALLERY is the gallery and MEDIA_TYPE_CAMERA the camera. Any other code or a non-OK result
        // leaves the current picture unchanged.
        if (requestCode == Constants.MEDIA_TYPE_GALLERY && resultCode == Activity.RESULT_OK) {
            try {
                Log.e("Image Path:", "" + data.getData().getPath());
                // The returned content Uri is turned into a file path by Helper.getImagePath. A
                // null intent or Uri throws here, and the exception is only logged.
                loadImage(Helper.getImagePath(data.getData(), (Activity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == Constants.MEDIA_TYPE_CAMERA && resultCode == Activity.RESULT_OK) {
            // Both values are set only by pickImageFromCamera, so a camera result that was not
            // started from this fragment is ignored.
            if (fileUri != null && path != null) {
                loadImage(path);

            }

        }
    }

    //update profile
    private void updateProfile() {
        // Offline saves do nothing, not even a message, and no progress dialog appears.
        if (Connectivity.isConnected(context)) {

            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }

            // Stays null when no image was picked, and is passed as null to the same updateProfile
            // call.
            MultipartBody.Part body = null;

            //create object to retrofit to hit the API
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            /*Request body for name*/
            RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), binding.etFName.getText().toString().trim()
                    + " " + binding.etLName.getText().toString().trim());

            /*Request body for country*/
            RequestBody country = RequestBody.create(MediaType.parse("text/plain"), binding.etCountry.getText().toString().trim());

            /*Request body for about me*/
            RequestBody aboutMe = RequestBody.create(MediaType.parse("text/plain"), binding.etAboutMe.getText().toString());

            final Call<CommonResponse> call;

            /*if an image was picked, upload it*/
            if (profileImagePath != null && profileImagePath.length() > 0) {


                /*get image bitmap from drawable*/
                Bitmap bitmap = ((BitmapDrawable) binding.ivProfile.getDrawable()).getBitmap();
                File file = new File(profileImagePath);

                //Convert bitmap to byte array
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG before upload.
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();

                //create the multipart part from the image bytes
                body = MultipartBody.Part.createFormData("avatar", "profile_image", RequestBody.create(MediaType.parse("multipart/form-data"), byteArray));
                call = apiInterface.updateProfile(authToken, body, fullName, aboutMe, country);
            } else {

                call = apiInterface.updateProfile(authToken, body, fullName, aboutMe, country);
            }

            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                    // The progress dialog is dismissed first in both callbacks, so it closes
                    // whatever the outcome.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    try {
                        if (response.isSuccessful()) {

                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {

                                // HTTP success alone is not enough; the body's status must be 200
                                // before the profile counts as updated.
                                if (commonResponse.getStatus() == 200) {

                                    /*Increment the image code*/
                                    prefManager.savePreference("imageCode", prefManager.getPreference("imageCode", 0)+1);

                                    //clear memory if there is any cached image
                                    Glide.get(context).clearMemory();

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.get(context).clearDiskCache();
                                        }
                                    }).start();

                                    /*update the profile UI*/
                                    MyProfileActivity myProfileActivity = getActivity() instanceof MyProfileActivity ? (MyProfileActivity) getActivity() : null;
                                    if (myProfileActivity != null){
                                        myProfileActivity.updateUi();
                                    }

                                    //show success message
                                    DialogUtils.showAlertDialogWithSingleButton(context, commonResponse.getUserMessage(), new OnDialogClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            ((Activity) context).onBackPressed();
                                        }
                                    });
                                }else {

                                    /*Show error message*/
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {

                            //Handle session
                            if (response.code() == 401){
                                DialogUtils.showAlertDialogForSession(context);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    try {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // A network failure shows the same generic message as an HTTP error other
                        // than 401.
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
