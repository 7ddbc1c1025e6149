/*
 * Feeds a RecyclerView with posts, picking an audio or a video cell from each post's type and
 * filling it from its PostBean. Audio cells drive playback through the Latestlisteners callbacks.
 * A static button reference and position mark the playing row, a LineBarVisualizer on the shared
 * MediaPlayer's audio session replaces that row's static image, and a Timer refreshes the elapsed
 * time every second. Video cells, claps, share, report and card taps pass the adapter position to
 * the listener, and profile taps open MyProfileActivity. updateOnComplete resets the playing row
 * when called, and reportDialog shows a small dialog near the top end of the window.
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.galmenia.databinding.LayoutCellLatestBinding;
import com.galmenia.databinding.LayoutCellLatestVideoBinding;
import com.galmenia.databinding.LayoutReportDialogBinding;
import com.galmenia.interfaces.Latestlisteners;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.visualizer.LineBarVisualizer;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Playback state lives both in the adapter's fields and in each post's selected flag, so a
 * recycled or rebound audio row redraws its play state from the flag in setAudioUi.
 */
public class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Latestlisteners latestlisteners;
    private List<PostBean> allPosts;
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder to pick the cell
     * layout.
     */
    private final int AUDIO_LAYOUT = 0;
    private final int VIDEO_LAYOUT = 1;
    // Play button and position of the audio item currently playing
    private static ImageView lastChecked;
    /**
     * -1 means no row is playing; it is set together with lastChecked and reset to -1 by
     * updateOnComplete. Being static, both values are shared by every instance of this adapter.
     */
    private static int lastCheckedPos = -1;
    private PrefManager prefManager;
    /**
     * One Timer at a time: setTimer cancels the old one before making a new one, and
     * updateOnComplete cancels it.
     */
    private Timer timer;
    /**
     * Wave view and static image of the playing row, kept so a later row switch or
     * updateOnComplete can release the wave and show the image again.
     */
    private LineBarVisualizer visualizer = null;
    private ImageView imageView = null;
    private int x;
    private int y;

    /**
     * The list is kept by reference, so changes the caller makes to it show here once the caller
     * notifies the adapter.
     */
    public LatestAdapter(Context context, Latestlisteners latestlisteners, List<PostBean> allPosts) {
        this.context = context;
        this.latestlisteners = latestlisteners;
        this.allPosts = allPosts;
        prefManager = PrefManager.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;

        // Any view type other than AUDIO_LAYOUT, which getItemViewType only returns for non-audio
        // posts, gets the video cell.
        if (viewType == AUDIO_LAYOUT) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cell_latest, parent, false);
            return new AudioResource(v);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cell_latest_video, parent, false);
            return new VideoResource(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AudioResource) {
            final AudioResource audioResource = (AudioResource) holder;
            setAudioUi(allPosts.get(position), audioResource);

            // The tag holds the position at bind time; the click handler reads it back as pos to
            // compare with lastCheckedPos and index allPosts, while listener calls use
            // getAdapterPosition.
            audioResource.binding.ivPlayPause.setTag(new Integer(position));
            audioResource.binding.ivPlayPause.setOnClickListener(v -> {
                ImageView iv = (ImageView) v;
                int pos = (int) iv.getTag();
                // Tapping the row already tracked toggles pause and resume; tapping another row
                // starts it. The code passed to onLatestPlayClick tells which: 0 pause, 1 resume,
                // 2 start a new row.
                if (lastCheckedPos == pos) {
                    // Selected means the row is playing, so this tap pauses it: the wave is
                    // released and the static image comes back.
                    if (iv.isSelected()) {
                        releaseVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                        latestlisteners.onLatestPlayClick(holder.getAdapterPosition(), 0);
                        iv.setImageResource(R.drawable.ic_play);
                        iv.setSelected(false);
                    } else {
                        setTimer(audioResource.binding.tvStartDuration, context);
                        addVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                        latestlisteners.onLatestPlayClick(holder.getAdapterPosition(), 1);
                        iv.setImageResource(R.drawable.ic_pause);
                        iv.setSelected(true);
                    }
                    // Copies the new state into the post so a rebind in setAudioUi shows the same
                    // icon and wave.
                    allPosts.get(pos).setSelected(iv.isSelected());
                } else {
                    // Detaches the wave from the previously playing row, showing its image again,
                    // before attaching it to this row.
                    releaseVisualiser(visualizer, imageView);
                    addVisualiser(audioResource.binding.ivWave, audioResource.binding.ivStatic);
                    // lastChecked is null on the first play and after updateOnComplete, and then
                    // there is no earlier button to reset.
                    if (lastChecked != null) {
                        lastChecked.setSelected(false);
                        lastChecked.setImageResource(R.drawable.ic_play);
                        // Guards the index against a list that has shrunk; for example, with 3
                        // posts and lastCheckedPos 5, the post flag is skipped but the old button
                        // is still reset.
                        if (allPosts.size() > lastCheckedPos)
                            allPosts.get(lastCheckedPos).setSelected(false);
                    }
                    iv.setImageResource(R.drawable.ic_pause);
                    iv.setSelected(true);

                    // These two fields must change together, since the same-row test above and
                    // updateOnComplete rely on both.
                    lastChecked = iv;
                    lastCheckedPos = pos;

                    visualizer = audioResource.binding.ivWave;
                    imageView = audioResource.binding.ivStatic;

                    allPosts.get(pos).setSelected(true);
                    // The listener is told to start this row before the timer begins reading the
                    // media player's position.
                    latestlisteners.onLatestPlayClick(holder.getAdapterPosition(), 2);
                    setTimer(audioResource.binding.tvStartDuration, context);
                }

            });

            // Clap, share, card and report taps pass the current adapter position; a card tap
            // passes false to mark an audio post.
            audioResource.binding.clapBTN.setOnClickListener(view -> latestlisteners.onLatestClapClick(holder.getAdapterPosition()));

            audioResource.binding.ivShare.setOnClickListener(view -> latestlisteners.onLatestShareClick(holder.getAdapterPosition()));

            audioResource.binding.cvMain.setOnClickListener(view -> latestlisteners.onLatestItemClick(holder.getAdapterPosition(), false));

            audioResource.binding.ivReport.setOnClickListener(view -> latestlisteners.onLatestReportClick(holder.getAdapterPosition()));

            // The post's user is checked before its userId. An id equal to the stored "userId"
            // preference, ignoring case, opens the own profile with no id extra; any other id is
            // sent as the "userId" extra. With no id on either, the tap does nothing.
            audioResource.binding.lvProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(allPosts.get(holder.getAdapterPosition()).getUser()!=null && allPosts.get(holder.getAdapterPosition()).getUser().get_id()!=null){
                        if(allPosts.get(holder.getAdapterPosition()).getUser().get_id().equalsIgnoreCase(prefManager.getPreference("userId",""))){
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",true);
                            context.startActivity(intent);
                        }else {
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",false);
                            intent.putExtra("userId",allPosts.get(holder.getAdapterPosition()).getUser().get_id());
                            context.startActivity(intent);
                        }
                    }else if(allPosts.get(holder.getAdapterPosition()).getUserId()!=null && allPosts.get(holder.getAdapterPosition()).getUserId().get_id()!=null){
                        if(allPosts.get(holder.getAdapterPosition()).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId",""))){
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",true);
                            context.startActivity(intent);
                        }else {
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",false);
                            intent.putExtra("userId",allPosts.get(holder.getAdapterPosition()).getUserId().get_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof VideoResource) {
            VideoResource videoResource = (VideoResource) holder;

            setVideoUi(allPosts.get(position), videoResource);

            // Both the play button and the card open the post with true to mark a video; video
            // cells have no inline playback or timer.
            videoResource.binding.ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    latestlisteners.onLatestItemClick(holder.getAdapterPosition(), true);
                }
            });

            videoResource.binding.ivClaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    latestlisteners.onLatestClapClick(holder.getAdapterPosition());
                }
            });

            videoResource.binding.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    latestlisteners.onLatestShareClick(holder.getAdapterPosition());
                }
            });

            videoResource.binding.cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    latestlisteners.onLatestItemClick(holder.getAdapterPosition(), true);
                }
            });

            videoResource.binding.ivReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    latestlisteners.onLatestReportClick(holder.getAdapterPosition());
                }
            });

            // Same profile routing as the audio cell: user before userId, and own id compared to
            // the stored preference ignoring case.
            videoResource.binding.lvProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(allPosts.get(holder.getAdapterPosition()).getUser()!=null && allPosts.get(holder.getAdapterPosition()).getUser().get_id()!=null){
                        if(allPosts.get(holder.getAdapterPosition()).getUser().get_id().equalsIgnoreCase(prefManager.getPreference("userId",""))){
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",true);
                            context.startActivity(intent);
                        }else {
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",false);
                            intent.putExtra("userId",allPosts.get(holder.getAdapterPosition()).getUser().get_id());
                            context.startActivity(intent);
                        }
                    }else if(allPosts.get(holder.getAdapterPosition()).getUserId()!=null && allPosts.get(holder.getAdapterPosition()).getUserId().get_id()!=null){
                        if(allPosts.get(holder.getAdapterPosition()).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId",""))){
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",true);
                            context.startActivity(intent);
                        }else {
                            Intent intent=new Intent(context, MyProfileActivity.class);
                            intent.putExtra("isMyProfile",false);
                            intent.putExtra("userId",allPosts.get(holder.getAdapterPosition()).getUserId().get_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

    }

    /**
     * Each step writes a view only when its data is present. The category name from getCategory is
     * written after the one from getCategoryId, so it wins when both exist. The username prefers
     * userId, with user only as a fallback.
     */
    private void setAudioUi(PostBean postBean, AudioResource holder) {
        if (postBean.getClaps() != null) {
            holder.binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }

        if (postBean.getCategoryId() != null && postBean.getCategoryId().getName() != null) {
            holder.binding.tvCategory.setText(postBean.getCategoryId().getName());
        }

        if (postBean.getCategory() != null && postBean.getCategory().getName() != null) {
            holder.binding.tvCategory.setText(postBean.getCategory().getName());
        }

        holder.binding.tvSongName.setText(postBean.getTitle());

        if (postBean.getUserId() != null && postBean.getUserId().getUsername() != null) {
            holder.binding.tvUserName.setText(postBean.getUserId().getUsername());
        } else if (postBean.getUser() != null && postBean.getUser().getUsername() != null) {
            holder.binding.tvUserName.setText(postBean.getUser().getUsername());
        }

        // Avatars containing "http" load as given; others are joined to ApiRequestUrl.BASE_URL,
        // e.g. "uploads/a.png" becomes BASE_URL + "uploads/a.png". Both fall back to the profile
        // placeholder on load or error.
        if (postBean.getUserId() != null && postBean.getUserId().getAvatar() != null) {
            if(postBean.getUserId().getAvatar().contains("http")){
                Glide.with(context)
                        .load(postBean.getUserId().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }else {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL+postBean.getUserId().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }
        }

        // This load runs after the userId one on the same ImageView, so when both avatars exist
        // Glide replaces the first request and the user's avatar is shown.
        if (postBean.getUser() != null && postBean.getUser().getAvatar() != null) {
            if(postBean.getUser().getAvatar().contains("http")){
                Glide.with(context)
                    .load(postBean.getUser().getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile_placeholder)
                            .error(R.drawable.profile_placeholder)
                            .dontAnimate())
                    .into(holder.binding.ivUser);
            }else {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL+postBean.getUser().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }
        }

        if (postBean.getComments() != null) {
            holder.binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }

        // Relative date and total duration are both formatted by Helper from the post's createdAt
        // and duration.
        holder.binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
        holder.binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));

        // The selected flag restores play state on rebind. A playing row restarts the single timer
        // on this row's text view and reattaches the wave; any other row shows 00:00, the static
        // image and the play icon.
        if (postBean.isSelected()) {
            setTimer(holder.binding.tvStartDuration, context);
            addVisualiser(holder.binding.ivWave, holder.binding.ivStatic);
            holder.binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
            holder.binding.ivPlayPause.setSelected(true);
        } else {
            holder.binding.tvStartDuration.setText("00:00");
            releaseVisualiser(holder.binding.ivWave, holder.binding.ivStatic);
            holder.binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            holder.binding.ivPlayPause.setSelected(false);
        }
        // The wave color is set on every bind, whether the wave is attached or not.
        holder.binding.ivWave.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Liked and not-liked states set all five clap views each time, so a recycled cell never
        // keeps the other state's styling.
        if (postBean.isLiked()) {
            holder.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.clapped_btn_bg));
            holder.binding.ivClaps.setImageResource(R.drawable.clap_yellow);
            holder.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.yellow_font_color));
            holder.binding.clapTxtTV.setText(R.string.clapped);
            holder.binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);

        } else {
            holder.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_rounded_wired_rect));
            holder.binding.ivClaps.setImageResource(R.drawable.ic_claps);
            holder.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.trending_clap_txt_color));
            holder.binding.clapTxtTV.setText(R.string.clap);
            holder.binding.clapStaticIV.setImageResource(R.drawable.clap_gray);
        }
    }

    /**
     * Hides the static image, then ties the wave to the audio session of the app-wide MediaPlayer.
     * If the wave already holds a visualizer it is released first, so it is never attached twice.
     * Any exception is printed and otherwise ignored, so the click flow goes on; nothing happens
     * for a null wave view.
     */
    private void addVisualiser(LineBarVisualizer visualizer, ImageView ivStatic) {
        if (visualizer != null) {
            try {
                if (ivStatic != null)
                    ivStatic.setVisibility(View.GONE);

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
     * Reverse of addVisualiser: shows the static image, then releases the wave. Null views are
     * skipped, as on the first row switch, when the visualizer and imageView fields are still
     * null.
     */
    private void releaseVisualiser(LineBarVisualizer visualizer, ImageView ivStatic) {
        try {
            if (ivStatic != null)
                ivStatic.setVisibility(View.VISIBLE);

            if (visualizer != null)
                visualizer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running timer, then schedules a task with no delay and a 1000 ms period on a new
     * Timer. Each tick posts to the UI thread, because the TextView may only change there, so the
     * context must be an Activity or the cast fails on the timer thread. While playing, the
     * position in ms is divided by 1000, e.g. 75500 ms gives 75 seconds for
     * Helper.formatPlayingDuration; when not playing the text reads 00:00.
     */
    private void setTimer(final TextView tv, final Context context) {
        // The MediaPlayer is fetched once here, and every tick reads that same instance.
        final MediaPlayer mediaPlayer = AppController.getInstance().getMediaPlayer();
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
                        try {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                tv.setText(Helper.formatPlayingDuration(mediaPlayer.getCurrentPosition() / 1000));

                            } else {
                                tv.setText("00:00");
                            }
                        } catch (Exception e) {
                            Log.v("error", String.valueOf(e.getMessage()));
                        }

                    }
                });
            }
        }, 0, 1000L);
    }


    /**
     * Mirrors setAudioUi without play state, with two differences. The username checks are
     * independent ifs, so the user's name overrides userId's when both exist. The thumbnail always
     * gets the BASE_URL prefix and is skipped when null or empty.
     */
    private void setVideoUi(PostBean postBean, VideoResource holder) {
        if (postBean.getClaps() != null) {
            holder.binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }

        if (postBean.getCategoryId() != null && postBean.getCategoryId().getName() != null) {
            holder.binding.tvCategory.setText(postBean.getCategoryId().getName());
        }

        if (postBean.getCategory() != null && postBean.getCategory().getName() != null) {
            holder.binding.tvCategory.setText(postBean.getCategory().getName());
        }

        holder.binding.tvSongName.setText(postBean.getTitle());

        if (postBean.getUserId() != null && postBean.getUserId().getUsername() != null) {
            holder.binding.tvUserName.setText(postBean.getUserId().getUsername());
        }
        if (postBean.getUser() != null && postBean.getUser().getUsername() != null) {
            holder.binding.tvUserName.setText(postBean.getUser().getUsername());
        }

        if (postBean.getComments() != null) {
            holder.binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }

        if (postBean.getThumbnail() != null && postBean.getThumbnail().length() > 0) {
            Glide.with(context)
                    .load(ApiRequestUrl.BASE_URL + postBean.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.live_music).dontAnimate())
                    .into(holder.binding.ivThumbnail);
        }

        if (postBean.getUserId() != null && postBean.getUserId().getAvatar() != null) {
            if(postBean.getUserId().getAvatar().contains("http")){
                Glide.with(context)
                        .load(postBean.getUserId().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }else {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL+postBean.getUserId().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }
        }

        if (postBean.getUser() != null && postBean.getUser().getAvatar() != null) {
            if(postBean.getUser().getAvatar().contains("http")){
                Glide.with(context)
                        .load(postBean.getUser().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }else {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL+postBean.getUser().getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate())
                        .into(holder.binding.ivUser);
            }
        }

        holder.binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
        holder.binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));

        if (postBean.isLiked()) {
            holder.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.clapped_btn_bg));
            holder.binding.ivClaps.setImageResource(R.drawable.clap_yellow);
            holder.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.yellow_font_color));
            holder.binding.clapTxtTV.setText(R.string.clapped);
            holder.binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);

        } else {
            holder.binding.clapBTN.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_rounded_wired_rect));
            holder.binding.ivClaps.setImageResource(R.drawable.ic_claps);
            holder.binding.clapTxtTV.setTextColor(ContextCompat.getColor(context, R.color.trending_clap_txt_color));
            holder.binding.clapTxtTV.setText(R.string.clap);
            holder.binding.clapStaticIV.setImageResource(R.drawable.clap_gray);
        }
    }

    /**
     * Resets the playing row and does nothing if none is tracked. notifyItemChanged runs before
     * lastCheckedPos becomes -1, so it still names that row, and the rebind draws the play icon
     * from the cleared flag. The timer is cancelled but kept, and setTimer cancels it again
     * without harm before replacing it.
     */
    public void updateOnComplete() {

        if (lastChecked != null) {
            lastChecked.setImageResource(R.drawable.ic_play);
            lastChecked = null;
            if (allPosts.size() > lastCheckedPos)
                allPosts.get(lastCheckedPos).setSelected(false);
            releaseVisualiser(visualizer, imageView);
            notifyItemChanged(lastCheckedPos);
            lastCheckedPos = -1;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return allPosts == null ? 0 : allPosts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a post type equal to "audio", ignoring case, gets the audio cell; every other type
        // gets the video cell. getPostType must not return null.
        if (allPosts.get(position).getPostType().equalsIgnoreCase("audio")) {
            return AUDIO_LAYOUT;
        } else {
            return VIDEO_LAYOUT;
        }
    }


    /**
     * Builds a cancelable, untitled dialog whose report card dismisses it and then passes position
     * to onLatestReportClick. The window gets a transparent background and TOP|END gravity, so x
     * is the _20sdp dimension in from the end edge and y is margin pixels down from the top.
     */
    public void reportDialog(int index, int margin, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutReportDialogBinding binding = DataBindingUtil.bind(inflater.inflate(R.layout.layout_report_dialog, null));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        binding.cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                latestlisteners.onLatestReportClick(position);
            }
        });

        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.x = (int) context.getResources().getDimension(R.dimen._20sdp);
            wlp.y = margin;
            wlp.gravity = Gravity.TOP | Gravity.END;
            window.setAttributes(wlp);

        }
        dialog.show();
    }

    /**
     * The binding is made once, when the holder is built; the adapter reads the private binding
     * field directly because this is an inner class.
     */
    public class AudioResource extends RecyclerView.ViewHolder {
        private LayoutCellLatestBinding binding;

        public AudioResource(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    /**
     * Video counterpart of AudioResource, bound to the video cell layout in the same way.
     */
    public class VideoResource extends RecyclerView.ViewHolder {
        private LayoutCellLatestVideoBinding binding;

        public VideoResource(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }
}
