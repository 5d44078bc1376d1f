/*
 * Holds one chat message: its ids (msgId, msgRand, msgSeq, userId), timing, text, charge, read and
 * send state, per-type media paths and durations, and free custom slots. Most methods read or
 * write a single field with no checks. The derived values come from constants elsewhere:
 * getPrefixedUserId and the suffixed media paths concatenate ChatTable constants, and
 * computeHasTime compares a timestamp gap with ChatRecordManager.searchRecentMax. toString prints
 * every field under its own labels.
 */
package unnamed;

import java.util.Arrays;

/**
 * Plain chat message record. Every field is public, so the accessors below add no checks and
 * callers may also write fields directly.
 */
public class ChatRecord {
    public String msgType;
    public String userId;
    public String msgId;
    /**
     * msgRand and msgSeq hold numbers of the same kind as the rand and seq that ChatRecordListener
     * receives on send success or failure; both default to 0 until set.
     */
    public long msgRand;
    public long msgSeq;
    public long msgTimestamp;
    public String summary;
    public String desrc;
    public String desrcExt;
    /**
     * A double, so a charge read back through getCharge is subject to floating-point rounding.
     */
    public double charge;
    public int status;

    /**
     * Set either directly or by computeHasTime; whichever runs last wins.
     */
    public boolean hasTime;
    public byte[] objectData;
    /**
     * An int rather than a boolean, so callers compare it against numbers rather than testing it
     * directly.
     */
    public int isSelf;
    /**
     * read is a long while peerRead is an int, so the two read markers take values of different
     * ranges.
     */
    public long read;
    public int peerRead;
    /**
     * Has no getter or setter; code reads and writes the field directly, and toString prints it.
     */
    public boolean isPlaying;
    public int voiceListened;


    /**
     * Three separate image paths (thumbnail, large, local) are kept side by side with independent
     * setters; setting one does not change the others.
     */
    public String imageThumbPath;
    public String imageLargePath;
    public String imageLocalPath;

    public String voicePath;
    /**
     * voiceDuration, like videoDuration below, is a long whose unit is whatever the writer stores;
     * nothing here converts it.
     */
    public long voiceDuration;

    public String videoPreview;
    public String videoPath;
    public long videoDuration;


    /**
     * Eight generic slots (customInt, customString and customExt1 to customExt6) with plain
     * accessors; their meaning depends on msgType and on whoever fills them.
     */
    public int customInt;
    public String customString;
    public int customExt1;
    public int customExt2;
    public int customExt3;
    public String customExt4;
    public String customExt5;
    public String customExt6;
    /**
     * toString prints this value as _id; a fresh record holds 0 until setRowId is called.
     */
    public long rowId;

