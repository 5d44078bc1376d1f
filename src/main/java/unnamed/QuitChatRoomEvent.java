/*
 * Records which user left which video-chat room, as two public strings.
 */
package unnamed;

/**
 * A user left a video-chat room ("video_chat_quit").
 */
public class QuitChatRoomEvent {
    public String userId;
    public String roomId;

    public QuitChatRoomEvent(String userId, String roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }
}
