/*
 * Picks one WorkManager constraint tracker by an integer type and answers two questions for it:
 * whether a WorkSpec declares that constraint, and whether a tracker reading counts as
 * constrained. Types 2 and 3 share the network state tracker and read NetworkState values. Type 1
 * uses battery-not-low, type 4 uses storage-not-low, and 0 or any other number uses battery
 * charging; these three read Boolean values. The type set in the constructor steers every switch
 * below, so readings passed in are cast to match the tracker chosen there.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class NetworkConstraintController extends BaseConstraintController {
    public final int type;

    public NetworkConstraintController(Context context, TaskExecutor taskExecutor, int type) {
        // The tracker handed to the base class depends on the constraint type
        super(type == 1 ? (BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker()
                : type == 2 ? (NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker()
                : type == 3 ? (NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker()
                : type == 4 ? (StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker()
                : (BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
        this.type = type;
    }

    @Override
    public final boolean isConstraintMet(WorkSpec workSpec) {
        // Returns whether the WorkSpec declares the constraint for this type: 0 means charging, 1
        // battery not low, 2 a CONNECTED network, 3 an unmetered network, and any other type
        // storage not low.
        int i = this.type;
        boolean z = true;
        switch (i) {
            case 0:
                if (workSpec.constraints.requiresCharging()) {
                    return true;
                }
                return false;
            case 1:
                if (workSpec.constraints.requiresBatteryNotLow()) {
                    return true;
                }
                return false;
            case 2:
                if (workSpec.constraints.getRequiredNetworkType() != NetworkType.CONNECTED) {
                    return false;
                }
                return true;
            case 3:
                boolean z2 = false;
                NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
                if (networkType == NetworkType.UNMETERED) {
                    z2 = true;
                }
                // TEMPORARILY_UNMETERED counts as unmetered only on Android 11 (API 30, R) and
                // above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || networkType != NetworkType.TEMPORARILY_UNMETERED) {
                    z = false;
                }
                if (z2 || z) {
                    return true;
                }
                return false;
            default:
                if (workSpec.constraints.requiresStorageNotLow()) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Every branch negates, so a reading of true maps to false; a null Boolean throws
     * NullPointerException on unboxing.
     */
    public final boolean invert(Boolean bool) {
        int i = this.type;
        switch (i) {
            case 0:
                return !bool.booleanValue();
            case 1:
                return !bool.booleanValue();
            default:
                return !bool.booleanValue();
        }
    }

    @Override
    public final boolean isInputValid(Object obj) {
        int i = this.type;
        switch (i) {
            // Returns true when the network does not meet the requirement; type 2 is satisfied
            // only by a network that is connected and validated.
            case 2:
                NetworkState status = (NetworkState) obj;
                switch (i) {
                    case 2:
                        if (status.isConnected() && status.isValidated()) {
                            return false;
                        }
                        return true;
                    default:
                        if (status.isConnected() && !status.isMetered()) {
                            return false;
                        }
                        return true;
                }
            // Type 3 always takes the inner default branch, which is satisfied only by a network
            // that is connected and unmetered.
            case 3:
                NetworkState status2 = (NetworkState) obj;
                switch (i) {
                    case 2:
                        if (status2.isConnected() && status2.isValidated()) {
                            return false;
                        }
                        return true;
                    default:
                        if (status2.isConnected() && !status2.isMetered()) {
                            return false;
                        }
                        return true;
                }
            default:
                // For Boolean trackers a reading of true means not constrained; passing a
                // NetworkState here throws ClassCastException.
                return invert((Boolean) obj);
        }
    }
}