    /**
     * Concatenates the table prefix and userId; a null userId yields the prefix followed by the
     * text "null".
     */
    public String getPrefixedUserId() {
        // getUserId returns the bare id, while this method returns the table-prefixed form;
        // callers that build table names need this one.
        return ChatTable.mTablePrefix + userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Appends the video suffix to the stored path; a null path gives "null" plus the suffix.
     */
    public String getVideoPathSuffixed() {
        // getVideoPath returns the stored path unchanged; only this method adds the suffix, so the
        // two must not be mixed when comparing paths.
        return videoPath + ChatTable.mVideoSuffix;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPreview() {
        return videoPreview;
    }

    /**
     * Same rule as the video variant, but with the voice suffix.
     */
    public String getVoicePathSuffixed() {
        return voicePath + ChatTable.mVoiceSuffix;
    }
    public int getVoiceListened() {
        return voiceListened;
    }
    public long getVoiceDuration() {
        return voiceDuration;
    }
    public String getVoicePath() {
        return voicePath;
    }

    public long getRowId() {
        return rowId;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public void setCustomExt1(int customExt1) {
        this.customExt1 = customExt1;
    }

    public void setCustomExt2(int customExt2) {
        this.customExt2 = customExt2;
    }

    public void setCustomExt3(int customExt3) {
        this.customExt3 = customExt3;
    }

    public void setCustomExt4(String customExt4) {
        this.customExt4 = customExt4;
    }

    public void setCustomExt5(String customExt5) {
        this.customExt5 = customExt5;
    }

    public void setCustomExt6(String customExt6) {
        this.customExt6 = customExt6;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public void setCustomString(String customString) {
        this.customString = customString;
    }

    public void setDesrc(String desrc) {
        this.desrc = desrc;
    }

    public void setDesrcExt(String descExt) {
        this.desrcExt = descExt;
    }

    /**
     * True only when the gap is strictly greater than the session timeout. With 1000 and 400 the
     * gap is 600: a timeout of 600 gives false, 599 gives true.
     */
    public void computeHasTime(long timestamp, long previousTimestamp) {
        // A previousTimestamp later than timestamp gives a negative gap and therefore false. The
        // result is not refreshed when msgTimestamp later changes, so this must be called again
        // after setMsgTimestamp.
        this.hasTime = (timestamp - previousTimestamp) > ChatRecordManager.searchRecentMax;
    }

    public void setHasTime(boolean hasTime) {
        // Overrides any value computeHasTime stored earlier.
        this.hasTime = hasTime;
    }

    public void setImageLargePath(String imageLargePath) {
        this.imageLargePath = imageLargePath;
    }

    public void setImageThumbPath(String imageThumbPath) {
        this.imageThumbPath = imageThumbPath;
    }

    public double getCharge() {
        return charge;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public int getCustomExt1() {
        return customExt1;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getCustomExt2() {
        return customExt2;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getCustomExt3() {
        return customExt3;
    }

    public void setMsgRand(long msgRand) {
        this.msgRand = msgRand;
    }

    public String getCustomExt4() {
        return customExt4;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getCustomExt5() {
        return customExt5;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getCustomExt6() {
        return customExt6;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getCustomInt() {
        return customInt;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show up in this message.
     */
    public void setObjectData(byte[] objectData) {
        this.objectData = objectData;
    }

    public String getCustomString() {
        return customString;
    }

    public void setPeerRead(int peerRead) {
        this.peerRead = peerRead;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public String getDesrcExt() {
        return desrcExt;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageLargePath() {
        return imageLargePath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageThumbPath() {
        return imageThumbPath;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setVideoPreview(String videoPreview) {
        this.videoPreview = videoPreview;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setVoiceListened(int voiceListened) {
        this.voiceListened = voiceListened;
    }

    public long getMsgRand() {
        return msgRand;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Returns the stored array itself; mutating it changes this message.
     */
    public byte[] getObjectData() {
        return objectData;
    }

    public int getPeerRead() {
        return peerRead;
    }

    public long getRead() {
        return read;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }


    /**
     * Prints every field, including the whole payload through Arrays.toString, which prints "null"
     * for a null array. Large payloads make very long output.
     */
    @Override
    public String toString() {
        // The labels do not all match the field names: rowId prints as _id, imageLocalPath as
        // imagelocal_path and objectData as ObjectData, and the text begins with MessageBean. Null
        // strings print as 'null' inside the quotes.
        return "MessageBean{_id=" + rowId + ", msg_type='" + this.msgType + '\'' + ", user_id='" + this.userId + '\'' + ", msg_id='" + this.msgId + '\'' + ", msg_rand=" + this.msgRand + ", msg_seq=" + this.msgSeq + ", msg_timestamp=" + this.msgTimestamp + ", summary='" + this.summary + '\'' + ", desrc='" + this.desrc + '\'' + ", desrc_ext='" + this.desrcExt + '\'' + ", charge=" + this.charge + ", status=" + this.status + ", isSelf=" + this.isSelf + ", read=" + this.read + ", peer_read=" + this.peerRead + ", isPlaying=" + this.isPlaying + ", voiceListened=" + this.voiceListened + ", image_thumb_path='" + this.imageThumbPath + '\'' + ", image_large_path='" + this.imageLargePath + '\'' + ", imagelocal_path='" + this.imageLocalPath + '\'' + ", voice_path='" + this.voicePath + '\'' + ", voice_duration=" + this.voiceDuration + ", video_preview='" + this.videoPreview + '\'' + ", video_path='" + this.videoPath + '\'' + ", video_duration=" + this.videoDuration + ", custom_int=" + this.customInt + ", custom_string='" + this.customString + '\'' + ", custom_ext1=" + this.customExt1 + ", custom_ext2=" + this.customExt2 + ", custom_ext3=" + this.customExt3 + ", custom_ext4='" + this.customExt4 + '\'' + ", custom_ext5='" + this.customExt5 + '\'' + ", custom_ext6='" + this.customExt6 + '\'' + ", hasTime=" + this.hasTime + ", ObjectData=" + Arrays.toString(this.objectData) + '}';
    }

}
