/*
 * Tracks how the user interacts with one emoticon edit text: whether text was pasted through the
 * context menu, whether the field was touched, when it first gained focus, and the gaps between
 * inputs. bind installs the paste, focus, touch and text-change listeners and records the start
 * time. recordInput and getInputDuration measure timing, and getInputState folds the flags into a
 * code. release removes the text watcher and clears all state. One shared instance is reached
 * through getInstance, so every caller sees the same flags until reset.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;

public class InputTimeTracker {
    private static String tag = "EditTextListening";
    private boolean pasted =false;
    private TextWatcher textWatcher = null;
    private EmoticonsEditText editText;
    private int beforeCount = 0;
    private int afterCount = 0;
    private long startTime = 0;

    public long inputDuration = 0;
    private boolean inputStarted = false;
    public long focusTime = 0;
    public long lastInputTime = 0;

    public boolean touched = false;


    public static String getTag() {
        return tag;
    }

    /**
     * Returns the count before it is raised, because of the post-increment.
     */
    public static int incrementBeforeCount(InputTimeTracker instance) {
        return instance.beforeCount++;
    }

    public static int incrementAfterCount(InputTimeTracker instance) {
        return instance.afterCount++;
    }

    public static boolean setPasted(InputTimeTracker instance, boolean pasted) {
        return instance.pasted = pasted;
    }

    public static InputTimeTracker instance = null;

    /**
     * Created lazily on first call; the class lock is taken only while no instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static InputTimeTracker getInstance() {
        if (instance == null) {
            synchronized (InputTimeTracker.class) {
                if (instance == null) {
                    instance = new InputTimeTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 为editText编辑框绑定监听
     */
    public void bind(final EmoticonsEditText editText) {
        startTime = System.currentTimeMillis();
        this.editText = editText;
        createTextWatcher();
        editText.setOnTextContexListener(new EmoticonsEditText.OnTextContextMenuListener() {
            @Override
            public void onTextContextMenuItem(int id) {
                Log.i(getTag(), "menuItem id = " + id);
                switch (id) {
                    case android.R.id.paste:
                        setPasted(InputTimeTracker.this,true);
                        break;
                }
            }
        });
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                Log.i(tag," onFocusChangeTime "+focusTime);
                // Only the first focus gain after a reset is kept; later focus changes leave
                // focusTime alone.
                if(!hasFocus) return;
                if(focusTime!=0) return;
                focusTime = System.currentTimeMillis();

            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touched = true;
                        break;
                }
                // Returning false leaves the event unconsumed, so the edit text still handles the
                // touch normally.
                return false;
            }
        });
    }

    /**
     * The order of checks sets priority: a paste gives 1 even if the field was never touched, an
     * untouched field gives 3, touched but never focused gives 2, and 0 means touched and focused
     * without a paste.
     */
    public int getInputState(){
        if(pasted){
            return 1;
        }
        if(!touched){
            return 3;
        }
        if(focusTime==0){
            return 2;
        }
        return 0;
    }


    public long getStartTime(){
        return startTime;
    }

    public long getInputDuration(){
        // Caps the value at 600000 ms, ten minutes, and stores the cap back into the field.
        if(inputDuration > 600000){
            inputDuration = 600000;
        }
        return inputDuration;
    }

    /**
     * 创建TextWatcher
     */
    public void createTextWatcher() {
        try {
            // The watcher is built once and reused; each text change raises beforeCount and
            // afterCount by one.
            if (textWatcher == null) {
                textWatcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.i(getTag(), "afterTextChanged: 输入结束执行该方法 " + s.toString().length());
                        incrementAfterCount(InputTimeTracker.this);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.i(getTag(), "beforeTextChanged: 输入过程中执行该方法 " + count);
                        incrementBeforeCount(InputTimeTracker.this);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        Log.i(getTag(), "onTextChanged: 输入前确认执行该方法 count = " + start + " - " + before);
                    }
                };
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将TextWatcher解绑并重置状态
     */
    public void release() {
        try {
            // State is cleared first; the watcher is only removed from the edit text it was bound
            // to, and both references are dropped, so bind must run again before tracking resumes.
            pasted = false;
            reset();
            if (textWatcher != null) {
                if (editText != null) {
                    //去掉文本监听
                    editText.removeTextChangedListener(textWatcher);
                }
                textWatcher = null;
            }
            editText = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  重置粘贴标记和计数器
     */
    public void resetPasteCounts(){
        // Unlike reset, leaves the touch, focus and timing fields intact.
        pasted = false;
        beforeCount = 0;
        afterCount = 0;
    }

    /**
     * Also zeroes startTime and focusTime, so the next focus gain is recorded afresh.
     */
    public void reset(){
        pasted = false;
        inputStarted = false;
        beforeCount = 0;
        afterCount = 0;
        inputDuration = 0;
        startTime = 0;
        touched = false;
        focusTime = 0;
        lastInputTime = 0;
    }

    /**
     * The first call measures from the first focus gain and later calls from the previous input;
     * each result replaces inputDuration rather than adding to it. With focus at 1000 and inputs
     * at 4000 and 4500, it becomes 3000, then 500. If focusTime is still 0, the first gap equals
     * the current epoch time, which getInputDuration caps.
     */
    public void recordInput(){
        long now = System.currentTimeMillis();
        if(!inputStarted){
            inputStarted = true;
            inputDuration = now - focusTime;
        }else{
            inputDuration = now - lastInputTime;
        }
        lastInputTime = now;
    }
}
