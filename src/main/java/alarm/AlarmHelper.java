/*
 * Schedules reminder alarms that deliver a broadcast to AlarmReceiver, through one shared instance
 * built on the application context. setRemind reads a RemindBean's time string. A repeat string is
 * expanded by DateUtils.parseRepeatAlarms into several one-shot alarms, and each one gets a
 * request code that packs a flag into the top bits above the reminder id. A plain string yields
 * one alarm keyed by the id itself. Each alarm is cancelled before it is set, and
 * cancelAllForRemind clears flags 0 to 7 for an id. setAlarm and setAlarmAt pick the AlarmManager
 * call by SDK level.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.other.widget.alarmreceiver.AlarmReceiver;
import com.torravel.foreign.system.model.RemindBean;

import androidx.annotation.RequiresApi;

import java.util.Map;

import logging.LogUtils;
import intent.PendingFlags;

/**
 * 闹钟：添加闹钟并接受一个pendingIntent(闹钟广播)
 */
public class AlarmHelper {
    /**
     * Created once by getInstance and never reset, so the first caller's application context
     * serves every later call.
     */
    private static AlarmHelper instance;
    //保持一个实例化的context
    private Context context;
    //闹钟执行管理器
    private AlarmManager alarmManager;

    private AlarmHelper(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    //单例模式生成实例
    public static AlarmHelper getInstance(Context context) {
        if(instance == null) {
            // The application context is stored rather than the one passed in, so the long-lived
            // instance does not hold an activity; context arguments on later calls are ignored.
            instance = new AlarmHelper(context.getApplicationContext());
        }
        return instance;
    }
    //需要在权限管理中确认是否在执行后台的SCHEDULE_EXACT_ALARM权限
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestExactAlarmPermission() {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
        // NEW_TASK is required because the stored context is an application context, not an
        // activity, and it starts the system screen where the user grants exact alarms for this
        // package.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置闹钟，先确定闹钟信息，再根据系统版本选择闹钟种类
     */
    private void setAlarm(long id, int pid, int type, long time, boolean isLoop){
        Intent intent = new Intent();
        intent.setClass(context, AlarmReceiver.class);
        // These extras reach AlarmReceiver; pid only picks the PendingIntent slot and is not sent
        // with the broadcast.
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_REMIND_ID", id);
        intent.putExtra("EXTRA_LOOP", isLoop);
        LogUtils.debug("AlarmHelper", "setAlarm, id: " + id + ", pid: " + pid);
        //通过PendingIntent.getBroadcast调用广播
        //FLAG_UPDATE_CURRENT 用于刷新已有闹钟广播的参数
        PendingIntent broadcast = PendingIntent.getBroadcast(context, pid, intent, PendingFlags.getFlags() | PendingIntent.FLAG_UPDATE_CURRENT);
        //根据系统版本选择闹钟方式
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From S, exact alarms need the user's grant, and canScheduleExactAlarms is false
            // without it; calling setExactAndAllowWhileIdle in that state would throw a
            // SecurityException.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                // Without exact-alarm permission an inexact alarm is set, which also fires while idle.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast);
            } else {
                //精确闹钟，设备休眠时也会触发
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast);
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below M but from Lollipop, an alarm clock entry is used, and the same broadcast
            // doubles as its show intent.
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(time, broadcast);
            alarmManager.setAlarmClock(info, broadcast);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, broadcast);
        }
    }

    /**
     * 取消闹钟
     */
    public void cancelAlarm(int id) {
        // This intent has no extras, yet it still matches the one built in setAlarm, because
        // PendingIntent identity compares component and request code, not extras. For repeats the
        // id must be the packed pid, not the raw reminder id.
        Intent intent = new Intent();
        intent.setClass(context, AlarmReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, PendingFlags.getFlags());
        alarmManager.cancel(broadcast);
    }

    /**
     * 设置闹钟时间，重复闹钟，只有重复和不重复的区别
     */
    public void setRemind(RemindBean remindBean) {
        String timeString = remindBean.getTimeString();
        if(timeString == null) {
            return;
        }
        // A ']' at index 2 or later marks a repeat string. A ']' at index 0 or 1, or none at all,
        // takes the one-shot branch, which parses only the text after ']' when it is present.
        if(timeString.indexOf("]") > 1) {
            //repeat,包含了重复的闹钟
            Map<Long, Integer> times = DateUtils.parseRepeatAlarms(timeString);
            for(Map.Entry<Long, Integer> entry : times.entrySet()) {
                long time = entry.getKey();
                // The flag is shifted 28 bits into the high part: reminder 5 with flag 3 gives 5 +
                // 805306368 = 805306373. Ids stay apart from flag bits only while they are below
                // 2^28.
                int flag = entry.getValue();
                //高位存放 flag，低位存放提醒 id
                int pid = (int) remindBean.getId() + (flag << 28);
                //设置闹钟先取消
                cancelAlarm(pid);
                //真正伪装的重复的闹钟，通过多次非重复性闹钟的本地时间实现的
                setAlarm(remindBean.getId(), pid, remindBean.getType(), time, true);
            }
        } else {
            //not repeat
            long time = DateUtils
                    .getNextTimeInMillis(timeString.contains("]") ?
                            timeString.substring(timeString.indexOf("]") + 1) :
                            timeString);
            // This is flag 0, so a one-shot alarm shares its pid with the plain id and is cleared
            // by the first step of cancelAllForRemind.
            cancelAlarm((int) remindBean.getId());
            setAlarm(remindBean.getId(), (int) remindBean.getId(), remindBean.getType(), time, false);
        }
    }

    /**
     * 设置闹钟，有一个闹钟requestCode
     */
    public void setAlarmAt(int requestCode, long time) {
        Intent intent = new Intent();
        intent.setClass(context, AlarmReceiver.class);
        // No extras are set, so AlarmReceiver gets no type or remind id from this alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingFlags.getFlags() | PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the grant, the settings screen opens and nothing is scheduled on this call,
            // whereas setAlarm falls back to an inexact alarm.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                //有些系统后台权限需要单独设置
                requestExactAlarmPermission();
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast);
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(time, broadcast);
            alarmManager.setAlarmClock(info, broadcast);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, broadcast);
        }
    }

    /**
     * 删除所有将来的闹钟
     * @param id - remind id
     */
    public void cancelAllForRemind(int id) {
        //最大加到7
        for(int i = 0; i <= 7; i++) {
            // 7 << 28 is 1879048192, still a positive int; the loop covers flags 0 to 7, matching
            // the packing in setRemind.
            int pid = id + (i << 28);
            cancelAlarm(pid);
        }
    }
}
