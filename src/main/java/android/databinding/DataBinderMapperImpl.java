/*
 * Resolves Android layout resource ids and root-view tag strings to data-binding classes for the
 * app's layouts, and maps binding-resource ids back to names. getDataBinder takes a layout id and
 * an inflated root view, reads the view's tag, and builds the binding class whose tag string
 * matches. Where a layout has both a plain and a layout-ar tag, it picks between two classes.
 * getLayoutId runs the other way, turning a tag string into the layout id that getDataBinder
 * switches on, so a tag read from a view can be passed straight back in. convertBrIdToString
 * indexes a one-entry name table held in a nested class. No instance state is kept, so the methods
 * can be called in any order and any number of times.
 */
package android.databinding;

import android.view.View;

import com.galmenia.databinding.ActivityAboutUsBinding;
import com.galmenia.databinding.ActivityAudioReadyBinding;
import com.galmenia.databinding.ActivityChooseUserBinding;
import com.galmenia.databinding.ActivityCommentListBinding;
import com.galmenia.databinding.ActivityContactUsBinding;
import com.galmenia.databinding.ActivityForgetPasswordBinding;
import com.galmenia.databinding.ActivityLanguageActivtyBinding;
import com.galmenia.databinding.ActivityLoginSignupBindingArImpl;
import com.galmenia.databinding.ActivityLoginSignupBindingImpl;
import com.galmenia.databinding.ActivityMainBinding;
import com.galmenia.databinding.ActivityMusicDetailBinding;
import com.galmenia.databinding.ActivityMyProfileBinding;
import com.galmenia.databinding.ActivityNotificationBinding;
import com.galmenia.databinding.ActivityParticularTagBinding;
import com.galmenia.databinding.ActivityResetPasswordBinding;
import com.galmenia.databinding.ActivitySearchBinding;
import com.galmenia.databinding.ActivitySettingsBinding;
import com.galmenia.databinding.ActivitySplashBinding;
import com.galmenia.databinding.ActivityTermsConditionBinding;
import com.galmenia.databinding.ActivityVideoDetailBinding;
import com.galmenia.databinding.ActivityVideoPlayerBinding;
import com.galmenia.databinding.ActivityWelcomeBindingArImpl;
import com.galmenia.databinding.ActivityWelcomeBindingImpl;
import com.galmenia.databinding.AudioVideoDialogBinding;
import com.galmenia.databinding.FragmentAudioRecordingBinding;
import com.galmenia.databinding.FragmentChangePasswordBinding;
import com.galmenia.databinding.FragmentCountDownBinding;
import com.galmenia.databinding.FragmentEditProfileBinding;
import com.galmenia.databinding.FragmentEnhanceBinding;
import com.galmenia.databinding.FragmentExploreBinding;
import com.galmenia.databinding.FragmentFollowersBinding;
import com.galmenia.databinding.FragmentHomeBinding;
import com.galmenia.databinding.FragmentLoginBinding;
import com.galmenia.databinding.FragmentMoreBinding;
import com.galmenia.databinding.FragmentNotificationBinding;
import com.galmenia.databinding.FragmentSignUpBinding;
import com.galmenia.databinding.FragmentUploadAudioBinding;
import com.galmenia.databinding.FragmentUploadVideoBinding;
import com.galmenia.databinding.FragmentVideoRecordingBinding;
import com.galmenia.databinding.LayoutAlertDialogBinding;
import com.galmenia.databinding.LayoutBottomNavigationBinding;
import com.galmenia.databinding.LayoutCellCommentBinding;
import com.galmenia.databinding.LayoutCellEnterTagBinding;
import com.galmenia.databinding.LayoutCellExploreBinding;
import com.galmenia.databinding.LayoutCellFollowersBindingArImpl;
import com.galmenia.databinding.LayoutCellFollowersBindingImpl;
import com.galmenia.databinding.LayoutCellLatestBindingArImpl;
import com.galmenia.databinding.LayoutCellLatestBindingImpl;
import com.galmenia.databinding.LayoutCellLatestVideoBindingArImpl;
import com.galmenia.databinding.LayoutCellLatestVideoBindingImpl;
import com.galmenia.databinding.LayoutCellNotificationBindingArImpl;
import com.galmenia.databinding.LayoutCellNotificationBindingImpl;
import com.galmenia.databinding.LayoutCellTagBinding;
import com.galmenia.databinding.LayoutCellTrendingBindingArImpl;
import com.galmenia.databinding.LayoutCellTrendingBindingImpl;
import com.galmenia.databinding.LayoutCellTrendingUpdatedBinding;
import com.galmenia.databinding.LayoutCellUpdatedLatestBinding;
import com.galmenia.databinding.LayoutCellVideoBinding;
import com.galmenia.databinding.LayoutCountdownDialogBinding;
import com.galmenia.databinding.LayoutHomeLatestBinding;
import com.galmenia.databinding.LayoutHomeTrendingBinding;
import com.galmenia.databinding.LayoutLanguageDialogBinding;
import com.galmenia.databinding.LayoutPostReportDialogBinding;
import com.galmenia.databinding.LayoutProgressDialogBindingArImpl;
import com.galmenia.databinding.LayoutProgressDialogBindingImpl;
import com.galmenia.databinding.LayoutRankDialogBinding;
import com.galmenia.databinding.LayoutReportDialogBinding;
import com.galmenia.databinding.LayoutShareDialogBinding;
import com.galmenia.databinding.LayoutSkipDialogBindingArImpl;
import com.galmenia.databinding.LayoutSkipDialogBindingImpl;
import com.galmenia.databinding.LayoutSureDismissDialogBinding;

