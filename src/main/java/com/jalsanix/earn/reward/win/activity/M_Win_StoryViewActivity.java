/*
 * Steps through the story items of the cached home data. index starts at -1, so the first call to
 * showNextStory, made at the end of onCreate, lands on item 0. Each tap on the story layout calls
 * it again, and every call refreshes the progress bar, texts, media and open button for the new
 * item.
 */
package com.jalsanix.earn.reward.win.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.List;

/**
 * The home data's stories, one at a time: its picture, title and text, and a button that opens its screen. A tap
 * moves on to the next story; after the last one the screen closes.
 */
public class M_Win_StoryViewActivity extends AppCompatActivity {

    public List<M_Win_HomeDataItem> stories;
    /**
     * -1 means no story has been shown yet; showNextStory increments before reading, so the shown
     * values run from 0 to size - 1.
     */
    public int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_story_view);
        // Parsed once; if getStoryView returns null, stories stays null, which showNextStory
        // treats as nothing to show.
        stories = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class).getStoryView();
        findViewById(R.id.layoutStory).setOnClickListener(v -> showNextStory());
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        showNextStory();
    }

    public void showNextStory() {
        // With 3 stories, calls move index to 0, 1 and 2; the fourth call makes it 3, which is not
        // below 3, so the screen finishes. A null list finishes on the first call, and the
        // short-circuit leaves index untouched.
        if (stories == null || ++index >= stories.size()) {
            finish();
            return;
        }
        M_Win_HomeDataItem story = stories.get(index);
        ((ProgressBar) findViewById(R.id.progressStories)).setMax(stories.size());
        ((ProgressBar) findViewById(R.id.progressStories)).setProgress(index + 1);
        ((TextView) findViewById(R.id.tvTitle)).setText(story.getTitle());
        ((TextView) findViewById(R.id.tvDescription)).setText(story.getDescription());
        // The Lottie JSON is preferred; the plain image is used only when getJsonImage is null or
        // empty.
        M_Win_CommonMethods.showImageOrLottie(this, M_Win_CommonMethods.isStringNullOrEmpty(story.getJsonImage()) ? story.getImage() : story.getJsonImage(),
                (ImageView) findViewById(R.id.ivImage), (LottieAnimationView) findViewById(R.id.ivLottie), (ProgressBar) findViewById(R.id.progressBar));
        TextView btnOpen = findViewById(R.id.btnOpen);
        // Falls back to "Open" when the story has no button name.
        btnOpen.setText(M_Win_CommonMethods.isStringNullOrEmpty(story.getBtnName()) ? "Open" : story.getBtnName());
        // The lambda captures this story, so the button opens the story on screen when the
        // listener was set; each step replaces the listener.
        btnOpen.setOnClickListener(v -> M_Win_CommonMethods.openScreen(this, story.getType(), story.getTitle(), story.getClickAction(), "", story.getId(), story.getImage()));
    }
}
