/*
 * Feeds a RecyclerView home feed whose first row is a header with a ViewPager of trending posts,
 * and whose other rows show allPosts as audio or video cards, so adapter position p maps to
 * allPosts index p - 1. Row taps go to a HomeItemClick callback. The adapter itself tracks the
 * playing audio row through lastChecked, lastCheckedPos, visualizer and imageView, and runs a
 * one-second Timer that copies the shared MediaPlayer position into that row's start label. The
 * host calls stopLoading once playback starts, to swap the loading GIF for a pause icon, and
 * updateOnComplete when playback ends, to reset the row, timer and trending pager.
 */
package com.galmenia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.databinding.LayoutCellLatestBinding;
import com.galmenia.databinding.LayoutCellLatestVideoBinding;
import com.galmenia.databinding.LayoutHomeTrendingBinding;
import com.galmenia.interfaces.HomeItemClick;
import com.galmenia.interfaces.Trendinglisteners;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.visualizer.LineBarVisualizer;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager mAudioManager;
    /**
     * Start-duration label most recently passed to setTimer; updateOnComplete writes "00:00" into
     * it when playback ends.
     */
    private TextView textView;
    private Context context;
    private List<PostBean> trendingPosts;
    private List<PostBean> allPosts;
    private HomeItemClick homeItemClick;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; TYPE_HEADER
     * is used only for adapter position 0.
     */
    private int TYPE_HEADER = 0;
    private int AUDIO_LAYOUT = 1;
    private int VIDEO_LAYOUT = 2;


    /**
     * Rebuilt each time the header row binds; the audio play handler and updateOnComplete call its
     * resetData, and stopLoading forwards to its stopLoading.
     */
    public SlidingImageAdapter slidingImageAdapter;
    /**
     * Static, so every instance of this adapter shares it; holds the play button of the audio row
     * that was started last, or null once playback is reset.
     */
    private static ImageView lastChecked;
    /**
     * An allPosts index, not an adapter position, with -1 meaning no audio row is active; adding 1
     * gives the row's adapter position.
     */
    private static int lastCheckedPos = -1;

    /**
     * Only one timer is kept; setTimer cancels the previous one before scheduling, so only one
     * label is updated at a time.
     */
    private Timer timer;
    private PrefManager prefManager;
    private String userId;
    /**
     * Wave view and static image of the row last started through the different-row branch of the
     * play click; they are released when another row starts or playback stops.
     */
    private LineBarVisualizer visualizer = null;
    private ImageView imageView = null;

    /**
     * A null allPosts leaves only the header (see getItemCount), and a null or empty trendingPosts
     * hides the trending title and pager.
     */
    public HomeAdapter(Context context, List<PostBean> trendingPosts, List<PostBean> allPosts, HomeItemClick homeItemClick) {
        this.context = context;
        this.trendingPosts = trendingPosts;
        this.allPosts = allPosts;
        this.homeItemClick = homeItemClick;
        prefManager = PrefManager.getInstance(context);
        userId = prefManager.getPreference("userId", "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header is inflated with a null parent, so layout params on the XML root are not
        // applied to it.
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_home_trending, null);
            return new HeaderViewResource(itemView);

        } else if (viewType == AUDIO_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_latest, parent, false);
            return new AudioResource(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_latest_video, parent, false);
            return new VideoResource(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on holder class. Card rows read allPosts at position - 1, so position 3
        // binds allPosts.get(2).
        if (holder instanceof HeaderViewResource) {
            final HeaderViewResource headerResource = (HeaderViewResource) holder;
            if (trendingPosts != null && trendingPosts.size() > 0) {
                headerResource.binding.tvTrendingNow.setVisibility(View.VISIBLE);
                headerResource.binding.viewPager.setVisibility(View.VISIBLE);
                setTrendingAdapter(headerResource.binding.viewPager, trendingPosts);
            } else {
                headerResource.binding.tvTrendingNow.setVisibility(View.GONE);
                headerResource.binding.viewPager.setVisibility(View.GONE);
            }

        } else if (holder instanceof AudioResource) {
            final AudioResource audioResource = (AudioResource) holder;
            setAudioUi(allPosts.get(position - 1), audioResource);

            // The tag fixes the allPosts index at bind time and is compared with lastCheckedPos on
            // click. The other callbacks use holder.getAdapterPosition() - 1, so they track the
            // row's current position.
            audioResource.binding.ivPlayPause.setTag(new Integer(position - 1));
            audioResource.binding.ivPlayPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Any audio tap resets the trending pager's play state, so only one source
                    // shows as playing.
                    if (slidingImageAdapter != null) {
                        slidingImageAdapter.resetData();
                    }
                    ImageView img = (ImageView) v;
                    int mPosition = (int) img.getTag();

                    // Three cases: the same row while playing pauses (type 0); the same row while
                    // paused resumes (type 1); a different row starts (type 2). For example,
                    // tapping index 2 while lastCheckedPos is 2 and the button is selected sends
                    // onLatestPlayClick(2, 0).
                    if (lastCheckedPos == mPosition) {
                        if (img.isSelected()) {
                            releaseVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                            homeItemClick.onLatestPlayClick(holder.getAdapterPosition() - 1, 0);
                            img.setImageResource(R.drawable.ic_play);
                            img.setSelected(false);
                        } else {
                            setTimer(audioResource.binding.tvStartDuration, context);
                            addVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                            // The animated GIF marks the row as loading until stopLoading swaps in
                            // the pause icon; a resume calls it from onLatestPlayClick, so the GIF
                            // request comes first.
                            Glide.with(context)
                                    .asGif()
                                    .load("https://www.cdn-host.example/loading.gif")
                                    .centerCrop()
                                    .into(img);
                            homeItemClick.onLatestPlayClick(holder.getAdapterPosition() - 1, 1);
                            img.setSelected(true);
                        }
                        // The button's selection is mirrored onto the PostBean, so a rebind
                        // through setAudioUi restores the icon, timer and visualizer.
                        allPosts.get(mPosition).setSelected(img.isSelected());
                    } else {
                        setTimer(audioResource.binding.tvStartDuration, context);
                        // The visualizer and imageView fields still point at the previously active
                        // row, so this releases that row's bars and shows its image again before
                        // attaching new ones here.
                        releaseVisualiser(visualizer, imageView);
                        addVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                        // The previous row's button reverts to play and its PostBean is cleared.
                        // The size check skips the clear when the list has shrunk: with
                        // lastCheckedPos 5 and only 4 posts, nothing is touched.
                        if (lastChecked != null) {
                            lastChecked.setSelected(false);
                            lastChecked.setImageResource(R.drawable.ic_play);
                            if (allPosts.size() > lastCheckedPos) {
                                allPosts.get(lastCheckedPos).setSelected(false);
                            }
                        }
                        Glide.with(context)
                                .asGif()
                                .load("https://www.cdn-host.example/loading.gif")
                                .centerCrop()
                                .into(img);
                        // The new button, position and views are recorded before the host is
                        // notified, so a stopLoading triggered from onLatestPlayClick finds
                        // lastChecked pointing at this button.
                        img.setSelected(true);
                        lastChecked = img;
                        lastCheckedPos = mPosition;
                        visualizer = audioResource.binding.ivWave;
                        imageView = audioResource.binding.ivStatic;
                        allPosts.get(mPosition).setSelected(true);
                        homeItemClick.onLatestPlayClick(holder.getAdapterPosition() - 1, 2);
                    }
                }
            });

            // Clap, report, share and card taps only forward the current adapter position minus
            // one; no local state changes here.
            audioResource.binding.clapBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestClapClick(holder.getAdapterPosition() - 1);
                }
            });
            audioResource.binding.ivReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestReportClick(holder.getAdapterPosition() - 1);
                }
            });
            audioResource.binding.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestShareClick(holder.getAdapterPosition() - 1);
                }
            });
            audioResource.binding.cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestItemClick(holder.getAdapterPosition() - 1, false);
                }
            });
            // Opens MyProfileActivity. It is flagged as the user's own profile when the author id
            // matches the stored userId, ignoring case; otherwise the author's id is passed as an
            // extra. Nothing happens when the author or its id is null. The preference is read
            // again on each tap.
            audioResource.binding.lvProfile.setOnClickListener(view -> {
                if (allPosts.get(holder.getAdapterPosition() - 1).getUserId() != null) {
                    if (allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id() != null) {
                        if (allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                            Intent intent = new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile", true);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile", false);
                            intent.putExtra("userId", allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });

        } else if (holder instanceof VideoResource) {
            // Video rows bind like audio rows but have no in-row playback; a card tap passes true
            // for the video flag.
            final VideoResource resource = (VideoResource) holder;
            setVideoUi(allPosts.get(position - 1), resource);
            resource.binding.ivClaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestClapClick(holder.getAdapterPosition() - 1);
                }
            });
            resource.binding.ivReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestReportClick(holder.getAdapterPosition() - 1);
                }
            });
            resource.binding.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestShareClick(holder.getAdapterPosition() - 1);
                }
            });
            resource.binding.cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeItemClick.onLatestItemClick(holder.getAdapterPosition() - 1, true);
                }
            });
            // Same profile routing as the audio row: own profile on a case-insensitive id match,
            // otherwise the author's id is passed, and nothing happens on a null author or id.
            resource.binding.lvProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allPosts.get(holder.getAdapterPosition() - 1).getUserId() != null) {
                        if (allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id() != null) {
                            if (allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                                Intent intent = new Intent(context, MyProfileActivity.class);
                                intent.putExtra("isMyProfile", true);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, MyProfileActivity.class);
                                intent.putExtra("isMyProfile", false);
                                intent.putExtra("userId", allPosts.get(holder.getAdapterPosition() - 1).getUserId().get_id());
                                context.startActivity(intent);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Clearing the Glide target cancels the GIF request so it cannot overwrite the pause icon
     * afterwards; the trending pager then gets the same call.
     */
    public void stopLoading() {
        if (lastChecked != null) {
            Glide.with(context).clear(lastChecked);
            lastChecked.setImageResource(R.drawable.ic_pause);
        }
        if (slidingImageAdapter != null) {
            slidingImageAdapter.stopLoading();
        }
    }

    /**
     * Fires at once and then every 1000 ms, and each tick hops onto the UI thread. The context
     * must be an Activity because of the cast. The label shows whole seconds: a position of 75400
     * ms becomes 75 before Helper formats it. It shows "00:00" whenever the player is null or not
     * playing, including while paused.
     */
    private void setTimer(TextView tvStartDuration, Context context) {
        // The player is fetched once per schedule, so every tick of this timer reads this same
        // instance.
        MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Remembered so updateOnComplete can zero the label after playback ends.
        textView = tvStartDuration;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                tvStartDuration.setText(Helper.formatPlayingDuration(mMediaPlayer.getCurrentPosition() / 1000));
                            } else {
                                tvStartDuration.setText("00:00");
                            }
                        } catch (Exception e) {
                            // Errors from the player are only logged, and the timer keeps firing
                            // on the next second.
                            Log.v("error", String.valueOf(e.getMessage()));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The title must have at least one character, since charAt(0) is read. An ASCII letter first
     * switches the song name to start gravity; any other first character keeps the layout's
     * gravity.
     */
    private void setAudioUi(PostBean postBean, AudioResource resource) {
        if (((postBean.getTitle().charAt(0) >= 'a' && postBean.getTitle().charAt(0) <= 'z') || (postBean.getTitle().charAt(0) >= 'A' && postBean.getTitle().charAt(0) <= 'Z'))) {
            resource.binding.tvSongName.setGravity(Gravity.START);
        }
        // Counts come from list sizes; a null list leaves the previous text in the view.
        if (postBean.getClaps() != null) {
            resource.binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }
        if (postBean.getCategoryId() != null) {
            if (postBean.getCategoryId().getName() != null) {
                resource.binding.tvCategory.setText(postBean.getCategoryId().getName());
            }
        }
        resource.binding.tvSongName.setText(postBean.getTitle());
        if (postBean.getUserId() != null) {
            if (postBean.getUserId().getUsername() != null) {
                resource.binding.tvUserName.setText(postBean.getUserId().getUsername());
            }
        }
        if (postBean.getComments() != null) {
            resource.binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }

        resource.binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
        resource.binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));

        // A selected post restarts the timer and visualizer on this row's views, so a playing row
        // scrolled back into view shows live progress. A post that is not selected resets the
        // label and releases the bars.
        if (postBean.isSelected()) {
            setTimer(resource.binding.tvStartDuration, context);
            addVisualiser(resource.binding.ivWave, resource.binding.ivStatic);
            resource.binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
            resource.binding.ivPlayPause.setSelected(true);
        } else {
            resource.binding.tvStartDuration.setText("00:00");
            releaseVisualiser(resource.binding.ivWave, resource.binding.ivStatic);
            resource.binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            resource.binding.ivPlayPause.setSelected(false);
        }
        // An avatar value containing "http" is loaded as given; any other value is treated as a
        // path and prefixed with ApiRequestUrl.BASE_URL.
        if (postBean.getUserId() != null) {
            if (postBean.getUserId().getAvatar() != null) {
                if (postBean.getUserId().getAvatar().contains("http")) {
                    Glide.with(context)
                            .load(postBean.getUserId().getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile_placeholder)
                                    .error(R.drawable.profile_placeholder)
                                    .dontAnimate())
                            .into(resource.binding.ivUser);
                } else {
                    Glide.with(context)
                            .load(ApiRequestUrl.BASE_URL + postBean.getUserId().getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile_placeholder)
                                    .error(R.drawable.profile_placeholder)
                                    .dontAnimate())
                            .into(resource.binding.ivUser);
                }
            }
        }

        // Bar colour is set on every bind, before any clapped styling.
        resource.binding.ivWave.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Clapped posts get the yellow button, text and icon set; others get the gray set. Both
        // branches set all five views, so recycled rows carry no stale styling.
        if (postBean.isLiked()) {
            resource.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.clapped_btn_bg));
            resource.binding.ivClaps.setImageResource(R.drawable.clap_yellow);
            resource.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.yellow_font_color));
            resource.binding.clapTxtTV.setText(R.string.clapped);
            resource.binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);
        } else {
            resource.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_rounded_wired_rect));
            resource.binding.ivClaps.setImageResource(R.drawable.ic_claps);
            resource.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.trending_clap_txt_color));
            resource.binding.clapTxtTV.setText(R.string.clap);
            resource.binding.clapStaticIV.setImageResource(R.drawable.clap_gray);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Holds the data binding for the audio card layout; the binding fields are read directly in
     * onBindViewHolder and setAudioUi.
     */
    public class AudioResource extends RecyclerView.ViewHolder {
        private LayoutCellLatestBinding binding;

        public AudioResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class VideoResource extends RecyclerView.ViewHolder {
        private LayoutCellLatestVideoBinding binding;

        public VideoResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }


    /**
     * Hides the static image and attaches the bars to the shared MediaPlayer's audio session. An
     * existing Visualizer is released first, so a view is not bound twice. Any exception is only
     * printed, which can leave the static image hidden without bars.
     */
    private void addVisualiser(LineBarVisualizer visualizer, ImageView iv) {
        if (visualizer != null) {
            try {
                if (iv != null) {
                    iv.setVisibility(View.GONE);
                }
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
     * Reverses addVisualiser and accepts nulls for both arguments, so it can take the visualizer
     * and imageView fields before any row has started.
     */
    private void releaseVisualiser(LineBarVisualizer visualizer, ImageView iv) {
        try {
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
            }
            if (visualizer != null) {
                visualizer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a video card. Unlike setAudioUi, it reads no first character of the title and sets no
     * play state.
     */
    private void setVideoUi(PostBean postBean, VideoResource resource) {
        if (postBean.getClaps() != null) {
            resource.binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }

        if (postBean.getCategoryId() != null) {
            if (postBean.getCategoryId().getName() != null) {
                resource.binding.tvCategory.setText(postBean.getCategoryId().getName());
            }
        }

        resource.binding.tvSongName.setText(postBean.getTitle());
        if (postBean.getUserId() != null) {
            if (postBean.getUserId().getUsername() != null) {
                resource.binding.tvUserName.setText(postBean.getUserId().getUsername());

            }
        }

        if (postBean.getComments() != null) {
            resource.binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }
        // The thumbnail is always prefixed with BASE_URL; a null or empty value skips the load and
        // keeps whatever image the view had.
        if (postBean.getThumbnail() != null) {
            if (postBean.getThumbnail().length() > 0) {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL + postBean.getThumbnail())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.live_music)
                                .dontAnimate())
                        .into(resource.binding.ivThumbnail);
            }
        }

        // Avatar rule as for audio rows: a value containing "http" loads as given, otherwise
        // BASE_URL is prefixed.
        if (postBean.getUserId() != null) {
            if (postBean.getUserId().getAvatar() != null) {
                if (postBean.getUserId().getAvatar().contains("http")) {

                    Glide.with(context)
                            .load(postBean.getUserId().getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile_placeholder)
                                    .error(R.drawable.profile_placeholder)
                                    .dontAnimate())
                            .into(resource.binding.ivUser);
                } else {
                    Glide.with(context)
                            .load(ApiRequestUrl.BASE_URL + postBean.getUserId().getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile_placeholder)
                                    .error(R.drawable.profile_placeholder)
                                    .dontAnimate())
                            .into(resource.binding.ivUser);
                }
            }
        }
        resource.binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
        resource.binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));
        // Only the clap icon reflects the liked state on video rows.
        if (postBean.isLiked()) {
            resource.binding.ivClaps.setImageResource(R.drawable.ic_blue_clap);
        } else {
            resource.binding.ivClaps.setImageResource(R.drawable.ic_claps);
        }
    }

    /**
     * Builds a new SlidingImageAdapter on each header bind and routes its callbacks to the host.
     * Positions from the pager are passed unchanged as trending list indices.
     */
    private void setTrendingAdapter(ViewPager mPager, List<PostBean> bannerList) {
        slidingImageAdapter = new SlidingImageAdapter((Activity) context, new Trendinglisteners() {
            @Override
            public void onItemClick(int pos, boolean isVideo) {
                homeItemClick.onTrendingItemClick(pos, isVideo);
            }

            @Override
            public void onClapClick(int pos) {
                homeItemClick.onTrendingClapClick(pos);
            }

            @Override
            public void onPlayClick(int pos, int type) {
                // Starting trending playback stops any audio row: its button reverts to play, its
                // PostBean is cleared, its bars are released and its row is rebound.
                // lastCheckedPos + 1 converts the list index to an adapter position, so index 2
                // rebinds position 3.
                if (lastChecked != null) {
                    lastChecked.setImageResource(R.drawable.ic_play);
                    lastChecked = null;
                    if (allPosts.size() > lastCheckedPos) {
                        allPosts.get(lastCheckedPos).setSelected(false);
                    }
                    releaseVisualiser(visualizer, imageView);
                    notifyItemChanged(lastCheckedPos + 1);
                    lastCheckedPos = -1;
                }
                // The timer is cancelled even when no audio row was active, so no stale label
                // keeps updating.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                homeItemClick.onTrendingPlayClick(pos, type);
            }

            @Override
            public void onShare(int pos) {
                homeItemClick.onTrendingShare(pos);
            }

            @Override
            public void onReport(int pos) {
                homeItemClick.onTrendingReport(pos);

            }
        }, bannerList);

        mPager.setAdapter(slidingImageAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Called when playback ends. It performs the same audio-row reset as a trending play, then
     * resets the trending pager and writes "00:00" into the last timed label.
     */
    public void updateOnComplete() {
        if (lastChecked != null) {
            lastChecked.setImageResource(R.drawable.ic_play);
            lastChecked = null;
            if (allPosts.size() > lastCheckedPos) {
                allPosts.get(lastCheckedPos).setSelected(false);
            }
            releaseVisualiser(visualizer, imageView);
            // The rebind runs after the PostBean is cleared, so setAudioUi draws the row as
            // stopped.
            notifyItemChanged(lastCheckedPos + 1);
            lastCheckedPos = -1;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (slidingImageAdapter != null) {
            slidingImageAdapter.resetData();
        }
        if (textView != null) {
            textView.setText("00:00");
        }
    }

    /**
     * pos must be a valid index into trendingPosts. The liked flag is toggled rather than set, so
     * two calls restore the original state, and the clap list is replaced with the one passed in.
     */
    public void updateTrendingPost(int pos, List<String> claps) {
        if (trendingPosts.get(pos).isLiked()) {
            trendingPosts.get(pos).setLiked(false);
        } else {
            trendingPosts.get(pos).setLiked(true);
        }
        trendingPosts.get(pos).setClaps(claps);
        // Only the pager is refreshed; the header row is not rebound.
        if (slidingImageAdapter != null) {
            slidingImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header; a null allPosts gives a count of 1.
        return allPosts != null ? allPosts.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Other rows are audio when postType equals "audio"
        // ignoring case; any other value, including an empty one, gives the video layout.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            if (allPosts.get(position - 1).getPostType().equalsIgnoreCase("audio")) {
                return AUDIO_LAYOUT;
            }
            return VIDEO_LAYOUT;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows shift.
        return position;
    }

    /**
     * Holds the data binding for the trending header layout, whose title and pager
     * onBindViewHolder shows or hides.
     */
    private class HeaderViewResource extends RecyclerView.ViewHolder {
        LayoutHomeTrendingBinding binding;

        HeaderViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
