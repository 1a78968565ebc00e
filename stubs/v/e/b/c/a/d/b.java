// Stand-in for Play Core's ReviewManager (shrunk name): a() is requestReviewFlow; launchReviewFlow keeps its real name.
package v.e.b.c.a.d;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public interface b {
    Task<ReviewInfo> a();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
