/*
 * Streams one audio track behind a single play/pause button. onCreate sets the title, loads the
 * optional image or hides its view, then creates a MediaPlayer, gives it the track URL and
 * prepares it asynchronously. The prepared callback is what enables the button. The button toggles
 * the player between start and pause, onDestroy releases it, and the up arrow finishes the
 * activity.
 */
package com.raldavo.milkeyway.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.raldavo.milkeyway.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Plays one track. Extras: "name" (the title), "music" (full audio URL, streamed) and, from the
 * music screen only, "image" (full image URL).
 */
public class MusicDetailPage extends AppCompatActivity {

    /**
     * Created in onCreate, then released and set to null in onDestroy.
     */
    MediaPlayer mediaPlayer;
    Button btnPlayPause;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_detail);
        setupActionBar(getIntent().getStringExtra("name"));

        ImageView musicImage = (ImageView) findViewById(R.id.musicImage);
        String image = getIntent().getStringExtra("image");
        if (image != null)
            Picasso.with(this).load(image).placeholder(R.drawable.ic_thumbnail).into(musicImage);
        else
            musicImage.setVisibility(View.GONE);

        // The button stays disabled until the stream is prepared
        btnPlayPause = (Button) findViewById(R.id.btnPlayPause);
        btnPlayPause.setEnabled(false);
        // The listener reads mediaPlayer only when clicked; by then the field is assigned and the
        // player is prepared, because the button is enabled only from onPrepared.
        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own state decides the action, and the label then names the next
                // action.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlayPause.setText("Play");
                } else {
                    mediaPlayer.start();
                    btnPlayPause.setText("Pause");
                }
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Registered before prepareAsync, so the callback is in place when preparation finishes.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                btnPlayPause.setEnabled(true);
            }
        });
        try {
            // If setDataSource throws IOException, prepareAsync never runs and the button stays
            // disabled.
            mediaPlayer.setDataSource(getIntent().getStringExtra("music"));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the field is cleared afterwards.
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    private void setupActionBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on by setDisplayHomeAsUpEnabled in
        // setupActionBar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
