/*
 * Reads a saved list of apps from preferences and, if it has at least one entry, shows a titled
 * dialog with one clickable row per entry. The constructor does all the work by calling initUI.
 * For each entry, initUI inflates a row, stores the entry's link in the row's tag and registers
 * this object as the row's click listener. A click reads the tag back, tries to open the link and
 * then dismisses the dialog.
 */
package com.dalbevia.iphone_ringtones_remix.ui.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.library.core.utils.IntentUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.databinding.DialogMoreAppsBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemMoreAppBinding;

import java.util.List;

public class DialogMoreApps implements View.OnClickListener {
    Context mContext;
    DialogMoreAppsBinding mBinding;
    MaterialDialog mDialog;

    public DialogMoreApps(Context context) {
        mContext = context;
        initUI();
    }

    private void initUI() {
        List<MoreApp> moreApps = new PreferenceHelper(mContext).getMoreApps();

        // With a null or empty list, no binding or dialog is created and nothing is shown, so
        // mBinding and mDialog stay null.
        if (moreApps == null || moreApps.size() == 0) {
            return;
        }

        // Every row shares one layout params object: full width, with height fitted to the row's
        // content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_more_apps, null, false);

        for (int i = 0; i < moreApps.size(); i++) {
            MoreApp moreApp = moreApps.get(i);
            ItemMoreAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_more_app, null, false);

            binding.imgAvatar.setImageURI(moreApp.avatar);
            binding.tvName.setText(moreApp.name);
            binding.tvDescription.setText(moreApp.description);
            // The link is stored on the row view so that the single shared onClick can tell which
            // row was tapped.
            binding.getRoot().setTag(moreApp.link);
            binding.getRoot().setOnClickListener(this);

            mBinding.llContainer.addView(binding.getRoot(), lp);
        }

        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.more_ringtone)
                .customView(mBinding.getRoot(), false)
                .build();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        String link = v.getTag().toString();
        try {
            IntentUtils.openLink(mContext, link);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog.dismiss();
    }
}
