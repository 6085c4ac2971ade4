/*
 * Lists video statuses in a grid and plays the tapped one in a separate activity. It mirrors the
 * image fragment: it scans the first existing status folder with the video flag set, and it shows
 * the empty-state view when nothing is found. A click sends the position and the whole list.
 */
package com.lorbelix.free.vn.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorbelix.free.vn.MediaUtils;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.VideoPlayerActivity;
import com.lorbelix.free.vn.adapters.VideoGridAdapter;

import java.io.File;
import java.util.ArrayList;

public class VideoListFragment extends BaseStatusFragment implements AdapterView.OnItemClickListener {
    private ArrayList<String> videoList;

    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public VideoListFragment() {
    }

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_list, container, false);
        setupAdView(root);

        View emptyView = root.findViewById(R.id.emptyStatus);
        File file = new File(Environment.getExternalStorageDirectory() + "/whatsapp/media/.statuses");
        // Falls back to the inherited folder when the lowercase path is absent.
        if (!file.exists()) {
            file = mediaDirectory;
        }
        videoList = new ArrayList<>();
        MediaUtils.loadStatuses(file, videoList, true);
        if (videoList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }


        GridView gridView = root.findViewById(R.id.videoGridView);
        gridView.setAdapter(new VideoGridAdapter(getActivity(), videoList));
        gridView.setOnItemClickListener(this);
        return root;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The key is named imagePosition here too; its value is the tapped index into videoList,
        // which is sent with it.
        intent.putExtra("imagePosition", position);
        intent.putStringArrayListExtra("list", videoList);
        startActivity(intent);
    }

}
