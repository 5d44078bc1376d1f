/*
 * Detects a phone shake from accelerometer readings and calls a listener once shaking has stopped
 * for more than 500 ms. start resets state and registers for sensor events; stop unregisters and
 * drops the listener, so setListener is needed again after stop. onSensorChanged runs a
 * three-state machine over consecutive readings, comparing integer axis values with the previous
 * reading. lockFocus and unlockFocus set a flag that silences event handling and move a counter
 * that canTrigger reads.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Calendar;

/** 
 * 摇一摇控制器
 * 
 * 监听加速度传感器，采用“运动状态机”机制：只有处于“运动状态(MOVING)”后停下来时才记录最后一次抖动的时间戳，
 * 停止抖动超过 500ms 后回调一次。
 */
public class SensorController implements SensorEventListener {
    
	public static final String TAG ="SensorControler";
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Previous reading, truncated to int, used as the baseline for the next delta.
     */
    private int lastX, lastY, lastZ;// 存储上一次读取的加速度
    /**
     * IDLE: no baseline yet. ARMED: baseline held, waiting for motion. MOVING: the last reading
     * changed by more than 1.4.
     */
    public static final int STATE_IDLE = 0;     // 设备静止待命状态
    public static final int STATE_ARMED = 1;    // 设备已启动准备
    public static final int STATE_MOVING = 2;   // 设备正处于摇晃状态
    
    // 抖动上报的时间窗口：单次摇晃结束后 500ms 没有再次抖动才算完结
    public static final int SHAKE_WINDOW_MS = 500; 
    
    /**
     * When the last moving stretch ended; the callback waits for a quiet reading more than 500 ms
     * after it.
     */
    private long lastShakeTime = 0;            // 上一次出现抖动的时间戳
    
    public Calendar calendar;
    
    /**
     * While true, onSensorChanged resets the state machine and ignores every reading.
     */
    public boolean focusLocked = false;
    
    // 触发计数器，初始为 1
    private int lockCount = 1;
    public void lockFocus() {
        // From the initial 1, one lockFocus without a matching unlockFocus brings the counter to
        // 0, which canTrigger needs; unbalanced calls can push it below 0 or above 1.
        this.focusLocked = true;
        
        // 每次锁定递减
        lockCount--; 
        Log.i("SensorControler", "lockFocus");
    }
    public void unlockFocus() {
        this.focusLocked = false;
        
        // 每次解锁递增
        lockCount++; 
        Log.i("SensorControler", "unlockFocus");
    }
    // 供业务层判定当前摇一摇是否可用的标识
    public boolean canTrigger() {
        // Example: count 1, lockFocus gives 0, so this is true while registered; a following
        // unlockFocus gives 1 and false.
        return registered && lockCount <= 0;
    }
    /**
     * Set when a moving stretch ends; cleared when the callback fires or the state is reset.
     */
    public boolean shakeDetected = false;
    
    public boolean registered = false;
    // ================== 状态机及控制变量 ==================
    private int state = STATE_IDLE;
    
    
    /** 摇一摇回调监听器 */
    public interface ShakeListener {
        /**
         * 摇一摇真正发生后触发
         */
        void onShake();
    }
    private ShakeListener listener;
    
    private static SensorController instance;
    
    /**
     * Lazy singleton without synchronization; the first context supplies the SensorManager and
     * later contexts are ignored.
     */
    public static SensorController getInstance(Context context) {
        if (instance == null) {
            instance = new SensorController(context);
        }
        return instance;
    }
    
    private SensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
    
    /** 清空所有临时数据并重置 */
    private void resetState() {
        // lockCount, lastShakeTime and the listener are left as they are.
        state = STATE_IDLE;
        shakeDetected = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }
    
    /**
     * 注册加速度传感器监听
     */
    public void start() {
        // Starting from IDLE means the first reading after start only sets the baseline.
        resetState();
        registered = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    
    /**
     * 注销监听并清除回调
     */
    public void stop() {
    	listener=null;
        sensorManager.unregisterListener(this, accelerometer);
        registered = false;
    }
    
    
    public void resetLock() {
        this.lockCount = 1;
    }
    /**
     * 绑定主回调结果
     */
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }
    
	@Override
	public void onAccuracyChanged(Sensor sensor, int type) {
	}
    
	@Override
    public void onSensorChanged(SensorEvent event) {
	    if (event.sensor == null) return;
	    
	    // 拦截：如果上层调用的 lockFocus 已将锁定置为 true，彻底静默不再处理任何传感器发下来的信号
	    if (focusLocked) {
	        // Because the state returns to IDLE, the first reading after unlocking only sets a new
	        // baseline.
	        resetState();
	        return;
	    }
	    
	    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	        float[] values = event.values;
	        // Truncation to int means a change of under 1 on an axis counts as 0.
	        int x = (int) values[0];
	        int y = (int) values[1];
	        int z = (int) values[2];
	        calendar= Calendar.getInstance();
	        long currentTimeInMills = calendar.getTimeInMillis();
	        int sec= calendar.get(Calendar.SECOND);
	        
	        if (state != STATE_IDLE) {
	            int curX = lastX;
	            int curY = lastY;
	            int curZ = lastZ;
	            int deltaX = Math.abs(curX - x);
	            int deltaY = Math.abs(curY - y);
	            int deltaZ = Math.abs(curZ - z);
	            
	            // 三轴加速度变化幅度，超过 1.4 视为摇晃
	            double gForce = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
	            
	            // Example: previous (0, 9, 0) and current (1, 10, 0) give deltas 1, 1, 0 and
	            // sqrt(2) ≈ 1.41 > 1.4, counted as motion; a change on one axis alone must be at
	            // least 2.
	            if (gForce > 1.4) {
	                // 强制将运动状态定为激活抖动
	                state = STATE_MOVING;
	            } else {
	                // 静止反馈判定，上一拍之前发生过抖动且手机如今停下来了
	                if (state == STATE_MOVING) {
	                    // 无论首次还是多次抖动，覆盖式记录最新抖动停止的时间
	                    lastShakeTime = currentTimeInMills;
	                    shakeDetected = true; // 流程确认到刚才处于抖动态
	                }
	                
	                // 已经记录到抖动，并且停止超过 500ms 未有动静
	                if (shakeDetected 
	                        && (currentTimeInMills - lastShakeTime >500)
	                        && !focusLocked) {
	                    // 触发完成，重置重新判定
	                    shakeDetected = false;
	                    // Fires once per shake; renewed motion inside the window moves
	                    // lastShakeTime forward. Example: motion ends at t=1000, quiet readings at
	                    // 1200 and 1600; only the one at 1600 fires, since 600 > 500.
	                    if (listener != null) {
	                        listener.onShake();
	                    }
	                }
	                
	                // 回到待命状态，等待下一次抖动
	                state = STATE_ARMED;
	            }
	        } else {
	            // First reading from IDLE only records the time and baseline.
	            lastShakeTime = currentTimeInMills;
	            state = STATE_ARMED;
	        }
	        // Stored on every handled accelerometer reading, so each delta compares consecutive
	        // readings.
	        lastX = x;
	        lastY = y;
	        lastZ = z;
	   }
    }
}
