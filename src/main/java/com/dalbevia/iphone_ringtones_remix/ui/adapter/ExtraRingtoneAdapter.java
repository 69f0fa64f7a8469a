/*
 * Shows downloadable extra ringtones sorted by name, marking each row as hot, new, selected or
 * still to download, and on tap either plays the local file or asks a callback to download it.
 * Both click handlers read the RingtoneExtra that onBindViewHolder stores in the row view's tag.
 * selectedRingtone decides the highlighted row, downloadingRingtone holds the one pending download
 * so repeat taps on it are ignored, and mMediaPlayer is the one current player. The constructor
 * registers the adapter on the default EventBus; download-finished events clear the pending mark
 * and play the tone, and failure events clear it. ON_PAUSE releases the player and ON_DESTROY
 * unregisters from the bus.
 */
package com.dalbevia.iphone_ringtones_remix.ui.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.CallbackListener;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.DownloadFailedEvent;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.RingtoneDownloadedEvent;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.StopPlayingEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemExtraBinding;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ExtraRingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener, LifecycleObserver {
    /**
     * Rows are shown in this list's order; only the constructor sorts it, so a list passed to
     * setRingtoneList keeps its given order.
     */
    private List<RingtoneExtra> ringtoneList;
    private RingtoneExtraType extraType;
    private CallbackListener<RingtoneExtra> callbackDownload;
    private CallbackListener<RingtoneExtra> callbackSelected;
    private CallbackListener<RingtoneExtra> callbackLongPressed;
    RingtoneExtra selectedRingtone;
    /**
     * Compared by name, not equals, in the click handlers; only one pending download is tracked at
     * a time.
     */
    RingtoneExtra downloadingRingtone;
    MediaPlayer mMediaPlayer;

    public ExtraRingtoneAdapter(List<RingtoneExtra> ringtones,
                                RingtoneExtraType extraType,
                                CallbackListener<RingtoneExtra> callbackDownload,
                                CallbackListener<RingtoneExtra> callbackSelected,
                                CallbackListener<RingtoneExtra> callbackLongPressed) {
        this.ringtoneList = ringtones;
        // Sorts the caller's list in place by String.compareTo, which compares character codes and
        // so is case-sensitive: "Zed" sorts before "apple".
        Collections.sort(ringtoneList, (o1, o2) -> o1.name.compareTo(o2.name));
        this.extraType = extraType;
        this.callbackDownload = callbackDownload;
        this.callbackSelected = callbackSelected;
        this.callbackLongPressed = callbackLongPressed;

        // Registration lasts until onDestroy runs on ON_DESTROY; the @Subscribe methods below
        // receive events from then on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setRingtoneList(List<RingtoneExtra> ringtoneList) {
        this.ringtoneList = ringtoneList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExtraBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_extra, parent, false);

        return new ExtraRingtoneViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneExtra ringtone = ringtoneList.get(position);
        ItemExtraBinding binding = ((ExtraRingtoneViewHolder) holder).binding;

        binding.tvContent.setText(ringtone.name.toUpperCase());
        // checkFileDownloaded returns null when no local file exists, so the download icon shows
        // only for tones not yet fetched.
        if (RingtoneUtils.checkFileDownloaded(ringtone) == null) {
            binding.imgDownload.setVisibility(View.VISIBLE);
        } else {
            binding.imgDownload.setVisibility(View.GONE);
        }

        // Hot is checked before new, so a tone flagged both gets only the hot badge and
        // background.
        if (ringtone.isHot) {
            binding.imgHot.setVisibility(View.VISIBLE);
            binding.imgNew.setVisibility(View.GONE);
            binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard_hot);

        } else if (ringtone.isNew) {
            binding.imgHot.setVisibility(View.GONE);
            binding.imgNew.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard_new);

        } else {
            binding.imgHot.setVisibility(View.GONE);
            binding.imgNew.setVisibility(View.GONE);
            binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard);
        }

        // The selected background overrides hot and new; the else branch restores the flag-based
        // background for rows that stop being selected after a rebind.
        if (selectedRingtone != null && selectedRingtone.equals(ringtone)) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard_selected);
        } else {
            if (ringtone.isHot) {
                binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard_hot);
            } else if (ringtone.isNew) {
                binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard_new);
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.bg_soundboard);
            }
        }

        // The adapter itself is the listener for every row, so the tag is how onClick and
        // onLongClick know which item was pressed; recycled views get the tag overwritten here.
        binding.getRoot().setTag(ringtone);
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
    }

    @Override
    public int getItemCount() {
        return ringtoneList.size();
    }

    @Override
    public void onClick(View v) {
        RingtoneExtra ringtoneExtra = (RingtoneExtra) v.getTag();
        // A downloaded tone plays; otherwise a download is requested unless this same name is
        // already pending, so repeated taps during a download do nothing. Tapping another missing
        // tone replaces the pending one.
        if (RingtoneUtils.checkFileDownloaded(ringtoneExtra) != null) {
            playRingtone(ringtoneExtra);
        } else {
            if (downloadingRingtone == null || !ringtoneExtra.name.equals(downloadingRingtone.name)) {
                downloadingRingtone = ringtoneExtra;
                notifyDataSetChanged();
                callbackDownload.onCallback(ringtoneExtra);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        RingtoneExtra ringtoneExtra = (RingtoneExtra) v.getTag();
        // Vibrates for 200 ms on every long press, before deciding what to do with it.
        Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        if (RingtoneUtils.checkFileDownloaded(ringtoneExtra) != null) {
            selectedRingtone = ringtoneExtra;
            notifyDataSetChanged();
            callbackLongPressed.onCallback(ringtoneExtra);
            return true;
        } else {
            // Returning false leaves the long press unconsumed, so Android may follow it with
            // onClick on release, which for this pending name does nothing.
            if (downloadingRingtone != null && ringtoneExtra.name.equals(downloadingRingtone.name)) {
                return false;
            } else {
                downloadingRingtone = ringtoneExtra;
                notifyDataSetChanged();
                callbackDownload.onCallback(ringtoneExtra);
                return true;
            }
        }
    }

    /**
     * Must only be called for a tone whose file check is non-null, since its path is read below.
     * Selects and reports the tone, then posts StopPlayingEvent so other EventBus subscribers stop
     * their own playback before this one starts.
     */
    private void playRingtone(RingtoneExtra ringtoneExtra) {
        selectedRingtone = ringtoneExtra;
        callbackSelected.onCallback(ringtoneExtra);
        notifyDataSetChanged();

        // Log ContentView event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(ringtoneExtra.name)
                .putContentType("Ringtone"));

        EventBus.getDefault().post(new StopPlayingEvent());
        // Releases the previous player before replacing the reference, so only one player sounds
        // at a time.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
        // MediaPlayer.create returns null if the file can't be opened, in which case nothing
        // starts.
        mMediaPlayer = MediaPlayer.create(IphoneApplication.getInstance(),
                Uri.parse(RingtoneUtils.checkFileDownloaded(ringtoneExtra).getPath()));
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The player releases itself when the tone ends.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
            });
        }
    }

    /**
     * Releases the current player; called from onPause so sound stops when the owner pauses.
     */
    public void stopPlaying() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Timber.e("Lifecycle.Event.ON_PAUSE");
        stopPlaying();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Timber.e("Lifecycle.Event.ON_DESTROY");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRingtoneDownloaded(RingtoneDownloadedEvent event) {
        // Only events whose extraType equals this adapter's are handled, so adapters for different
        // extra types can share the bus; a null type on either side ignores the event.
        if (extraType != null && event.extraType != null && extraType.equals(event.extraType)) {
            downloadingRingtone = null;
            notifyDataSetChanged();

            Timber.e("hihieheihieheihie" + this.toString());
            // Play the downloaded ringtone after a short delay
            new Handler().postDelayed(() -> playRingtone(event.ringtoneExtra), 200);
        }
    }

    @Subscribe
    public void onDownloadFailedEvent(DownloadFailedEvent event) {
        // Has no extraType check, so any failure clears the pending mark in every registered
        // adapter.
        downloadingRingtone = null;
        notifyDataSetChanged();
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches row views directly.
     */
    class ExtraRingtoneViewHolder extends RecyclerView.ViewHolder {
        ItemExtraBinding binding;

        public ExtraRingtoneViewHolder(ItemExtraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
