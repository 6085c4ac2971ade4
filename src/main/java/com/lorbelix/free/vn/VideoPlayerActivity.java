/*
 * Expects the intent to carry the path list and an index inside it; a missing index means the
 * first video. The MediaController gives the VideoView play, pause and seek controls, and start
 * begins playback once the path is set.
 */
package com.lorbelix.free.vn;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Plays the video at "imagePosition" in the "list" extra.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ArrayList<String> videos = getIntent().getStringArrayListExtra("list");
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videos.get(getIntent().getIntExtra("imagePosition", 0)));
        videoView.start();
    }
}
