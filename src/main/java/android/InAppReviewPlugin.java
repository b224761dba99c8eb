/*
 * Shows the Play in-app review flow when JavaScript calls the show action. On a Cordova pool
 * thread, the handler picks a FakeReviewManager when the first argument is true and the real
 * manager otherwise. It then requests a ReviewInfo and, only after that task succeeds, launches
 * the flow over the current activity. The callback is answered once, from whichever step ends the
 * chain.
 */
package android;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class InAppReviewPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        if (action.equals("show")) {
            show(args, callbackContext);
            return true;
        }
        return false;
    }

    private void show(final JSONArray args, final CallbackContext callbackContext) {
        cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                try {
                    // optBoolean returns false for a missing or non-boolean first argument, so the
                    // real review manager is the default.
                    final boolean debugMode = args.optBoolean(0, false);
                    final ReviewManager manager;
                    if (debugMode) {
                        // FakeReviewManager runs the request and launch steps without the Play
                        // review UI, which lets the chain be tested.
                        manager = new FakeReviewManager(cordova.getContext());
                    } else {
                        manager = ReviewManagerFactory.create(cordova.getContext());
                    }
                    final Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                        @Override
                        public void onComplete(Task<ReviewInfo> task) {
                            if (task.isSuccessful()) {
                                // We can get the ReviewInfo object
                                ReviewInfo reviewInfo = task.getResult();
                                // A successful launch task only means the flow ended. Success here
                                // does not tell whether the user wrote a review.
                                Task<Void> flow = manager.launchReviewFlow(cordova.getActivity(), reviewInfo);
                                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                    public void onComplete(Task<Void> launchTask) {
                                        if (launchTask.isSuccessful()) {
                                            // The flow has finished.
                                            callbackContext.success();
                                        } else {
                                            // Launching the review flow failed.
                                            callbackContext.error(launchTask.getException().getMessage());
                                        }
                                    }
                                });
                            } else {
                                // Requesting the review flow failed.
                                callbackContext.error(task.getException().getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building the manager or attaching the
                    // listener. Later failures are answered inside the listeners.
                    callbackContext.error(e.getMessage());
                }
            }
        });
    }
}
