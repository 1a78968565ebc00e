// Stand-in for Play Core's ReviewManagerFactory (shrunk name): its manager needs no Play Store; a review request succeeds on the main Looper and a launched flow is complete.
package v.e.b.c.a.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public class c {
    public static b a(Context context) {
        return new b() {
            @Override
            public Task<ReviewInfo> a() {
                return new Task<>(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Log.i("ReviewManager", "launchReviewFlow");
                return new Task<>(null);
            }
        };
    }
}
