package unnamed;

/**
 * The header an {@link ItemGroup} of RTSP tracks belongs to.
 */
public class GroupHeader {
}
