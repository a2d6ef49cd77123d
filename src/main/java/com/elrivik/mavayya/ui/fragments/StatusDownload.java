/*
 * Lists saved WhatsApp statuses of one kind in a two-column grid. onCreateView binds the views and
 * sets up the grid. Each onResume either calls loadStatuses, when the storage permission is held,
 * or shows a permission dialog whose button goes to one of two listener classes. loadStatuses
 * scans the status folders, builds a WAStoryModel for each matching file, installs a fresh
 * StatusAdapter and switches between the list and the empty-state layout.
 */
package com.elrivik.mavayya.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.WAStoryModel;

import java.io.File;
import java.util.ArrayList;

import app.feed.StoragePermissionDialogListener;
import app.feed.StoragePermissionRetryListener;
import app.sticker.ui.StatusAdapter;

/**
 * Home's status saver page: lists the WhatsApp status images (statusType 0) or videos (1) once the
 * storage permission is granted.
 */
public class StatusDownload extends Fragment {
    public LinearLayout statusImages;
    public LinearLayout statusVideos;
    public TextView imagesLabel;
    public TextView videosLabel;
    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    /**
     * 0 lists images and any other value lists .mp4 files. loadStatuses reads it on each call.
     */
    public int statusType = 0;
    public Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_download, container, false);
        // recyclerView is used on the lines right after this, so binding has to come first.
        ButterKnife.bind(this, view);
        activity = getActivity();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        return view;
    }

    /**
     * Reloads on every return, so a permission granted meanwhile shows the list. Without it, a
     * dialog asks for it; after an earlier denial its button is a retry.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
        } else {
            // This is true only after an earlier denial. It is false both before the first request
            // and once the user has chosen not to be asked again, so both of those cases get the
            // Allow button.
            boolean denied = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new AlertDialog.Builder(activity)
                    .setTitle("Storage permission")
                    .setMessage("Storage permission is needed to show and save WhatsApp statuses.")
                    .setPositiveButton(denied ? "Retry" : "Allow", denied ? new StoragePermissionRetryListener(this) : new StoragePermissionDialogListener(this))
                    .show();
        }
    }

    /**
     * Lists both WhatsApp status folders (the old one and the Android/media one of Android 11+).
     * From Android 11 the path is a file URI, which the save copy opens through the resolver.
     */
    public void loadStatuses() {
        ArrayList<Object> statuses = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String folder : new String[]{root + "/WhatsApp/Media/.Statuses", root + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"}) {
            File[] files = new File(folder).listFiles();
            // listFiles returns null for a missing or unreadable folder, so a device with only one
            // of the two folders still lists that one.
            if (files == null) continue;
            for (File file : files) {
                String name = file.getName();
                // The extension checks are case-sensitive. a.jpg matches statusType 0 and b.mp4
                // matches any other type, while A.JPG or a .nomedia file matches neither.
                boolean image = name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif");
                if (statusType == 0 ? image : name.endsWith(".mp4")) {
                    Uri uri = Uri.fromFile(file);
                    String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? uri.toString() : file.getAbsolutePath();
                    statuses.add(new WAStoryModel(name, uri, path, name));
                }
            }
        }
        // A new adapter replaces the old one on every load, so files removed since the last resume
        // drop out of the list.
        recyclerView.setAdapter(new StatusAdapter(activity, statuses, statusType));
        // With no match in either folder the empty-state layout shows and the grid hides;
        // otherwise the grid shows and the empty-state layout hides.
        noDataLayout.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(statuses.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
