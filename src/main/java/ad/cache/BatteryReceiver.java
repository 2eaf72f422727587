package ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BatteryReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        BatteryState.level = intent.getIntExtra("level", -1);
        BatteryState.scale = intent.getIntExtra("scale", -1);
        BatteryState.present = intent.getBooleanExtra("present", false);
        BatteryState.technology = intent.getStringExtra("technology");
        BatteryState.status = intent.getIntExtra("status", 1);
        BatteryState.plugged = intent.getIntExtra("plugged", 0);
        BatteryState.health = intent.getIntExtra("health", 1);
        BatteryState.voltage = intent.getIntExtra("voltage", -1);
        BatteryState.temperature = intent.getIntExtra("temperature", -273);
        BatteryState.batteryLow = intent.getBooleanExtra("battery_low", false);
    }
}
