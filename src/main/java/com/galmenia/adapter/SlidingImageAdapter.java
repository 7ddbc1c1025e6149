/*
 * Builds the pages of a ViewPager from a list of trending posts; each page shows either an audio
 * layout or a video layout, and its taps are passed to the Trendinglisteners callbacks with the
 * page index. For audio pages, one play selection is shared across all pages through the static
 * lastChecked and lastCheckedPos. The playing post is also marked with PostBean.setSelected, so a
 * rebuilt page can restore its pause icon, elapsed-time label and visualizer in setUi. The label
 * is driven from the shared MediaPlayer of AppController. The host calls stopLoading once playback
 * has begun, to swap the loading GIF for the pause icon, and calls resetData to clear the
 * selection and rebuild the pages.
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

public class SlidingImageAdapter extends PagerAdapter {

    private Activity mContext;
    private Trendinglisteners trendinglisteners;
    private List<PostBean> trendingPosts;
    /**
     * Play/pause button of the page whose track was last started, or null when nothing was started
     * or resetData cleared it; it is static, so every adapter instance sees the same value.
     */
    private static ImageView lastChecked;
    /**
     * Index in trendingPosts of the track that lastChecked controls, or -1 for none; a click
     * compares it with the button tag to choose between pause/resume and a new track.
     */
    private static int lastCheckedPos = -1;
    /**
     * visualizer and imageView belong to the page that last started a new track, or to that page
     * rebuilt. This lets a later track change or resetData release them from another page.
     */
    private LineBarVisualizer visualizer;
    private ImageView imageView = null;
    /**
     * Only one timer drives the elapsed-time label at a time. setTimer cancels the old one before
     * scheduling a new one. Static like lastChecked: HomeAdapter builds a new adapter on every
     * header bind, and the new one's setTimer or resetData stops the timer the old one started.
     */
    private static Timer timer;
    /**
     * Read only for the stored "userId" when a profile is tapped, to choose between the
     * own-profile screen and another user's profile.
     */
    private PrefManager prefManager;
    private int x, y;
    private boolean isLiked = false;
    private boolean isPaused = false;

    public SlidingImageAdapter(Activity mContext, Trendinglisteners trendinglisteners, List<PostBean> trendingPosts) {
        this.mContext = mContext;
        this.trendinglisteners = trendinglisteners;
        this.trendingPosts = trendingPosts;
        prefManager = PrefManager.getInstance(mContext);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.layout_cell_trending, container, false);
        ImageView ivClaps = imageLayout.findViewById(R.id.iv_claps);
        LayoutCellTrendingBinding binding = DataBindingUtil.bind(imageLayout);

        setUi(trendingPosts.get(position), binding);

        // The boxed index lets the shared click handler read the page index back from the view and
        // compare it with lastCheckedPos.
        binding.ivPlayPause.setTag(new Integer(position));
        // A page rebuilt for the playing or paused track takes over from the destroyed one, so a
        // later track change, stopLoading or resetData reaches the page on screen. resetData
        // clears lastChecked before it rebuilds the pages.
        if (lastChecked != null && position == lastCheckedPos) {
            releaseVisualiser(visualizer, imageView);
            lastChecked = binding.ivPlayPause;
            visualizer = binding.ivWave;
            imageView = binding.ivStatic;
        }

        binding.lvProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the poster or their id is null; a case-insensitive match with
                // the stored user id opens the own profile, and anything else opens that user's
                // profile with their id.
                if (trendingPosts.get(position).getUserId() != null && trendingPosts.get(position).getUserId().get_id() != null) {
                    if (trendingPosts.get(position).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                        Intent intent = new Intent(mContext, MyProfileActivity.class);
                        intent.putExtra("isMyProfile", true);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MyProfileActivity.class);
                        intent.putExtra("isMyProfile", false);
                        intent.putExtra("userId", trendingPosts.get(position).getUserId().get_id());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Expects a non-empty title; only a first character in ASCII a–z or A–Z aligns the song
        // name to the start, and any other first character keeps the layout's gravity.
        char firstChar = trendingPosts.get(position).getTitle().charAt(0);
        if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
            binding.tvSongName.setGravity(Gravity.START);
        }

        binding.ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onReport(position);
            }
        });

        binding.ivReportV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onReport(position);
            }
        });

        binding.clapBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onClapClick(position);
            }
        });

        binding.clapBTNV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onClapClick(position);
            }
        });

        binding.ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView ivPlayPause = (ImageView) view;

                // Example: if page 3 is playing and page 3 is tapped, the tag equals
                // lastCheckedPos and the selected state picks pause or resume; if page 5 is tapped
                // instead, the tap starts a new track.
                int tag = (Integer) ivPlayPause.getTag();

                // states passed to onPlayClick: 0 = pause, 1 = resume, 2 = new track
                if (lastCheckedPos == tag) {
                    // Selected means playing: the timer is cancelled so the label stops, the host
                    // pauses with state 0, and the static image covers the released visualizer.
                    if (ivPlayPause.isSelected()) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        trendinglisteners.onPlayClick(position, 0);
                        releaseVisualiser(binding.ivWave, binding.ivStatic);
                        ivPlayPause.setImageResource(R.drawable.ic_play);
                        ivPlayPause.setSelected(false);
                    } else {
                        // The timer and visualizer start before the host resumes with state 1,
                        // because they poll and attach to the shared MediaPlayer.
                        setTimer(binding.tvStartDuration, mContext);
                        addVisualiser(binding.ivWave, binding.ivStatic);
                        // The loading GIF stays until stopLoading replaces it with the pause icon;
                        // a resume calls it from onPlayClick, so the GIF request comes first.
                        Glide.with(mContext).asGif().load("https://cdn.example/loading.gif").centerCrop().into(ivPlayPause);
                        trendinglisteners.onPlayClick(position, 1);
                        ivPlayPause.setSelected(true);
                    }

                    // Copies the button state into the post so a page rebuilt later restores the
                    // same state in setUi.
                    trendingPosts.get(tag).setSelected(ivPlayPause.isSelected());

                } else {
                    // Example: track 2 plays and page 5 is tapped. The host gets onPlayClick(5,
                    // 2), page 2's visualizer is released, page 2 gets the play icon and post 2 is
                    // unselected. Page 5 then becomes lastChecked with lastCheckedPos 5, and its
                    // post is selected.
                    trendinglisteners.onPlayClick(position, 2);
                    // Releases the visualizer of the page that played before and shows its image
                    // again, then attaches this page's visualizer.
                    releaseVisualiser(visualizer, imageView);
                    addVisualiser(binding.ivWave, binding.ivStatic);
                    // lastChecked is null on the first play and after resetData, and then there is
                    // no earlier page to reset.
                    if (lastChecked != null) {
                        lastChecked.setSelected(false);
                        lastChecked.setImageResource(R.drawable.ic_play);
                        trendingPosts.get(lastCheckedPos).setSelected(false);
                    }
                    Glide.with(mContext).asGif().load("https://cdn.example/loading.gif").centerCrop().into(ivPlayPause);
                    ivPlayPause.setSelected(true);
                    lastChecked = ivPlayPause;
                    lastCheckedPos = tag;
                    visualizer = binding.ivWave;
                    imageView = binding.ivStatic;
                    trendingPosts.get(tag).setSelected(true);

                    // setTimer cancels the timer of the page that played before, so only this
                    // page's label keeps counting.
                    setTimer(binding.tvStartDuration, mContext);
                }


            }
        });

        binding.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onItemClick(position, true);
            }
        });

        binding.rlAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onItemClick(position, false);
            }
        });

        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onShare(position);
            }
        });

        binding.ivShareV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendinglisteners.onShare(position);
            }
        });

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Does nothing when no track was started. Glide.clear cancels the loading-GIF request on that
     * button first, so a late GIF frame cannot replace the pause icon set next.
     */
    public void stopLoading() {
        if (lastChecked != null) {
            Glide.with(mContext).clear(lastChecked);
            lastChecked.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * The post type chooses the layout: "audio" in any letter case shows the audio block, and any
     * other value shows the video block. A field that is null keeps whatever the layout shows by
     * default, and counts are the sizes of the claps and comments lists.
     */
    private void setUi(PostBean postBean, LayoutCellTrendingBinding binding) {
        if (postBean.getPostType().equalsIgnoreCase("audio")) {
            binding.rlVideo.setVisibility(View.GONE);
            binding.rlAudio.setVisibility(View.VISIBLE);

            if (postBean.getClaps() != null)
                binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
            if (postBean.getCategoryId() != null && postBean.getCategoryId().getName() != null)
                binding.tvCategory.setText(postBean.getCategoryId().getName());

            binding.tvSongName.setText(postBean.getTitle());

            if (postBean.getUserId() != null && postBean.getUserId().getUsername() != null)
                binding.tvUserName.setText(postBean.getUserId().getUsername());
            if (postBean.getComments() != null)
                binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));

            if (postBean.getUserId() != null && postBean.getUserId().getAvatar() != null) {
                // An avatar containing "http" is loaded as given; any other value is treated as a
                // path and prefixed with ApiRequestUrl.BASE_URL. The placeholder is shown while it
                // loads and on error.
                if (postBean.getUserId().getAvatar().contains("http")) {
                    Glide.with(mContext).load(postBean.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(binding.ivUser);
                } else {
                    Glide.with(mContext).load(ApiRequestUrl.BASE_URL + postBean.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(binding.ivUser);
                }
            }

            binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
            binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));

            // A selected post is restored as playing, with the pause icon at once instead of the
            // loading GIF. Calling setTimer here moves the single timer to this rebuilt page's
            // label.
            if (postBean.isSelected()) {
                setTimer(binding.tvStartDuration, mContext);
                addVisualiser(binding.ivWave, binding.ivStatic);
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                binding.ivPlayPause.setSelected(true);
            } else {
                // An unselected page shows the start-duration text and the static image, so a
                // recycled page never shows another track's progress.
                binding.tvStartDuration.setText(R.string.start_duration);
                releaseVisualiser(binding.ivWave, binding.ivStatic);
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                binding.ivPlayPause.setSelected(false);
            }

            binding.ivWave.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));


            // The clapped state switches the button background, icons, text colour and label
            // together; the unclapped branch sets every one of them back, so no mixed state
            // remains.
            if (postBean.isLiked()) {
                binding.clapBTN.setBackground(ContextCompat.getDrawable(mContext, R.drawable.clapped_btn_bg));
                binding.ivClaps.setImageResource(R.drawable.clap_yellow);
                binding.clapTxtTV.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_font_color));
                binding.clapTxtTV.setText(R.string.clapped);
                binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);
            } else {
                binding.clapBTN.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gray_rounded_wired_rect));
                binding.ivClaps.setImageResource(R.drawable.ic_claps);
                binding.clapTxtTV.setTextColor(ContextCompat.getColor(mContext, R.color.trending_clap_txt_color));
                binding.clapTxtTV.setText(R.string.clap);
                binding.clapStaticIV.setImageResource(R.drawable.clap_gray);
            }

        } else {
            binding.rlVideo.setVisibility(View.VISIBLE);
            binding.rlAudio.setVisibility(View.GONE);

            // The thumbnail loads only for a non-empty path, always prefixed with BASE_URL;
            // otherwise ivThumbnail keeps what the layout sets.
            if (postBean.getThumbnail() != null && postBean.getThumbnail().length() > 0) {
                Glide.with(mContext).load(ApiRequestUrl.BASE_URL + postBean.getThumbnail())
                        .apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate())
                        .into(binding.ivThumbnail);
            }

            if (postBean.getClaps() != null)
                binding.tvClapsV.setText(String.format("%s", postBean.getClaps().size()));

            if (postBean.getCategoryId() != null && postBean.getCategoryId().getName() != null)
                binding.tvCategoryV.setText(postBean.getCategoryId().getName());

            binding.tvSongNameV.setText(postBean.getTitle());

            if (postBean.getUserId() != null)
                binding.tvUserNameV.setText(postBean.getUserId().getUsername());

            if (postBean.getComments() != null)
                binding.tvCommentCntV.setText(String.format("%s", postBean.getComments().size()));

            if (postBean.getUserId() != null && postBean.getUserId().getAvatar() != null) {
                if (postBean.getUserId().getAvatar().contains("http")) {
                    Glide.with(mContext).load(postBean.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(binding.ivUserV);
                } else {
                    Glide.with(mContext).load(ApiRequestUrl.BASE_URL + postBean.getUserId().getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                            .into(binding.ivUserV);
                }
            }
            binding.tvDateV.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
            binding.tvEndDurationV.setText(Helper.formatPlayingDuration(postBean.getDuration()));

            if (postBean.isLiked())
                binding.clapStaticIVv.setImageResource(R.drawable.ic_blue_clap);
            else
                binding.clapStaticIVv.setImageResource(R.drawable.ic_claps);

        }
    }


    /**
     * Cancels any running timer and schedules a task every 1000 ms, starting at once. Each tick
     * runs on the Timer's background thread, so it posts the text change to the UI thread of
     * context, which must be an Activity for the cast. Example: a position of 83500 ms gives 83
     * seconds to formatPlayingDuration. When the player is missing or not playing, the label shows
     * "00:00". The player is looked up once, when the timer is scheduled.
     */
    private void setTimer(TextView tv, Context context) {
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
                            tv.setText(Helper.formatPlayingDuration(mediaPlayer.getCurrentPosition() / 1000));
                        } else {
                            tv.setText("00:00");
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Hides the static image and attaches the visualizer to the audio session of the shared
     * MediaPlayer. An already attached visualizer is released first, so it never holds two
     * sessions. Exceptions are printed and swallowed so a failed attach does not break the tap,
     * and a null visualizer leaves the image visible.
     */
    private void addVisualiser(LineBarVisualizer visualizer, ImageView iv) {
        if (visualizer != null) {
            try {
                if (iv != null)
                    iv.setVisibility(View.GONE);
                if (visualizer.getVisualizer() != null) {
                    visualizer.release();
                    visualizer.setPlayer(AppController.getInstance().getMediaPlayer().getAudioSessionId());
                } else {
                    visualizer.setPlayer(AppController.getInstance().getMediaPlayer().getAudioSessionId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reverse of addVisualiser: the image is shown even when the visualizer is null, and
     * release errors are printed and ignored.
     */
    private void releaseVisualiser(LineBarVisualizer visualizer, ImageView iv) {
        try {
            if (iv != null)
                iv.setVisibility(View.VISIBLE);
            if (visualizer != null)
                visualizer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a track was started. The timer stops, the visualizer is released, and the
     * button shows play. It calls no Trendinglisteners method. The post is unselected before
     * notifyDataSetChanged, so rebuilt pages draw the play state; lastCheckedPos is reset last
     * because the unselect step still needs it.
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

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return trendingPosts == null ? 0 : trendingPosts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page root itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view only; the static lastChecked can still point at it until a rebuilt
        // page for that position takes over.
        container.removeView((View) object);
    }

    /**
     * Shows a title-less, back-cancelable dialog whose transparent window background lets the
     * card's own shape show. Tapping the card dismisses it and then reports position. With END|TOP
     * gravity, x is the _20sdp offset from the end edge and y is the offset in pixels from the
     * top.
     */
    public void reportDialog(int x, int y, int position) {
        LayoutReportDialogBinding binding = DataBindingUtil.bind(LayoutInflater.from(mContext).inflate(R.layout.layout_report_dialog, null));
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        binding.cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                trendinglisteners.onReport(position);
            }
        });
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.x = (int) mContext.getResources().getDimension(R.dimen._20sdp);
            wlp.y = y;
            wlp.gravity = Gravity.END | Gravity.TOP;
            window.setAttributes(wlp);
        }
        dialog.show();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, which lets
        // resetData refresh the play state everywhere.
        return POSITION_NONE;
    }
}