/**
 * Extends the library's DataBinderMapper base and fills in its lookups with fixed switch tables.
 * Adding or renaming a layout means changing both the layout-id switch in getDataBinder and the
 * tag switch in getLayoutId. Otherwise the two directions disagree: getLayoutId could return an id
 * that getDataBinder has no case for, or the reverse.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Takes no arguments and sets nothing, because every lookup below works only from its
     * parameters and constant tables; any two instances behave identically.
     */
    public DataBinderMapperImpl() {
    }
    
    /**
     * Builds a binding for one inflated root view. layoutId picks the case, the view's tag
     * confirms which resource-folder variant was inflated, and the matching binding constructor
     * receives bindingComponent and view unchanged. A missing tag raises RuntimeException. A tag
     * matching none of the case's strings raises IllegalArgumentException naming the layout and
     * the received tag. A layoutId with no case returns null rather than throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // Case labels are R.layout constants, which Java accepts here only as compile-time
        // constant ints, and two equal labels would not compile. Each id therefore reaches exactly
        // one block, and every block ends in a return or a throw, so no case falls through into
        // the next.
        switch(layoutId) {
                // First case of the layout-id switch. Its four steps are repeated verbatim by
                // every single-variant case below: read the tag, reject null, compare with the one
                // accepted literal, otherwise throw. A change to that handling has to be made in
                // each block separately.
                case  com.galmenia.R.layout.activity_about_us:{
                    // The tag on the root view is the only thing that tells folder variants of the
                    // same layout id apart, so it is read before any binding class is chosen.
                    Object tag = view.getTag();
                    // Checked separately because the literal-first equals below would just return
                    // false for null. This gives a missing tag its own RuntimeException and
                    // message instead of the invalid-tag IllegalArgumentException.
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // Calling equals on the literal keeps the comparison from failing on null and
                    // works on the Object tag without a cast. A non-String tag falls through to
                    // the throw below. So does a variant this layout lacks, such as
                    // layout-ar/activity_about_us_0, because only the plain-folder tag is accepted
                    // here.
                    if ("layout/activity_about_us_0".equals(tag)) {
                        return new ActivityAboutUsBinding(bindingComponent, view);
                    }
                    // Puts the received tag in the message, so a mismatch between the inflated
                    // resource and the requested layout id can be read straight from the
                    // exception.
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                }
                // Same three outcomes as every single-variant case: a null tag throws
                // RuntimeException, layout/activity_audio_ready_0 returns
                // ActivityAudioReadyBinding, and any other value throws IllegalArgumentException.
                case  com.galmenia.R.layout.activity_audio_ready:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_audio_ready_0".equals(tag)) {
                        return new ActivityAudioReadyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_ready is invalid. Received: " + tag);
                }
                // Tags are matched exactly, including case and the trailing _0; a view tagged
                // layout/activity_choose_user without the suffix is rejected as invalid.
                case  com.galmenia.R.layout.activity_choose_user:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_choose_user_0".equals(tag)) {
                        return new ActivityChooseUserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_user is invalid. Received: " + tag);
                }
                // The view goes only to the binding constructor and nothing is stored here, so two
                // calls with the same view build two separate ActivityCommentListBinding objects.
                case  com.galmenia.R.layout.activity_comment_list:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_comment_list_0".equals(tag)) {
                        return new ActivityCommentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
                }
                // bindingComponent is passed through without being read or checked, so whatever
                // the caller supplies, null included, reaches the ActivityContactUsBinding
                // constructor as is.
                case  com.galmenia.R.layout.activity_contact_us:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_contact_us_0".equals(tag)) {
                        return new ActivityContactUsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
                }
                // Each case knows only its own tag. A view tagged layout/activity_reset_password_0
                // passed with R.layout.activity_forget_password throws IllegalArgumentException,
                // even though that tag is valid for another case.
                case  com.galmenia.R.layout.activity_forget_password:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_forget_password_0".equals(tag)) {
                        return new ActivityForgetPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
                }
                // The name activity_language_activty appears identically in the id constant, the
                // tag literal, the error text and the matching getLayoutId case. Renaming the
                // resource means changing all of these together.
                case  com.galmenia.R.layout.activity_language_activty:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_language_activty_0".equals(tag)) {
                        return new ActivityLanguageActivtyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language_activty is invalid. Received: " + tag);
                }
                // This layout has two accepted tags, so the tag decides the class.
                // layout-ar/activity_login_signup_0 yields ActivityLoginSignupBindingArImpl and
                // layout/activity_login_signup_0 yields ActivityLoginSignupBindingImpl. The two
                // literals differ, so at most one test can succeed.
                case  com.galmenia.R.layout.activity_login_signup:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // Tested before the plain tag here, while activity_welcome tests the plain tag
                    // first; either order gives the same result because both comparisons are
                    // exact-string equals.
                    if ("layout-ar/activity_login_signup_0".equals(tag)) {
                        return new ActivityLoginSignupBindingArImpl(bindingComponent, view);
                    }
                    if ("layout/activity_login_signup_0".equals(tag)) {
                        return new ActivityLoginSignupBindingImpl(bindingComponent, view);
                    }
                    // Reached for a non-null tag that matches neither folder variant, for example
                    // a tag belonging to a different layout or an unexpected non-String object.
                    throw new IllegalArgumentException("The tag for activity_login_signup is invalid. Received: " + tag);
                }
                // The class name has no Impl or ArImpl suffix; those suffixed pairs appear only in
                // the cases that also accept a layout-ar tag.
                case  com.galmenia.R.layout.activity_main:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Trace: a view tagged layout/activity_music_detail_0 with
                // R.layout.activity_music_detail returns a new ActivityMusicDetailBinding. The
                // same id with tag layout/activity_main_0 throws IllegalArgumentException quoting
                // that tag.
                case  com.galmenia.R.layout.activity_music_detail:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_music_detail_0".equals(tag)) {
                        return new ActivityMusicDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_music_detail is invalid. Received: " + tag);
                }
                // The constructor is reached only after the tag check succeeds, so neither error
                // path creates a binding object.
                case  com.galmenia.R.layout.activity_my_profile:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_my_profile_0".equals(tag)) {
                        return new ActivityMyProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
                }
                // activity_notification and fragment_notification are separate ids with separate
                // tags and classes. Passing one layout's view with the other's id makes the tag
                // check fail instead of binding the wrong class.
                case  com.galmenia.R.layout.activity_notification:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new ActivityNotificationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                // The accepted literal is written out in full rather than derived from the id at
                // run time, so each id-to-tag pairing is fixed when this class is compiled.
                case  com.galmenia.R.layout.activity_particular_tag:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_particular_tag_0".equals(tag)) {
                        return new ActivityParticularTagBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_particular_tag is invalid. Received: " + tag);
                }
                // A view whose tag was never set, or was replaced by other code with an unrelated
                // object, ends in one of the two exceptions here and never in a binding.
                case  com.galmenia.R.layout.activity_reset_password:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        return new ActivityResetPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.activity_search:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                // Only the root view's own tag is inspected; tags on child views play no part in
                // selecting ActivitySettingsBinding.
                case  com.galmenia.R.layout.activity_settings:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.activity_splash:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // Like the other single-variant cases, no layout-ar literal is tested, and
                // getLayoutId lists no layout-ar tag for activity_terms_condition either, so the
                // two methods agree.
                case  com.galmenia.R.layout.activity_terms_condition:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_terms_condition_0".equals(tag)) {
                        return new ActivityTermsConditionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms_condition is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.activity_video_detail:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_video_detail_0".equals(tag)) {
                        return new ActivityVideoDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
                }
                // activity_video_player and activity_video_detail each accept only their own
                // layout/ tag, and neither case offers a layout-ar alternative.
                case  com.galmenia.R.layout.activity_video_player:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_video_player_0".equals(tag)) {
                        return new ActivityVideoPlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
                }
                // Same two-folder dispatch as activity_login_signup, but with the plain tag
                // checked first. Both classes come from one layout id, so which class a caller
                // receives depends only on the view's tag, not on the id.
                case  com.galmenia.R.layout.activity_welcome:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBindingImpl(bindingComponent, view);
                    }
                    // Reached only when the plain tag did not match; a view tagged
                    // layout-ar/activity_welcome_0 gets ActivityWelcomeBindingArImpl.
                    if ("layout-ar/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                // audio_video_dialog has no activity_, fragment_ or layout_ prefix, but its tag
                // still follows the layout/<name>_0 form this case compares against.
                case  com.galmenia.R.layout.audio_video_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/audio_video_dialog_0".equals(tag)) {
                        return new AudioVideoDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for audio_video_dialog is invalid. Received: " + tag);
                }
                // The fragment_ layouts use exactly the same single-tag check as the activity_
                // layouts, so their bindings are built the same way.
                case  com.galmenia.R.layout.fragment_audio_recording:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_audio_recording_0".equals(tag)) {
                        return new FragmentAudioRecordingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_recording is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_change_password:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_change_password_0".equals(tag)) {
                        return new FragmentChangePasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
                }
                // fragment_count_down and layout_countdown_dialog are unrelated entries with
                // distinct tags. A view from one passed with the other's id throws
                // IllegalArgumentException.
                case  com.galmenia.R.layout.fragment_count_down:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_count_down_0".equals(tag)) {
                        return new FragmentCountDownBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_count_down is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_edit_profile:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        return new FragmentEditProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_enhance:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_enhance_0".equals(tag)) {
                        return new FragmentEnhanceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enhance is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_explore:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_explore_0".equals(tag)) {
                        return new FragmentExploreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_followers:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_followers_0".equals(tag)) {
                        return new FragmentFollowersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
                }
                // Trace: R.layout.fragment_home with a view tagged layout/fragment_home_0 returns
                // FragmentHomeBinding. With a view tagged layout-ar/fragment_home_0 it throws,
                // because this case tests only the plain literal.
                case  com.galmenia.R.layout.fragment_home:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                // fragment_login accepts only its plain tag, unlike activity_login_signup; whether
                // a layout-ar tag is accepted is fixed separately in each case.
                case  com.galmenia.R.layout.fragment_login:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_more:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_more_0".equals(tag)) {
                        return new FragmentMoreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_notification:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new FragmentNotificationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                // An empty-string tag is non-null, so it passes the null check and is then
                // rejected by the equals test with IllegalArgumentException.
                case  com.galmenia.R.layout.fragment_sign_up:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_sign_up_0".equals(tag)) {
                        return new FragmentSignUpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_upload_audio:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_upload_audio_0".equals(tag)) {
                        return new FragmentUploadAudioBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upload_audio is invalid. Received: " + tag);
                }
                // fragment_upload_video and fragment_upload_audio differ only in their last word,
                // and each accepts only its own literal; a copy-paste slip between these blocks
                // would show up as an IllegalArgumentException at bind time.
                case  com.galmenia.R.layout.fragment_upload_video:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_upload_video_0".equals(tag)) {
                        return new FragmentUploadVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upload_video is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.fragment_video_recording:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_video_recording_0".equals(tag)) {
                        return new FragmentVideoRecordingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_recording is invalid. Received: " + tag);
                }
                // The layout_ entries below differ from the earlier cases only in their names; the
                // null and mismatch handling is identical.
                case  com.galmenia.R.layout.layout_alert_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_alert_dialog_0".equals(tag)) {
                        return new LayoutAlertDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_alert_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_bottom_navigation:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_bottom_navigation_0".equals(tag)) {
                        return new LayoutBottomNavigationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_navigation is invalid. Received: " + tag);
                }
                // Returns LayoutCellCommentBinding for layout/layout_cell_comment_0 only.
                // layout_cell_comment has no layout-ar case here or in getLayoutId.
                case  com.galmenia.R.layout.layout_cell_comment:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_comment_0".equals(tag)) {
                        return new LayoutCellCommentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_comment is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_cell_enter_tag:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_enter_tag_0".equals(tag)) {
                        return new LayoutCellEnterTagBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_enter_tag is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_cell_explore:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_explore_0".equals(tag)) {
                        return new LayoutCellExploreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_explore is invalid. Received: " + tag);
                }
                // Two-variant case with the layout-ar tag tested first.
                // layout-ar/layout_cell_followers_0 gives LayoutCellFollowersBindingArImpl and
                // layout/layout_cell_followers_0 gives LayoutCellFollowersBindingImpl.
                case  com.galmenia.R.layout.layout_cell_followers:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout-ar/layout_cell_followers_0".equals(tag)) {
                        return new LayoutCellFollowersBindingArImpl(bindingComponent, view);
                    }
                    if ("layout/layout_cell_followers_0".equals(tag)) {
                        return new LayoutCellFollowersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_followers is invalid. Received: " + tag);
                }
                // Two-variant case with the plain tag first. layout/layout_cell_latest_0 gives
                // LayoutCellLatestBindingImpl and layout-ar/layout_cell_latest_0 gives
                // LayoutCellLatestBindingArImpl.
                case  com.galmenia.R.layout.layout_cell_latest:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_latest_0".equals(tag)) {
                        return new LayoutCellLatestBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_cell_latest_0".equals(tag)) {
                        return new LayoutCellLatestBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_latest is invalid. Received: " + tag);
                }
                // layout_cell_latest_video is a separate id from layout_cell_latest with its own
                // pair of classes. The _video suffix is part of the literal, so a
                // layout_cell_latest tag is rejected here.
                case  com.galmenia.R.layout.layout_cell_latest_video:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_latest_video_0".equals(tag)) {
                        return new LayoutCellLatestVideoBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_cell_latest_video_0".equals(tag)) {
                        return new LayoutCellLatestVideoBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_latest_video is invalid. Received: " + tag);
                }
                // Two-variant case: plain tag gives LayoutCellNotificationBindingImpl and
                // layout-ar tag gives LayoutCellNotificationBindingArImpl; any third value throws.
                case  com.galmenia.R.layout.layout_cell_notification:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_notification_0".equals(tag)) {
                        return new LayoutCellNotificationBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_cell_notification_0".equals(tag)) {
                        return new LayoutCellNotificationBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_notification is invalid. Received: " + tag);
                }
                // layout_cell_tag and layout_cell_enter_tag are distinct cases. The literal here
                // lacks enter_, so only views from layout_cell_tag pass.
                case  com.galmenia.R.layout.layout_cell_tag:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_tag_0".equals(tag)) {
                        return new LayoutCellTagBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_tag is invalid. Received: " + tag);
                }
                // Two-variant case, plain tag first; both layout/layout_cell_trending_0 and
                // layout-ar/layout_cell_trending_0 are accepted, each with its own class.
                case  com.galmenia.R.layout.layout_cell_trending:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_trending_0".equals(tag)) {
                        return new LayoutCellTrendingBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_cell_trending_0".equals(tag)) {
                        return new LayoutCellTrendingBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_trending is invalid. Received: " + tag);
                }
                // Single-variant case with its own binding class, separate from the two-variant
                // layout_cell_trending case above; the similar names do not share a binding.
                case  com.galmenia.R.layout.layout_cell_trending_updated:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_trending_updated_0".equals(tag)) {
                        return new LayoutCellTrendingUpdatedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_trending_updated is invalid. Received: " + tag);
                }
                // Like layout_cell_trending_updated, this layout has one accepted tag, while its
                // near-namesake layout_cell_latest accepts two.
                case  com.galmenia.R.layout.layout_cell_updated_latest:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_updated_latest_0".equals(tag)) {
                        return new LayoutCellUpdatedLatestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_updated_latest is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_cell_video:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_cell_video_0".equals(tag)) {
                        return new LayoutCellVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cell_video is invalid. Received: " + tag);
                }
                // layout_countdown_dialog accepts only its plain tag and returns
                // LayoutCountdownDialogBinding.
                case  com.galmenia.R.layout.layout_countdown_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_countdown_dialog_0".equals(tag)) {
                        return new LayoutCountdownDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_countdown_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_home_latest:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_home_latest_0".equals(tag)) {
                        return new LayoutHomeLatestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_latest is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_home_trending:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_home_trending_0".equals(tag)) {
                        return new LayoutHomeTrendingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_trending is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_language_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_language_dialog_0".equals(tag)) {
                        return new LayoutLanguageDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_language_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_post_report_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_post_report_dialog_0".equals(tag)) {
                        return new LayoutPostReportDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_post_report_dialog is invalid. Received: " + tag);
                }
                // Two-variant case. layout/layout_progress_dialog_0 gives
                // LayoutProgressDialogBindingImpl and layout-ar/layout_progress_dialog_0 gives
                // LayoutProgressDialogBindingArImpl.
                case  com.galmenia.R.layout.layout_progress_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_progress_dialog_0".equals(tag)) {
                        return new LayoutProgressDialogBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_progress_dialog_0".equals(tag)) {
                        return new LayoutProgressDialogBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_progress_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_rank_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_rank_dialog_0".equals(tag)) {
                        return new LayoutRankDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_rank_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_report_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_report_dialog_0".equals(tag)) {
                        return new LayoutReportDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_report_dialog is invalid. Received: " + tag);
                }
                case  com.galmenia.R.layout.layout_share_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_share_dialog_0".equals(tag)) {
                        return new LayoutShareDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_share_dialog is invalid. Received: " + tag);
                }
                // Two-variant case, plain tag first. This pairing matches the two getLayoutId
                // entries that both return R.layout.layout_skip_dialog.
                case  com.galmenia.R.layout.layout_skip_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_skip_dialog_0".equals(tag)) {
                        return new LayoutSkipDialogBindingImpl(bindingComponent, view);
                    }
                    if ("layout-ar/layout_skip_dialog_0".equals(tag)) {
                        return new LayoutSkipDialogBindingArImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_skip_dialog is invalid. Received: " + tag);
                }
                // Last case of the switch. Like every case it ends in a return or throw, so the
                // return below is reached only when no case label equals layoutId.
                case  com.galmenia.R.layout.layout_sure_dismiss_dialog:{
                    Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_sure_dismiss_dialog_0".equals(tag)) {
                        return new LayoutSureDismissDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sure_dismiss_dialog is invalid. Received: " + tag);
                }
        }
        // Reached only when layoutId matches no case, for example 0 or the id of a layout with no
        // binding here. Unlike a bad tag, this is reported by a null return, so callers must check
        // the result before using it.
        return null;
    }
    
    /**
     * This overload ignores all its arguments and returns null for every layoutId. No layout here
     * can be bound through a View array; only the single-view overload above produces bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        return null;
    }
    
    /**
     * Inverse of the tag check in getDataBinder: turns a tag string into the layout id whose case
     * accepts it. Both folder variants of a layout map to one id. Example:
     * layout-ar/layout_skip_dialog_0 and layout/layout_skip_dialog_0 both return
     * R.layout.layout_skip_dialog. That id, passed back with the same view, yields
     * LayoutSkipDialogBindingArImpl or LayoutSkipDialogBindingImpl respectively.
     */
    @Override
    public int getLayoutId(String tag) {
        // Needed because a Java switch on a null String throws NullPointerException; a null tag
        // therefore returns 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A String switch compares by hashCode and then equals, so the scattered order of the
        // cases has no effect on the result. Java requires every case literal to be distinct, so
        // each tag maps to exactly one id.
        switch(tag) {
            // Each literal in this switch also appears in getDataBinder, and returns the same
            // R.layout constant that getDataBinder switches on for that tag. A tag passed through
            // both methods therefore reaches the case that accepts it.
            case "layout/layout_cell_trending_updated_0": {
                return com.galmenia.R.layout.layout_cell_trending_updated;
            }
            case "layout/fragment_notification_0": {
                return com.galmenia.R.layout.fragment_notification;
            }
            case "layout/activity_notification_0": {
                return com.galmenia.R.layout.activity_notification;
            }
            case "layout/fragment_upload_audio_0": {
                return com.galmenia.R.layout.fragment_upload_audio;
            }
            case "layout/layout_home_latest_0": {
                return com.galmenia.R.layout.layout_home_latest;
            }
            case "layout/activity_reset_password_0": {
                return com.galmenia.R.layout.activity_reset_password;
            }
            case "layout/fragment_edit_profile_0": {
                return com.galmenia.R.layout.fragment_edit_profile;
            }
            // The layout-ar spelling of activity_welcome; the plain layout/activity_welcome_0 case
            // further down returns the same id.
            case "layout-ar/activity_welcome_0": {
                return com.galmenia.R.layout.activity_welcome;
            }
            case "layout/fragment_change_password_0": {
                return com.galmenia.R.layout.fragment_change_password;
            }
            case "layout/fragment_video_recording_0": {
                return com.galmenia.R.layout.fragment_video_recording;
            }
            case "layout/fragment_home_0": {
                return com.galmenia.R.layout.fragment_home;
            }
            case "layout/layout_cell_comment_0": {
                return com.galmenia.R.layout.layout_cell_comment;
            }
            case "layout/fragment_explore_0": {
                return com.galmenia.R.layout.fragment_explore;
            }
            case "layout/fragment_login_0": {
                return com.galmenia.R.layout.fragment_login;
            }
            case "layout/fragment_more_0": {
                return com.galmenia.R.layout.fragment_more;
            }
            case "layout/layout_cell_latest_video_0": {
                return com.galmenia.R.layout.layout_cell_latest_video;
            }
            // Pairs with the layout-ar/layout_cell_latest_0 case below; both give
            // R.layout.layout_cell_latest, and getDataBinder then uses the tag again to choose
            // between the two classes.
            case "layout/layout_cell_latest_0": {
                return com.galmenia.R.layout.layout_cell_latest;
            }
            // Returns the same id as layout/layout_cell_notification_0 at the end of the switch,
            // so the folder variant is lost here and recovered only by getDataBinder's own tag
            // check.
            case "layout-ar/layout_cell_notification_0": {
                return com.galmenia.R.layout.layout_cell_notification;
            }
            case "layout/layout_cell_enter_tag_0": {
                return com.galmenia.R.layout.layout_cell_enter_tag;
            }
            case "layout/layout_bottom_navigation_0": {
                return com.galmenia.R.layout.layout_bottom_navigation;
            }
            case "layout/activity_music_detail_0": {
                return com.galmenia.R.layout.activity_music_detail;
            }
            case "layout/layout_report_dialog_0": {
                return com.galmenia.R.layout.layout_report_dialog;
            }
            case "layout/layout_share_dialog_0": {
                return com.galmenia.R.layout.layout_share_dialog;
            }
            case "layout/activity_settings_0": {
                return com.galmenia.R.layout.activity_settings;
            }
            case "layout/fragment_upload_video_0": {
                return com.galmenia.R.layout.fragment_upload_video;
            }
            case "layout/activity_my_profile_0": {
                return com.galmenia.R.layout.activity_my_profile;
            }
            case "layout/fragment_sign_up_0": {
                return com.galmenia.R.layout.fragment_sign_up;
            }
            case "layout/layout_cell_video_0": {
                return com.galmenia.R.layout.layout_cell_video;
            }
            case "layout/layout_language_dialog_0": {
                return com.galmenia.R.layout.layout_language_dialog;
            }
            // layout-ar tag for layout_progress_dialog; the plain form is handled by the
            // layout/layout_progress_dialog_0 case and yields the same constant.
            case "layout-ar/layout_progress_dialog_0": {
                return com.galmenia.R.layout.layout_progress_dialog;
            }
            case "layout/layout_cell_updated_latest_0": {
                return com.galmenia.R.layout.layout_cell_updated_latest;
            }
            case "layout-ar/layout_cell_latest_0": {
                return com.galmenia.R.layout.layout_cell_latest;
            }
            case "layout/fragment_enhance_0": {
                return com.galmenia.R.layout.fragment_enhance;
            }
            case "layout/activity_choose_user_0": {
                return com.galmenia.R.layout.activity_choose_user;
            }
            case "layout/activity_search_0": {
                return com.galmenia.R.layout.activity_search;
            }
            case "layout/layout_cell_tag_0": {
                return com.galmenia.R.layout.layout_cell_tag;
            }
            case "layout/activity_particular_tag_0": {
                return com.galmenia.R.layout.activity_particular_tag;
            }
            case "layout/layout_sure_dismiss_dialog_0": {
                return com.galmenia.R.layout.layout_sure_dismiss_dialog;
            }
            case "layout/activity_forget_password_0": {
                return com.galmenia.R.layout.activity_forget_password;
            }
            case "layout/activity_main_0": {
                return com.galmenia.R.layout.activity_main;
            }
            // layout-ar tag for layout_cell_latest_video. Its plain counterpart appears earlier,
            // and both return R.layout.layout_cell_latest_video.
            case "layout-ar/layout_cell_latest_video_0": {
                return com.galmenia.R.layout.layout_cell_latest_video;
            }
            case "layout/layout_cell_followers_0": {
                return com.galmenia.R.layout.layout_cell_followers;
            }
            case "layout/activity_terms_condition_0": {
                return com.galmenia.R.layout.activity_terms_condition;
            }
            case "layout/activity_contact_us_0": {
                return com.galmenia.R.layout.activity_contact_us;
            }
            case "layout/layout_alert_dialog_0": {
                return com.galmenia.R.layout.layout_alert_dialog;
            }
            case "layout/layout_rank_dialog_0": {
                return com.galmenia.R.layout.layout_rank_dialog;
            }
            // audio_video_dialog's unprefixed name still sits after the layout/ folder part,
            // matching the literal getDataBinder checks for this id.
            case "layout/audio_video_dialog_0": {
                return com.galmenia.R.layout.audio_video_dialog;
            }
            case "layout/layout_post_report_dialog_0": {
                return com.galmenia.R.layout.layout_post_report_dialog;
            }
            case "layout/layout_cell_explore_0": {
                return com.galmenia.R.layout.layout_cell_explore;
            }
            case "layout/layout_cell_trending_0": {
                return com.galmenia.R.layout.layout_cell_trending;
            }
            case "layout/layout_progress_dialog_0": {
                return com.galmenia.R.layout.layout_progress_dialog;
            }
            case "layout/fragment_audio_recording_0": {
                return com.galmenia.R.layout.fragment_audio_recording;
            }
            case "layout/activity_welcome_0": {
                return com.galmenia.R.layout.activity_welcome;
            }
            case "layout/activity_about_us_0": {
                return com.galmenia.R.layout.activity_about_us;
            }
            case "layout/layout_skip_dialog_0": {
                return com.galmenia.R.layout.layout_skip_dialog;
            }
            // layout-ar tag for layout_cell_followers; together with
            // layout/layout_cell_followers_0 it covers both strings getDataBinder accepts for that
            // id.
            case "layout-ar/layout_cell_followers_0": {
                return com.galmenia.R.layout.layout_cell_followers;
            }
            case "layout/fragment_count_down_0": {
                return com.galmenia.R.layout.fragment_count_down;
            }
            // layout-ar tag for layout_cell_trending, paired with layout/layout_cell_trending_0;
            // both return the same layout id.
            case "layout-ar/layout_cell_trending_0": {
                return com.galmenia.R.layout.layout_cell_trending;
            }
            case "layout/activity_video_detail_0": {
                return com.galmenia.R.layout.activity_video_detail;
            }
            case "layout/activity_login_signup_0": {
                return com.galmenia.R.layout.activity_login_signup;
            }
            case "layout/layout_countdown_dialog_0": {
                return com.galmenia.R.layout.layout_countdown_dialog;
            }
            case "layout/activity_splash_0": {
                return com.galmenia.R.layout.activity_splash;
            }
            case "layout/activity_comment_list_0": {
                return com.galmenia.R.layout.activity_comment_list;
            }
            // layout-ar tag for layout_skip_dialog, the second of the two entries traced in the
            // method comment above.
            case "layout-ar/layout_skip_dialog_0": {
                return com.galmenia.R.layout.layout_skip_dialog;
            }
            // The spelling activity_language_activty must match getDataBinder's literal exactly,
            // or this tag would no longer lead to the case that accepts it.
            case "layout/activity_language_activty_0": {
                return com.galmenia.R.layout.activity_language_activty;
            }
            case "layout/fragment_followers_0": {
                return com.galmenia.R.layout.fragment_followers;
            }
            case "layout/activity_video_player_0": {
                return com.galmenia.R.layout.activity_video_player;
            }
            case "layout/layout_home_trending_0": {
                return com.galmenia.R.layout.layout_home_trending;
            }
            case "layout/activity_audio_ready_0": {
                return com.galmenia.R.layout.activity_audio_ready;
            }
            // layout-ar tag for activity_login_signup; with the plain entry above, both strings
            // getDataBinder tests for that id are covered.
            case "layout-ar/activity_login_signup_0": {
                return com.galmenia.R.layout.activity_login_signup;
            }
            // Plain tag for layout_cell_notification, the partner of the earlier layout-ar entry;
            // the order of cases is irrelevant to a String switch.
            case "layout/layout_cell_notification_0": {
                return com.galmenia.R.layout.layout_cell_notification;
            }
        }
        // Returned for any tag not listed, including layout-ar tags of layouts with only a plain
        // variant, such as layout-ar/fragment_home_0. Android never assigns 0 as a resource id, so
        // callers can treat it as no match.
        return 0;
    }

    /**
     * Returns the name stored at position id in InnerBrLookup.sKeys. With the one-entry table, id
     * 0 gives _all, and 1, -1 or any other value gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Both bounds are checked, so negative ids and ids at or past the table length return null
        // instead of raising ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the table in a nested static class means the array is built only when
     * convertBrIdToString first reads sKeys, because Java initialises a class on first use.
     */
    private static class InnerBrLookup {
        /**
         * Array position is the id: index 0 holds _all. The array length sets the upper bound
         * convertBrIdToString checks, so appending a name widens the accepted id range by one.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
