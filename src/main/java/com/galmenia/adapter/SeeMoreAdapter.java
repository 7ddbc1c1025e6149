/*
 * Pages a list of posts in a ViewPager, each page showing either an audio card or a video card.
 * The audio card has a play/pause button, an elapsed-time counter and a waveform; the video card
 * has a thumbnail. instantiateItem inflates a page, fills it through setUi and wires its buttons
 * to Trendinglisteners callbacks, which receive the page position and do the playback, reporting,
 * clapping, sharing and opening. Playback state is held in the static lastChecked/lastCheckedPos
 * pair and in the visualizer, imageView and timer fields, which refer to the track last started.
 * Each post's selected flag mirrors that state so a rebuilt page restores its pause icon and
 * waveform. resetData clears this state and rebuilds every page.
 */
package com.galmenia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.databinding.LayoutCellTrendingBinding;
import com.galmenia.databinding.LayoutReportDialogBinding;
import com.galmenia.interfaces.Trendinglisteners;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.visualizer.LineBarVisualizer;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SeeMoreAdapter extends PagerAdapter {

    private Activity mContext;
    private Trendinglisteners trendinglisteners;
    private List<PostBean> trendingPosts;
    /**
     * Play/pause button of the page whose track was last started. It is static, so every instance
     * of the adapter shares it. It is null before any start and after resetData.
     */
    private static ImageView lastChecked;
    /**
     * Position of that track, or -1 when none. Each button's tag is compared with it to tell a
     * pause/resume tap from a switch to another track.
     */
    private static int lastCheckedPos = -1;
    /**
     * Repeating task that refreshes the elapsed-time label of the active page; setTimer cancels
     * the previous task before it starts a new one.
     */
    private Timer timer;
    /**
     * Waveform of the active page, released when playback moves to another page or is reset.
     */
    private LineBarVisualizer visualizer;
    /**
     * Static image of the active page, hidden while its waveform runs and shown again on release.
     */
    private ImageView imageView = null;
    private PrefManager prefManager;
    private int x, y;

    public SeeMoreAdapter(Activity mContext, Trendinglisteners trendinglisteners, List<PostBean> trendingPosts) {
        this.mContext = mContext;
        this.trendinglisteners = trendinglisteners;
        this.trendingPosts = trendingPosts;
        prefManager = PrefManager.getInstance (mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return trendingPosts == null ? 0 : trendingPosts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key object, so an identity check
        // matches a page to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching; the root is added to the container explicitly just before it
        // is returned.
        LayoutCellTrendingBinding trendingBinding = DataBindingUtil.bind(((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_cell_trending, container, false));
        setUi (trendingPosts.get(position), trendingBinding);
        // The listener reads this tag to know which page was tapped and compares it with
        // lastCheckedPos.
        trendingBinding.ivPlayPause.setTag(new Integer(position));
        // A page rebuilt for the playing or paused track takes over from the destroyed one, so a
        // later page switch or resetData reaches the page on screen. resetData clears lastChecked
        // before it rebuilds the pages.
        if (lastChecked != null && position == lastCheckedPos) {
            releaseVisualiser(visualizer, imageView);
            lastChecked = trendingBinding.ivPlayPause;
            visualizer = trendingBinding.ivWave;
            imageView = trendingBinding.ivStatic;
        }
        trendingBinding.rlAudio.setBackground(null);

        // A profile tap opens MyProfileActivity. If the poster's id equals the stored userId
        // (ignoring case) it passes isMyProfile true; otherwise it passes isMyProfile false and
        // the poster's id. A post without userId or without an id does nothing.
        trendingBinding.lvProfile.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                if (trendingPosts.get (position).getUserId () != null && trendingPosts.get (position).getUserId ().get_id () != null) {
                    if (trendingPosts.get (position).getUserId ().get_id ().equalsIgnoreCase (prefManager.getPreference ("userId", ""))) {
                        Intent intent = new Intent (mContext, MyProfileActivity.class);
                        intent.putExtra ("isMyProfile", true);
                        mContext.startActivity (intent);
                    } else {
                        Intent intent = new Intent (mContext, MyProfileActivity.class);
                        intent.putExtra ("isMyProfile", false);
                        intent.putExtra ("userId", trendingPosts.get (position).getUserId ().get_id ());
                        mContext.startActivity (intent);
                    }
                }
            }
        });

        // The video card's user name opens the profile by the same rule as the avatar block above.
        trendingBinding.tvUserNameV.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                if (trendingPosts.get (position).getUserId () != null && trendingPosts.get (position).getUserId ().get_id () != null) {
                    if (trendingPosts.get (position).getUserId ().get_id ().equalsIgnoreCase (prefManager.getPreference ("userId", ""))) {
                        Intent intent = new Intent (mContext, MyProfileActivity.class);
                        intent.putExtra ("isMyProfile", true);
                        mContext.startActivity (intent);
                    } else {
                        Intent intent = new Intent (mContext, MyProfileActivity.class);
                        intent.putExtra ("isMyProfile", false);
                        intent.putExtra ("userId", trendingPosts.get (position).getUserId ().get_id ());
                        mContext.startActivity (intent);
                    }
                }
            }
        });

        // The audio and video report icons both pass the position to the listener, which decides
        // what reporting involves.
        trendingBinding.ivReport.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                trendinglisteners.onReport(position);
            }
        });

        trendingBinding.ivReportV.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                trendinglisteners.onReport(position);
            }
        });

        trendingBinding.ivClaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onClapClick (position);
            }
        });

        // A tap on the active track pauses it when selected: code 0 is sent, the counter stops and
        // the static image returns. A tap on the active track when not selected resumes it with
        // code 1 and restarts the counter and waveform. A tap on any other page starts that track
        // with code 2. For example, with track 2 playing, a tap on page 5 resets page 2's button
        // to play, deselects post 2 and sets lastCheckedPos to 5. On the first tap lastCheckedPos
        // is -1, so the third branch runs.
        trendingBinding.ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView imageView = (ImageView) view;
                int pos = (int) imageView.getTag();
                if (lastCheckedPos == pos) {
                    if (imageView.isSelected()) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        trendinglisteners.onPlayClick(position, 0);
                        releaseVisualiser(trendingBinding.ivWave, trendingBinding.ivStatic);
                        imageView.setImageResource(R.drawable.ic_play);
                        imageView.setSelected(false);
                    } else {
                        setTimer(trendingBinding.tvStartDuration, mContext);
                        trendinglisteners.onPlayClick(position, 1);
                        addVisualiser(trendingBinding.ivWave, trendingBinding.ivStatic);
                        imageView.setImageResource(R.drawable.ic_pause);
                        imageView.setSelected(true);
                    }
                    // The post stores the new state so setUi can restore the icon and waveform
                    // when the page is rebuilt.
                    trendingPosts.get(pos).setSelected(imageView.isSelected());
                } else {
                    trendinglisteners.onPlayClick(position, 2);
                    // The visualizer and imageView fields still refer to the previous page's wave
                    // and image, so they are released before this page's wave is attached.
                    releaseVisualiser(visualizer, SeeMoreAdapter.this.imageView);
                    addVisualiser(trendingBinding.ivWave, trendingBinding.ivStatic);
                    // lastChecked is null on the first start, so nothing is reset then.
                    if (lastChecked != null) {
                        lastChecked.setSelected(false);
                        lastChecked.setImageResource(R.drawable.ic_play);
                        trendingPosts.get(lastCheckedPos).setSelected(false);
                    }
                    imageView.setImageResource(R.drawable.ic_pause);
                    imageView.setSelected(true);
                    lastChecked = imageView;
                    lastCheckedPos = pos;
                    visualizer = trendingBinding.ivWave;
                    SeeMoreAdapter.this.imageView = trendingBinding.ivStatic;
                    trendingPosts.get(pos).setSelected(true);
                    // setTimer cancels the previous page's counter, so only this page's label
                    // keeps counting.
                    setTimer(trendingBinding.tvStartDuration, mContext);
                }
            }
        });

        // A tap on a card body opens the post; the boolean tells the listener whether the tap came
        // from the video card (true) or the audio card (false).
        trendingBinding.rlVideo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendinglisteners.onItemClick(position, true);
            }
        });

        trendingBinding.rlAudio.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendinglisteners.onItemClick(position, false);
            }
        });

        trendingBinding.ivShare.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendinglisteners.onShare(position);
            }
        });

        trendingBinding.ivShareV.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendinglisteners.onShare(position);
            }
        });

        container.addView(trendingBinding.getRoot());
        return trendingBinding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged.
        // resetData relies on this to redraw all pages in the stopped state.
        return POSITION_NONE;
    }

    private void setUi(PostBean trendingPost, LayoutCellTrendingBinding trendingBinding) {
        // Titles that start with an ASCII letter are aligned to the start; other titles keep the
        // gravity set in the layout. The title must be non-empty for charAt(0).
        char ch = trendingPost.getTitle().charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            trendingBinding.tvSongName.setGravity (Gravity.START);
        }

        // Any type other than "audio", ignoring case, is shown with the video card.
        if (trendingPost.getPostType ().equalsIgnoreCase ("audio")) {
            trendingBinding.rlVideo.setVisibility(View.GONE);
            trendingBinding.rlAudio.setVisibility(View.VISIBLE);

            // Clap and comment counts are the sizes of the posts' lists; a null list leaves the
            // layout's text as it is.
            if (trendingPost.getClaps () != null) {
                trendingBinding.tvClaps.setText (String.format ("%s", trendingPost.getClaps ().size ()));
            }
            if (trendingPost.getCategory () != null && trendingPost.getCategory ().getName () != null) {
                trendingBinding.tvCategory.setText (trendingPost.getCategory ().getName ());
            }
            trendingBinding.tvSongName.setText (trendingPost.getTitle ());
            // Name and avatar come from userId first and fall back to user when userId or the
            // needed field is null.
            if (trendingPost.getUserId () != null && trendingPost.getUserId ().getUsername () != null) {
                trendingBinding.tvUserName.setText (trendingPost.getUserId ().getUsername ());
            } else if (trendingPost.getUser () != null && trendingPost.getUser ().getUsername () != null) {
                trendingBinding.tvUserName.setText (trendingPost.getUser ().getUsername ());
            }
            if (trendingPost.getComments () != null) {
                trendingBinding.tvCommentCnt.setText (String.format ("%s", trendingPost.getComments ().size ()));
            }
            // An avatar containing "http" is loaded as given; any other value is appended to
            // BASE_URL. A failed load shows the profile placeholder.
            if (trendingPost.getUserId () != null && trendingPost.getUserId ().getAvatar () != null) {
                if (trendingPost.getUserId ().getAvatar ().contains("http")) {
                    Glide.with(mContext)
                            .load (trendingPost.getUserId ().getAvatar ())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUser);
                } else {
                    Glide.with(mContext)
                            .load(ApiRequestUrl.BASE_URL + trendingPost.getUserId ().getAvatar ())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUser);
                }
            } else if (trendingPost.getUser () != null && trendingPost.getUser ().getAvatar () != null) {
                if (trendingPost.getUser ().getAvatar ().contains("http")) {
                    Glide.with(mContext)
                            .load (trendingPost.getUser ().getAvatar ())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUser);
                } else {
                    Glide.with(mContext)
                            .load(ApiRequestUrl.BASE_URL + trendingPost.getUser ().getAvatar ())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUser);
                }
            }
            trendingBinding.tvDate.setText(Helper.getDifferenceBetweenTime(trendingPost.getCreatedAt()));
            // The end time uses the same formatter as the running counter, so both labels share
            // one format.
            trendingBinding.tvEndDuration.setText(Helper.formatPlayingDuration(trendingPost.getDuration()));
            // A post still flagged as selected gets its pause icon back, and its counter and
            // waveform restart when its page is rebuilt.
            if (trendingPost.isSelected()) {
                setTimer(trendingBinding.tvStartDuration, mContext);
                addVisualiser(trendingBinding.ivWave, trendingBinding.ivStatic);
                trendingBinding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                trendingBinding.ivPlayPause.setSelected(true);
            } else {
                releaseVisualiser(trendingBinding.ivWave, trendingBinding.ivStatic);
                trendingBinding.ivPlayPause.setImageResource(R.drawable.ic_play);
                trendingBinding.ivPlayPause.setSelected(false);
            }
            trendingBinding.ivWave.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            if (trendingPost.isLiked ()) {
                trendingBinding.ivClaps.setImageResource (R.drawable.ic_blue_clap);
            } else {
                trendingBinding.ivClaps.setImageResource (R.drawable.ic_claps);
            }
        } else {
            trendingBinding.rlVideo.setVisibility(View.VISIBLE);
            trendingBinding.rlAudio.setVisibility(View.GONE);

            // Thumbnails are always loaded relative to BASE_URL; a null or empty thumbnail leaves
            // the layout's image.
            if (trendingPost.getThumbnail () != null && trendingPost.getThumbnail ().length () > 0) {
                Glide.with(mContext)
                        .load(ApiRequestUrl.BASE_URL + trendingPost.getThumbnail ())
                        .apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate())
                        .into(trendingBinding.ivThumbnail);
            }

            if (trendingPost.getClaps () != null) {
                trendingBinding.tvClapsV.setText (String.format ("%s", trendingPost.getClaps ().size ()));
            }
            if (trendingPost.getCategory () != null && trendingPost.getCategory ().getName () != null) {
                trendingBinding.tvCategoryV.setText (trendingPost.getCategory ().getName ());
            }
            trendingBinding.tvSongNameV.setText (trendingPost.getTitle ());
            if (trendingPost.getUserId () != null && trendingPost.getUserId ().getUsername () != null) {
                trendingBinding.tvUserNameV.setText (trendingPost.getUserId ().getUsername ());
            } else if (trendingPost.getUser () != null && trendingPost.getUser ().getUsername () != null) {
                trendingBinding.tvUserNameV.setText (trendingPost.getUser ().getUsername ());
            }
            if (trendingPost.getComments () != null) {
                trendingBinding.tvCommentCntV.setText (String.format ("%s", trendingPost.getComments ().size ()));
            }
            if (trendingPost.getUserId () != null && trendingPost.getUserId ().getAvatar () != null) {
                if (trendingPost.getUserId ().getAvatar ().contains("http")) {
                    Glide.with(mContext)
                            .load(trendingPost.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUserV);
                } else {
                    Glide.with(mContext)
                            .load(ApiRequestUrl.BASE_URL + trendingPost.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUserV);
                }
            } else if (trendingPost.getUser () != null && trendingPost.getUser ().getAvatar () != null) {
                if (trendingPost.getUser ().getAvatar ().contains("http")) {
                    Glide.with(mContext)
                            .load(trendingPost.getUser().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUserV);
                } else {
                    Glide.with(mContext)
                            .load(ApiRequestUrl.BASE_URL + trendingPost.getUser().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(trendingBinding.ivUserV);
                }
            }
            trendingBinding.tvDateV.setText(Helper.getDifferenceBetweenTime(trendingPost.getCreatedAt()));
            trendingBinding.tvEndDurationV.setText(Helper.formatPlayingDuration(trendingPost.getDuration()));

            // The video card shows its clap state on a separate static icon, using the same liked
            // flag as the audio card.
            if (trendingPost.isLiked ()) {
                trendingBinding.clapStaticIVv.setImageResource(R.drawable.ic_blue_clap);
            } else {
                trendingBinding.clapStaticIVv.setImageResource(R.drawable.ic_claps);
            }
        }
    }

    /**
     * Each call replaces the previous timer, so only one label is updated at a time. The task runs
     * at once and then every 1000 ms, and posts its work to the UI thread because views must be
     * changed there; the context must be an Activity for the cast. The player is fetched once when
     * the timer starts. For example, a playback position of 65400 ms gives 65 seconds to
     * formatPlayingDuration. While nothing is playing the label shows "00:00".
     */
    private void setTimer(TextView textView, Context context) {
        MediaPlayer mediaPlayer = AppController.getInstance().getMediaPlayer();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            textView.setText(Helper.formatPlayingDuration(mediaPlayer.getCurrentPosition() / 1000));
                        } else {
                            textView.setText("00:00");
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Hides the static image and attaches the waveform to the shared player's audio session. An
     * existing Visualizer is released first, so the view holds only one. Any exception is printed
     * and ignored, which can leave the static image hidden without a waveform.
     */
    private void addVisualiser(LineBarVisualizer visualizer, ImageView imageView) {
        try {
            if (visualizer != null) {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (visualizer.getVisualizer() != null) {
                    visualizer.release();
                    visualizer.setPlayer(AppController.getInstance().getMediaPlayer().getAudioSessionId());
                } else {
                    visualizer.setPlayer(AppController.getInstance().getMediaPlayer().getAudioSessionId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses addVisualiser: the static image is shown and the waveform released. Null arguments
     * are skipped, so the fields can be passed before anything has started.
     */
    private void releaseVisualiser(LineBarVisualizer visualizer, ImageView imageView) {
        try {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (visualizer != null) {
                visualizer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a track has been started. The order of steps matters. lastChecked is
     * cleared before notifyDataSetChanged so the rebuilt pages do not take over the old handles.
     * The post is deselected first so setUi draws a play icon. The listener is not called; only
     * views, fields and flags change.
     */
    public void resetData() {
        if (lastChecked != null && lastCheckedPos > -1) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            releaseVisualiser(visualizer, imageView);
            lastChecked.setImageResource(R.drawable.ic_play);
            lastChecked = null;
            trendingPosts.get(lastCheckedPos).setSelected(false);
            notifyDataSetChanged();
            lastCheckedPos = -1;
        }
    }

    /**
     * Shows a dialog with no title, anchored to the top-end of the window. Its vertical offset is
     * y, and its horizontal offset is the _20sdp dimension. Tapping its card closes the dialog and
     * reports the position.
     */
    public void reportDialog (int x, int y, int position) {
        LayoutReportDialogBinding dialogBinding = DataBindingUtil.bind (LayoutInflater.from (mContext).inflate (R.layout.layout_report_dialog, null));
        Dialog dialog = new Dialog (mContext);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setCancelable (true);
        dialog.setContentView (dialogBinding.getRoot ());
        dialogBinding.cvReport.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                dialog.dismiss ();
                trendinglisteners.onReport(position);
            }
        });

        if (dialog.getWindow () != null) {
            Window window = dialog.getWindow ();
            // The transparent background removes the default dialog frame, so only the layout's
            // own content shows.
            dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.x = (int) mContext.getResources().getDimension(R.dimen._20sdp);
            wlp.y =  y;
            // With END gravity, wlp.x counts in from the end edge, so the dialog sits 20sdp in
            // from that side.
            wlp.gravity = Gravity.TOP | Gravity.END;
            window.setAttributes (wlp);
        }
        dialog.show ();
    }
}
