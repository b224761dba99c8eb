/*
 * Bridges Cordova actions to the Play asset pack manager, for checking, installing and removing
 * one named pack whose name is the first argument of each call. execute routes by action string.
 * Each handler gets the manager for the application context, asks it for the pack's state with
 * getPackStates, and acts from that task's completion listener, so every result reaches JavaScript
 * later through the CallbackContext. checkPack replies with a number code. installPack starts a
 * fetch and follows it through a state update listener registered before the fetch. uninstallPack
 * calls removePack only for states that hold or are building the pack.
 */
package android;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.util.Arrays;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AssetPackPlugin extends CordovaPlugin {

  /**
   * Returning false for an unmatched action lets Cordova report it as unknown. For the three known
   * actions the real answer is sent later through callbackContext, not by this return value.
   */
  @Override
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
      throws JSONException {
    if (action.equals("checkPack")) {
      checkPack(args, callbackContext);
      return true;
    } else if (action.equals("installPack")) {
      installPack(args, callbackContext);
      return true;
    } else if (action.equals("uninstallPack")) {
      uninstallPack(args, callbackContext);
      return true;
    }
    return false;
  }

  /**
   * A non-null pack location is taken as installed and answered with 1 at once. Otherwise the
   * state is looked up: 2 for PENDING, DOWNLOADING or TRANSFERRING, 1 for COMPLETED, and 0 for any
   * other state. For example, a pack mid-download yields 2, and a pack never fetched falls to the
   * default case and yields 0.
   */
  private void checkPack(final JSONArray args, final CallbackContext callbackContext) throws JSONException {
    final String assetPackName = args.getString(0);
    final AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(cordova.getActivity().getApplicationContext());

    final AssetPackLocation assetPackLocation = assetPackManager.getPackLocation(assetPackName);
    if (assetPackLocation == null) {
      
      // A failed state query is answered with 0, the same code as a pack that is not present.
      final OnFailureListener failureListener = new OnFailureListener() {
        public void onFailure(
          Exception e
        ) {
          callbackContext.success(0);
        }
      };

      final OnCompleteListener completeListener = new OnCompleteListener<AssetPackStates>() {
        public void onComplete(
          Task<AssetPackStates> task
        ) {
          try {
            // Any exception raised while reading the result or its state is sent back as an error
            // message by the catch below.
            final AssetPackState assetPackState = task.getResult().packStates().get(assetPackName);
            switch (assetPackState.status()) {
              case AssetPackStatus.PENDING:
              case AssetPackStatus.DOWNLOADING:
              case AssetPackStatus.TRANSFERRING:
                callbackContext.success(2);
                break;
              case AssetPackStatus.COMPLETED:
                callbackContext.success(1);
                break;
              default:
                callbackContext.success(0);
                break;
            }
          } catch (Exception e) {
            callbackContext.error(e.getMessage());
          }
        }
      };

      // The method returns before the query finishes, so the reply comes only from the listeners
      // attached here.
      final Task<AssetPackStates> task = assetPackManager.getPackStates(Arrays.asList(assetPackName));
      task.addOnCompleteListener(completeListener);
      task.addOnFailureListener(failureListener);

    } else {
      callbackContext.success(1);
    }
  }

  /**
   * Queries the current state and starts a fetch unless the pack is COMPLETED. Success is sent
   * at once for a COMPLETED pack, else from the state listener once the pack reaches COMPLETED.
   */
  private void installPack(final JSONArray args, final CallbackContext callbackContext) throws JSONException {
    final String assetPackName = args.getString(0);

    final AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(cordova.getActivity().getApplicationContext());

    // Shared by the state query and the fetch, so a failure of either task sends its exception
    // message as the error.
    final OnFailureListener failureListener = new OnFailureListener() {
      public void onFailure(
        Exception e
      ) {
        callbackContext.error(e.getMessage());
      }
    };

    // A one-element array lets the anonymous listener change the flag, since captured locals must
    // be final. It limits the cellular confirmation to one showing per installPack call, even if
    // WAITING_FOR_WIFI is reported repeatedly.
    final boolean[] waitForWifiConfirmationShown = { false };

    final AssetPackStateUpdateListener stateUpdateListener = new AssetPackStateUpdateListener() {
      public void onStateUpdate(
        AssetPackState assetPackState
      ) {
        // Updates for every pack reach this listener; only this call's pack settles it.
        if (!assetPackState.name().equals(assetPackName)) {
          return;
        }
        switch (assetPackState.status()) {
          case AssetPackStatus.PENDING:
            Log.i("assetpack", "Pending");
            break;
          case AssetPackStatus.DOWNLOADING:
            // Percent is bytes so far over total bytes, times 100. For example, 25,000 of 100,000
            // bytes logs 25.00.
            final double percentDone = 100.0 * assetPackState.bytesDownloaded() / assetPackState.totalBytesToDownload();
            Log.i("assetpack", "PercentDone=" + String.format("%.2f", percentDone));
            break;
           case AssetPackStatus.TRANSFERRING:
            // 100% downloaded and assets are being transferred.
            break;
            case AssetPackStatus.COMPLETED:
            // Unregistering before replying stops later updates for this pack from reaching a
            // callback that has already been answered; FAILED and CANCELED below do the same.
            assetPackManager.unregisterListener(this);
            callbackContext.success();
            break;
          case AssetPackStatus.FAILED:
            // Request failed. Notify user.
            assetPackManager.unregisterListener(this);
            // The error payload is the pack's numeric error code rather than a message, so the
            // caller receives a number here.
            callbackContext.error(assetPackState.errorCode());
            Log.e("assetpack", String.valueOf(assetPackState.errorCode()));
            break;
          case AssetPackStatus.CANCELED:
            // Request canceled. Notify user.
            assetPackManager.unregisterListener(this);
            // Cancellation replies with error 0, while FAILED passes the pack's own error code.
            callbackContext.error(0);
            break;
          case AssetPackStatus.WAITING_FOR_WIFI:
            if (!waitForWifiConfirmationShown[0]) {
                // Ask the user once to confirm downloading on cellular.
                final Task<Integer> confirmationDialogTask =
                    assetPackManager.showCellularDataConfirmation( cordova.getActivity());
                // The dialog's outcome is only logged. No reply is sent from here, so the caller
                // is still answered by a later COMPLETED, FAILED or CANCELED update.
                confirmationDialogTask.addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (result == Activity.RESULT_OK) {
                            // The user has confirmed to proceed with the download.
                            Log.d("assetpack", "Confirmation dialog has been accepted.");
                        } else if (result == Activity.RESULT_CANCELED) {
                            // The user has denied the confirmation dialog.
                            Log.d("assetpack", "Confirmation dialog has been denied by the user.");
                        }
                    }
                });

                // The flag is set right after the dialog is requested, not in its result listener,
                // so a second WAITING_FOR_WIFI update that arrives before the user answers opens
                // no second dialog.
                waitForWifiConfirmationShown[0] = true;
            }
            break;
          case AssetPackStatus.NOT_INSTALLED:
            // Asset pack is not downloaded yet.
            break;
          case AssetPackStatus.UNKNOWN:
            // Asset pack is unknown.
            break;
        }         
      }
    };

    final OnCompleteListener fetchPackCompleteListener = new OnCompleteListener<AssetPackStates>() {
      public void onComplete(
          Task<AssetPackStates> task
      ) {
        // The state listener was registered before the fetch started, so no update is missed. A
        // failed fetch sends no updates, so its listener is dropped.
        if (!task.isSuccessful()) {
          assetPackManager.unregisterListener(stateUpdateListener);
        }
      }
    };

    // This is the start of the install chain. It reads the pack's current state, then either
    // answers at once or registers the update listener and starts the fetch, in that order.
    final OnCompleteListener completeListener = new OnCompleteListener<AssetPackStates>() {
      public void onComplete(
          Task<AssetPackStates> task
      ) {
        try {
          final AssetPackState assetPackState = task.getResult().packStates().get(assetPackName);
          // For a pack that is already COMPLETED, no fetch starts and success is sent at once.
          if (assetPackState.status() != AssetPackStatus.COMPLETED) {
            assetPackManager.registerListener(stateUpdateListener);
            final Task<AssetPackStates> fetchTask = assetPackManager.fetch(Arrays.asList(assetPackName));
            // If the fetch fails, both listeners run: this one unregisters the update listener,
            // and failureListener sends the error reply.
            fetchTask.addOnCompleteListener(fetchPackCompleteListener);
            fetchTask.addOnFailureListener(failureListener);
          } else {
            callbackContext.success();
          }
        } catch(Exception e) {
          callbackContext.error(e.getMessage());
        }
      }
    };

    final Task<AssetPackStates> task = assetPackManager.getPackStates(Arrays.asList(assetPackName));
    task.addOnCompleteListener(completeListener);
    task.addOnFailureListener(failureListener);
  }

  /**
   * Removes the pack only in COMPLETED, DOWNLOADING or PENDING. In any other state there is
   * nothing to remove, and success is sent at once.
   */
  private void uninstallPack(final JSONArray args, final CallbackContext callbackContext) throws JSONException {
    final String assetPackName = args.getString(0);

    final AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(cordova.getActivity().getApplicationContext());

    final OnFailureListener failureListener = new OnFailureListener() {
      public void onFailure(
        Exception e
      ) {
        callbackContext.error(e.getMessage());
      }
    };

    // A complete listener runs whether the removal succeeded or failed; a failure is answered by
    // the failure listener.
    final OnCompleteListener removePackCompleteListener = new OnCompleteListener() {
      public void onComplete(
          Task task
      ) {
        if (task.isSuccessful()) {
          callbackContext.success();
        }
      }
    };

    final OnCompleteListener completeListener = new OnCompleteListener<AssetPackStates>() {
      public void onComplete(
          Task<AssetPackStates> task
      ) {
        try {
          final AssetPackState assetPackState = task.getResult().packStates().get(assetPackName);
          if (assetPackState.status() == AssetPackStatus.COMPLETED ||
            assetPackState.status() == AssetPackStatus.DOWNLOADING ||
            assetPackState.status() == AssetPackStatus.PENDING) {
            // removePack returns an untyped Task. Only whether it succeeds or fails is used, never
            // its result value.
            final Task removeTask = assetPackManager.removePack(assetPackName);
            removeTask.addOnCompleteListener(removePackCompleteListener);
            removeTask.addOnFailureListener(failureListener);
          } else {
            callbackContext.success();
          }
        } catch(Exception e) {
          callbackContext.error(e.getMessage());
        }
      }
    };

    final Task<AssetPackStates> task = assetPackManager.getPackStates(Arrays.asList(assetPackName));
    task.addOnCompleteListener(completeListener);
    task.addOnFailureListener(failureListener);
  }
}
