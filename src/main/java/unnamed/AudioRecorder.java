/*
 * Records 16 kHz mono 16-bit PCM from the microphone and passes it in fixed-size blocks through
 * the shared AudioEncoder into a file. Callers take the shared instance from getInstance and start
 * a recording with either a bare file name (startRecordingWithLog, which resolves it through
 * ChatRecordManager.buildVoicePath) or a full path (startRecording). Both start methods block in
 * their read loop until stopRecording clears isRecording, so the stop call has to come from
 * another thread. releaseRecorder runs in each start method's finally block, so the AudioRecord is
 * torn down and nulled after every recording.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.mm.michat.login.entity.UserSession;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    public static AudioRecorder instance;
    public String tag = AudioRecorder.class.getSimpleName();
    /**
     * Loop condition for both start methods; stopRecording clears it, and the start methods set it
     * only after the microphone has started.
     */
    public boolean isRecording = false;
    /**
     * Built by a start method when null and set back to null by releaseRecorder, so a recording
     * normally gets a fresh AudioRecord.
     */
    public AudioRecord audioRecord = null;
    /**
     * startRecordingWithLog sets it to the resolved path, and either start method sets it to null
     * on failure; startRecording never sets it on success because its parameter shadows this
     * field.
     */
    public String filePath = "";

    public static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Stop has its own try, so a recorder whose stop throws IllegalStateException (for example one
     * that never started) is still released and the encoder still freed.
     */
    public void releaseRecorder() {
        try {
            if (audioRecord != null) {
                Log.e(tag, "close release 1 ");
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                Log.e(tag, "close release 2 ");
                audioRecord.release();
                Log.e(tag, "close release 3 ");
                // Nulling the field makes the next start method build a new recorder instead of
                // touching a released one.
                audioRecord = null;
                AudioEncoder.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
    }

    public void startRecordingWithLog(String fileName) throws IllegalStateException {
        Log.i(tag, "开始录音");
        // Turns the bare name into the full voice-file path, which getFilePath then reports.
        filePath = ChatRecordManager.buildVoicePath(fileName);
        AppLogger.log(tag, filePath);

        File file = new File(filePath);
        Log.i(tag, "生成文件");
        // Any earlier file at this path is removed so that createNewFile below starts an empty
        // one.
        if (file.exists()) {
            file.delete();
        }
        AppLogger.logStep(tag, "删除文件");
        AppLogger.log(tag, "父文件是否存在" + file.getParentFile().exists());


        // Creation failures are only reported and execution continues; if the file still cannot be
        // opened, the FileOutputStream below throws into the outer catch.
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            file.createNewFile();

            AppLogger.logStep(tag, "创建文件");
        } catch (IOException e) {
            Log.i(tag, "未能创建");
            EventReporter.getInstance().reportRecordPcmFailed( e.getMessage());
        }catch (Exception e){
            EventReporter.getInstance().reportRecordPcmFailed( e.getMessage());
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            DataOutputStream dos = new DataOutputStream(bos);// 得到数据输出流对象

            // The frame is 640 samples × 2 bytes = 1280 bytes, i.e. 40 ms at 16 kHz. The minimum
            // buffer is at least 1280 bytes.
            int BufferElement = 640;
            //pcm一帧的长度
            int frameSize = BufferElement * 2;
            //录音最小缓存
            int minBufferSize = Math.max(BufferElement * 2, AudioRecord.getMinBufferSize(16000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT));


            // The buffer is the larger of one frame and the platform minimum; getMinBufferSize
            // returns a negative error code for unsupported formats, so the 1280-byte frame size
            // is used then.
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        16000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize);
            }

            // source is filled with at most one frame per read; merge collects bytes not yet
            // encoded, and remain is scratch space for shifting them.
            byte[] source = new byte[frameSize * 4];
            byte[] merge = new byte[frameSize * 6];
            byte[] remain = new byte[frameSize * 6];

            audioRecord.startRecording();
            isRecording = true;
            int st = 0;
            while (isRecording) {
                // read can return fewer bytes than asked, or zero or a negative error code, which
                // the check below skips without leaving the loop.
                int readCount = audioRecord.read(source, 0, frameSize);
                if (readCount > 0) {
                    // st is below frameSize before each append, so after adding at most 1280 bytes
                    // it stays under 2560, well inside merge's 7680.
                    System.arraycopy(source, 0, merge, st, readCount);
                    st += readCount;

                    // encode every full frame as two half-frame blocks, keep the rest for the next read
                    while (st >= frameSize){
                        // Each block is 640 bytes (320 samples). Example: a short read leaves st
                        // at 1000, the next full read makes it 2280, one frame is encoded, and the
                        // last 1000 bytes move to the front of merge.
                        byte[] block1 = new byte[frameSize/2];
                        byte[] block2 = new byte[frameSize/2];
                        System.arraycopy(merge,0,block1,0,frameSize/2);
                        System.arraycopy(merge,frameSize/2,block2,0,frameSize/2);

                        AudioEncoder.getInstance().encode(block1,frameSize/2,dos);
                        AudioEncoder.getInstance().encode(block2,frameSize/2,dos);
                        st -= frameSize;
                        // The leftover goes out to remain and back so it starts at merge[0] for
                        // the next append.
                        System.arraycopy(merge,frameSize,remain,0,st);
                        System.arraycopy(remain,0,merge,0,st);
                    }
                }
            }
            Log.e(tag, "dos close");
            // Closing flushes the buffered stream into the file; it runs only when the loop ends
            // normally.
            dos.close();
            AudioEncoder.release();
        } catch (Exception e) {
            Log.e(tag, "录音失败 " + e.toString());
            EventReporter.getInstance().reportRecordPcmFailed( "录音失败2.0" + e.getMessage()+"userid= "+UserSession.getInstance().getUserid());
            // A null path lets getFilePath callers see that this recording failed.
            filePath = null;
        } finally {

            // Runs after success and failure alike, so the microphone is stopped and released
            // either way.
            releaseRecorder();
        }

    }


    /**
     * Same flow as startRecordingWithLog, but the caller passes a complete path, the field keeps
     * its old value, and only file-creation failures are reported.
     */
    public void startRecording(String filePath) throws IllegalStateException {
        Log.i(tag, "开始录音");
        AppLogger.log(tag, filePath);

        File file = new File(filePath);
        Log.i(tag, "生成文件");
        if (file.exists()) {
            file.delete();
        }
        AppLogger.log(tag, "删除文件");
        AppLogger.log(tag, "父文件是否存在" + file.getParentFile().exists());


        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            file.createNewFile();

            AppLogger.logStep(tag, "创建文件");
        } catch (IOException e) {
            Log.i(tag, "未能创建");
            EventReporter.getInstance().reportRecordPcmFailed( e.getMessage());
        }catch (Exception e){
            EventReporter.getInstance().reportRecordPcmFailed( e.getMessage());
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            DataOutputStream dos = new DataOutputStream(bos);// 得到数据输出流对象

            int BufferElement = 640;
            //pcm一帧的长度
            int frameSize = BufferElement * 2;
            //录音最小缓存
            int minBufferSize = Math.max(BufferElement * 2, AudioRecord.getMinBufferSize(16000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT));


            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        16000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize);
            }

            byte[] source = new byte[frameSize * 4];
            byte[] merge = new byte[frameSize * 6];
            byte[] remain = new byte[frameSize * 6];

            audioRecord.startRecording();
            isRecording = true;
            int st = 0;
            while (isRecording) {
                int readCount = audioRecord.read(source, 0, frameSize);
                if (readCount > 0) {
                    System.arraycopy(source, 0, merge, st, readCount);
                    st += readCount;

                    // encode every full frame as two half-frame blocks, keep the rest for the next read
                    while (st >= frameSize){
                        byte[] block1 = new byte[frameSize/2];
                        byte[] block2 = new byte[frameSize/2];
                        System.arraycopy(merge,0,block1,0,frameSize/2);
                        System.arraycopy(merge,frameSize/2,block2,0,frameSize/2);

                        AudioEncoder.getInstance().encode(block1,frameSize/2,dos);
                        AudioEncoder.getInstance().encode(block2,frameSize/2,dos);
                        st -= frameSize;
                        System.arraycopy(merge,frameSize,remain,0,st);
                        System.arraycopy(remain,0,merge,0,st);
                    }
                }
            }
            Log.e(tag, "dos close");
            dos.close();
            AudioEncoder.release();
        } catch (Exception e) {
            Log.e(tag, "录音失败 " + e.toString());
            // this. is needed because the parameter has the same name; this clears whatever path
            // an earlier startRecordingWithLog stored.
            this.filePath = null;
        } finally {

            releaseRecorder();
        }

    }

    /**
     * Only clears the flag; the blocked start method sees it after its current read returns, then
     * closes the file and releases the recorder.
     */
    public void stopRecording() {
        try {
            isRecording = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
