/*
 * Lists image statuses in a grid and opens the tapped one in a pager activity. onCreateView reads
 * the status folder into statusList and toggles the empty-state view. It hands the same list to
 * the adapter, and on click to the activity.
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
import com.lorbelix.free.vn.ViewPagerActivity;
import com.lorbelix.free.vn.adapters.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;

public class ImageListFragment extends BaseStatusFragment implements AdapterView.OnItemClickListener {
    private ArrayList<String> statusList;

    public static ImageListFragment newInstance() {
        return new ImageListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_list, container, false);
        setupAdView(root);

        View emptyView = root.findViewById(R.id.emptyStatus);
        // The lowercase path is tried first. If it does not exist, the inherited fallback folder
        // is used, even if that one is missing too.
        File file = new File(Environment.getExternalStorageDirectory() + "/whatsapp/media/.statuses");
        if (!file.exists()) {
            file = mediaDirectory;
        }
        statusList = new ArrayList<>();
        // The video fragment reads the same folders with true here.
        MediaUtils.loadStatuses(file, statusList, false);
        if (statusList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        GridView gridView = root.findViewById(R.id.gridView);
        gridView.setAdapter(new ImageGridAdapter(getActivity(), statusList));
        gridView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
        // The position is an index into the list sent alongside it, and it matches the adapter's
        // order because both use statusList.
        intent.putExtra("imagePosition", position);
        intent.putStringArrayListExtra("list", statusList);
        startActivity(intent);
    }

}
