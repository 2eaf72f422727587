/*
 * Copies the battery extras of each received intent into BatteryState's static fields, so other
 * code can read the latest reading from there.
 */
package ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Missing extras fall back to the same sentinels BatteryState starts with, except technology,
     * which becomes null rather than empty.
     */
    public void onReceive(Context context, Intent intent) {
        BatteryState.level = intent.getIntExtra("level", -1);
        BatteryState.scale = intent.getIntExtra("scale", -1);
        BatteryState.present = intent.getBooleanExtra("present", false);
        BatteryState.technology = intent.getStringExtra("technology");
        BatteryState.status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        BatteryState.plugged = intent.getIntExtra("plugged", 0);
        BatteryState.health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
        BatteryState.voltage = intent.getIntExtra("voltage", -1);
        BatteryState.temperature = intent.getIntExtra("temperature", -273);
        BatteryState.batteryLow = intent.getBooleanExtra("battery_low", false);
    }
}
