package ads.manager;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import v.e.b.c.a.d.b;
import v.e.b.c.a.d.c;

public class ReviewPrompt {

    public b reviewManager;
    public Activity activity;
    public Task<ReviewInfo> reviewTask;


    public ReviewPrompt(Activity activity){
        this.activity = activity;
        // The review task is created once here and kept in reviewTask for later use.
        reviewManager = c.a(activity);
        reviewTask = reviewManager.a();
    }
}
