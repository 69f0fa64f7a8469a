/*
 * Shows built-in tones given as reflected Field objects, labels them by tone type, and marks rows
 * hot or new from name lists supplied later through the setters. A tap selects the tone, reports
 * it, and plays the raw resource whose name equals the field's name; a long press selects it,
 * reports it and vibrates without playing. selectedTone picks the highlighted row by field name
 * and mMediaPlayer holds the one current player, released on ON_PAUSE. The adapter posts
 * StopPlayingEvent but does not register on the bus itself.
 */
package com.dalbevia.iphone_ringtones_remix.ui.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.CallbackListener;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.StopPlayingEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SoundboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener, LifecycleObserver {
    ArrayList<Field> originalData;
    /**
     * Expected to be RingtoneManager.TYPE_RINGTONE or TYPE_NOTIFICATION; any other value sets no
     * label text in onBindViewHolder.
     */
    int mToneType;
    Field selectedTone;
    Context mContext;
    MediaPlayer mMediaPlayer;
    CallbackListener<Field> callbackSelected;
    CallbackListener<Field> callbackLongPressed;
    /**
     * Start empty, so every row is plain until setHotRingtones or setNewRingtones is called.
     */
    List<String> hotRingtonesName;
    List<String> newRingtonesName;

    public SoundboardAdapter(Context context, int toneType, ArrayList<Field> fields,
                             CallbackListener<Field> callbackSelected,
                             CallbackListener<Field> callbackLongPressed) {
        mContext = context;
        mToneType = toneType;
        this.originalData = fields;
        this.callbackSelected = callbackSelected;
        this.callbackLongPressed = callbackLongPressed;

        hotRingtonesName = new ArrayList<>();
        newRingtonesName = new ArrayList<>();
    }

    public void setOriginalData(ArrayList<Field> originalData) {
        this.originalData = originalData;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and keeps the previous names; otherwise the names replace the old
     * list instead of being merged.
     */
    public void setHotRingtones(List<RingtoneItem> hotRingtones) {
        if (hotRingtones != null) {
            hotRingtonesName = new ArrayList<>();
            for (int i = 0; i < hotRingtones.size(); i++) {
                hotRingtonesName.add(hotRingtones.get(i).name);
            }
            notifyDataSetChanged();
        }
    }

    public void setNewRingtones(List<RingtoneItem> newRingtones) {
        if (newRingtones != null) {
            newRingtonesName = new ArrayList<>();
            for (int i = 0; i < newRingtones.size(); i++) {
                newRingtonesName.add(newRingtones.get(i).name);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSoundboardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_soundboard, parent, false);
        return new SoundboardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSoundboardBinding binding = ((SoundboardViewHolder) holder).binding;
        Field field = originalData.get(position);
        // The label comes from RingtoneUtils according to the tone type, while playback and
        // matching use the raw field name.
        if (mToneType == RingtoneManager.TYPE_RINGTONE) {
            binding.tvContent.setText(RingtoneUtils.getRingtoneName(field));

        } else if (mToneType == RingtoneManager.TYPE_NOTIFICATION) {
            binding.tvContent.setText(RingtoneUtils.getNotificationName(field));
        }

        binding.getRoot().setTag(field);
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);

        // Hot wins over new: a name in both lists gets the hot background and badge only.
        if (!hotRingtonesName.contains(field.getName()) && !newRingtonesName.contains(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard);
            binding.imgNew.setVisibility(View.GONE);
            binding.imgHot.setVisibility(View.GONE);

        } else if (hotRingtonesName.contains(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_hot);
            binding.imgHot.setVisibility(View.VISIBLE);
            binding.imgNew.setVisibility(View.GONE);

        } else if (newRingtonesName.contains(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_new);
            binding.imgHot.setVisibility(View.GONE);
            binding.imgNew.setVisibility(View.VISIBLE);
        }

        // Selection is matched by field name, and the selected background overrides hot and new;
        // the else branch restores the normal background on rebind.
        if (selectedTone != null && selectedTone.getName().equals(field.getName())) {
            binding.root.setBackgroundResource(R.drawable.bg_soundboard_selected);
        } else {
            if (hotRingtonesName.contains(field.getName())) {
                binding.root.setBackgroundResource(R.drawable.bg_soundboard_hot);
            } else if (newRingtonesName.contains(field.getName())) {
                binding.root.setBackgroundResource(R.drawable.bg_soundboard_new);
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_soundboard);
            }
        }
    }

    @Override
    public int getItemCount() {
        return originalData.size();
    }

    @Override
    public void onClick(View v) {
        Field field = (Field) v.getTag();
        selectedTone = field;
        notifyDataSetChanged();

        callbackSelected.onCallback(field);

        // Log ContentView event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName((mToneType == RingtoneManager.TYPE_RINGTONE) ? RingtoneUtils.getRingtoneName(field) : RingtoneUtils.getNotificationName(field))
                .putContentType((mToneType == RingtoneManager.TYPE_RINGTONE) ? "Ringtone" : "Notification"));

        // Tells other EventBus subscribers to stop playing, then releases this adapter's previous
        // player so only the new tone sounds.
        EventBus.getDefault().post(new StopPlayingEvent());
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
        // Looks up the raw resource ID by field name; if create returns null, nothing starts.
        mMediaPlayer = MediaPlayer.create(mContext, mContext.getResources().getIdentifier(field.getName(),
                "raw", mContext.getPackageName()));
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The player releases itself when the tone finishes.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
            });
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Field field = (Field) v.getTag();
        selectedTone = field;
        notifyDataSetChanged();

        callbackLongPressed.onCallback(field);

        Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Timber.e("Lifecycle.Event.ON_PAUSE");
        stopPlaying();
    }

    /**
     * Releases the current player; called from onPause.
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

    /**
     * Keeps the generated binding so onBindViewHolder reaches row views directly.
     */
    class SoundboardViewHolder extends RecyclerView.ViewHolder {
        ItemSoundboardBinding binding;

        public SoundboardViewHolder(ItemSoundboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
