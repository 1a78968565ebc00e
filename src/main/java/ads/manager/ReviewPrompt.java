/*
 * Prepares an in-app review through Google Play: the constructor creates a ReviewManager and at
 * once requests a review flow, keeping the pending task in reviewTask.
 */
package ads.manager;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;


public class ReviewPrompt {

    public ReviewManager reviewManager;
    public Activity activity;
    public Task<ReviewInfo> reviewTask;


    public ReviewPrompt(Activity activity){
        this.activity = activity;
        reviewManager = ReviewManagerFactory.create(activity);
        reviewTask = reviewManager.requestReviewFlow();
    }
}
