// Stand-in for Play Core's ReviewManagerFactory: its manager needs no Play Store; a review request succeeds on the main Looper and a launched flow is complete.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // Only logs; Play may show a review dialog before this task completes.
                Log.i("ReviewManager", "launchReviewFlow");
                return new Task<>(null);
            }
        };
    }
}
